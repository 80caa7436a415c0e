package com.zaltebex.roles;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.Console;
import net.minecraft.server.level.ServerPlayer;

/**
 * Drives the stand-in console server as a user would, one world folder a test.
 */
class Play {
    final Path world;
    final Console console;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    Play(Path world) {
        this.world = world;
        this.console = new Console(world, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Runs the console lines and returns what they printed. */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            console.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    ServerPlayer player(String name) {
        return console.getServer().getPlayerList().getPlayerByName(name);
    }

    /** Gives the player a role and the same value for all four stats. */
    ServerPlayer as(String name, String role, int stat) {
        ServerPlayer player = player(name);
        player.getTags().removeIf(t -> t.contains(":"));
        player.getTags().add("role:" + role);
        for (String s : Global.stats) {
            player.getTags().add(s + ":" + stat);
        }
        return player;
    }

    Path config(String file) {
        return world.resolve(Global.folder).resolve(file);
    }
}
