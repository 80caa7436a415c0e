// Stand-in for Minecraft (not the real game): a bow. This stand-in does not draw it.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }
}
