// Stand-in for Minecraft (not the real game): a spawning group.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, MISC
}
