// Stand-in for Minecraft's server (not the real game). On start it posts ServerStartingEvent, then
// RegisterCommandsEvent with its command dispatcher. Players join and leave, and their tags are kept
// while they are away, as the game keeps player data.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final Path worldPath;
    private final PrintStream output;
    private final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<String, PlayerTeam> teams = new LinkedHashMap<>();
    private final Map<String, Set<String>> savedTags = new HashMap<>();
    private int tickCount;

    /** Starts on the world folder; chat and console output go to output. */
    public MinecraftServer(Path worldPath, PrintStream output) {
        this.worldPath = worldPath;
        this.output = output;
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public Path getWorldPath(LevelResource resource) {
        return worldPath.resolve(resource.id()).normalize();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getTickCount() {
        return tickCount;
    }

    public ServerLevel overworld() {
        return level;
    }

    public PrintStream getOutput() {
        return output;
    }

    public Map<String, PlayerTeam> getTeams() {
        return teams;
    }

    public ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.setPos(x, y, z);
        player.getTags().addAll(savedTags.getOrDefault(name, Set.of()));
        playerList.getPlayers().add(player);
        level.addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        savedTags.put(player.getScoreboardName(), new LinkedHashSet<>(player.getTags()));
        playerList.getPlayers().remove(player);
        level.removeEntity(player);
    }

    /**
     * Runs a command typed by the player, or by the console when player is null (without the slash);
     * a line that fails is reported to whoever typed it.
     */
    public void runCommand(ServerPlayer player, String command) {
        try {
            commands.execute(command, new CommandSourceStack(player, this));
        } catch (CommandSyntaxException e) {
            if (player == null) {
                output.println(e.getMessage());
            } else {
                player.sendSystemMessage(Component.literal(e.getMessage()));
            }
        }
    }

    /** One tick: ServerTickEvent, then every entity's tick (effects and cooldowns count down). */
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(this));
        List.copyOf(level.getEntities()).forEach(Entity::tick);
    }
}
