/*
 * Lets a Monarch summon a group of knight entities at their position. A server-side use checks the
 * role tag and computes a knight count from five plus a stat-scaled bonus taken from the Summon
 * Knights settings. It then spawns the knights and starts the cooldown. The tooltip reports the
 * mapped power and its multiplier stat.
 */
package com.zaltebex.roles.Items.Monarch;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;
import com.zaltebex.roles.enitities.ModEntities;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RingofTheSummonerItem extends Item {
    public RingofTheSummonerItem(Properties prop) {
        super(prop);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if(level.isClientSide()) return super.use(level,player,hand);
        String role=null;
        int strength=0;
        int dexterity=0;
        int constitution=0;
        int wisdom=0;
        Global global = new Global();
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Monarch");

        // The power entry is read before the role check, and power.multiplier is used later
        // without a null test, so the Monarch map must contain Summon Knights.
        PowerObject power = powers.get("Summon Knights");

        for (String tag: player.getTags()){
            if (tag.contains(Global.TAGS.ROLE.getTag()))
                role = tag.substring(tag.indexOf(Global.TAGS.ROLE.getTag()) + Global.TAGS.ROLE.getTag().length());
            if (tag.contains(Global.TAGS.STRENGTH.getTag()))
                strength = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));
            if (tag.contains(Global.TAGS.DEXTERITY.getTag()))
                dexterity = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));
            if (tag.contains(Global.TAGS.CONSTITUTION.getTag()))
                constitution = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));
            if (tag.contains(Global.TAGS.WISDOM.getTag()))
                wisdom = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
        }
        // A player with no role tag ends the use silently, and no cooldown is set.
        if(role==null) return super.use(level,player,hand);
        if (!role.equals("Monarch")) {
            player.sendSystemMessage(Component.literal("Only a Monarch shall use the power of one"));
            return super.use(level, player, hand);
        }

        // Five knights is the minimum, and the scaled bonus adds to it; e.g. a bonus of 3 spawns
        // 8, and a multiplier that names no stat leaves 5.
        int count =5; //base count
        switch (power.multiplier){
            // The fourth argument is this item's own isComplex() result, where the other Monarch
            // rings pass true.
            case "strength" -> count += global.scale(power.base,strength, power.scale,isComplex());
            case "dexterity" -> count += global.scale(power.base,dexterity, power.scale,isComplex());
            case "constitution" -> count += global.scale(power.base,constitution, power.scale,isComplex());
            case "wisdom" -> count += global.scale(power.base,wisdom, power.scale,isComplex());
        }
        for (int i=0; i<count;i++){
            // The cast to ServerLevel holds because client-side calls returned at the top. Every
            // knight spawns at the same block, two above the one the player stands on.
            ModEntities.KNIGHT_ENTITY.get().spawn((ServerLevel) level, player.getOnPos().above(2), MobSpawnType.MOB_SUMMONED);
        }
        // The cooldown is set after spawning, so every use that passes the role check costs
        // cooldownSec*20 ticks.
        player.getCooldowns().addCooldown(this, power.cooldownSec*20);
        return super.use(level,player,hand);
    }

    /**
     * The tooltip reads the mapped power by item name and the Summon Knights multiplier from
     * MPowers.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Ring Of The Summoner")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().MPowers.get("Summon Knights").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
