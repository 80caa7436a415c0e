// Stand-in for Minecraft (not the real game): the hand an item is used with.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
