/*
 * Declares the mod's mob effects in a deferred register under the otherworldlyroles namespace and
 * attaches it to a mod event bus, so Forge creates the cooldown effect when it fires registration.
 */
package com.zaltebex.roles.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS
             = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "otherworldlyroles");

    /**
     * The supplier runs at registration time, not at class load, so get() on this RegistryObject
     * only works once registration has happened.
     */
    public static final RegistryObject<MobEffect> COOLDOWN_EFFECT =
            EFFECTS.register("cooldown_effect", () -> new Cooldownhandler(MobEffectCategory.NEUTRAL, 0x000000));

    /**
     * Call this with the mod event bus before registration fires, or the effect is never
     * registered.
     */
    public static void register(IEventBus eventbus)
    {
        EFFECTS.register(eventbus);
    }
}
