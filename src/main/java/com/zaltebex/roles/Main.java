/*
 * Wires the mod into Forge and runs the role and stat system, keeping each player's role and four
 * stats as string tags such as "strength:12" alongside a PLAYERDATA JSON map handled by
 * JsonHandler. At load it hands the mod bus to the effect, item and entity registries, fills the
 * combat creative tab, and registers commands, the knight renderer and the knight's attributes.
 * Every 100 server ticks it compares vanilla statistics with a requirement for each stat, raises
 * stats that pass by rewriting the tag and the JSON record, and then sets a max-health modifier
 * from constitution. When a player is killed by another player, the Monarch role passes from the
 * victim to the killer.
 */
package com.zaltebex.roles;

import com.zaltebex.roles.Data.JsonHandler;
import com.zaltebex.roles.Data.PlayerStatsObject;
import com.zaltebex.roles.Items.ModItems;
import com.zaltebex.roles.commands.AppraiseCommand;
import com.zaltebex.roles.commands.AssignRoles;
import com.zaltebex.roles.commands.ChangeRolesCommand;
import com.zaltebex.roles.effects.ModEffects;
import com.zaltebex.roles.enitities.KnightEntity;
import com.zaltebex.roles.enitities.KnightEntityRenderer;
import com.zaltebex.roles.enitities.KnightModel;
import com.zaltebex.roles.enitities.ModEntities;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Main.MOD_ID)
public class Main
{
    public static final String MOD_ID = "otherworldlyroles";

    /**
     * Both buses are used here: the mod bus receives setup, registry and creative-tab listeners,
     * and the Forge bus receives this instance for gameplay events.
     */
    public Main(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Registering the instance lets the non-static @SubscribeEvent methods here receive server
        // ticks, server start, logins and deaths.
        MinecraftForge.EVENT_BUS.register(this);

        // The item list in addCreative and the knight renderer and attributes further down read
        // from these three classes.
        ModEffects.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);

        modEventBus.addListener(this::addCreative);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {

    }

    /**
     * Only the combat tab is filled. It receives fifteen items, and every other tab event leaves
     * this method without adding anything.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        if(event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModItems.BARREL_OF_HEALING_ITEM);
            event.accept(ModItems.BARREL_OF_LAVA_ITEM);
            event.accept(ModItems.BARREL_OF_POISON_ITEM);
            event.accept(ModItems.COLOSSAL_SWORD_ITEM);
            event.accept(ModItems.FORBIDDEN_SCROLL_OF_SUMMONING);
            event.accept(ModItems.GREAT_SWORD_ITEM);
            event.accept(ModItems.HWACHA_BOW_ITEM);
            event.accept(ModItems.MONGOL_COMPOSITE_BOW_ITEM);
            event.accept(ModItems.QING_BOW_ITEM);
            event.accept(ModItems.RING_OF_APPRAISAL_ITEM);
            event.accept(ModItems.RING_OF_INTIMIDATION_ITEM);
            event.accept(ModItems.RING_OF_STRENGTHENING_ITEM);
            event.accept(ModItems.RING_OF_THE_SUMMONER_ITEM);
            event.accept(ModItems.SCROLL_OF_FIRE);
            event.accept(ModItems.SCROLL_OF_WATER);
        }
    }

    /**
     * Handles every server tick, but the stat and health work inside assignStatEffects runs only
     * on ticks whose count is a multiple of 100.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event){
        assignStatEffects(event);
    }

    /**
     * Any tag containing "role:" marks the player as assigned. Without one, the player gets two
     * chat hints about the role commands.
     */
    @SubscribeEvent
    public void onPlayerLoggedInEvent(PlayerEvent.PlayerLoggedInEvent event){
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        boolean assigned = false;
        Set<String> tags = event.getEntity().getTags();
        for (String tag : tags){
            if (tag.contains("role:")){
                assigned = true;
            }
        }
        if (!assigned) {
            event.getEntity().sendSystemMessage(Component.literal("run the command /assignRoles to assign roles and stats to every player on the server that doesn't have roles & stats assigned"));
            event.getEntity().sendSystemMessage(Component.literal("run the command /AppraiseMe to get your stats and run the command /ChangeRoles to change role"));
        }
    }

    /**
     * Passes null as the data for each of the four configuration files on every server start, so
     * whatever JsonHandler.write produces for null is in place before players join.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        JsonHandler handler = new JsonHandler(event.getServer());
        handler.write(Global.JSONS.POWER, null);
        handler.write(Global.JSONS.ROLES, null);
        handler.write(Global.JSONS.ROLEREQUIREMENTS, null);
        handler.write(Global.JSONS.STATREQUIREMENTS, null);
    }

    /**
     * Listens on the Forge bus. Its handler is static because EventBusSubscriber registers the
     * class itself, and it registers the three commands each time commands are rebuilt.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public class ModEventListener {
        @SubscribeEvent
        public static void registerCommands(RegisterCommandsEvent event) {
            AssignRoles.register(event.getDispatcher());
            AppraiseCommand.register(event.getDispatcher());
            ChangeRolesCommand.register(event.getDispatcher());
        }
    }

    /**
     * Reads stats back out of tags by taking the text after each key. For example, "dexterity:7"
     * gives 7. A suffix that is not a number makes Integer.parseInt throw.
     */
    private void assignStatEffects(TickEvent.ServerTickEvent event){
        int tick = event.getServer().getTickCount(); //20 ticks = 1 second
        MinecraftServer server = event.getServer();
        List<ServerPlayer> list = server.getPlayerList().getPlayers();
        for (ServerPlayer player : list) {
            int str = 0;
            int dex = 0;
            int cons = 0;
            int wis = 0;
            String role = "";
            Set<String> tags = player.getTags();
            for (String tag : tags) {
                if (tag.contains("dexterity:")){
                    dex = Integer.parseInt(tag.substring(tag.indexOf("dexterity:") + "dexterity:".length()));
                }
                if (tag.contains("strength:")){
                    str = Integer.parseInt(tag.substring(tag.indexOf("strength:") + "strength:".length()));
                }
                if (tag.contains("constitution:")){
                    cons = Integer.parseInt(tag.substring(tag.indexOf("constitution:") + "constitution:".length()));
                }
                if (tag.contains("wisdom:")){
                    wis = Integer.parseInt(tag.substring(tag.indexOf("wisdom:") + "wisdom:".length()));
                }
                if (tag.contains("role:")){
                    role = tag.substring(tag.indexOf("role:") + "role:".length());
                }
            }
            // Players with no role tag, or with any stat missing or at 0, get no stat progress and
            // no health bonus.
            if (role.isEmpty() || str == 0 || dex == 0 || cons == 0 || wis == 0){
                continue;
            }
            // Integer division in steps of 50: cons 120 gives 2, and 2 * 0.5 adds 1.0 max health.
            // Cons below 50 adds nothing.
            int constitution = cons / 50;
            // 100 ticks is 5 seconds at 20 ticks per second. The health bonus uses the
            // constitution read before checkAndAssignStats, so a raise made in this pass shows up
            // on the next one.
            if (tick % 100 == 0) {

                checkAndAssignStats(player, str, dex, cons, wis, role);

                // The id is built from the player's UUID, so each player has exactly one modifier,
                // which is replaced on each pass rather than stacked.
                ResourceLocation rl = ResourceLocation.withDefaultNamespace(player.getUUID().toString());

                if (player.getAttribute(Attributes.MAX_HEALTH).hasModifier(rl)) {
                    player.getAttribute(Attributes.MAX_HEALTH).removeModifier(rl);
                }
                player.getAttribute(Attributes.MAX_HEALTH).addOrReplacePermanentModifier(new AttributeModifier(rl, constitution*0.5, AttributeModifier.Operation.ADD_VALUE));
            }
        }
    }



    /**
     * Each stat is tied to one lifetime statistic: zombie kills to strength, bow uses to
     * dexterity, damage taken to constitution, and books crafted to wisdom. A stat is raised when
     * that count reaches the requirement. The requirement is recomputed from the current stat, so
     * the stat rises again only when the lifetime count reaches the requirement for the new value.
     */
    public void checkAndAssignStats(ServerPlayer player, int str, int dex, int cons, int wis, String role){

        Global global = new Global();

        int strReward = global.scale(global.strRewardBase,str,global.strRewardScale,false)+str;
        int dexReward = global.scale(global.dexRewardBase,dex,global.dexRewardScale,false)+dex;
        int consReward = global.scale(global.consRewardBase,cons,global.consRewardScale,false)+cons;
        int wisReward = global.scale(global.wisRewardBase,wis,global.wisRewardScale,false)+wis;

        int strRequirement = global.scale(global.strRequirementBase,str,global.strRequirementScale,true);
        int dexRequirement = global.scale(global.dexRequirementBase,dex,global.dexRequirementScale,true);
        int consRequirement = global.scale(global.consRequirementBase,cons,global.consRequirementScale,true);
        int wisRequirement = global.scale(global.wisRequirementBase,wis,global.wisRequirementScale,true);
        StatsCounter statsCounter = player.getStats();
        int killCount = statsCounter.getValue(Stats.ENTITY_KILLED.get(EntityType.ZOMBIE));
        int bowUsed = statsCounter.getValue(Stats.ITEM_USED.get(Items.BOW));
        int bookCount = statsCounter.getValue(Stats.ITEM_CRAFTED.get(Items.BOOK));
        int damageCount = statsCounter.getValue(Stats.CUSTOM.get(Stats.DAMAGE_TAKEN));

        // The four calls are chained. Each one returns the PLAYERDATA map, and the next record is
        // built from this player's entry in it, so a stat raised earlier in the pass is kept in
        // the later records. The first call expects the player to already have an entry.
        PlayerStatsObject afterStrength = assignStat(killCount, strRequirement, player,"strength:", strReward, str, new PlayerStatsObject(role, strReward, dex, cons, wis)).get(player.getUUID().toString());
        PlayerStatsObject afterDexterity = assignStat(bowUsed, dexRequirement, player, "dexterity:", dexReward, dex, new PlayerStatsObject(role, afterStrength.strength, dexReward, afterStrength.constitution, afterStrength.wisdom)).get(player.getUUID().toString());
        PlayerStatsObject afterConstitution = assignStat(damageCount, consRequirement, player, "constitution:", consReward, cons, new PlayerStatsObject(role, afterDexterity.strength, afterDexterity.dexterity, consReward, afterDexterity.wisdom)).get(player.getUUID().toString());
        assignStat(bookCount, wisRequirement, player, "wisdom:", wisReward, wis, new PlayerStatsObject(role, afterConstitution.strength, afterConstitution.dexterity, afterConstitution.constitution, wisReward));

    }


    /**
     * On success it replaces the player's record with playerStats, swaps the stat tag and writes
     * the file. Otherwise it returns the map it read, unchanged.
     */
    public Map<String, PlayerStatsObject> assignStat(int progress, int requirement, ServerPlayer player, String tag, int reward, int stat, PlayerStatsObject playerStats){
        if (tag.equals("constitution:")){
            // Vanilla records damage taken times 10, so dividing by 10 and then by 2 gives hearts.
            // For example, 200 becomes 20 and then 10.
            progress = (progress/10)/2;
        }
        Map<String, PlayerStatsObject> playerStat = new JsonHandler(player.getServer()).read(Global.JSONS.PLAYERDATA).playerStats();
        if (progress >= requirement){
            // Removing every tag that starts with the key before adding the new one keeps a single
            // tag per stat.
            player.getTags().removeIf(t -> t.startsWith(tag));
            playerStat.put(player.getUUID().toString(),playerStats);
            player.getTags().add(tag+reward);
            JsonHandler handler = new JsonHandler(player.getServer());
            handler.write(Global.JSONS.PLAYERDATA, playerStat);
            return playerStat;
        }
        return playerStat;
    }

    /**
     * Handles only players killed by players. It reads the victim's first role tag. If the victim
     * is the killer, the second call runs last and the player ends up Human.
     */
    @SubscribeEvent
    public void kill(LivingDeathEvent event){
        if(!(event.getEntity() instanceof ServerPlayer sp)){
            return;
        }
        if(!(event.getSource().getEntity() instanceof ServerPlayer spk)){
            return;
        }
        String killedRole = null;
        for(String tag : sp.getTags()){
            if (tag.contains(Global.TAGS.ROLE.getTag())){
                killedRole = tag.substring(tag.indexOf("role:") + "role:".length());
                break;
            }
        }
        if (killedRole == null){
            return;
        }
        if(killedRole.equals("Monarch")){
            helperMethodThatChangesRoleCauseWhyNot(spk, "Monarch");
            helperMethodThatChangesRoleCauseWhyNot(sp, "Human");
        }
    }

    /**
     * The JSON record and the role tag are both updated so they stay in agreement. A player with no
     * record in PLAYERDATA gets one with the role and no stats.
     */
    public static void helperMethodThatChangesRoleCauseWhyNot(ServerPlayer player, String role){
        // Reads the whole map, changes one field and writes all of it back. Any other fields of an
        // existing record are kept.
        Map<String, PlayerStatsObject> playerStat = new JsonHandler(player.getServer()).read(Global.JSONS.PLAYERDATA).playerStats();
        playerStat.computeIfAbsent(player.getUUID().toString(), uuid -> new PlayerStatsObject()).role = role;
        JsonHandler handler = new JsonHandler(player.getServer());
        handler.write(Global.JSONS.PLAYERDATA, playerStat);

        // Every role tag is removed before the new one is added, so the tag scan in the tick
        // handler finds a single role.
        player.getTags().removeIf(t -> t.startsWith("role:"));
        player.getTags().add("role:"+role);
    }

    /**
     * Layer definitions, renderers and entity attributes are mod-bus events; the knight entity needs
     * its attributes registered before it can spawn.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public class ModEventBusEvents {

        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(KnightModel.LAYER_LOCATION, KnightModel::createBodyLayer);

        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.KNIGHT_ENTITY.get(), KnightEntityRenderer::new);
        }

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            event.put(ModEntities.KNIGHT_ENTITY.get(), KnightEntity.createAttributes().build());
        }
    }
}
