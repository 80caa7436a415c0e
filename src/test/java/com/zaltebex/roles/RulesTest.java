/*
 * Checks Global.scale's rounding and how JsonHandler writes and reads the mod's JSON files in a
 * world folder. JUnit gives each test method a fresh @TempDir folder, so the files one test writes
 * through its own Play never reach another.
 */
package com.zaltebex.roles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltebex.roles.Data.JsonHandler;
import com.zaltebex.roles.Data.PlayerStatsObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {
    @TempDir
    Path world;

    @Test
    void scaleRoundsRequirementsUpAndRewardsDown() {
        Global global = new Global();
        // Rounding up gives 13 and rounding down gives 12, so the unrounded result lies strictly
        // between them.
        assertEquals(13, global.scale(10, 5, 0.25, true));
        assertEquals(12, global.scale(10, 5, 0.25, false));
        assertEquals(0, global.scale(10, 0, 0.25, true));
    }

    @Test
    void writeKeepsAFileWithContentUnlessPlayerDataIsGiven() throws IOException {
        Play play = new Play(world);
        JsonHandler handler = new JsonHandler(play.console.getServer());
        // A file that already has content, even just {}, is kept as it stands when write gets
        // null.
        Files.writeString(play.config("powers.json"), "{}");
        handler.write(Global.JSONS.POWER, null);
        assertEquals("{}", Files.readString(play.config("powers.json")));
        // An empty file counts as missing, so write fills in the defaults, which mark Monarch
        // unique.
        Files.writeString(play.config("roles.json"), "");
        handler.write(Global.JSONS.ROLES, null);
        assertTrue(handler.read(Global.JSONS.ROLES).roles().get("Monarch").unique);

        handler.write(Global.JSONS.PLAYERDATA, Map.of("first", new PlayerStatsObject("Knight", 1, 2, 3, 4)));
        // Null player data leaves the earlier entry for first in place.
        handler.write(Global.JSONS.PLAYERDATA, null);
        assertEquals(3, handler.read(Global.JSONS.PLAYERDATA).playerStats().get("first").constitution);
        // A non-null map replaces the stored data rather than merging, which leaves second alone
        // in the file.
        handler.write(Global.JSONS.PLAYERDATA, Map.of("second", new PlayerStatsObject("Human", 5, 6, 7, 8)));
        assertEquals("Human", handler.read(Global.JSONS.PLAYERDATA).playerStats().get("second").role);
        assertEquals(1, handler.read(Global.JSONS.PLAYERDATA).playerStats().size());
    }

    @Test
    void readGivesBackEachFileInItsOwnMap() {
        Play play = new Play(world);
        JsonHandler handler = new JsonHandler(play.console.getServer());
        JsonHandler powers = handler.read(Global.JSONS.POWER);
        assertEquals(120, powers.powers().get("Monarch").get("AOE freeze").cooldownSec);
        // A read fills only its own kind's map and leaves the others null.
        assertNull(powers.roles());
        assertEquals(20, handler.read(Global.JSONS.ROLES).roles().get("Knight").stats.get("strength").startMin);
        assertEquals(0.2, handler.read(Global.JSONS.ROLEREQUIREMENTS).roleRequirements().get("Knight>Sorcerer").map.get("minWisdomScale"));
        assertEquals(50.0, handler.read(Global.JSONS.STATREQUIREMENTS).statRequirements().get("strength").objectives.get("kill").requirements.get("zombie"));
        // With no player data written yet, the read itself gives null.
        assertNull(handler.read(Global.JSONS.PLAYERDATA));
    }
}
