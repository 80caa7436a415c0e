// Stand-in for Minecraft (not the real game): an entity with health, attributes and effects. Its
// type must have attributes, as in the game. At 0 health it dies: LivingDeathEvent goes on the game
// bus, a player comes back at full health and anything else leaves the world.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/**
 * Health starts at the max-health attribute and only hurt lowers it, with no armor or
 * invulnerability time.
 */
public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = AttributeSupplier.BY_TYPE.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for entity type " + type);
        }
        supplier.values().forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(base)));
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public boolean hurt(DamageSource source, float amount) {
        if (health <= 0) {
            return false;
        }
        health = Math.max(0, health - amount);
        if (health == 0) {
            // The post result is ignored, so cancelling the event does not stop the death, unlike
            // Forge.
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            if (this instanceof Player) {
                // A player is healed in place at once rather than dying and respawning, as in the
                // game.
                health = getMaxHealth();
            } else {
                level().removeEntity(this);
            }
        }
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // A new effect of the same kind replaces the old one outright, where the game keeps the
        // stronger or longer one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffects() {
        return effects;
    }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (!effect.tick()) {
                effects.remove(effect.getEffect());
            }
        }
    }
}
