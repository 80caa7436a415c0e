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

    private Map<String, PlayerStatsObject> records(Play play) {
        return new JsonHandler(play.console.getServer()).read(Global.JSONS.PLAYERDATA).playerStats();
    }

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
            assertEquals(1, count(out, "[" + name + "] - Role: " + role));
            assertEquals(1, count(out, "[" + name + "] - Strength: " + record.strength + "/30"));
            monarchs += role.equals("Monarch") ? 1 : 0;
        }
        assertEquals(1, monarchs);
        assertEquals("[bob] Can't Assign Roles, Players Already Have Roles\n", play.run("bob /assignRoles"));
    }

    @Test
    void aLaterRunKeepsTheEarlierRecordsAndGivesOutNoSecondMonarch() {
        Play play = new Play(world);
        play.run("join alice", "join bob", "alice /assignRoles", "join carol");
        Map<String, PlayerStatsObject> before = records(play);
        play.run("carol /assignRoles");
        Map<String, PlayerStatsObject> after = records(play);
        assertEquals(3, after.size());
        String alice = play.player("alice").getUUID().toString();
        assertEquals(before.get(alice).role, after.get(alice).role);
        assertEquals(before.get(alice).strength, after.get(alice).strength);
        assertNotEquals("Monarch", ChangeRolesCommand.getRole(play.player("carol")));
        assertEquals(1, after.values().stream().filter(r -> r.role.equals("Monarch")).count());
    }
}
