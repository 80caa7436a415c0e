/*
 * Handles assignRoles, which gives every online player without a role tag a role and four rolled
 * stats. Role definitions are read from the roles JSON. Unique roles not already held in the
 * player-data file are dealt first, and the remaining slots are filled with random free-for-all
 * roles. The list is then shuffled and matched to players by index. Each player gets role and stat
 * tags, the records are merged into the player-data file, and the file is read back to build each
 * player's messages.
 */
package com.zaltebex.roles.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.zaltebex.roles.Data.JsonHandler;
import com.zaltebex.roles.Data.PlayerStatsObject;
import com.zaltebex.roles.Data.StatObject;
import com.zaltebex.roles.Data.StatRangeObject;
import com.zaltebex.roles.Global;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class AssignRoles {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("assignRoles")
                .executes(command -> execute(command)));
    }

    private static int execute(CommandContext<CommandSourceStack> command) {
        MinecraftServer server = command.getSource().getServer();
        // A mutable copy is taken because players who already have a role are removed from it
        // next.
        List<ServerPlayer> players = new ArrayList<>(server.getPlayerList().getPlayers());
        JsonHandler handler = new JsonHandler(server).read(Global.JSONS.ROLES);
        Map<String, StatObject> rolesMap = handler.roles();
        List<String> uniqueRoles = new ArrayList<>();
        List<String> freeForAllRoles = new ArrayList<>();

        // Any tag containing role: marks a player as assigned, so that player's role and stats are
        // left untouched.
        players.removeIf(sp -> sp.getTags().stream().anyMatch(t -> t.contains("role:")));

        int playerSize = players.size();
        if(playerSize == 0 ){
            // The notice reaches only a player who ran the command; from the console nothing is
            // sent, and the command still returns 1.
            if(command.getSource().getEntity() instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal("Can't Assign Roles, Players Already Have Roles"));
            }
            return 1;
        }

        for (String role: rolesMap.keySet()) {
            if(rolesMap.get(role).unique){
                uniqueRoles.add(role);
            }else{
                freeForAllRoles.add(role);
            }
        }

        List<String> assignedRoles = new ArrayList<>();
        Random random = new Random();

        // The records already in the file stay. Writing with no data creates the file only when it
        // is missing, so the read below finds it.
        new JsonHandler(server).write(Global.JSONS.PLAYERDATA, null);
        JsonHandler records = new JsonHandler(server).read(Global.JSONS.PLAYERDATA);
        Map<String,PlayerStatsObject> playerStat = records.playerStats() == null ? new HashMap<>() : records.playerStats();

        for (String unique: uniqueRoles) {
            // A unique role that a record already holds is not given out again.
            if(playerSize > 0 && playerStat.values().stream().noneMatch(stats -> unique.equals(stats.role))){
                assignedRoles.add(unique);
            }
        }

        // Pads the list with free-for-all roles, picked with repetition. If unique roles alone
        // already meet the player count, nothing is added and only the first playerSize entries
        // are used after shuffling: with three free unique roles and two players, one unique role
        // goes unassigned. Padding needs a non-empty free-for-all list, since nextInt(0) throws.
        while(assignedRoles.size() < playerSize){
            assignedRoles.add(freeForAllRoles.get(random.nextInt(freeForAllRoles.size())));

        }

        // Shuffling spreads the unique roles over random players rather than the first ones in the
        // player list.
        Collections.shuffle(assignedRoles, random);


        for (int i=0; i < playerSize ; i++) {
            Map<String,StatRangeObject> roleStat = rolesMap.get(assignedRoles.get(i)).stats;

            StatRangeObject strength = roleStat.get("strength");
            StatRangeObject dexterity = roleStat.get("dexterity");
            StatRangeObject constitution = roleStat.get("constitution");
            StatRangeObject wisdom = roleStat.get("wisdom");

            // nextInt(origin, bound) excludes the bound, so adding 1 makes startMax reachable:
            // startMin 10 and startMax 30 give a value from 10 to 30. startMin must not exceed
            // startMax, or the call throws.
            int strengthStat = random.nextInt(strength.startMin,strength.startMax + 1);
            int dexterityStat = random.nextInt(dexterity.startMin,dexterity.startMax + 1);
            int constitutionStat = random.nextInt(constitution.startMin,constitution.startMax + 1);
            int wisdomStat = random.nextInt(wisdom.startMin,wisdom.startMax + 1);

            // These tags are what AppraiseMe, ChangeRoles and the role: check above read back.
            players.get(i).addTag("role:" + assignedRoles.get(i));
            players.get(i).addTag("strength:" + strengthStat);
            players.get(i).addTag("dexterity:" + dexterityStat);
            players.get(i).addTag("constitution:" + constitutionStat);
            players.get(i).addTag("wisdom:" + wisdomStat);

            PlayerStatsObject playerStats = new PlayerStatsObject(assignedRoles.get(i),strengthStat,dexterityStat,constitutionStat,wisdomStat);
            // Records are keyed by UUID string, so a leftover record for the same player is
            // replaced.
            playerStat.put(players.get(i).getUUID().toString(),playerStats);
        }

        // The merged map, holding earlier records plus the new ones, overwrites the file. The
        // messages below use the copy read back from it.
        new JsonHandler(server).write(Global.JSONS.PLAYERDATA,playerStat);
        JsonHandler h = new JsonHandler(server).read(Global.JSONS.PLAYERDATA);
        Map<String,PlayerStatsObject> allStats = h.playerStats();
        for (int i=0; i < playerSize; i++) {
            String p = players.get(i).getUUID().toString();
                players.get(i).sendSystemMessage(Component.literal("Roles:"));
                // The role list here and the /30 caps below are fixed text, not taken from the
                // roles JSON.
                players.get(i).sendSystemMessage(Component.literal("- Monarch(This role is Unique and only one person can have it at a time, for any other player to become a Monarch that player will have to kill the last Monarch)"));
                players.get(i).sendSystemMessage(Component.literal("- Knight"));
                players.get(i).sendSystemMessage(Component.literal("- Sorcerer"));
                players.get(i).sendSystemMessage(Component.literal("- Archer"));
                players.get(i).sendSystemMessage(Component.literal("- Alchemist"));
                players.get(i).sendSystemMessage(Component.literal("- Human"));
                players.get(i).sendSystemMessage(Component.literal("Help:"));
                players.get(i).sendSystemMessage(Component.literal("- Players Start with a Changable Role(run the command \\\"/ChangeRoles <Role>\\\" to see the requirements) and a random stat point of anything from 10 to 30 based on the role(e.g. Knights have higher strength stat)"));
                players.get(i).sendSystemMessage(Component.literal("Your Stats: "));
                players.get(i).sendSystemMessage(Component.literal("- Role: " + allStats.get(p).role));
                players.get(i).sendSystemMessage(Component.literal("- Strength: " + allStats.get(p).strength + "/30"));
                players.get(i).sendSystemMessage(Component.literal("- Dexterity: " + allStats.get(p).dexterity + "/30"));
                players.get(i).sendSystemMessage(Component.literal("- Constitution: " + allStats.get(p).constitution + "/30"));
                players.get(i).sendSystemMessage(Component.literal("- Wisdom: " + allStats.get(p).wisdom + "/30"));

        }


        return 1;


}
}
