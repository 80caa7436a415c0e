/*
 * Gives a sword a right-click power on the server that strikes villagers standing in a thin column
 * in front of the user. The steps mirror the other Knight items: parse role and stat tags, check
 * for the Knight role, and scale a value from the stat the "Vertical Slash" power names. Here that
 * value is the column's height. Each villager inside takes fixed damage, and the item then goes on
 * cooldown. The tooltip shows the power and its multiplier stat from Global's item and power maps.
 */
package com.zaltebex.roles.Items.Knight;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

        public class GreatSwordItem extends SwordItem {


            public GreatSwordItem(Tier pTier, Properties pProperties) {
                super(pTier, pProperties);
            }

            @Override
            public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
                // Client-side calls go straight to the parent, so the targeting and cooldown below
                // run once, on the server.
                if (pLevel.isClientSide()) {
                    return super.use(pLevel, pPlayer, pUsedHand);
                }
                String role = null;
                int str = 0, dex = 0, cons = 0, wis = 0;
                Global global = new Global();
                // The power is read before the role check, so a missing Knight map or "Vertical
                // Slash" entry would surface for any player, not only Knights.
                Map<String, PowerObject> powers = global.powerMappedToRoles.get("Knight");
                PowerObject power = powers.get("Vertical Slash");
                // Tags are scanned for the role prefix and four stat prefixes. The value is
                // whatever follows the first match of the prefix, and stats without a tag stay 0.
                // A later matching tag replaces an earlier one. A stat suffix that is not an
                // integer makes Integer.parseInt throw NumberFormatException out of use.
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
                // Without a role tag the item acts as a plain sword use, silently.
                if (role == null) {
                    return super.use(pLevel, pPlayer, pUsedHand);
                }
                // A non-Knight role gets the refusal message and no power or cooldown.
                if (!role.equals("Knight")) {
                    pPlayer.sendSystemMessage(Component.literal("Only a Knight shall use the power of one"));
                    return super.use(pLevel, pPlayer, pUsedHand);
                }

                int range = 0;
                // The power's multiplier string picks the stat passed to global.scale with the
                // power's base and scale. Any other string keeps range at 0.
                switch (power.multiplier) {
                    case "strength":
                        range = global.scale(power.base, str, power.scale, isComplex());
                        break;
                    case "dexterity":
                        range = global.scale(power.base, dex, power.scale, isComplex());
                        break;
                    case "constitution":
                        range = global.scale(power.base, cons, power.scale, isComplex());
                        break;
                    case "wisdom":
                        range = global.scale(power.base, wis, power.scale, isComplex());
                        break;

                }
                // Zero height means no strike and no cooldown; the call returns the parent's
                // result.
                if (range == 0) {
                    return super.use(pLevel, pPlayer, pUsedHand);
                }
                // Narrow box in front of the player, reaching "range" blocks upwards
                Direction lookingDirection = pPlayer.getDirection();
                AABB box = null;
                // Each case spans 2 blocks across the facing axis and 1 block forward. Example: a
                // player at (0, 64, 0) facing SOUTH with range 5 gets a box over x -1..1, y 64..69
                // and z 0..1.
                switch (lookingDirection) {
                    case NORTH:
                        box = new AABB(pPlayer.getX() - 1, pPlayer.getY(), pPlayer.getZ() - 1, pPlayer.getX() + 1, pPlayer.getY() + range, pPlayer.getZ());
                        break;
                    case SOUTH:
                        box = new AABB(pPlayer.getX() - 1, pPlayer.getY(), pPlayer.getZ(), pPlayer.getX() + 1, pPlayer.getY() + range, pPlayer.getZ() + 1);
                        break;
                    case EAST:
                        box = new AABB(pPlayer.getX(), pPlayer.getY(), pPlayer.getZ() - 1, pPlayer.getX() + 1, pPlayer.getY() + range, pPlayer.getZ() + 1);
                        break;
                    case WEST:
                        box = new AABB(pPlayer.getX() - 1, pPlayer.getY(), pPlayer.getZ() - 1, pPlayer.getX(), pPlayer.getY() + range, pPlayer.getZ() + 1);
                        break;
                    // The UP and DOWN enum values fall back to the player's own bounding box.
                    default:
                        box = pPlayer.getBoundingBox();
                }
                // Only Villager entities are collected, so the user and other players are never
                // hit and no self check is needed.
                List<Villager> target = pPlayer.level().getEntitiesOfClass(Villager.class, box);
                for (Villager victim : target) {
                    // Each villager takes a fixed 6 points, whatever the height, and the user is
                    // credited as the attacker.
                    victim.hurt(pLevel.damageSources().playerAttack(pPlayer), 6);
                }
                // Seconds are turned into ticks at 20 per second, so 4 seconds becomes 80 ticks.
                // The cooldown starts even when no villager was inside.
                pPlayer.getCooldowns().addCooldown(this, power.cooldownSec * 20);
                return super.use(pLevel, pPlayer, pUsedHand);
            }


            @Override
            public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                // A new Global is built per tooltip line. The multiplier comes from KPowers, a
                // different map from the one use reads, so both need a "Vertical Slash" entry.
                pTooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Great Sword")));
                pTooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().KPowers.get("Vertical Slash").multiplier));
                super.appendHoverText(pStack, pContext, pTooltipComponents, pIsAdvanced);
            }
        }
