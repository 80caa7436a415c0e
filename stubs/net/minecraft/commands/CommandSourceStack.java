// Stand-in for Minecraft (not the real game): who runs a command.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final MinecraftServer server;

    /** entity is null when the server console runs the command. */
    public CommandSourceStack(Entity entity, MinecraftServer server) {
        this.entity = entity;
        this.server = server;
    }

    public Entity getEntity() {
        return entity;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** The player behind the command, or null when it is not a player. */
    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    /** The player behind the command; when it is not a player the command fails with a message. */
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        ServerPlayer player = getPlayer();
        if (player == null) {
            throw new CommandSyntaxException("Only a player can run this command");
        }
        return player;
    }
}
