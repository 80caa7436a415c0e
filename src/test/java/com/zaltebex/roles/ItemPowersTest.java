/*
 * Exercises every role item through the console driver. Each use checks the holder's role tag and
 * reads the stat tags to set the power's strength. It then acts on nearby players, mobs or blocks
 * and puts the item on a cooldown counted in ticks. join coordinates place players around alice's
 * default spot, and the tests treat +z as her facing direction. The last tests cover the wrong
 * role, no role and missing stat tags.
 */
package com.zaltebex.roles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltebex.roles.Items.ModItems;
import com.zaltebex.roles.enitities.KnightEntity;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;

class ItemPowersTest {
    @TempDir
    Path world;
    Play play;

    /**
     * Each test gets a fresh world folder and a server with alice joined at the default spot.
     */
    @BeforeEach
    void start() {
        play = new Play(world);
        play.run("join alice");
    }

    /**
     * Lists every overworld entity of the given class; players count as overworld entities too,
     * which the entity count of 2 further down relies on.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return play.console.getServer().overworld().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Remaining cooldown ticks for the item, or 0 when the item has none.
     */
    private int cooldown(ServerPlayer player, Item item) {
        return player.getCooldowns().getRemaining().getOrDefault(item, 0);
    }

    @Test
    void ringOfAppraisalListsThePlayersInRangeAndWarnsInRedOfAStrongerOne() {
        // bob stands 3 blocks from alice and carol 20, so the appraisal reaches the first and not
        // the second.
        play.run("join bob 3.5 64 0.5", "join carol 20.5 64 0.5");
        play.as("alice", "Monarch", 20);
        play.as("bob", "Knight", 25);
        String out = play.run("alice use ring_of_appraisal_item");
        assertTrue(out.contains("[alice] Player:alice\n[alice] - Role:Monarch\n[alice] - Strength:20\n"), out);
        // bob, with every stat at 25 against alice's 20, gets all four stat lines and the warning,
        // and alice receives exactly one red message.
        assertTrue(out.contains("[alice] Player:bob\n[alice] - Role:Knight\n[alice] - Strength:25\n[alice] - Dexterity:25\n"
                + "[alice] - Constitution:25\n[alice] - Wisdom:25\n[alice] Warning: This player is stronger than you\n"), out);
        assertFalse(out.contains("carol"), out);
        assertEquals(1, play.player("alice").getReceived().stream().filter(c -> c.getColor() == 0xFF0000).count());
        // 1200 ticks is one minute at 20 ticks a second.
        assertEquals(1200, cooldown(play.player("alice"), ModItems.RING_OF_APPRAISAL_ITEM.get()));
    }

    @Test
    void ringOfIntimidationSlowsOnlyWeakerPlayersInRange() {
        // bob is weaker and near, carol is near but stronger, and dave is weaker but 40 blocks
        // off, so only bob may be slowed.
        play.run("join bob 3.5 64 0.5", "join carol 5.5 64 0.5", "join dave 40.5 64 0.5");
        play.as("alice", "Monarch", 20);
        play.as("bob", "Knight", 10);
        play.as("carol", "Knight", 25);
        play.as("dave", "Knight", 10);
        play.run("alice use ring_of_intimidation_item");
        MobEffectInstance slow = play.player("bob").getActiveEffects().get(MobEffects.MOVEMENT_SLOWDOWN);
        // The highest amplifier for 20 ticks, one second, is the freeze that the tooltip names.
        assertEquals(255, slow.getAmplifier());
        assertEquals(20, slow.getDuration());
        for (String name : new String[] {"alice", "carol", "dave"}) {
            assertFalse(play.player(name).hasEffect(MobEffects.MOVEMENT_SLOWDOWN), name);
        }
        assertEquals(2400, cooldown(play.player("alice"), ModItems.RING_OF_INTIMIDATION_ITEM.get()));
    }

    @Test
    void ringOfTheSummonerSpawnsKnightsThatGreetTheUser() {
        play.as("alice", "Monarch", 20);
        String out = play.run("alice use ring_of_the_summoner_item");
        // With wisdom 20 the ring summons 10 knights, and each sends alice the same greeting; the
        // missing-stat test below gets 5.
        assertEquals(10, all(KnightEntity.class).size());
        assertEquals(10, out.lines().filter(l -> l.equals("[alice] Sire! please move back, and let us take these fools who dare try to threaten you!")).count());
        assertEquals(6000, cooldown(play.player("alice"), ModItems.RING_OF_THE_SUMMONER_ITEM.get()));
    }

    @Test
    void colossalSwordHurtsThePlayersInFrontOnly() {
        // bob stands 5 blocks ahead of alice and carol 5 behind, so only the facing side is hit.
        play.run("join bob 0.5 64 5.5", "join carol 0.5 64 -5.5");
        play.as("alice", "Knight", 20);
        play.run("alice use colossal_sword_item");
        // 6 damage from 20 health; the user herself is unharmed.
        assertEquals(14, play.player("bob").getHealth());
        assertEquals(20, play.player("carol").getHealth());
        assertEquals(20, play.player("alice").getHealth());
        assertEquals(6000, cooldown(play.player("alice"), ModItems.COLOSSAL_SWORD_ITEM.get()));
    }

    @Test
    void greatSwordHurtsTheVillagersInTheColumnInFront() {
        // Villagers at z 1 and z 4; only the nearer loses 6 health, and the check relies on all
        // returning them in spawn order.
        play.run("spawn villager 0 64 1", "spawn villager 0 64 4");
        play.as("alice", "Knight", 20);
        play.run("alice use great_sword_item");
        List<Villager> villagers = all(Villager.class);
        assertEquals(14, villagers.get(0).getHealth());
        assertEquals(20, villagers.get(1).getHealth());
    }

    @Test
    void ringOfStrengtheningGivesStrengthForSelfDamage() {
        play.as("alice", "Knight", 20);
        play.run("alice use ring_of_strengthening_item");
        ServerPlayer alice = play.player("alice");
        // Amplifier 5 is Strength VI for 6000 ticks, five minutes; the cost leaves alice at 5 of
        // 20 health, 15 taken.
        assertEquals(5, alice.getActiveEffects().get(MobEffects.DAMAGE_BOOST).getAmplifier());
        assertEquals(6000, alice.getActiveEffects().get(MobEffects.DAMAGE_BOOST).getDuration());
        assertEquals(5, alice.getHealth());
    }

    @Test
    void scrollOfFireSendsALargeFireballAlongTheLook() {
        play.as("alice", "Sorcerer", 20);
        play.run("alice use scroll_of_fire");
        LargeFireball fireball = all(LargeFireball.class).get(0);
        // Explosion power 6; the fireball starts one block ahead of alice at z 1.5 and moves 1.5
        // blocks a tick along +z.
        assertEquals(6, fireball.getExplosionPower());
        assertEquals(1.5, fireball.getZ(), 1e-9);
        assertEquals(1.5, fireball.getDeltaMovement().z, 1e-9);
        assertEquals(1200, cooldown(play.player("alice"), ModItems.SCROLL_OF_FIRE.get()));
    }

    @Test
    void scrollOfWaterPlacesALayerOfWaterAboveTheUser() {
        play.as("alice", "Sorcerer", 20);
        play.run("alice use scroll_of_water");
        var blocks = play.console.getServer().overworld().getBlocks();
        // 81 blocks make a 9 by 9 layer, all at y 69, five above the standing height of 64.
        assertEquals(81, blocks.size());
        blocks.forEach((pos, state) -> {
            assertEquals(69, pos.getY());
            assertEquals(Blocks.WATER, state.block());
        });
    }

    @Test
    void forbiddenScrollSummonsZombies() {
        play.as("alice", "Sorcerer", 20);
        play.run("alice use forbidden_scroll_of_summoning");
        assertEquals(10, all(Zombie.class).size());
    }

    @Test
    void hwachaFiresTwentyArrowsARangeAndStopsWhenTheyRunOut() {
        play.as("alice", "Archer", 20);
        play.run("alice give arrow 130", "alice use hwacha_bow_item");
        // From 130 arrows, 100 fly, each at speed 3.0, and 30 are left in the inventory.
        assertEquals(100, all(Arrow.class).size());
        assertEquals(3.0, all(Arrow.class).get(0).getDeltaMovement().length(), 1e-6);
        assertTrue(play.run("info alice").contains("alice arrows: 30"));
        assertEquals(2400, cooldown(play.player("alice"), ModItems.HWACHA_BOW_ITEM.get()));
        play.run("join bob");
        play.as("bob", "Archer", 20);
        // bob has only 10 arrows: all are fired, which brings the total to 110, then the message
        // shows and the full cooldown still applies.
        String out = play.run("bob give arrow 10", "bob use hwacha_bow_item");
        assertEquals("[bob] Don't Have Arrows\n", out);
        assertEquals(110, all(Arrow.class).size());
        assertEquals(2400, cooldown(play.player("bob"), ModItems.HWACHA_BOW_ITEM.get()));
    }

    @Test
    void mongolBowFiresOneFastStrongArrow() {
        play.as("alice", "Archer", 20);
        play.run("alice give arrow 5", "alice use mongol_composite_bow_item");
        Arrow arrow = all(Arrow.class).get(0);
        assertEquals(1, all(Arrow.class).size());
        // One arrow with base damage 2.5 and speed 5.0, and it uses one arrow of the five.
        assertEquals(2.5, arrow.getBaseDamage(), 1e-9);
        assertEquals(5.0, arrow.getDeltaMovement().length(), 1e-6);
        assertTrue(play.run("info alice").contains("alice arrows: 4"));
    }

    @Test
    void qingBowFiresFiveWeakArrowsARange() {
        play.as("alice", "Archer", 20);
        play.run("alice give arrow 64", "alice use qing_bow_item");
        // From 64 arrows the Qing bow fires 25, each with base damage 1.0.
        assertEquals(25, all(Arrow.class).size());
        all(Arrow.class).forEach(a -> assertEquals(1.0, a.getBaseDamage(), 1e-9));
    }

    @Test
    void barrelOfLavaFillsTheStripInFront() {
        play.as("alice", "Alchemist", 20);
        play.run("alice use barrel_of_lava_item");
        var blocks = play.console.getServer().overworld().getBlocks();
        // 55 lava blocks, all at standing height and between 1 and 5 blocks ahead of alice.
        assertEquals(55, blocks.size());
        blocks.forEach((pos, state) -> {
            assertEquals(Blocks.LAVA, state.block());
            assertTrue(pos.getY() == 64 && pos.getZ() >= 1 && pos.getZ() <= 5, pos.toString());
        });
    }

    @Test
    void barrelOfPoisonPoisonsThePlayersInItsAreaOffTheUsersTeam() {
        // alice and bob share red; carol is blue and within reach; dave is blue but 100 blocks
        // off; erin is on red but has left before the use.
        play.run("join bob 3.5 64 0.5", "join carol 5.5 64 0.5", "join dave 100.5 64 0.5", "join erin");
        play.run("alice team red", "bob team red", "erin team red", "carol team blue", "dave team blue", "leave erin");
        play.as("alice", "Alchemist", 20);
        play.run("alice use barrel_of_poison_item");
        // Only carol, off the team and in range, is poisoned, for 300 ticks.
        assertEquals(300, play.player("carol").getActiveEffects().get(MobEffects.POISON).getDuration());
        for (String name : new String[] {"alice", "bob", "dave"}) {
            assertFalse(play.player(name).hasEffect(MobEffects.POISON), name);
        }
    }

    @Test
    void barrelOfHealingHealsTheUsersTeammatesInItsArea() {
        play.run("join bob 3.5 64 0.5", "join carol 5.5 64 0.5", "join dave 100.5 64 0.5", "join erin");
        // This time dave is red but 100 blocks off, and carol is the near outsider.
        play.run("alice team red", "bob team red", "dave team red", "erin team red", "carol team blue", "leave erin");
        play.as("alice", "Alchemist", 20);
        play.run("alice use barrel_of_healing_item");
        // The user counts as her own teammate, and only teammates in range are healed.
        assertTrue(play.player("alice").hasEffect(MobEffects.HEAL));
        assertTrue(play.player("bob").hasEffect(MobEffects.HEAL));
        assertFalse(play.player("carol").hasEffect(MobEffects.HEAL));
        assertFalse(play.player("dave").hasEffect(MobEffects.HEAL));
    }

    @Test
    void barrelsTreatAUserOnNoTeamAsATeamOfTheirOwn() {
        // alice has no team and bob is red, so for the barrels bob is an outsider and alice is her
        // own sole teammate.
        play.run("join bob 3.5 64 0.5", "bob team red");
        play.as("alice", "Alchemist", 20);
        play.run("alice use barrel_of_healing_item", "alice use barrel_of_poison_item");
        assertTrue(play.player("alice").hasEffect(MobEffects.HEAL));
        assertFalse(play.player("alice").hasEffect(MobEffects.POISON));
        assertFalse(play.player("bob").hasEffect(MobEffects.HEAL));
        assertTrue(play.player("bob").hasEffect(MobEffects.POISON));
    }

    @Test
    void everyItemRefusesAnotherRoleAndIgnoresAPlayerWithNoRole() {
        // Refusal wording for each item, matched exactly as printed, article included.
        Map<String, String> owners = Map.ofEntries(
                Map.entry("ring_of_appraisal_item", "Only Monarchs"), Map.entry("ring_of_intimidation_item", "Only Monarchs"),
                Map.entry("ring_of_the_summoner_item", "Only a Monarch"), Map.entry("colossal_sword_item", "Only a Knight"),
                Map.entry("great_sword_item", "Only a Knight"), Map.entry("ring_of_strengthening_item", "Only a Knight"),
                Map.entry("scroll_of_fire", "Only a Sorcerer"), Map.entry("scroll_of_water", "Only a Sorcerer"),
                Map.entry("forbidden_scroll_of_summoning", "Only a Sorcerer"), Map.entry("hwacha_bow_item", "Only a Archer"),
                Map.entry("mongol_composite_bow_item", "Only a Archer"), Map.entry("qing_bow_item", "Only a Archer"),
                Map.entry("barrel_of_lava_item", "Only a Alchemist"), Map.entry("barrel_of_poison_item", "Only a Alchemist"),
                Map.entry("barrel_of_healing_item", "Only a Alchemist"));
        // alice gets arrows so that the bows fail on role, not on ammunition; bob has no role tag
        // at all.
        play.run("join bob", "alice give arrow 64");
        play.as("alice", "Human", 20);
        owners.forEach((item, owner) -> {
            assertEquals("[alice] " + owner + " shall use the power of one\n", play.run("alice use " + item), item);
            // A player with no role gets silence from every item except the appraisal ring, which
            // reports the missing role.
            assertEquals(item.equals("ring_of_appraisal_item") ? "[bob] Role Is Null\n" : "", play.run("bob use " + item), item);
        });
        // Refused and ignored uses leave no cooldowns, no entities beyond the two players, and no
        // changed blocks.
        assertTrue(play.player("alice").getCooldowns().getRemaining().isEmpty());
        assertTrue(play.player("bob").getCooldowns().getRemaining().isEmpty());
        assertEquals(2, play.console.getServer().overworld().getEntities().size());
        assertTrue(play.console.getServer().overworld().getBlocks().isEmpty());
    }

    @Test
    void missingStatTagsCountAsZeroAndOnlySomePowersStillTakeTheirCooldown() {
        play.run("join bob 3.5 64 0.5");
        ServerPlayer alice = play.player("alice");
        // Only a role tag and no stat tags, so every stat reads as 0.
        alice.addTag("role:Monarch");
        // The appraisal at stat 0 prints Weak! yet still sets its 1200-tick cooldown, and that
        // cooldown stops the next use.
        assertEquals("[alice] Weak!\n", play.run("alice use ring_of_appraisal_item"));
        assertEquals(1200, cooldown(alice, ModItems.RING_OF_APPRAISAL_ITEM.get()));
        assertEquals("ring_of_appraisal_item is on cooldown for alice\n", play.run("alice use ring_of_appraisal_item"));
        // Intimidation refuses at 0 strength and sets no cooldown.
        assertEquals("[alice] Please Level Up Your strength Stat To Use This Power\n", play.run("alice use ring_of_intimidation_item"));
        assertEquals(0, cooldown(alice, ModItems.RING_OF_INTIMIDATION_ITEM.get()));
        // The summoner still works at 0, with 5 knights instead of 10, and takes its full
        // cooldown.
        play.run("alice use ring_of_the_summoner_item");
        assertEquals(5, all(KnightEntity.class).size());
        assertEquals(6000, cooldown(alice, ModItems.RING_OF_THE_SUMMONER_ITEM.get()));
        // Every tag is cleared before the Archer role is added, so the old Monarch role is not
        // read.
        alice.getTags().clear();
        alice.addTag("role:Archer");
        // The hwacha at 0 dexterity prints nothing, fires no arrow and takes no cooldown, even
        // with arrows in hand.
        assertEquals("", play.run("alice give arrow 5", "alice use hwacha_bow_item"));
        assertEquals(0, cooldown(alice, ModItems.HWACHA_BOW_ITEM.get()));
        assertEquals(0, all(Arrow.class).size());
    }
}
