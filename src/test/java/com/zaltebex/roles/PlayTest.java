/*
 * Covers how roles and stats change during play. A player changes role only when their stats meet
 * the requirements, and stats grow every 100 ticks from activity counters. Killing the Monarch
 * passes the role to the killer, each item shows its tooltip, and the Monarch's area freeze is
 * called straight on its controller. Each change is checked both on the player's tags and in the
 * player-data file.
 */
package com.zaltebex.roles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltebex.roles.Data.JsonHandler;
import com.zaltebex.roles.Data.PlayerStatsObject;
import com.zaltebex.roles.commands.ChangeRolesCommand;
import com.zaltebex.roles.effects.ModEffects;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

class PlayTest {
    @TempDir
    Path world;

    /**
     * Reads the player-data file anew and picks the player's record by UUID.
     */
    private static PlayerStatsObject record(Play play, String name) {
        return new JsonHandler(play.console.getServer()).read(Global.JSONS.PLAYERDATA).playerStats().get(play.player(name).getUUID().toString());
    }

    /**
     * Replaces every tag, unlike Play.as, so a test can leave out a stat or give each stat its own
     * value.
     */
    private static void tags(ServerPlayer player, String... tags) {
        player.getTags().clear();
        player.getTags().addAll(List.of(tags));
    }

    @Test
    void changeRolesMovesTheRoleWhenEveryStatBeatsTheRequirementAndListsThemOtherwise() {
        Play play = new Play(world);
        play.run("join alice", "alice /assignRoles");
        play.as("alice", "Knight", 20);
        // Each requirement line shows current against required stat and ends in x when not met; a
        // Sorcerer needs 90, 90, 60 and 120.
        assertEquals("[alice] You Can Not Change To Role: Sorcerer\n[alice] Requirements: \n[alice]  - Strength: 20/90 x\n"
                + "[alice]  - Dexterity: 20/90 x\n[alice]  - Constitution: 20/60 x\n[alice]  - Wisdom: 20/120 x\n", play.run("alice /ChangeRoles Sorcerer"));
        // 121 in every stat meets all four requirements.
        play.as("alice", "Knight", 121);
        assertEquals("[alice] You Can Change To Role: Sorcerer\n", play.run("alice /ChangeRoles Sorcerer"));
        assertEquals("Sorcerer", ChangeRolesCommand.getRole(play.player("alice")));
        assertEquals("Sorcerer", record(play, "alice").role);
    }

    @Test
    void changeRolesTakesAStatEqualToTheRequirementAndRefusesAMoveWithNoRequirements() {
        Play play = new Play(world);
        play.run("join alice", "alice /assignRoles");
        // Stats exactly equal to the requirements pass, so the comparison is inclusive.
        tags(play.player("alice"), "role:Knight", "strength:90", "dexterity:90", "constitution:60", "wisdom:120");
        assertEquals("[alice] You Can Change To Role: Sorcerer\n", play.run("alice /ChangeRoles Sorcerer"));
        assertEquals("Sorcerer", ChangeRolesCommand.getRole(play.player("alice")));
        // Asking for the role already held is refused with no requirement list.
        assertEquals("[alice] You Can Not Change To Role: Sorcerer\n", play.run("alice /ChangeRoles Sorcerer"));
    }

    @Test
    void statsGrowEveryHundredTicksFromTheirCountersAndConstitutionRaisesMaxHealth() {
        Play play = new Play(world);
        play.run("join alice", "join bob", "alice /assignRoles");
        ServerPlayer alice = play.player("alice");
        // alice has all four stat tags; bob lacks wisdom.
        tags(alice, "role:Monarch", "strength:20", "dexterity:20", "constitution:100", "wisdom:20");
        tags(play.player("bob"), "role:Knight", "strength:20", "dexterity:20", "constitution:100");
        // Counters are set to 200 zombie kills; after 99 ticks nothing has changed yet.
        play.run("alice stat zombie_kills 200", "bob stat zombie_kills 200", "tick 99");
        assertTrue(alice.getTags().contains("strength:20"));
        // The hundredth tick applies growth: 200 zombie kills raise strength from 20 to 28, and
        // the stats with no counters stay put.
        play.run("tick");
        assertTrue(alice.getTags().containsAll(List.of("strength:28", "dexterity:20", "constitution:100", "wisdom:20")), alice.getTags().toString());
        assertEquals(28, record(play, "alice").strength);
        assertEquals(100, record(play, "alice").constitution);
        // Constitution 100 raises max health from the default 20 to 21.
        assertEquals(21, alice.getMaxHealth());
        // bob, whose tags lack wisdom, gets neither the strength rise nor the extra health.
        assertTrue(play.player("bob").getTags().contains("strength:20"));
        assertEquals(20, play.player("bob").getMaxHealth());
    }

    @Test
    void killingTheMonarchMakesTheKillerMonarchAndTheVictimHuman() {
        Play play = new Play(world);
        play.run("join alice", "join bob", "alice /assignRoles");
        // The test does not assume which of the two got the Monarch.
        String monarch = ChangeRolesCommand.getRole(play.player("alice")).equals("Monarch") ? "alice" : "bob";
        String other = monarch.equals("alice") ? "bob" : "alice";
        String otherRole = ChangeRolesCommand.getRole(play.player(other));
        // A Monarch killing another player changes no role.
        play.run(monarch + " kill " + other);
        assertEquals(otherRole, ChangeRolesCommand.getRole(play.player(other)));
        // Killing the Monarch passes the role to the killer and leaves the victim Human, on tags
        // and in the file.
        play.run(other + " kill " + monarch);
        assertEquals("Monarch", ChangeRolesCommand.getRole(play.player(other)));
        assertEquals("Human", ChangeRolesCommand.getRole(play.player(monarch)));
        assertEquals("Monarch", record(play, other).role);
        assertEquals("Human", record(play, monarch).role);
        // carol, who joins with no role, takes the Monarch the same way, and the former holder's
        // record turns Human.
        play.run("join carol", "carol kill " + other);
        assertEquals("Monarch", ChangeRolesCommand.getRole(play.player("carol")));
        assertEquals("Monarch", record(play, "carol").role);
        assertEquals("Human", record(play, other).role);
    }

    @Test
    void everyItemShowsItsPowerAndItsMultiplier() {
        // Each entry holds the power name and the stat that scales it, split on the slash.
        Map<String, String> tooltips = Map.ofEntries(
                Map.entry("ring_of_appraisal_item", "Appraise/wisdom"), Map.entry("ring_of_intimidation_item", "AOE freeze/strength"),
                Map.entry("ring_of_the_summoner_item", "Summon Knights/wisdom"), Map.entry("colossal_sword_item", "Cosmic Swing/strength"),
                Map.entry("great_sword_item", "Vertical Slash/strength"), Map.entry("ring_of_strengthening_item", "Enhanced Strength/wisdom"),
                Map.entry("scroll_of_fire", "Fire Ball/wisdom"), Map.entry("scroll_of_water", "Flood/wisdom"),
                Map.entry("forbidden_scroll_of_summoning", "Raise The Dead/wisdom"), Map.entry("hwacha_bow_item", "Arrow Barrage/dexterity"),
                Map.entry("mongol_composite_bow_item", "Snipe/dexterity"), Map.entry("qing_bow_item", "Rapid Fire/dexterity"),
                Map.entry("barrel_of_lava_item", "AOE Molten Iron/wisdom"), Map.entry("barrel_of_poison_item", "AOE Poison/dexterity"),
                Map.entry("barrel_of_healing_item", "AOE Heal Team/dexterity"));
        Play play = new Play(world);
        play.run("join alice");
        tooltips.forEach((item, tooltip) -> {
            String[] parts = tooltip.split("/");
            // Hovering prints the power line, then the multiplier line naming that stat.
            assertEquals("Power: " + parts[0] + "\nPower Potency Multiplier: " + parts[1] + "\n", play.run("alice hover " + item), item);
        });
    }

    @Test
    void aoeFreezeSlowsWeakerPlayersAtTheCastersLevelThenWaitsOutItsCooldown() {
        Play play = new Play(world);
        // bob and carol are 3 and 5 blocks off on level ground; dave is about as near as bob but 2
        // blocks higher.
        play.run("join alice", "join bob 3.5 64 0.5", "join carol 5.5 64 0.5", "join dave 0.5 66 3.5");
        play.as("alice", "Monarch", 20);
        play.as("bob", "Knight", 10);
        play.as("carol", "Knight", 25);
        play.as("dave", "Knight", 10);
        // The power is called straight on the controller, without the item.
        MonarchController controller = new MonarchController(play.player("alice"));
        controller.AOEFreeze();
        MobEffectInstance slow = play.player("bob").getActiveEffects().get(MobEffects.MOVEMENT_SLOWDOWN);
        assertEquals(20, slow.getDuration());
        assertEquals(255, slow.getAmplifier());
        assertFalse(play.player("carol").hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // dave, weaker but 2 blocks up, is not slowed, so the area does not reach that height.
        assertFalse(play.player("dave").hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertFalse(play.player("alice").hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // The controller records its 2400-tick cooldown as the mod's cooldown effect on the
        // caster.
        assertEquals(2400, play.player("alice").getActiveEffects().get(ModEffects.COOLDOWN_EFFECT.getHolder().get()).getDuration());
        play.player("bob").getActiveEffects().clear();
        // bob's slowness is cleared so that the second call, made while the cooldown effect lasts,
        // can be seen to do nothing.
        controller.AOEFreeze();
        assertFalse(play.player("bob").hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }
}
