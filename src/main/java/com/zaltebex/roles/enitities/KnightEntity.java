/*
 * A husk variant that remembers a player standing at its spawn spot as its summoner and refuses to
 * target that player. finalizeSpawn picks the summoner on the server only, and tick drops any
 * target equal to the summoner before the normal husk logic runs.
 */
package com.zaltebex.roles.enitities;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

public class KnightEntity extends Husk {
    ServerPlayer summoner = null;

    public KnightEntity(EntityType<? extends Husk> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, SpawnGroupData pSpawnData) {
        if(level().isClientSide())
        {
            return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData);
        }
        // The box is one block on each side, with its minimum corner at the spawn position;
        // spawning at (10, 64, 10) checks up to (11, 65, 11), so only a player overlapping that
        // cube counts.
        AABB box = new AABB(this.getX(), this.getY(), this.getZ(), this.getX() + 1, this.getY() + 1, this.getZ() + 1);
        List<ServerPlayer> player = level().getEntitiesOfClass(ServerPlayer.class, box);
        // If several players overlap the box, the first one in the returned list becomes the
        // summoner; if none do, summoner stays null and the knight acts like a plain husk.
        if (player.size() != 0) {
            player.get(0).sendSystemMessage(Component.literal("Sire! please move back, and let us take these fools who dare try to threaten you!"));
            this.summoner = player.get(0);
        }
        return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData);
    }

    @Override
    public void tick() {
        if (this.summoner == null) {
            super.tick();
            return;
        }
        // The target is cleared before super.tick(), so if the AI picks the summoner again during
        // that tick, it is cleared again on the next one.
        if (this.getTarget() instanceof ServerPlayer sp)
        {
            if(sp.equals(this.summoner))
            {
                this.setTarget(null);
            }
        }
        super.tick();
    }
}
