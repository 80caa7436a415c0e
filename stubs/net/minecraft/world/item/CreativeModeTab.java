// Stand-in for Minecraft (not the real game): a creative inventory tab.
package net.minecraft.world.item;

public class CreativeModeTab {
    private final String name;

    public CreativeModeTab(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
