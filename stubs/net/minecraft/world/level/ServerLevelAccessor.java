// Stand-in for Minecraft (not the real game): a server-side world, as handed to finalizeSpawn.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
