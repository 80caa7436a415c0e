// Stand-in for Minecraft (not the real game): the horizontal facings.
package net.minecraft.core;

public enum Direction {
    NORTH, SOUTH, WEST, EAST
}
