// Stand-in for Minecraft (not the real game): a sword of a tier.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Tier tier, Properties properties) {
        super(properties);
    }
}
