// Stand-in for Forge (not the real loader): posted on the mod bus once for each creative tab.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tab;
    private final List<Item> added = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) {
        this.tab = tab;
    }

    public CreativeModeTab getTabKey() {
        return tab;
    }

    public void accept(Supplier<? extends Item> item) {
        added.add(item.get());
    }

    public List<Item> getAdded() {
        return added;
    }
}
