// Stand-in for Minecraft (not the real game): the local difficulty, handed to finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
}
