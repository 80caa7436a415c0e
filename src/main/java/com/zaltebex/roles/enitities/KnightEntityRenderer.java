/*
 * Client renderer for the knight: it draws the entity with a KnightModel baked from that model's
 * layer location, casts a shadow of radius 0.85, and uses one fixed texture for every knight.
 */
package com.zaltebex.roles.enitities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class KnightEntityRenderer extends MobRenderer<KnightEntity, KnightModel<KnightEntity>> {
    public KnightEntityRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new KnightModel<>(pContext.bakeLayer(KnightModel.LAYER_LOCATION)), 0.85F);
    }

    @Override
    public ResourceLocation getTextureLocation(KnightEntity pEntity) {
        // By resource convention this resolves to
        // assets/otherworldlyroles/textures/entity/knight/knight.png.
        return ResourceLocation.fromNamespaceAndPath("otherworldlyroles", "textures/entity/knight/knight.png");
    }
}
