/*
 * Checks what loading the mod registers and what starting a server writes. That covers the effect,
 * the fifteen items and their combat tab, and the knight with its attributes, renderer, model and
 * texture. It also covers the knight refusing to target its summoner, the config files and the
 * login hint.
 */
package com.zaltebex.roles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltebex.roles.effects.Cooldownhandler;
import com.zaltebex.roles.effects.ModEffects;
import com.zaltebex.roles.enitities.KnightEntity;
import com.zaltebex.roles.enitities.KnightEntityRenderer;
import com.zaltebex.roles.enitities.KnightModel;
import com.zaltebex.roles.enitities.ModEntities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    @TempDir
    Path world;

    @Test
    void loadRegistersTheEffectTheItemsTheKnightAndItsAttributes() {
        ModLoader loader = ModLoader.load();
        assertEquals(Main.MOD_ID, loader.getModId());
        assertInstanceOf(Main.class, loader.getMod());
        assertInstanceOf(Cooldownhandler.class, ModEffects.COOLDOWN_EFFECT.get());
        // Counts registered items under the mod's namespace; 15 is one for each role item that
        // ItemPowersTest uses.
        assertEquals(15, ForgeRegistries.ITEMS.getEntries().keySet().stream().filter(id -> id.namespace().equals(Main.MOD_ID)).count());
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getKey(ModEntities.KNIGHT_ENTITY.get()));
        assertTrue(AttributeSupplier.BY_TYPE.containsKey(ModEntities.KNIGHT_ENTITY.get()));
    }

    @Test
    void knightHasItsRendererModelAndTextureAndDropsItsSummonerAsTarget() {
        // The renderer is looked up by the registered knight type, and its model must be the
        // knight model.
        KnightEntityRenderer renderer = (KnightEntityRenderer) ModLoader.load().getRenderers().get(ModEntities.KNIGHT_ENTITY.get());
        assertInstanceOf(KnightModel.class, renderer.getModel());
        Play play = new Play(world);
        play.run("join alice", "join bob 3 64 0.5");
        play.as("alice", "Monarch", 20);
        play.run("alice use ring_of_the_summoner_item");
        // Any knight will do; all of them come from alice's ring.
        KnightEntity knight = (KnightEntity) play.console.getServer().overworld().getEntities().stream().filter(e -> e instanceof KnightEntity).findFirst().orElseThrow();
        var texture = renderer.getTextureLocation(knight);
        // The texture must exist on the classpath under assets/<namespace>/<path>, the layout that
        // resource locations resolve to.
        assertNotNull(getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()));
        // A knight aimed at its summoner drops the target within one tick, while a target on
        // another player, bob at 3 blocks, is kept.
        knight.setTarget(play.player("alice"));
        play.run("tick");
        assertNull(knight.getTarget());
        knight.setTarget(play.player("bob"));
        play.run("tick");
        assertEquals(play.player("bob"), knight.getTarget());
    }

    @Test
    void combatTabGetsTheFifteenItemsAndNoOtherTabAny() {
        Map<CreativeModeTab, List<Item>> tabs = ModLoader.load().getTabs();
        assertEquals(15, tabs.get(CreativeModeTabs.COMBAT).size());
        // Set equality ignores duplicates, so the size check above is what rules out an item
        // listed twice.
        assertEquals(Set.copyOf(ForgeRegistries.ITEMS.getEntries().values()), Set.copyOf(tabs.get(CreativeModeTabs.COMBAT)));
        tabs.forEach((tab, items) -> assertTrue(tab == CreativeModeTabs.COMBAT || items.isEmpty()));
    }

    @Test
    void serverStartWritesTheFourConfigFilesAndKeepsOneThatHasContent() throws IOException {
        // roles.json holds {} before the server starts, to show that a file with content is not
        // overwritten.
        Path roles = world.resolve(Global.folder).resolve("roles.json");
        Files.createDirectories(roles.getParent());
        Files.writeString(roles, "{}");
        Play play = new Play(world);
        for (String file : List.of("powers.json", "roleRequirements.json", "statRequirements.json")) {
            assertTrue(Files.size(play.config(file)) > 0, file);
        }
        assertEquals("{}", Files.readString(roles));
        // Player data is not among the files written at start.
        assertFalse(Files.exists(play.config("playerData.json")));
    }

    @Test
    void loginHintGoesOnlyToAPlayerWithoutARole() {
        Play play = new Play(world);
        String first = play.run("join alice");
        // A player with no role gets two hint lines on joining.
        assertTrue(first.contains("[alice] run the command /assignRoles to assign roles"));
        assertTrue(first.contains("[alice] run the command /AppraiseMe to get your stats and run the command /ChangeRoles to change role"));
        // After alice gets a role, rejoining must print nothing to her at all.
        play.player("alice").addTag("role:Knight");
        play.run("leave alice");
        assertFalse(play.run("join alice").contains("[alice]"));
    }
}
