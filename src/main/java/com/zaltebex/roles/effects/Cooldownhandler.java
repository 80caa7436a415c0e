/*
 * A mob effect with no behaviour of its own: both tick hooks forward straight to MobEffect, so per
 * tick it does only what the base effect does by default.
 */
package com.zaltebex.roles.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class Cooldownhandler extends MobEffect {
    /**
     * ModEffects passes NEUTRAL and 0x000000 here.
     */
    public Cooldownhandler(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public boolean applyEffectTick(LivingEntity pLivingEntity, int pAmplifier) {
        return super.applyEffectTick(pLivingEntity, pAmplifier);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int pDuration, int pAmplifier) {
        return super.shouldApplyEffectTickThisTick(pDuration, pAmplifier);
    }
}
