// Stand-in for Minecraft (not the real game): some of the vanilla creative tabs.
package net.minecraft.world.item;

import java.util.List;

public class CreativeModeTabs {
    public static final CreativeModeTab BUILDING_BLOCKS = new CreativeModeTab("building_blocks");
    public static final CreativeModeTab COMBAT = new CreativeModeTab("combat");
    public static final CreativeModeTab TOOLS_AND_UTILITIES = new CreativeModeTab("tools_and_utilities");
    public static final List<CreativeModeTab> ALL = List.of(BUILDING_BLOCKS, COMBAT, TOOLS_AND_UTILITIES);
}
