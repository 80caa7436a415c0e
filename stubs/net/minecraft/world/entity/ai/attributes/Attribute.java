// Stand-in for Minecraft (not the real game): an attribute such as max health.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
