// Stand-in for Minecraft's client (not the real game): a baked model layer; it only holds its
// definition.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public record ModelPart(LayerDefinition definition) {
}
