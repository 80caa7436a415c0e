/*
 * Lets a Monarch slow other players in an area almost to a standstill. A server-side use reads the
 * user's role and stats from tags, takes the AOE freeze settings and derives both an extra radius
 * and a freeze time from one stat. Each player in the box who passes the power's onlyWorks rule
 * gets heavy slowness, and then the cooldown starts. The tooltip names the mapped power and its
 * multiplier stat.
 */
package com.zaltebex.roles.Items.Monarch;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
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

public class RingofIntimidationItem extends Item {
    public RingofIntimidationItem(Properties prop) {
        super(prop);
    }

    /**
     * The work happens only on the server. The user's stats size the area and duration and also
     * feed the statsHigher comparison against each target.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if(level.isClientSide()) return super.use(level, player, hand);
        String role=null;
        int strength=0;
        int dexterity=0;
        int constitution=0;
        int wisdom=0;
        Global global = new Global();
        // The Monarch power map is fetched before the role check, so it is read even for uses that
        // are then refused.
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Monarch");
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
        // A player with no role tag is refused without any message, unlike the non-Monarch case
        // below.
        if(role==null) return super.use(level,player,hand);
        if (!role.equals("Monarch")) {
            player.sendSystemMessage(Component.literal("Only Monarchs shall use the power of one"));
            return super.use(level, player, hand);
        }

        // The settings come from the AOE freeze entry; onlyWorks decides which targets qualify in
        // the loop below.
        String powerName = "AOE freeze";
        PowerObject power = powers.get(powerName);
        String works = power.onlyWorks;
        double base = power.base;
        double cooldownSeconds = power.cooldownSec;
        double scale = power.scale;
        String multiplier = power.multiplier;

        int totalStat = strength+dexterity+constitution+wisdom;
        int freezeSec=0;
        BlockPos playerPos = player.getOnPos().above();
        int rangeAdd=0;


        // Duration and range both come from the same scale call, so rangeAdd equals freezeSec
        // before it is divided. A multiplier that names no stat leaves both at 0, which the check
        // below refuses.
        switch (multiplier){
            case "strength":
                freezeSec = global.scale(base,strength, scale,true);
                rangeAdd = global.scale(base,strength,scale,true);
                break;
            case "dexterity":
                rangeAdd = global.scale(base,dexterity, scale,true);
                freezeSec = global.scale(base,dexterity, scale,true);
                break;
            case "constitution":
                rangeAdd = global.scale(base,constitution, scale,true);
                freezeSec = global.scale(base,constitution, scale,true);
                break;
            case "wisdom":
                rangeAdd = global.scale(base,wisdom, scale,true);
                freezeSec = global.scale(base,wisdom, scale,true);
                break;
        }
        //get all players in range in order to affect them with slowness
        AABB aabb = new AABB((playerPos.getX() - 10-rangeAdd), playerPos.getY(),
                (playerPos.getZ() - 10-rangeAdd), (playerPos.getX() + 10 + rangeAdd),
                playerPos.getY() + 1 + rangeAdd, (playerPos.getZ() + 10 + rangeAdd));
        // The box reaches 10 + rangeAdd blocks each way horizontally but grows only upward from
        // feet level; e.g. rangeAdd 3 gives a 26-block-wide square from y to y+4. Targets are
        // gathered before the stat check below, even when that check then ends the use.
        List<ServerPlayer> targets = player.level().getEntitiesOfClass(ServerPlayer.class, aabb);
        // A scaled value under 5 would freeze for 0 seconds. It returns before any cooldown is set,
        // so a too-low stat costs nothing.
        if(freezeSec/5==0) {
            player.sendSystemMessage(Component.literal("Please Level Up Your "+multiplier+" Stat To Use This Power"));
            return super.use(level, player, hand);
        }

        // Integer division: a scaled 12 becomes 2 seconds (40 ticks).
        freezeSec /=5;
        for(ServerPlayer target: targets){
            // The user lies inside their own box and would otherwise slow themselves.
            if(target.equals(player)) continue;
            //compares the user's total stats with the target's to decide whether the power applies
            boolean canUsePower = false;
            // Any onlyWorks value other than noLimit or statsHigher leaves canUsePower false, so
            // no one is affected, yet the cooldown below is still applied.
            switch (works){
                case "noLimit" -> canUsePower = true; //it affects anyone
                case "statsHigher" -> {
                    int opStr=0;
                    int opDex=0;
                    int opCons=0;
                    int opWis=0;

                    for (String tag: target.getTags()){
                        if (tag.contains(Global.TAGS.STRENGTH.getTag()))
                            opStr = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));
                        if (tag.contains(Global.TAGS.DEXTERITY.getTag()))
                            opDex = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));
                        if (tag.contains(Global.TAGS.CONSTITUTION.getTag()))
                            opCons = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));
                        if (tag.contains(Global.TAGS.WISDOM.getTag()))
                            opWis = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
                    }
                    // The comparison is strict, so a target with an equal total is not affected.
                    int totalOpStat = opStr + opDex + opCons + opWis;
                    canUsePower = totalStat > totalOpStat;
                }
            }
            if(!canUsePower) continue;
            // Applies slowness at amplifier 255 for freezeSec*20 ticks, with ambient, particles
            // and icon all turned off; e.g. 3 seconds gives 60 ticks.
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,(freezeSec*20),255,false,false,false));
        }
        // The cast applies before the multiplication, so fractional seconds are dropped: 2.5
        // becomes 2 and then 40 ticks. This runs after the loop whether or not any target was
        // slowed.
        player.getCooldowns().addCooldown(this, (int)cooldownSeconds*20);
        return super.use(level, player, hand);
    }

    /**
     * The tooltip reads the mapped power by item name and the AOE freeze multiplier from MPowers,
     * building a new Global for each.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Ring Of Intimidation")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().MPowers.get("AOE freeze").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
