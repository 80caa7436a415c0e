// Stand-in for Minecraft (not the real game): the base attributes of an entity type. The vanilla
// types have theirs; a modded type gets its own through EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;

public record AttributeSupplier(Map<Attribute, Double> values) {
    public static final Map<EntityType<?>, AttributeSupplier> BY_TYPE = new HashMap<>(Map.of(
            EntityType.PLAYER, new Builder().add(Attributes.MAX_HEALTH, 20).build(),
            EntityType.ZOMBIE, Zombie.createAttributes().build(),
            EntityType.VILLAGER, new Builder().add(Attributes.MAX_HEALTH, 20).build()));

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute attribute, double base) {
            values.put(attribute, base);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(Map.copyOf(values));
        }
    }
}
