/*
 * Supplies the knight's geometry as an unchanged humanoid mesh: the layer location is the key
 * under which the definition from createBodyLayer is registered and later baked into the root part
 * that the constructor passes up.
 */
package com.zaltebex.roles.enitities;

import com.zaltebex.roles.Main;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * The knight is a Husk, so its model is the plain humanoid one on a 64 x 64 texture.
 */
public class KnightModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(Main.MOD_ID, "knight"), "main");

    public KnightModel(ModelPart pRoot) {
        super(pRoot);
    }

    public static LayerDefinition createBodyLayer() {
        // No cube inflation and a zero vertical offset, so every part keeps the stock humanoid
        // size and place.
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
    }
}
