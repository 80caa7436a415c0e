/*
 * Gives a bow a "Rapid Fire" power that runs only on the server and releases a burst of weak,
 * tightly grouped arrows. It reads the player's role and four stat values from their tags and
 * fetches the power's settings from the Archer entry of a freshly built Global. The chosen stat is
 * scaled into a range through Global.scale, and range*5 arrows are fired in one click. Each arrow
 * consumes one from the inventory, and the power's cooldown follows the burst. A missing or
 * non-Archer role or a zero range leaves only the plain bow behaviour.
 */
package com.zaltebex.roles.Items.Archer;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;
import com.zaltebex.roles.Global.TAGS;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import static com.zaltebex.roles.Global.TAGS.CONSTITUTION;
import static com.zaltebex.roles.Global.TAGS.DEXTERITY;
import static com.zaltebex.roles.Global.TAGS.STRENGTH;
import static com.zaltebex.roles.Global.TAGS.WISDOM;

public class QingBowItem extends BowItem {

    public QingBowItem(Properties properties) {
        super(properties);
    }

    /**
     * Each path ends by calling BowItem.use, so the item still acts as an ordinary bow after the
     * power runs or is skipped.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The power only runs on the server side
        if (level.isClientSide()) {
            return super.use(level, player, hand);
        }
        String role = null;
        int str = 0;
        int dex = 0;
        int cons = 0;
        int wis = 0;
        // Global is built anew on every click, so Rapid Fire settings are never held by the item
        // between uses.
        Global global = new Global();
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Archer");
        PowerObject power = powers.get("Rapid Fire");

        // Role and stats are stored as player tags: prefix followed by the value
        for(String tag: player.getTags()){
            // Because contains is used, the value is taken from after the marker, and with several
            // matching tags the last one iterated overwrites the rest.
            if (tag.contains(TAGS.ROLE.getTag())){
                role = tag.substring(tag.indexOf(TAGS.ROLE.getTag()) + TAGS.ROLE.getTag().length());
            }
            if(tag.contains(STRENGTH.getTag())){
                // Integer.parseInt throws if a stat tag's value is not an integer; stats with no
                // tag stay 0.
                str = Integer.parseInt(tag.substring(tag.indexOf(STRENGTH.getTag()) + STRENGTH.getTag().length()));
            }
            if(tag.contains(DEXTERITY.getTag())){
                dex = Integer.parseInt(tag.substring(tag.indexOf(DEXTERITY.getTag()) + DEXTERITY.getTag().length()));
            }
            if(tag.contains(CONSTITUTION.getTag())){
                cons = Integer.parseInt(tag.substring(tag.indexOf(CONSTITUTION.getTag()) + CONSTITUTION.getTag().length()));
            }
            if(tag.contains(WISDOM.getTag())){
                wis = Integer.parseInt(tag.substring(tag.indexOf(WISDOM.getTag()) + WISDOM.getTag().length()));
            }
        }

        // No role tag falls through silently to the plain bow; a non-Archer role also gets a chat
        // message.
        if(role == null){
            return super.use(level,player,hand);
        }else if(!role.equals("Archer")){
            player.sendSystemMessage(Component.literal("Only a Archer shall use the power of one"));
            return super.use(level,player,hand);
        }

        int range = 0;
        // The power's multiplier selects which stat goes into Global.scale; an unmatched name
        // leaves range at 0, which skips the power.
        switch(power.multiplier){
            case "strength":
                range = global.scale(power.base,str,power.scale,isComplex());
                break;
            case "dexterity":
                range = global.scale(power.base,dex,power.scale,isComplex());
                break;
            case "constitution":
                range = global.scale(power.base,cons,power.scale,isComplex());
                break;
            case "wisdom":
                range = global.scale(power.base,wis,power.scale,isComplex());
                break;
        }
        // With zero range there is no burst and no cooldown.
        if(range == 0){
            return super.use(level,player,hand);
        }
        else{
            // The burst size is range*5, e.g. range 4 fires 20 arrows in the same tick.
            for(int i = 0;i<(range*5);i++){
                ItemStack arrowStack = null;
                // The search restarts at the first slot for each arrow, since the last shrink may
                // have used up the stack that was found before.
                for (ItemStack stack : player.getInventory().items) {
                    if (stack.is(Items.ARROW)) {
                        arrowStack = stack;
                        break;
                    }
                }
                // Running out mid-burst keeps the arrows already fired and still sets the cooldown;
                // with none fired there is no cooldown.
                if(arrowStack == null){
                    player.sendSystemMessage(Component.literal("Don't Have Arrows"));
                    if(i > 0) player.getCooldowns().addCooldown(this, (power.cooldownSec*20));
                    return super.use(level,player,hand);
                }
                Arrow arrow = new Arrow(level, player, new ItemStack(Items.ARROW),null);
                arrow.setPos(player.getX(), player.getEyeY()-.1, player.getZ());
                // Velocity 3 with inaccuracy 1 keeps the burst tightly grouped, unlike a wide
                // spread.
                arrow.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 3F, 1F);
                arrow.pickup = AbstractArrow.Pickup.ALLOWED;
                // Base damage is fixed at 1, so the burst's strength comes from the number of
                // arrows rather than from each hit.
                arrow.setBaseDamage(1d);
                // Arrows can be picked up again because each one used up a real arrow from the
                // inventory.
                level.addFreshEntity(arrow);
                arrowStack.shrink(1);
            }
            // The cooldown is set only after the whole burst, converted to ticks at 20 per second,
            // e.g. 5 seconds gives 100 ticks.
            player.getCooldowns().addCooldown(this, (power.cooldownSec*20));
        }
        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            TooltipContext context,
            List<Component> tooltipComponents,
            TooltipFlag flag
    ) {
        Global global = new Global();
        // The power name is looked up under "Qing Bow", while the multiplier comes from ArPowers
        // instead of the role map that use() reads.
        tooltipComponents.add(Component.literal("Power: " + global.powersMappedToItems.get("Qing Bow")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + global.ArPowers.get("Rapid Fire").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
