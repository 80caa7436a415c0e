/*
 * Heals the user and their teammates inside a box around them when an Alchemist uses this item on
 * the server. use reads the role and four stats from the player's tags. It scales a range from the
 * "AOE Heal Team" power entry, using the stat that the entry's multiplier names. It then keeps the
 * box's players who are on the user's team, heals each of them and starts the item's cooldown.
 * appendHoverText shows the power text and the multiplier name.
 */
package com.zaltebex.roles.Items.Alchemist;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class BarrelofHealingItem extends Item {

    public BarrelofHealingItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {

        // Only the server applies effects; the client call returns at once, without reading tags
        // or setting a cooldown.
        if (level.isClientSide())
            return super.use(level, player, hand);

        String role = null;
        int str = 0;
        int dex = 0;
        int cons = 0;
        int wis = 0;

        Global global = new Global();
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Alchemist");
        // This lookup runs before the role check, so the map entry must exist even when a
        // non-Alchemist uses the item.
        PowerObject power = powers.get("AOE Heal Team");

        // A tag that contains a marker yields the text after that marker, and a later matching tag
        // overwrites an earlier one. A stat tag whose remainder is not a number makes
        // Integer.parseInt throw NumberFormatException.
        for (String tag : player.getTags()) {
            if (tag.contains(Global.TAGS.ROLE.getTag()))
                role = tag.substring(tag.indexOf(Global.TAGS.ROLE.getTag()) + Global.TAGS.ROLE.getTag().length());

            if (tag.contains(Global.TAGS.STRENGTH.getTag()))
                str = Integer.parseInt(
                        tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));

            if (tag.contains(Global.TAGS.DEXTERITY.getTag()))
                dex = Integer.parseInt(
                        tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));

            if (tag.contains(Global.TAGS.CONSTITUTION.getTag()))
                cons = Integer.parseInt(
                        tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));

            if (tag.contains(Global.TAGS.WISDOM.getTag()))
                wis = Integer.parseInt(
                        tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
        }

        // A player with no role tag gets no message and no cooldown.
        if (role == null)
            return super.use(level, player, hand);

        if (!role.equals("Alchemist")) {
            player.sendSystemMessage(Component.literal("Only a Alchemist shall use the power of one"));
            return super.use(level, player, hand);
        }

        int range = 0;

        // Only the stat named by multiplier feeds scale; an unmatched name leaves range at 0.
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

            default:
                break;
        }

        // A zero range ends the use before any effect and before the cooldown, so the item can be
        // tried again at once.
        if(range == 0)
            return super.use(level, player, hand);

        // The box reaches 10 + range blocks out on each horizontal side and range blocks up from
        // the feet, with nothing below them. With range 5 at x=0, y=64 it spans x -15..15 and y
        // 64..69.
        AABB box = new AABB(player.getX() - 10 - range, player.getY(), player.getZ() - 10 - range, player.getX() + 10 + range, player.getY() + range, player.getZ() + 10 + range);
        ArrayList<ServerPlayer> targetPlayers = new ArrayList<>();

        List<ServerPlayer> targets = player.level().getEntitiesOfClass(ServerPlayer.class, box);

        // A user on no team counts as a team of their own.
        Collection<String> players = player.getTeam() == null ? List.of(player.getScoreboardName()) : player.getTeam().getPlayers();

        // Only teammates who are also inside the box are healed. The user counts too.
        for (String p : players) {
            // A team name with no online player gives null, which the entity list never holds, so
            // that name is skipped.
            ServerPlayer pl = player.getServer().getPlayerList().getPlayerByName(p);

            if(targets.contains(pl))
                targetPlayers.add(pl);
        }

        for (ServerPlayer p : targetPlayers) {
            // The effect is given 20 * 15 = 300 ticks, which is 15 seconds at the game's 20 ticks
            // per second.
            p.addEffect(new MobEffectInstance(MobEffects.HEAL, 20 * 15));
        }

        // cooldownSec becomes ticks the same way: 8 seconds gives 160 ticks.
        player.getCooldowns().addCooldown(this, power.cooldownSec * 20);

        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // The tooltip reads the power text from a fresh Global and the multiplier from the static
        // AlPowers map, while use reads powerMappedToRoles.
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Barrel Of Healing")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + Global.AlPowers.get("AOE Heal Team").multiplier));
        
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
