/*
 * Handles Monarch powers for one player. The constructor takes a snapshot of the player's role and
 * four stat tags, and the powers map for "Monarch" is looked up from Global when the object is
 * created. AOEFreeze reads the "AOE freeze" entry from that map, chooses the stat that scales the
 * freeze length, and slows other players in a flat box around the caster. It then puts the caster
 * under a cooldown effect that blocks the power until the effect ends. Because the stats are a
 * snapshot, a controller kept after a stat change still uses the old values.
 */
package com.zaltebex.roles;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.effects.ModEffects;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.AABB;

public class MonarchController {

    public Global global = new Global();

    /**
     * AOEFreeze needs this map to exist and to have an "AOE freeze" entry.
     */
    public Map<String, PowerObject> powers = global.powerMappedToRoles.get("Monarch");

    public ServerPlayer player;

    public String role;

    public int str = 0;
    public int dex = 0;
    public int cons = 0;
    public int wis = 0;

    /**
     * Any stat without a tag stays 0. A stat suffix that is not a number makes Integer.parseInt
     * throw.
     */
    public MonarchController(ServerPlayer player){
        this.player = player;
        for (String tag : player.getTags()) {
            if (tag.contains(Global.TAGS.ROLE.getTag())) {
                this.role = tag.substring(tag.indexOf(Global.TAGS.ROLE.getTag()) + Global.TAGS.ROLE.getTag().length());
            }
            if (tag.contains(Global.TAGS.STRENGTH.getTag())) {
                this.str = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));
            }
            if (tag.contains(Global.TAGS.DEXTERITY.getTag())) {
                this.dex = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));
            }
            if (tag.contains(Global.TAGS.CONSTITUTION.getTag())) {
                this.cons = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));
            }
            if (tag.contains(Global.TAGS.WISDOM.getTag())) {
                this.wis = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
            }
        }
    }

    /**
     * While the cooldown effect is active the power does nothing and sends no message.
     */
    public void AOEFreeze(){
        if (player.hasEffect(ModEffects.COOLDOWN_EFFECT.getHolder().get())) {
            return;
        }
        String works = powers.get("AOE freeze").onlyWorks;
        double base = powers.get("AOE freeze").base;
        double cooldownSeconds = powers.get("AOE freeze").cooldownSec;
        double scale = powers.get("AOE freeze").scale;
        String multiplier = powers.get("AOE freeze").multiplier;
        int totalStat = str + dex + cons + wis;
        MinecraftServer server = player.getServer();
        int freezeSec = 0;
        BlockPos pOn = player.getOnPos().above();
        List<ServerPlayer> targetPlayers = new ArrayList<>();
        // The box spans 10 blocks either way in x and z but only one block in height. With the
        // caster's block at (0,64,0) it covers x and z from -10 to 10 and y from 64 to 65, so
        // targets standing higher or lower are not caught.
        AABB aabb = new AABB(pOn.getX() - 10, pOn.getY(), pOn.getZ() - 10, pOn.getX() + 10, pOn.getY() + 1, pOn.getZ() + 10);
        // Only players in the caster's level count. The caster is also collected here and is
        // skipped below.
        for (ServerPlayer p: server.getPlayerList().getPlayers()) {
            if(p.level() == player.level() && aabb.contains(p.getOnPos().above().getCenter())){
                targetPlayers.add(p);
            }
        }
        // An unrecognised multiplier leaves freezeSec at 0 and takes the early return, as does a
        // scaled value under 5, which would freeze for 0 seconds.
        switch(multiplier){
            case "strength":
                freezeSec = global.scale(base, this.str, scale, true);
                break;
            case "dexterity":
                freezeSec = global.scale(base, this.dex, scale, true);
                break;
            case "constitution":
                freezeSec = global.scale(base, this.cons, scale, true);
                break;
            case "wisdom":
                freezeSec = global.scale(base, this.wis, scale, true);
                break;
        }
        if (freezeSec / 5 == 0){
            player.sendSystemMessage(Component.literal("Please Level Up Your Strength Stat To Use This Power"));
            return;
        }
        // Integer division: a scaled value of 12 gives 2 seconds.
        freezeSec /= 5;
        for (ServerPlayer p: targetPlayers) {
            if (p.equals(player)) {
                continue;
            }
            boolean canUsePower = false;
            // "noLimit" hits every other player in range. "statsHigher" hits a player only when
            // the caster's four-stat total is strictly greater than theirs. Any other value hits
            // no one, though the cooldown is still applied.
            switch (works) {
                case "noLimit":
                    canUsePower = true;
                    break;
                case "statsHigher":
                    int opStr = 0;
                    int opDex = 0;
                    int opCons = 0;
                    int opWis = 0;
                    for (String tag : p.getTags()) {
                        if (tag.contains(Global.TAGS.STRENGTH.getTag())) {
                            opStr = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));
                        }
                        if (tag.contains(Global.TAGS.DEXTERITY.getTag())) {
                            opDex = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));
                        }
                        if (tag.contains(Global.TAGS.CONSTITUTION.getTag())) {
                            opCons = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));
                        }
                        if (tag.contains(Global.TAGS.WISDOM.getTag())) {
                            opWis = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
                        }
                    }
                    int totalOpStat = opStr + opDex + opCons + opWis;
                    if (totalStat > totalOpStat) {
                        canUsePower = true;
                    }
                    break;
            }
            if (!canUsePower){
                continue;
            }
            // Duration is freezeSec * 20 ticks, so 2 seconds gives 40 ticks. Amplifier 255 slows
            // movement to a standstill, and the three false flags hide the ambient, particle and
            // icon display.
            p.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN,
                    freezeSec * 20,
                    255,
                    false,
                    false,
                    false
            ));
        }
        // The cooldown is applied even when no player was hit. A cooldownSec of 7.5 gives 150
        // ticks.
        player.addEffect(new MobEffectInstance(
                ModEffects.COOLDOWN_EFFECT.getHolder().get(),
                (int)(cooldownSeconds*20),
                1,
                false,
                false,
                false
        ));
    }

}
