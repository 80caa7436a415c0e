// Stand-in for Minecraft's client (not the real game): how far a model's cubes are grown.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);
}
