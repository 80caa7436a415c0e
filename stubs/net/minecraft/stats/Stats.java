// Stand-in for Minecraft (not the real game): the vanilla counters the mod reads.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<EntityType<?>> ENTITY_KILLED = new StatType<>();
    public static final StatType<Item> ITEM_USED = new StatType<>();
    public static final StatType<Item> ITEM_CRAFTED = new StatType<>();
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
    /** Counted in tenths of a health point. */
    public static final ResourceLocation DAMAGE_TAKEN = ResourceLocation.withDefaultNamespace("damage_taken");
}
