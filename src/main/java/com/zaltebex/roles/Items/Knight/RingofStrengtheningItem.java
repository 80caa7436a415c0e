/*
 * Makes a ring whose right-click, on the server, gives a Knight a Strength effect and charges them
 * health in return. The role and stats come from the player's string tags, and "Enhanced Strength"
 * from Global's Knight powers picks which stat is scaled. The scaled value sets both the effect's
 * amplifier and the extra self-damage, then the item goes on cooldown. Every path returns the
 * parent Item's use result.
 */
package com.zaltebex.roles.Items.Knight;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

        public class RingofStrengtheningItem extends Item {

            public RingofStrengtheningItem(Properties pProperties) {
                super(pProperties);
            }

            @Override
            public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
                // Client calls defer to the parent, so the effect, the damage and the cooldown are
                // applied only on the server.
                if (pLevel.isClientSide()) {
                    return super.use(pLevel, pPlayer, pUsedHand);
                }
                String role = null;
                int str = 0, dex = 0, cons = 0, wis = 0;
                Global global = new Global();
                Map<String, PowerObject> powers = global.powerMappedToRoles.get("Knight");
                // This lookup runs before the role check, so it happens on every server-side use.
                PowerObject power = powers.get("Enhanced Strength");
                // For each tag, the text after the first occurrence of a prefix becomes that
                // field. Missing stats stay 0, and a later matching tag overwrites an earlier one.
                // A non-integer stat suffix throws NumberFormatException from Integer.parseInt.
                for (String tag : pPlayer.getTags()) {
                    if (tag.contains(Global.TAGS.ROLE.getTag())) {
                        role = tag.substring(tag.indexOf(Global.TAGS.ROLE.getTag()) + Global.TAGS.ROLE.getTag().length());
                    }
                    if (tag.contains(Global.TAGS.STRENGTH.getTag())) {
                        str = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));
                    }
                    if (tag.contains(Global.TAGS.DEXTERITY.getTag())) {
                        dex = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));
                    }
                    if (tag.contains(Global.TAGS.CONSTITUTION.getTag())) {
                        cons = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));
                    }
                    if (tag.contains(Global.TAGS.WISDOM.getTag())) {
                        wis = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
                    }
                }
                if (role == null) {
                    return super.use(pLevel, pPlayer, pUsedHand);
                }
                // Non-Knights see the refusal message and lose nothing: no effect, no damage, no
                // cooldown.
                if (!role.equals("Knight")) {
                    pPlayer.sendSystemMessage(Component.literal("Only a Knight shall use the power of one"));
                    return super.use(pLevel, pPlayer, pUsedHand);
                }
                int addition = 0;
                // The multiplier string chooses which stat global.scale receives, together with
                // the power's base and scale. An unmatched string leaves addition at 0.
                switch (power.multiplier) {
                    case "strength":
                        addition = global.scale(power.base, str, power.scale, isComplex());
                        break;
                    case "dexterity":
                        addition = global.scale(power.base, dex, power.scale, isComplex());
                        break;
                    case "constitution":
                        addition = global.scale(power.base, cons, power.scale, isComplex());
                        break;
                    case "wisdom":
                        addition = global.scale(power.base, wis, power.scale, isComplex());
                        break;

                }
                // Zero addition skips the effect, the self-damage and the cooldown alike.
                if (addition == 0) {
                    return super.use(pLevel, pPlayer, pUsedHand);
                }
                // Strength boost for the user, paid for with self-inflicted damage
                pPlayer.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 6000, addition));
                // The effect above lasts 6000 ticks, or 5 minutes, and its amplifier is
                // zero-based, so addition 2 gives Strength III. This line then costs the user 10 +
                // addition points, here 12, with the user as their own attacker.
                pPlayer.hurt(pLevel.damageSources().playerAttack(pPlayer), 10 + addition);
                // The cooldown converts seconds to ticks at 20 per second, so 30 seconds becomes
                // 600 ticks.
                pPlayer.getCooldowns().addCooldown(this, power.cooldownSec * 20);
                return super.use(pLevel, pPlayer, pUsedHand);
            }

            @Override
            public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                // Each tooltip line builds its own Global. The multiplier is read from KPowers
                // rather than from the Knight map that use consults.
                pTooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Ring Of Strengthening")));
                pTooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().KPowers.get("Enhanced Strength").multiplier));
                super.appendHoverText(pStack, pContext, pTooltipComponents, pIsAdvanced);
            }
        }
