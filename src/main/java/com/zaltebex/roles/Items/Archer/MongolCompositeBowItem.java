/*
 * Gives a bow a "Snipe" power that runs only on the server and fires a single stronger shot. The
 * player's role and four stat values are read from their tags, and the power's settings come from
 * the Archer entry of a freshly built Global. Global.scale turns the power's chosen stat into a
 * range, which raises both the arrow's speed and its base damage. A missing or non-Archer role, a
 * zero range or no arrows leaves only the plain bow behaviour. The tooltip shows the item's power
 * name and its driving stat.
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

public class MongolCompositeBowItem extends BowItem {

    public MongolCompositeBowItem(Properties properties) {
        super(properties);
    }

    /**
     * Every path returns BowItem.use, so the normal bow draw still follows whether or not the shot
     * was fired.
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
        // A fresh Global per click means the Snipe settings are looked up again on every use.
        Global global = new Global();
        Map<String, PowerObject> powers = global.powerMappedToRoles.get("Archer");
        PowerObject power = powers.get("Snipe");

        // Role and stats are stored as player tags: prefix followed by the value
        for(String tag: player.getTags()){
            // Matching uses contains, so the value is the text after the marker; when more than
            // one tag matches, the last one seen is kept.
            if (tag.contains(TAGS.ROLE.getTag())){
                role = tag.substring(tag.indexOf(TAGS.ROLE.getTag()) + TAGS.ROLE.getTag().length());
            }
            if(tag.contains(STRENGTH.getTag())){
                // A non-numeric value after a stat marker makes Integer.parseInt throw; stats
                // without a tag count as 0.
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

        // No role tag gives the plain bow with no message; a role other than Archer is told off in
        // chat first.
        if(role == null){
            return super.use(level,player,hand);
        }else if(!role.equals("Archer")){
            player.sendSystemMessage(Component.literal("Only a Archer shall use the power of one"));
            return super.use(level,player,hand);
        }

        int range = 0;
        // Picks the stat named by the power's multiplier; any other name keeps range at 0.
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
        // A zero range skips the shot and sets no cooldown.
        if(range == 0){
            return super.use(level,player,hand);
        }
        else{
            // Takes the first arrow stack in inventory order; with none, the player is told and no
            // cooldown is set.
            ItemStack arrowStack = null;
            for (ItemStack stack : player.getInventory().items) {
                if (stack.is(Items.ARROW)) {
                    arrowStack = stack;
                    break;
                }
            }
            if(arrowStack == null){
                player.sendSystemMessage(Component.literal("Don't Have Arrows"));
                return super.use(level,player,hand);
            }
            Arrow arrow = new Arrow(level, player, new ItemStack(Items.ARROW),null);
            arrow.setPos(player.getX(), player.getEyeY()-.1, player.getZ());
            // range/2 is integer division, so range 5 gives velocity 3+2=5 and range 1 gives 3;
            // inaccuracy 0 sends the arrow straight along the aim.
            arrow.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 3F+(range/2), 0F);
            arrow.pickup = AbstractArrow.Pickup.ALLOWED;
            // Base damage grows by a tenth per point of range, e.g. range 10 gives 2+1.0=3.0.
            arrow.setBaseDamage(2+(range*.1));
            level.addFreshEntity(arrow);
            // The cooldown is given in ticks, cooldownSec times 20, e.g. 3 seconds is 60 ticks.
            player.getCooldowns().addCooldown(this, (power.cooldownSec*20));
            arrowStack.shrink(1);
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
        // The power name is found under "Mongol Composite Bow"; the multiplier comes from ArPowers
        // rather than the role map used in use().
        tooltipComponents.add(Component.literal("Power: " + global.powersMappedToItems.get("Mongol Composite Bow")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + global.ArPowers.get("Snipe").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
