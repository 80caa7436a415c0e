// Stand-in for Minecraft's client (not the real game): a model's mesh; it only holds what it was
// built from.
package net.minecraft.client.model.geom.builders;

public record MeshDefinition(String shape, CubeDeformation deformation, float yOffset) {
}
