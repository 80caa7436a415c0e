// Stand-in for Minecraft (not the real game): the vanilla effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Each effect is a bare holder with a default-namespace id; nothing is registered, and none heals,
 * poisons or slows, unlike the game.
 */
public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = effect("slowness", MobEffectCategory.HARMFUL, 0x5A6C81);
    public static final Holder<MobEffect> HEAL = effect("instant_health", MobEffectCategory.BENEFICIAL, 0xF82423);
    public static final Holder<MobEffect> POISON = effect("poison", MobEffectCategory.HARMFUL, 0x4E9331);
    public static final Holder<MobEffect> DAMAGE_BOOST = effect("strength", MobEffectCategory.BENEFICIAL, 0x932423);

    private static Holder<MobEffect> effect(String name, MobEffectCategory category, int color) {
        return new Holder<>(ResourceLocation.withDefaultNamespace(name), new MobEffect(category, color));
    }
}
