// Stand-in for Minecraft (not the real game): the vanilla items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item ARROW = new Item(new Item.Properties());
    public static final Item BOW = new BowItem(new Item.Properties());
    public static final Item BOOK = new Item(new Item.Properties());
}
