/*
 * Handles the AppraiseMe command, which reports a player's role, their four stats, what each stat
 * gains at its next level, progress toward each level-up requirement, and the powers of that role.
 * Role and stats are parsed from the player's tags. Progress figures come from the vanilla
 * statistics counter. Reward and requirement figures come from Global.scale, fed with per-stat
 * base and scale fields. The command changes nothing and only sends chat lines to the caller.
 */
package com.zaltebex.roles.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.Map;
import java.util.Objects;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;

public class AppraiseCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("AppraiseMe")
                .executes(command -> execute(command)));
    }

    private static int execute(CommandContext<CommandSourceStack> command) throws CommandSyntaxException {
            // getPlayerOrException throws CommandSyntaxException when the source is not a player,
            // such as the console, so the command fails before anything is read.
            ServerPlayer player = command.getSource().getPlayerOrException();
            // These defaults are shown when the matching tag is absent: an empty role and zero for
            // each stat.
            String role = "";
            int str = 0;
            int dex = 0;
            int cons = 0;
            int wis = 0;

            Global global = new Global();

            ServerStatsCounter statsCounter = player.getStats();

        int killedZombies = statsCounter.getValue(Stats.ENTITY_KILLED.get(EntityType.ZOMBIE));
        int damageTaken = statsCounter.getValue(Stats.CUSTOM.get(Stats.DAMAGE_TAKEN));
        int bowUsed = statsCounter.getValue(Stats.ITEM_USED.get(Items.BOW));
        int booksCrafted = statsCounter.getValue(Stats.ITEM_CRAFTED.get(Items.BOOK));
            // Tags are matched with contains, so the tag text may appear anywhere, and the value
            // is everything after its first occurrence. When several tags match, the last one
            // iterated wins. A stat tag whose remainder is not an integer makes parseInt throw
            // NumberFormatException, and the command fails.
            for (String tag : player.getTags()) {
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


        // Rewards and requirements both combine the player's current stat with that stat's base
        // and scale from Global. The two groups differ only in the final boolean, whose effect
        // Global.scale decides.
        int strReward = global.scale(global.strRewardBase,str,global.strRewardScale,false);
        int dexReward = global.scale(global.dexRewardBase,dex,global.dexRewardScale,false);
        int consReward = global.scale(global.consRewardBase,cons,global.consRewardScale,false);
        int wisReward = global.scale(global.wisRewardBase,wis,global.wisRewardScale,false);

        int strRequirement = global.scale(global.strRequirementBase,str,global.strRequirementScale,true);
        int dexRequirement = global.scale(global.dexRequirementBase,dex,global.dexRequirementScale,true);
        int consRequirement = global.scale(global.consRequirementBase,cons,global.consRequirementScale,true);
        int wisRequirement = global.scale(global.wisRequirementBase,wis,global.wisRequirementScale,true);

        player.sendSystemMessage(Component.literal("Appraised"));
        player.sendSystemMessage(Component.literal("Your Role: " + role));
        player.sendSystemMessage(Component.literal("Stats"));
        player.sendSystemMessage(Component.literal(" - Strength: " + str));
        player.sendSystemMessage(Component.literal(" - Dexterity: " + dex));
        player.sendSystemMessage(Component.literal(" - Constitution: " + cons));
        player.sendSystemMessage(Component.literal(" - Wisdom: " + wis));
        player.sendSystemMessage(Component.literal("Next Level Up"));
        player.sendSystemMessage(Component.literal(" - Next Strength Level Up: +" + strReward));
        player.sendSystemMessage(Component.literal(" - Next Dexterity Level Up: +" + dexReward));
        player.sendSystemMessage(Component.literal(" - Next Constitution Level Up: +" + consReward));
        player.sendSystemMessage(Component.literal(" - Next Wisdom Level Up: +" + wisReward));
        player.sendSystemMessage(Component.literal("Requirements"));
        player.sendSystemMessage(Component.literal(" - Strength: Kill Zombies: " +  killedZombies + "/" + strRequirement));
        player.sendSystemMessage(Component.literal(" - Dexterity: Use Bow:" +  bowUsed  + "/" + dexRequirement + " Times"));
        // The divisions are on ints, so they truncate before Math.floor, which only widens the
        // result to a double: 245 damage taken becomes 245/10 = 24, then 12, printed as 12.0.
        player.sendSystemMessage(Component.literal(" - Constitution: Take: " +  Math.floor(damageTaken/10/2) + "/" + consRequirement + " Hearts Of Damage"));
        player.sendSystemMessage(Component.literal(" - Wisdom: Make: " +  booksCrafted + "/" + wisRequirement + " Books"));
        player.sendSystemMessage(Component.literal("Powers"));

           // An empty or unknown role falls back to an empty map, so no power lines are printed.
           Map<String , PowerObject> powers = new Global().powerMappedToRoles.getOrDefault(role, Map.of());
        for(String p: powers.keySet()){
            // Each power name is matched against the values of powersMappedToItems; with no match,
            // getKeyByValue returns null and the line reads Item: null.
            player.sendSystemMessage(Component.literal(p + "(Item: " + getKeyByValue(global.powersMappedToItems,p) +")"));
        }

        player.sendSystemMessage(Component.literal("Power Potency Grows With Player Stats"));
        return 1;
    }

    /**
     * Scans entries in the map's iteration order and returns the first key whose value equals the
     * given one under Objects.equals, so null values can match. Null is also returned when nothing
     * matches, which a caller cannot tell apart from a null key.
     */
    public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (Objects.equals(entry.getValue(), value)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
