/*
 * Checks the role commands end to end through the console driver. Roles are assigned once and then
 * only to newcomers, with exactly one Monarch, and stats match between player tags and the
 * player-data file. The appraisal text is checked with its counters, thresholds and role powers.
 */
package com.zaltebex.roles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltebex.roles.Data.JsonHandler;
import com.zaltebex.roles.Data.PlayerStatsObject;
import com.zaltebex.roles.commands.ChangeRolesCommand;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerPlayer;

class CommandsTest {
    @TempDir
    Path world;

    /**
     * Reads the player-data file anew on each call, keyed by UUID string, so two calls give
     * separate snapshots to compare.
     */
    private Map<String, PlayerStatsObject> records(Play play) {
        return new JsonHandler(play.console.getServer()).read(Global.JSONS.PLAYERDATA).playerStats();
    }

    /**
     * Counts whole-line matches only, so a longer line that merely contains the text is not
     * counted.
     */
    private static long count(String text, String part) {
        return text.lines().filter(l -> l.equals(part)).count();
    }

    @Test
    void assignRolesGivesEachPlayerOneRoleOneMonarchAndShowsTheirOwnStats() {
        Play play = new Play(world);
        play.run("join alice", "join bob");
        String out = play.run("alice /assignRoles");
        int monarchs = 0;
        for (String name : new String[] {"alice", "bob"}) {
            ServerPlayer player = play.player(name);
            String role = ChangeRolesCommand.getRole(player);
            PlayerStatsObject record = records(play).get(player.getUUID().toString());
            assertEquals(role, record.role);
            assertEquals(record.strength, ChangeRolesCommand.getStat(player, Global.TAGS.STRENGTH));
            assertTrue(record.wisdom >= Global.roles.get(role).stats.get("wisdom").startMin && record.wisdom <= 30);
            assertEquals(1, count(out, "[" + name + "] Your Stats: "));
            // The doubled escape means the printed message itself holds a backslash before each
            // quote.
            assertTrue(out.contains("[" + name + "] - Players Start with a Changable Role(run the command \\\"/ChangeRoles <Role>\\\" to see the requirements)"));
            assertEquals(1, count(out, "[" + name + "] - Role: " + role));
            assertEquals(1, count(out, "[" + name + "] - Strength: " + record.strength + "/30"));
            monarchs += role.equals("Monarch") ? 1 : 0;
        }
        assertEquals(1, monarchs);
        // Once every player holds a role, a second call prints only this refusal.
        assertEquals("[bob] Can't Assign Roles, Players Already Have Roles\n", play.run("bob /assignRoles"));
    }

    @Test
    void aLaterRunKeepsTheEarlierRecordsAndGivesOutNoSecondMonarch() {
        Play play = new Play(world);
        // carol joins after the first assignment, so at the next call she is the only player
        // without a role.
        play.run("join alice", "join bob", "alice /assignRoles", "join carol");
        Map<String, PlayerStatsObject> before = records(play);
        play.run("carol /assignRoles");
        Map<String, PlayerStatsObject> after = records(play);
        // Three records: the two earlier ones are kept and carol's is added.
        assertEquals(3, after.size());
        String alice = play.player("alice").getUUID().toString();
        assertEquals(before.get(alice).role, after.get(alice).role);
        assertEquals(before.get(alice).strength, after.get(alice).strength);
        // alice or bob already holds the Monarch, so carol gets another role and the file still
        // holds one Monarch.
        assertNotEquals("Monarch", ChangeRolesCommand.getRole(play.player("carol")));
        assertEquals(1, after.values().stream().filter(r -> r.role.equals("Monarch")).count());
    }

    @Test
    void appraiseMeShowsTheAppraisalAndAHumanGetsItWholeWithNoPowers() {
        Play play = new Play(world);
        play.run("join alice", "join bob");
        // Both get 20 in every stat; bob, a Human, shows a role with no powers.
        play.as("alice", "Sorcerer", 20);
        play.as("bob", "Human", 20);
        play.run("alice stat zombie_kills 7", "alice stat bow_uses 3", "alice stat damage_taken 400", "alice stat books_crafted 5");
        String out = play.run("alice /AppraiseMe");
        assertTrue(out.startsWith("[alice] Appraised\n[alice] Your Role: Sorcerer\n[alice] Stats\n[alice]  - Strength: 20\n"), out);
        // +8 matches the rise from 20 to 28 that PlayTest sees once zombie kills reach 200.
        assertTrue(out.contains("[alice]  - Next Strength Level Up: +8\n"), out);
        // Each line sets a counter against its threshold; the 400 damage taken shows as 20.0
        // hearts, that is, divided by 20.
        assertTrue(out.contains("[alice]  - Strength: Kill Zombies: 7/200\n[alice]  - Dexterity: Use Bow:3/400 Times\n"
                + "[alice]  - Constitution: Take: 20.0/40 Hearts Of Damage\n[alice]  - Wisdom: Make: 5/80 Books\n"), out);
        // A Sorcerer lists its three scroll powers before the closing line; the Human below gets
        // the closing line alone.
        assertTrue(out.endsWith("[alice] Powers\n[alice] Fire Ball(Item: Scroll Of Fire)\n[alice] Flood(Item: Scroll Of Water)\n"
                + "[alice] Raise The Dead(Item: Forbidden Scroll Of Summoning)\n[alice] Power Potency Grows With Player Stats\n"), out);
        String human = play.run("bob /AppraiseMe");
        assertTrue(human.endsWith("[bob] Powers\n[bob] Power Potency Grows With Player Stats\n"), human);
    }
}
