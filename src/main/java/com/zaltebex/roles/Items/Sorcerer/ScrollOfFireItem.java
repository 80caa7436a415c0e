/*
 * Lets a player whose role tag reads Sorcerer launch a large fireball by using this item on the
 * server. The use handler reads the Fire Ball power and the player's role and stat tags, then
 * builds the fireball with an explosion power scaled from the stat named by the power's
 * multiplier. It places the fireball just ahead of the player's eyes, adds it to the level and
 * starts the cooldown. The tooltip reads its text from Global maps each time it is drawn.
 */
package com.zaltebex.roles.Items.Sorcerer;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ScrollOfFireItem extends Item {

    public ScrollOfFireItem(Properties properties) {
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
        PowerObject fireBall = powers.get("Fire Ball");

        // The text after each marker becomes the role or a stat; a stat suffix that is not an int
        // makes parseInt throw, and stats with no tag stay 0.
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

        // No role tag means no fireball and no message; a different role gets the message below.
        if (role == null)
            return super.use(level, player, hand);

        if (!role.equals("Sorcerer")) {
            player.sendSystemMessage(Component.literal("Only a Sorcerer shall use the power of one"));
            return super.use(level, player, hand);
        }

        // The look vector sets both the fireball's travel direction and how far in front of the
        // player it starts.
        Vec3 lookVec = player.getLookAngle();
        LargeFireball fireBallEntity = null;

        // Explosion power is 1 plus the scaled stat, so a scale result of 2 gives power 3.
        switch (fireBall.multiplier) {
            case "strength":
                // The fireball's movement vector is the look vector scaled by 1.5 on each axis.
                fireBallEntity = new LargeFireball(level, player, new Vec3(lookVec.x * 1.5, lookVec.y * 1.5, lookVec.z * 1.5), 1 + global.scale(fireBall.base, str, fireBall.scale, isComplex()));
                break;
            case "dexterity":
                fireBallEntity = new LargeFireball(level, player, new Vec3(lookVec.x * 1.5, lookVec.y * 1.5, lookVec.z * 1.5), 1 + global.scale(fireBall.base, dex, fireBall.scale, isComplex()));
                break;
            case "constitution":
                fireBallEntity = new LargeFireball(level, player, new Vec3(lookVec.x * 1.5, lookVec.y * 1.5, lookVec.z * 1.5), 1 + global.scale(fireBall.base, cons, fireBall.scale, isComplex()));
                break;
            case "wisdom":
                fireBallEntity = new LargeFireball(level, player, new Vec3(lookVec.x * 1.5, lookVec.y * 1.5, lookVec.z * 1.5), 1 + global.scale(fireBall.base, wis, fireBall.scale, isComplex()));
                break;
        }

        // A multiplier matching no case leaves the fireball null, so nothing is spawned and,
        // unlike the summoning scroll, no cooldown is charged.
        if (fireBallEntity == null)
            return super.use(level, player, hand);

        // Starts the fireball one unit along the look vector from eye height, with x and z taken
        // from the player's position.
        fireBallEntity.setPos(player.getX() + lookVec.x, player.getEyeY() + lookVec.y, player.getZ() + lookVec.z);
        level.addFreshEntity(fireBallEntity);

        // cooldownSec is converted to ticks at 20 per second before being set on this item.
        player.getCooldowns().addCooldown(this, fireBall.cooldownSec * 20);
        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // The multiplier shown comes from the SPowers map rather than the Sorcerer role map used
        // in use().
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Scroll Of Fire")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().SPowers.get("Fire Ball").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
