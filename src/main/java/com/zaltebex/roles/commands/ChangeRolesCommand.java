/*
 * Handles ChangeRoles <Role>, which moves a player to one of five fixed target roles when all four
 * of their stats meet a minimum. The current role and stats come from the player's tags. The pair
 * current>target selects a requirement entry in Global, and each minimum is derived from the
 * target role's starting maximum for that stat. On success, both the player-data record and the
 * role tag are updated; otherwise the player sees each stat against its minimum.
 */
package com.zaltebex.roles.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zaltebex.roles.Data.JsonHandler;
import com.zaltebex.roles.Data.PlayerStatsObject;
import com.zaltebex.roles.Data.RoleRequirementStatsObject;
import com.zaltebex.roles.Global;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ChangeRolesCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
            // Each target is its own literal, so only these five names are accepted and any other
            // word fails to parse; Monarch has no literal here.
            LiteralArgumentBuilder<CommandSourceStack> mainCommand =
                    Commands.literal("ChangeRoles")
                    .then(Commands.literal("Alchemist").executes(context -> ChangeRolesCommand.changeRole(context, "Alchemist")))
                    .then(Commands.literal("Knight").executes(context -> ChangeRolesCommand.changeRole(context, "Knight")))
                    .then(Commands.literal("Sorcerer").executes(context -> ChangeRolesCommand.changeRole(context, "Sorcerer")))
                    .then(Commands.literal("Human").executes(context -> ChangeRolesCommand.changeRole(context, "Human")))
                    .then(Commands.literal("Archer").executes(context -> ChangeRolesCommand.changeRole(context, "Archer")));
        dispatcher.register(mainCommand);
    }

    private static int changeRole(CommandContext<CommandSourceStack> command,String to) throws CommandSyntaxException {
        ServerPlayer player = command.getSource().getPlayerOrException();

        String role = getRole(player);
            // The lookup key joins both names with >, so a Knight asking for Archer uses
            // Knight>Archer, and a player with no role tag uses >Archer.
            String rr = role + ">" + to;
            Global global = new Global();
            RoleRequirementStatsObject rrso = global.roleRequirements.get(rr);
            // No requirements are set for a move to the same role or from no role.
            if (rrso == null) {
                player.sendSystemMessage(Component.literal("You Can Not Change To Role: " + to));
                return 1;
            }
            // All four keys must be present in the entry, because a null Double fails when unboxed
            // into scale.
            Double minStrengthScale = rrso.map.get("minStrengthScale");
            Double minDexterityScale = rrso.map.get("minDexterityScale");
            Double minWisdomScale = rrso.map.get("minWisdomScale");
            Double minConstitutionScale = rrso.map.get("minConstitutionScale");


            // Minimums are based on the target role's startMax, read from the static Global.roles
            // map.
            int strengthMax = Global.roles.get(to).stats.get("strength").startMax;
            int dexterityMax = Global.roles.get(to).stats.get("dexterity").startMax;
            int wisdomMax = Global.roles.get(to).stats.get("wisdom").startMax;
            int constitutionMax = Global.roles.get(to).stats.get("constitution").startMax;


            int strengthMin = scale(strengthMax, minStrengthScale);
            int dexterityMin = scale(dexterityMax, minDexterityScale);
            int wisdomMin = scale(wisdomMax, minWisdomScale);
            int constitutionMin = scale(constitutionMax, minConstitutionScale);


            int playerStrength = getStat(player, Global.TAGS.STRENGTH);
            int playerDexterity = getStat(player, Global.TAGS.DEXTERITY);
            int playerWisdom = getStat(player, Global.TAGS.WISDOM);
            int playerConstitution = getStat(player, Global.TAGS.CONSTITUTION);


            // Every stat must reach its minimum, and a value equal to the minimum passes.
            if (strengthMin <= playerStrength && dexterityMin <= playerDexterity && wisdomMin <= playerWisdom && constitutionMin <= playerConstitution) {
                player.sendSystemMessage(Component.literal("You Can Change To Role: " + to));
                // The player must already have a record under their UUID, as assignRoles writes;
                // otherwise setting the role fails. The file is updated before the tags.
                Map<String,PlayerStatsObject> playerStat = new JsonHandler(player.getServer()).read(Global.JSONS.PLAYERDATA).playerStats();
                playerStat.get(player.getUUID().toString()).role = to;
                JsonHandler handler = new JsonHandler(player.getServer());
                handler.write(Global.JSONS.PLAYERDATA,playerStat);
                // Tags are edited through the set returned by getTags, removing every tag that
                // starts with role: so only the new one remains.
                player.getTags().removeIf(t -> t.startsWith("role:"));
                player.getTags().add("role:" + to);

            } else {
                player.sendSystemMessage(Component.literal("You Can Not Change To Role: " + to));
                player.sendSystemMessage(Component.literal("Requirements: "));
                // Each line shows the current value over the minimum, marked x when below it.
                player.sendSystemMessage(Component.literal(" - Strength: " + playerStrength + "/" + strengthMin + (playerStrength < strengthMin ? " x" : " ✓")));
                player.sendSystemMessage(Component.literal(" - Dexterity: " + playerDexterity + "/" + dexterityMin + (playerDexterity < dexterityMin ? " x" : " ✓")));
                player.sendSystemMessage(Component.literal(" - Constitution: " + playerConstitution + "/" + constitutionMin + (playerConstitution < constitutionMin ? " x" : " ✓")));
                player.sendSystemMessage(Component.literal(" - Wisdom: " + playerWisdom + "/" + wisdomMin + (playerWisdom < wisdomMin ? " x" : " ✓")));
            }
            return 1;
    }

    /**
     * Returns the text after the role tag in the last matching tag iterated, or an empty string
     * when none matches.
     */
    public static String getRole(ServerPlayer player){
        String temp = "";
        for (String tag : player.getTags()) {
            if (tag.contains(Global.TAGS.ROLE.getTag())) {
                temp = tag.substring(tag.indexOf(Global.TAGS.ROLE.getTag()) + Global.TAGS.ROLE.getTag().length());
            }
        }
        return temp;
    }


    /**
     * Uses the same parsing as getRole and yields 0 when no tag matches; a non-numeric remainder
     * makes parseInt throw.
     */
    public static  int getStat(ServerPlayer player, Global.TAGS t) {
        int temp = 0;
        for (String tag : player.getTags()) {
            if (tag.contains(t.getTag())) {
                temp = Integer.parseInt(tag.substring(tag.indexOf(t.getTag()) + t.getTag().length()));
            }
        }
        return temp;
    }
    /**
     * Multiplies left to right and floors: startMax 20 with scale 0.5 gives floor(20 * 0.5 * 20) =
     * 200.
     */
    private static int scale (int max,double scale) {
        return (int) Math.floor(max * scale * 20);
    }

}
