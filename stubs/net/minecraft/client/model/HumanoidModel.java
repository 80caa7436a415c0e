// Stand-in for Minecraft's client (not the real game): the humanoid model; it only holds its root.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;

    public HumanoidModel(ModelPart root) {
        this.root = root;
    }

    public ModelPart getRoot() {
        return root;
    }

    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        return new MeshDefinition("humanoid", deformation, yOffset);
    }
}
