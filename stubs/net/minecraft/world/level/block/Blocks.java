// Stand-in for Minecraft (not the real game): the blocks the mod places.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block LAVA = new Block("lava");
    public static final Block WATER = new Block("water");
}
