// Stand-in for Minecraft (not the real game): a player's counters on the server.
package net.minecraft.stats;

public class ServerStatsCounter extends StatsCounter {
}
