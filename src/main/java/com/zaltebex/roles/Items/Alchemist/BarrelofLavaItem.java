/*
 * Fills a rectangle in front of an Alchemist with lava when this item is used on the server. use
 * reads the role and stats from the player's tags and scales a range from the "AOE Molten Iron"
 * power entry. It picks a box from the player's horizontal facing, widens it to whole block bounds
 * and sets every block position in it to lava. The cooldown starts only after that.
 * appendHoverText lists the power text and its multiplier name.
 */
package com.zaltebex.roles.Items.Alchemist;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class BarrelofLavaItem extends Item {

    public BarrelofLavaItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {

        // The client side returns at once, so blocks are only placed by the server.
        if (level.isClientSide())
            return super.use(level, player, hand);

        String role = null;
        int str = 0;
        int dex = 0;
        int cons = 0;
        int wis = 0;

        Global global = new Global();
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Alchemist");
        // This lookup runs before the role check, so the entry must exist whoever uses the item.
        PowerObject power = powers.get("AOE Molten Iron");

        // A later tag with the same marker overwrites an earlier one, and a non-numeric stat
        // remainder makes Integer.parseInt throw NumberFormatException.
        for (String tag : player.getTags()) {
            if (tag.contains(Global.TAGS.ROLE.getTag()))
                role = tag.substring(tag.indexOf(Global.TAGS.ROLE.getTag()) + Global.TAGS.ROLE.getTag().length());

            if (tag.contains(Global.TAGS.STRENGTH.getTag()))
                str = Integer.parseInt(
                        tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));

            if (tag.contains(Global.TAGS.DEXTERITY.getTag()))
                dex = Integer.parseInt(
                        tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));

            if (tag.contains(Global.TAGS.CONSTITUTION.getTag()))
                cons = Integer.parseInt(
                        tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));

            if (tag.contains(Global.TAGS.WISDOM.getTag()))
                wis = Integer.parseInt(
                        tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
        }

        // A player with no role tag gets no message and no cooldown.
        if (role == null)
            return super.use(level, player, hand);

        if (!role.equals("Alchemist")) {
            player.sendSystemMessage(Component.literal("Only a Alchemist shall use the power of one"));
            return super.use(level, player, hand);
        }

        int range = 0;

        // Only the stat named by multiplier reaches scale; any other name leaves range at 0.
        switch (power.multiplier) {
            case "strength":
                range = global.scale(power.base, str, power.scale, isComplex());
                break;

            case "dexterity":
                range = global.scale(power.base, dex, power.scale, isComplex());
                break;

            case "constitution":
                range = global.scale(power.base, cons, power.scale, isComplex());
                break;

            case "wisdom":
                range = global.scale(power.base, wis, power.scale, isComplex());
                break;

            default:
                break;
        }

        // With range 0 no lava is placed and no cooldown starts.
        if(range == 0)
            return super.use(level, player, hand);

        // getDirection gives the horizontal facing from the player's yaw, so looking up or down
        // does not change the box.
        Direction lookingDirection = player.getDirection();
        AABB box = null;

        // gets the rectangle to place the lava based on where the player is looking
        switch (lookingDirection) {
            // Each box is 2 * range wide across the facing and range deep along it, starting at
            // the edge of the player's block. Facing north at x=10.5, z=20.5 with range 3 gives
            // x 7.5..13.5 and z 17..20.
            case NORTH:
                box = new AABB(player.getX() - range, player.getY(), Math.floor(player.getZ()) - range,
                player.getX() + range, player.getY() + 1, Math.floor(player.getZ()));
                break;
            case SOUTH:
                // Facing south at z=20.5 with range 3, the box starts one block past the player's
                // block, at z 21, and ends at z 24.
                box = new AABB(player.getX() - range, player.getY(), Math.floor(player.getZ()) + 1,
                        player.getX() + range, player.getY() + 1, Math.floor(player.getZ()) + 1 + range);
                break;
            // East mirrors south on the x axis. At x=10.5 with range 3 the box spans x 11..14,
            // while z spans 2 * range around the player.
            case EAST:
                box = new AABB(Math.floor(player.getX()) + 1, player.getY(), player.getZ() - range,
                        Math.floor(player.getX()) + 1 + range, player.getY() + 1, player.getZ() + range);
                break;
            // West mirrors north: the box ends at the floor of x, which is the west face of the
            // player's block.
            case WEST:
                box = new AABB(Math.floor(player.getX()) - range, player.getY(), player.getZ() - range,
                        Math.floor(player.getX()), player.getY() + 1, player.getZ() + range);
                break;
            default:
                box = player.getBoundingBox(); // this shouldn't happen
                break;
        }

        // Rounding min down and max up widens the box to whole blocks. The example becomes x 7..13
        // and z 17..19, in front of the player's own block. A fractional feet height gives two
        // layers instead of one.
        int minX = (int) Math.floor(box.minX);
        int minY = (int) Math.floor(box.minY);
        int minZ = (int) Math.floor(box.minZ);
        int maxX = (int) Math.ceil(box.maxX);
        int maxY = (int) Math.ceil(box.maxY);
        int maxZ = (int) Math.ceil(box.maxZ);

        // fills the rectangle we created above with the lava blocks
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    // setBlock replaces whatever stands at each position, solid blocks included,
                    // with lava's default state.
                    level.setBlock(pos, Blocks.LAVA.defaultBlockState(), 10);
                }
            }
        }
        // The cooldown is converted from seconds to ticks: 5 seconds gives 100 ticks.
        player.getCooldowns().addCooldown(this, power.cooldownSec * 20);

        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // The tooltip reads the multiplier from the static AlPowers map, while use reads
        // powerMappedToRoles.
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Barrel Of Lava")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + Global.AlPowers.get("AOE Molten Iron").multiplier));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
