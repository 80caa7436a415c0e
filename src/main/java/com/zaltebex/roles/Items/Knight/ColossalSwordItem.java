/*
 * Gives a sword a right-click power that only runs on the server. It reads the user's role and
 * four stat values from the player's string tags and looks up the Knight power "Cosmic Swing". It
 * then scales a reach from the stat that power names, hurts the other server players inside a box
 * built from the player's facing, and starts a cooldown. The tooltip reads the same power from a
 * separate map to show its multiplier stat. Every path returns whatever the parent's use returns,
 * so the power itself never changes the interaction result.
 */
package com.zaltebex.roles.Items.Knight;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

        public class ColossalSwordItem extends SwordItem {
        public ColossalSwordItem(Tier pTier, Properties pProperties) {
            super(pTier, pProperties);
        }

        //Knight: damages players in a wide, low box on the side the player is facing

        @Override
        public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
            // On the client this just defers to the parent, so damage and cooldown are applied
            // only by the server-side call.
            if (pLevel.isClientSide()) {
                return super.use(pLevel, pPlayer, pUsedHand);
            }
            String role = null;
            int str = 0, dex = 0, cons = 0, wis = 0;
            Global global = new Global();
            // The power is looked up before the role check, so the Knight map and its "Cosmic
            // Swing" entry are read on every server-side use, even by players who turn out not to
            // be Knights.
            Map<String, PowerObject> powers = global.powerMappedToRoles.get("Knight");
            PowerObject power = powers.get("Cosmic Swing");
            // Each tag is tested against all five prefixes, and the value is the text after the
            // first occurrence of the prefix. Stats with no matching tag stay 0, and a later
            // matching tag overwrites an earlier one. Integer.parseInt throws
            // NumberFormatException if that text is not a plain integer, and the exception leaves
            // use.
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
            // A player with no role tag gets the plain parent behaviour and no message.
            if (role == null) {
                return super.use(pLevel, pPlayer, pUsedHand);
            }
            if (!role.equals("Knight")) {
                pPlayer.sendSystemMessage(Component.literal("Only a Knight shall use the power of one"));
                return super.use(pLevel, pPlayer, pUsedHand);
            }

            int range = 0;
            // power.multiplier picks which stat feeds global.scale, together with the power's base
            // and scale. A multiplier string outside these four leaves range at 0.
            switch (power.multiplier) {
                case "strength":
                    range = global.scale(power.base,str,power.scale,isComplex());break;
                case "dexterity":
                    range = global.scale(power.base,dex,power.scale,isComplex());break;
                case "constitution":
                    range = global.scale(power.base,cons,power.scale,isComplex());break;
                case "wisdom":
                    range = global.scale(power.base,wis,power.scale,isComplex());break;

            }
            // A zero reach returns before targeting and before the cooldown, so nothing is spent.
            if(range == 0){
                return super.use(pLevel, pPlayer, pUsedHand);
            }
            // getDirection gives the horizontal facing; north is negative Z and east is positive
            // X. Example: a player at x=10, z=20 with range 4 facing NORTH gets a box over x 6..14
            // and z 16..20, from the feet up 2 blocks.
            Direction lookingDirection = pPlayer.getDirection();
            AABB box = null;
            switch (lookingDirection) {
                case NORTH:
                    box = new AABB(pPlayer.getX()-range, pPlayer.getY(), pPlayer.getZ()-range, pPlayer.getX()+range, pPlayer.getY()+2, pPlayer.getZ());
                    break;
                case SOUTH:
                    box = new AABB(pPlayer.getX()-range,pPlayer.getY(),pPlayer.getZ(),pPlayer.getX()+range,pPlayer.getY()+2,pPlayer.getZ()+range);
                    break;
                case EAST:
                    box = new AABB(pPlayer.getX(),pPlayer.getY(),pPlayer.getZ()-range,pPlayer.getX()+range,pPlayer.getY()+2,pPlayer.getZ()+range);
                    break;
                case WEST:
                    box = new AABB(pPlayer.getX()-range,pPlayer.getY(),pPlayer.getZ()-range,pPlayer.getX(),pPlayer.getY()+2,pPlayer.getZ()+range);
                    break;
                // Direction's UP and DOWN values fall back to the player's own bounding box, so
                // only players overlapping the user would be hit.
                default:
                    box = pPlayer.getBoundingBox();
            }
            // Only ServerPlayer entities are collected; mobs and other entities in the box are
            // untouched.
            List<ServerPlayer> target = pPlayer.level().getEntitiesOfClass(ServerPlayer.class, box);
            for(ServerPlayer victim: target){
                // The box starts at the user, so it touches the user's own bounding box; the user
                // is skipped.
                if(victim.equals(pPlayer)) continue;
                // Each target takes a fixed 6 points whatever the reach, and the damage source
                // names the user as the attacker.
                victim.hurt(pLevel.damageSources().playerAttack(pPlayer),6);
            }
            // cooldownSec is in seconds and item cooldowns are in ticks at 20 per second, so 3
            // seconds becomes 60 ticks. The cooldown starts even if the box was empty.
            pPlayer.getCooldowns().addCooldown(this,power.cooldownSec * 20);
            return super.use(pLevel, pPlayer, pUsedHand);
        }



        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
            // Each tooltip line builds a fresh Global. The line below reads KPowers, not the
            // powerMappedToRoles map that use consults, so the two must hold matching "Cosmic
            // Swing" entries.
            pTooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Collosal Sword")));
            pTooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().KPowers.get("Cosmic Swing").multiplier));
            super.appendHoverText(pStack, pContext, pTooltipComponents, pIsAdvanced);
        }
    }
