/*
 * use reads the role and four stats from the player's tags and scales a range with the stat named
 * by the power's multiplier. It builds the box and team list the same way as the healing barrel,
 * then applies poison and starts the cooldown. Both a missing role tag and a zero range end the
 * use with no effect and no cooldown. appendHoverText shows the power text and the multiplier
 * name.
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

/**
 * Item for the Alchemist's "AOE Poison" power. On server-side use it poisons the players in a box
 * around the user who are not on the user's team, once the range scaled from a stat is non-zero.
 */
public class BarrelofPoisonItem extends Item {

    public BarrelofPoisonItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {

        // The client side returns at once, so poison is only applied by the server.
        if (level.isClientSide())
            return super.use(level, player, hand);

        String role = null;
        int str = 0;
        int dex = 0;
        int cons = 0;
        int wis = 0;

        Global global = new Global();
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Alchemist");
        // This lookup runs before the role check, so the entry must exist whoever uses the item.
        PowerObject power = powers.get("AOE Poison");

        // A later tag with the same marker overwrites an earlier one, and a non-numeric stat
        // remainder makes Integer.parseInt throw NumberFormatException.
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

        // An unmatched multiplier name leaves range at 0, which the check below rejects.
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

        if(range == 0)
            return super.use(level, player, hand);

        // The box reaches 10 + range horizontally on each side and range upward from the feet,
        // with nothing below. With range 4 at x=0, y=64 it spans x -14..14 and y 64..68.
        AABB box = new AABB(player.getX() - 10 - range, player.getY(), player.getZ() - 10 - range, player.getX() + 10 + range, player.getY() + range, player.getZ() + 10 + range);
        ArrayList<ServerPlayer> targetPlayers = new ArrayList<>();

        // Only ServerPlayer entities are collected, so mobs inside the box are never poisoned.
        List<ServerPlayer> targets = player.level().getEntitiesOfClass(ServerPlayer.class, box);

        // A user on no team counts as a team of their own.
        Collection<String> players = player.getTeam() == null ? List.of(player.getScoreboardName()) : player.getTeam().getPlayers();

        // Only the players in the box who are not on the user's team are poisoned.
        for (ServerPlayer pl : targets) {
            // The user's own name is in players whether it comes from the team list or the
            // one-name list, so the user is never poisoned.
            if(!players.contains(pl.getScoreboardName()))
                targetPlayers.add(pl);
        }

        for (ServerPlayer p : targetPlayers) {
            // Poison is given 20 * 15 = 300 ticks, which is 15 seconds at 20 ticks per second.
            p.addEffect(new MobEffectInstance(MobEffects.POISON, 20 * 15));
        }

        // The cooldown is converted from seconds to ticks: 6 seconds gives 120 ticks.
        player.getCooldowns().addCooldown(this, power.cooldownSec * 20);

        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // The tooltip reads the multiplier from the static AlPowers map, while use reads
        // powerMappedToRoles.
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Barrel Of Poison")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + Global.AlPowers.get("AOE Poison").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
