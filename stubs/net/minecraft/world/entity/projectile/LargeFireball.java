// Stand-in for Minecraft (not the real game): a large fireball, with its motion and explosion power.
// It does not fly or explode in this stand-in.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LargeFireball extends Entity {
    private final Vec3 deltaMovement;
    private final int explosionPower;

    public LargeFireball(Level level, LivingEntity owner, Vec3 movement, int explosionPower) {
        super(EntityType.FIREBALL, level);
        setPos(owner.getX(), owner.getEyeY(), owner.getZ());
        this.deltaMovement = movement;
        this.explosionPower = explosionPower;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public int getExplosionPower() {
        return explosionPower;
    }
}
