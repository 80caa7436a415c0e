// Stand-in for Minecraft (not the real game): the vanilla tool materials the mod uses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    DIAMOND
}
