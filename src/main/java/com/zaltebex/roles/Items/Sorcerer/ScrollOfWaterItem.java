/*
 * Lets a player whose role tag reads Sorcerer drop a square of water above their head by using
 * this item on the server. The use handler reads the Flood power and the player's role and stat
 * tags. getFloodRange turns the stat named by the power's multiplier into a range, and two nested
 * loops fill a square of side 2 × range − 1 centred on the player, five blocks up. The cooldown is
 * set afterwards whatever the range was.
 */
package com.zaltebex.roles.Items.Sorcerer;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class ScrollOfWaterItem extends Item {
    public ScrollOfWaterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide())
            return super.use(level, player, hand);

        String role = null;
        int str = 0, dex = 0, cons = 0, wis = 0;
        Global global = new Global();
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Sorcerer");
        PowerObject flood = powers.get("Flood");

        // Each tag containing a marker yields the text after it; stat suffixes go through parseInt
        // and throw if not numeric, and missing stats stay 0.
        for (String s : player.getTags()) {
            if (s.contains(Global.TAGS.ROLE.getTag()))
                role = s.substring(s.indexOf(Global.TAGS.ROLE.getTag()) + (Global.TAGS.ROLE.getTag()).length());
            if (s.contains(Global.TAGS.STRENGTH.getTag()))
                str = Integer.parseInt(s.substring(s.indexOf(Global.TAGS.STRENGTH.getTag()) + (Global.TAGS.STRENGTH.getTag()).length()));
            if (s.contains(Global.TAGS.DEXTERITY.getTag()))
                dex = Integer.parseInt(s.substring(s.indexOf(Global.TAGS.DEXTERITY.getTag()) + (Global.TAGS.DEXTERITY.getTag()).length()));
            if (s.contains(Global.TAGS.CONSTITUTION.getTag()))
                cons = Integer.parseInt(s.substring(s.indexOf(Global.TAGS.CONSTITUTION.getTag()) + (Global.TAGS.CONSTITUTION.getTag()).length()));
            if (s.contains(Global.TAGS.WISDOM.getTag()))
                wis = Integer.parseInt(s.substring(s.indexOf(Global.TAGS.WISDOM.getTag()) + (Global.TAGS.WISDOM.getTag()).length()));
        }
        // Without a role tag the method returns before any water is placed and sends no message.
        if (role == null)
            return super.use(level, player, hand);

        if (!role.equals("Sorcerer")) {
            player.sendSystemMessage(Component.literal("Only a Sorcerer shall use the power of one"));
            return super.use(level, player, hand);
        }

        // A range of 0 or less makes both fill loops skip, so no water appears, though the
        // cooldown below is still charged.
        int floodRange = getFloodRange(global, flood, str, dex, cons, wis);

        // p is the block at the player's feet, one above the block stood on, and the water layer
        // sits five blocks higher.
        BlockPos p = player.getOnPos().above();
        int y = p.getY() + 5;
        // This fills the half toward -X. A range of 3 covers x from p-2 to p and z from p-2 to
        // p+2, which is 15 blocks.
        for (int x = p.getX(); x > p.getX() - floodRange; x--) {
            for (int z = p.getZ() + floodRange - 1; z > p.getZ() - floodRange; z--) {
                BlockPos block = new BlockPos(x, y, z);
                // Flag 10 combines the client update and immediate rerender flags without the
                // neighbour update flag.
                level.setBlock(block, Blocks.WATER.defaultBlockState(), 10);
            }
        }

        // This fills the half toward +X. Both loops write the blocks at p's x, so a range of 3 places
        // the 25 blocks of the square around the player.
        for (int x = p.getX(); x < p.getX() + floodRange; x++) {
            // The z span matches the first loop's, from p − range + 1 to p + range − 1, only
            // walked upward.
            for (int z = p.getZ() - floodRange + 1; z < p.getZ() + floodRange; z++) {
                BlockPos block = new BlockPos(x, y, z);
                level.setBlock(block, Blocks.WATER.defaultBlockState(), 10);
            }
        }

        // The cooldown is given in ticks, 20 per second, so a cooldownSec of 4 becomes 80 ticks.
        player.getCooldowns().addCooldown(this, flood.cooldownSec * 20);
        return super.use(level, player, hand);
    }

    /**
     * Returns the scaled value of the stat that the Flood power's multiplier names, passing the
     * power's base and scale together with this item's isComplex() result to global.scale. When
     * the multiplier matches none of the four stat names, it returns 0.
     */
    private int getFloodRange(Global global, PowerObject flood, int str, int dex, int cons, int wis) {
        int floodRange = 0;

        switch (flood.multiplier) {
            case "strength":
                floodRange = global.scale(flood.base, str, flood.scale, isComplex());
                break;
            case "dexterity":
                floodRange = global.scale(flood.base, dex, flood.scale, isComplex());
                break;
            case "constitution":
                floodRange = global.scale(flood.base, cons, flood.scale, isComplex());
                break;
            case "wisdom":
                floodRange = global.scale(flood.base, wis, flood.scale, isComplex());
                break;
        }

        return floodRange;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // Like the other scrolls, the multiplier line reads SPowers, a different Global map from
        // the Sorcerer role map that use() consults.
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Scroll Of Water")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().SPowers.get("Flood").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
