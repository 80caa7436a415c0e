/*
 * Registers the knight entity type in a deferred register under the otherworldlyroles namespace
 * and attaches it to a mod event bus, the same way ModEffects registers effects.
 */
package com.zaltebex.roles.enitities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "otherworldlyroles");

    /**
     * Built as a MONSTER-category mob with a hitbox 1 block wide and 2 blocks tall; build receives
     * the same id as the registry name.
     */
    public static final RegistryObject<EntityType<KnightEntity>> KNIGHT_ENTITY = ENTITY_TYPES.register("knight_entity",
            () -> EntityType.Builder.of(KnightEntity::new, MobCategory.MONSTER).sized(1, 2).build("knight_entity"));

    /**
     * Call this on the mod event bus before registration fires, or KNIGHT_ENTITY never resolves.
     */
    public static void register(IEventBus eventBus)
    {
        ENTITY_TYPES.register(eventBus);
    }
}
