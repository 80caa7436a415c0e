/*
 * Lets a player whose role tag reads Monarch inspect nearby players. A server-side use parses the
 * user's role and stat tags, reads the Appraise power settings and turns the chosen stat into a
 * square search radius. Every player found in that box has its role and four stats sent to the
 * user in chat, with a red warning when its stat total beats the user's. The tooltip shows the
 * power mapped to this item and the Appraise multiplier stat.
 */
package com.zaltebex.roles.Items.Monarch;

import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Global;
import com.zaltebex.roles.Items.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class RingofAppraisalItem extends Item {
    public RingofAppraisalItem(Item.Properties properties){
        super(properties);
    }
    /**
     * Only the server does the work; the client call goes straight to the base behaviour. The
     * user's own role and four stats are read first, then used to allow the power, to size the
     * search box and as the total compared against each target.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if(level.isClientSide()) return super.use(level, player, hand);

        String role = "";
        int strength=0;
        int dexterity=0;
        int constitution=0;
        int wisdom=0;

        // get stats of the player holding the item
        for (String tag: player.getTags()){
            // Each tag holds its key followed by the value, and the text after the key's first
            // occurrence is taken. A later matching tag overwrites an earlier one, and a
            // non-numeric suffix makes Integer.parseInt throw NumberFormatException.
            if (tag.contains(Global.TAGS.ROLE.getTag()))
                role = tag.substring(tag.indexOf(Global.TAGS.ROLE.getTag()) + Global.TAGS.ROLE.getTag().length());
            if (tag.contains(Global.TAGS.STRENGTH.getTag()))
                strength = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));
            if (tag.contains(Global.TAGS.DEXTERITY.getTag()))
                dexterity = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));
            if (tag.contains(Global.TAGS.CONSTITUTION.getTag()))
                constitution = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));
            if (tag.contains(Global.TAGS.WISDOM.getTag()))
                wisdom = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
        }


        // An empty role means no role tag was found, so the base use result is returned and no
        // cooldown is set.
        if (role.isEmpty()) {
            player.sendSystemMessage(Component.literal("Role Is Null"));
            return super.use(level, player, hand);
        }
        if (!role.equals("Monarch")) {
            player.sendSystemMessage(Component.literal("Only Monarchs shall use the power of one"));
            return super.use(level, player, hand);
        }
        // The power's settings come from the Monarch entry of powerMappedToRoles on a newly built
        // Global.
        Global global = new Global();
        PowerObject appraise = global.powerMappedToRoles.get("Monarch").get("Appraise");
        // The cooldown is set here, before the range check, so a use that ends with the Weak!
        // message still costs the full cooldown. Seconds times 20 gives ticks, e.g. 30 s becomes
        // 600 ticks.
        player.getCooldowns().addCooldown(ModItems.RING_OF_APPRAISAL_ITEM.get(), appraise.cooldownSec*20);

        // If the configured multiplier names none of the four stats, range stays 0 and the Weak!
        // branch below ends the use.
        int range = 0;
        switch (appraise.multiplier){
            case "strength":
                range = global.scale(appraise.base, strength, appraise.scale,true);
                break;
            case "dexterity":
                range = global.scale(appraise.base, dexterity, appraise.scale, true);
                break;
            case "constitution":
                range = global.scale(appraise.base, constitution, appraise.scale, true);
                break;
            case "wisdom":
                range = global.scale(appraise.base, wisdom, appraise.scale, true);
                break;
        }

        //appraising every player within range
        if(range == 0){
            player.sendSystemMessage(Component.literal("Weak!"));
            return super.use(level,player,hand);
        }
        // The box starts at the block above the one the player stands on. It spans range blocks
        // each way horizontally but only one block vertically, so players standing higher or lower
        // are not found; e.g. range 4 at x=100 covers x 96 to 104.
        BlockPos pos = player.getOnPos().above();
        AABB box = new AABB((pos.getX()-range),pos.getY(),pos.getZ()-range,
                (pos.getX()+range),pos.getY()+1,pos.getZ()+range);
        List<ServerPlayer> targets = player.level().getEntitiesOfClass(ServerPlayer.class,box);

        // The user is not excluded from the targets, so their own stats can appear in the report
        // too.
        for(ServerPlayer target: targets){
            // targetRole starts null, so a target without a role tag is reported as Role:null,
            // while a missing stat shows as 0.
            String targetRole=null;
            int targetStrength=0;
            int targetDexterity=0;
            int targetConstitution=0;
            int targetWisdom =0;
            for (String tag: target.getTags()) {
                if (tag.contains(Global.TAGS.ROLE.getTag()))
                    targetRole = tag.substring(tag.indexOf(Global.TAGS.ROLE.getTag()) + Global.TAGS.ROLE.getTag().length());
                if (tag.contains(Global.TAGS.STRENGTH.getTag()))
                    targetStrength = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.STRENGTH.getTag()) + Global.TAGS.STRENGTH.getTag().length()));
                if (tag.contains(Global.TAGS.DEXTERITY.getTag()))
                    targetDexterity = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.DEXTERITY.getTag()) + Global.TAGS.DEXTERITY.getTag().length()));
                if (tag.contains(Global.TAGS.CONSTITUTION.getTag()))
                    targetConstitution = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.CONSTITUTION.getTag()) + Global.TAGS.CONSTITUTION.getTag().length()));
                if (tag.contains(Global.TAGS.WISDOM.getTag()))
                    targetWisdom = Integer.parseInt(tag.substring(tag.indexOf(Global.TAGS.WISDOM.getTag()) + Global.TAGS.WISDOM.getTag().length()));
            }
            player.sendSystemMessage(Component.literal("Player:"+target.getDisplayName().getString()));
            player.sendSystemMessage(Component.literal("- Role:"+targetRole));
            player.sendSystemMessage(Component.literal("- Strength:"+targetStrength));
            player.sendSystemMessage(Component.literal("- Dexterity:"+targetDexterity));
            player.sendSystemMessage(Component.literal("- Constitution:"+targetConstitution));
            player.sendSystemMessage(Component.literal("- Wisdom:"+targetWisdom));
            // The warning fires only when the target's four-stat total is strictly higher; e.g. 25
            // against 30 warns, but 30 against 30 does not.
            if((strength+wisdom+dexterity+constitution)<(targetStrength+targetWisdom+targetDexterity+targetConstitution))
                player.sendSystemMessage(Component.literal("Warning: This player is stronger than you").withColor(0xFF0000));
        }
        return super.use(level, player, hand);
    }

    /**
     * The tooltip text is looked up by the item's name in powersMappedToItems and by power name in
     * MPowers, with a new Global built for each lookup.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        tooltipComponents.add(Component.literal("Power: " + new Global().powersMappedToItems.get("Ring Of Appraisal")));
        tooltipComponents.add(Component.literal("Power Potency Multiplier: " + new Global().MPowers.get("Appraise").multiplier));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }
}
