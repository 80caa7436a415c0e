// Stand-in for Minecraft (not the real game): one counter, a stat type and what it counts.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
