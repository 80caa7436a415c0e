// Stand-in for Minecraft (not the real game): a player on the server. Every chat message it gets is
// printed on the server's output as [NAME] text.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private final List<Component> received = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerStatsCounter getStats() {
        return stats;
    }

    @Override
    public void sendSystemMessage(Component message) {
        received.add(message);
        getServer().getOutput().println("[" + getScoreboardName() + "] " + message.getString());
    }

    public List<Component> getReceived() {
        return received;
    }
}
