// Stand-in for Minecraft (not the real game): an entity's attribute, its base and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The value is the base plus every modifier amount, with no other operation and no clamping to the
 * attribute's range as in the game.
 */
public class AttributeInstance {
    private final double base;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) {
        this.base = base;
    }

    public boolean hasModifier(ResourceLocation id) {
        return modifiers.containsKey(id);
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }

    public void addOrReplacePermanentModifier(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public double getValue() {
        return base + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
