/*
 * Lets a player whose role tag reads Sorcerer summon zombies by using this item on the server. The
 * use handler takes the Raise The Dead power from the Sorcerer power map and reads the role and
 * four stat values out of the player's entity tags. It then picks the stat named by the power's
 * multiplier to size the summon count, spawns that many zombies and starts the item's cooldown.
 */
package com.zaltebex.roles.Items.Sorcerer;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ForbiddenScrollOfSummoningItem extends Item {
    public ForbiddenScrollOfSummoningItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Spawning and cooldowns happen only on the server; the client call falls straight through
        // to the base handler.
        if (level.isClientSide())
            return super.use(level, player, hand);

        String role = null;
        int str = 0, dex = 0, cons = 0, wis = 0;
        Global global = new Global();
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Sorcerer");
        PowerObject raiseTheDead = powers.get("Raise The Dead");

        // Each tag containing a marker yields the text after that marker, which for stats must
        // parse as an int or parseInt throws NumberFormatException; a stat with no tag stays 0.
        for (String s : player.getTags()) {
            if (s.contains(Global.TAGS.ROLE.getTag()))
                role = s.substring(s.indexOf(Global.TAGS.ROLE.getTag()) + (Global.TAGS.ROLE.getTag()).length());
            if (s.contains(Global.TAGS.STRENGTH.getTag()))
                str = Integer.parseInt(s.substring(s.indexOf(Global.TAGS.STRENGTH.getTag()) + (Global.TAGS.STRENGTH.getTag()).length()));
            if (s.contains(Global.TAGS.DEXTERITY.getTag()))
                dex = Integer.parseInt(s.substring(s.indexOf(Global.TAGS.DEXTERITY.getTag()) + (Global.TAGS.DEXTERITY.getTag()).length()));
            if (s.contains(Global.TAGS.CONSTITUTION.getTag()))
                cons = Integer.parseInt(s.substring(s.indexOf(Global.TAGS.CONSTITUTION.getTag()) + (Global.TAGS.CONSTITUTION.getTag()).length()));
            if (s.contains(Global.TAGS.WISDOM.getTag()))
                wis = Integer.parseInt(s.substring(s.indexOf(Global.TAGS.WISDOM.getTag()) + (Global.TAGS.WISDOM.getTag()).length()));
        }

        // A player with no role tag is turned away silently, without the message sent below.
        if (role == null)
            return super.use(level, player, hand);

        if (!role.equals("Sorcerer")) {
            player.sendSystemMessage(Component.literal("Only a Sorcerer shall use the power of one"));
            return super.use(level, player, hand);
        }

        // Five zombies are the floor and the scaled stat is added on top, so if scale returns 3
        // the loop spawns 8; a multiplier matching none of the four cases leaves it at 5.
        int number = 5;
        switch (raiseTheDead.multiplier) {
            case "strength":
                number += global.scale(raiseTheDead.base, str, raiseTheDead.scale, isComplex());
                break;
            case "dexterity":
                number += global.scale(raiseTheDead.base, dex, raiseTheDead.scale, isComplex());
                break;
            case "constitution":
                number += global.scale(raiseTheDead.base, cons, raiseTheDead.scale, isComplex());
                break;
            case "wisdom":
                number += global.scale(raiseTheDead.base, wis, raiseTheDead.scale, isComplex());
                break;
        }

        for (int i = 0; i < number; i++) {
            // Every zombie spawns at the same spot, two blocks above the block the player stands
            // on.
            EntityType.ZOMBIE.spawn((ServerLevel) level, player.getOnPos().above(2), MobSpawnType.MOB_SUMMONED);
        }

        // Cooldowns count game ticks, 20 per second, so a cooldownSec of 6 locks the item for 120
        // ticks.
        player.getCooldowns().addCooldown(this, raiseTheDead.cooldownSec * 20);
        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // The multiplier shown comes from the SPowers map, not from the Sorcerer role map that
        // use() reads.
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Forbidden Scroll Of Summoning")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().SPowers.get("Raise The Dead").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
