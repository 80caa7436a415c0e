// Stand-in for Minecraft (not the real game): an arrow, with its damage and its motion. It starts
// at the shooter's eyes and does not fly in this stand-in.
package net.minecraft.world.entity.projectile;

import java.util.Random;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    private static final Random RANDOM = new Random();
    public Pickup pickup = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level, LivingEntity owner) {
        super(type, level);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    /** Sends it along the rotation at the given speed, spread at random by the inaccuracy. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        Vec3 look = viewVector(xRot, yRot);
        double spread = 0.01 * inaccuracy;
        Vec3 dir = new Vec3(look.x + RANDOM.nextGaussian() * spread, look.y + RANDOM.nextGaussian() * spread, look.z + RANDOM.nextGaussian() * spread);
        double scale = velocity / dir.length();
        deltaMovement = new Vec3(dir.x * scale, dir.y * scale, dir.z * scale);
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public enum Pickup {
        DISALLOWED, ALLOWED
    }
}
