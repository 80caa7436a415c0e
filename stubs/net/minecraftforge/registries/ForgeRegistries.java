// Stand-in for Forge (not the real loader): the registries the mod adds to.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    /** In the order the loader fills them. */
    public static final List<ForgeRegistry<?>> ALL = List.of(MOB_EFFECTS, ITEMS, ENTITY_TYPES);
}
