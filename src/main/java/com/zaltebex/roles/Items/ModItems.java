/*
 * Declares the mod's fifteen items through Forge's deferred item registry. Each static field holds
 * a RegistryObject whose supplier builds the item only when Forge fires the item registry event,
 * not when this class loads. register has to hook ITEMS onto the mod event bus during setup,
 * before that event fires; otherwise none of these items exist and calling get on their
 * RegistryObjects fails. New items must be added here as further ITEMS.register fields for the
 * same reason.
 */
package com.zaltebex.roles.Items;

import com.zaltebex.roles.Items.Alchemist.BarrelofHealingItem;
import com.zaltebex.roles.Items.Alchemist.BarrelofLavaItem;
import com.zaltebex.roles.Items.Alchemist.BarrelofPoisonItem;
import com.zaltebex.roles.Items.Archer.HwachaBowItem;
import com.zaltebex.roles.Items.Archer.MongolCompositeBowItem;
import com.zaltebex.roles.Items.Archer.QingBowItem;
import com.zaltebex.roles.Items.Knight.ColossalSwordItem;
import com.zaltebex.roles.Items.Knight.GreatSwordItem;
import com.zaltebex.roles.Items.Knight.RingofStrengtheningItem;
import com.zaltebex.roles.Items.Monarch.RingofAppraisalItem;
import com.zaltebex.roles.Items.Monarch.RingofIntimidationItem;
import com.zaltebex.roles.Items.Monarch.RingofTheSummonerItem;
import com.zaltebex.roles.Items.Sorcerer.ForbiddenScrollOfSummoningItem;
import com.zaltebex.roles.Items.Sorcerer.ScrollOfFireItem;
import com.zaltebex.roles.Items.Sorcerer.ScrollOfWaterItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
	
	/**
	 * The namespace string must match the mod id, so items get ids such as
	 * otherworldlyroles:scroll_of_fire.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "otherworldlyroles");
	
	/**
	 * Each supplier runs once, at registration, with its own fresh Item.Properties. The name
	 * string is the item's registry id, so renaming it breaks resources keyed by that id and items
	 * already saved in worlds.
	 */
	public static final RegistryObject<Item> RING_OF_APPRAISAL_ITEM = ITEMS.register("ring_of_appraisal_item", 
			() -> new RingofAppraisalItem(new Item.Properties()));
	
	public static final RegistryObject<Item> RING_OF_INTIMIDATION_ITEM = ITEMS.register("ring_of_intimidation_item", 
			() -> new RingofIntimidationItem(new Item.Properties()));
	
	public static final RegistryObject<Item> RING_OF_THE_SUMMONER_ITEM = ITEMS.register("ring_of_the_summoner_item", 
			() -> new RingofTheSummonerItem(new Item.Properties()));

	/**
	 * Both swords take Tiers.DIAMOND as an extra constructor argument, while every other item
	 * takes only its properties.
	 */
	public static final RegistryObject<Item> COLOSSAL_SWORD_ITEM = ITEMS.register("colossal_sword_item",
			() -> new ColossalSwordItem(Tiers.DIAMOND, new Item.Properties()));

	public static final RegistryObject<Item> GREAT_SWORD_ITEM = ITEMS.register("great_sword_item",
			() -> new GreatSwordItem(Tiers.DIAMOND, new Item.Properties()));

	public static final RegistryObject<Item> RING_OF_STRENGTHENING_ITEM = ITEMS.register("ring_of_strengthening_item",
			() -> new RingofStrengtheningItem(new Item.Properties()));

	/**
	 * The three scroll ids have no _item suffix, unlike the others, so models and language entries
	 * for them must use these exact names.
	 */
	public static final RegistryObject<Item> FORBIDDEN_SCROLL_OF_SUMMONING = ITEMS.register("forbidden_scroll_of_summoning",
			()-> new ForbiddenScrollOfSummoningItem(new Item.Properties()));

	public static final RegistryObject<Item> SCROLL_OF_FIRE = ITEMS.register("scroll_of_fire",
			()-> new ScrollOfFireItem(new Item.Properties()));

	public static final RegistryObject<Item> SCROLL_OF_WATER = ITEMS.register("scroll_of_water",
			()-> new ScrollOfWaterItem(new Item.Properties()));

	public static final RegistryObject<Item> BARREL_OF_HEALING_ITEM = ITEMS.register("barrel_of_healing_item",
			() -> new BarrelofHealingItem(new Item.Properties()));

	public static final RegistryObject<Item> BARREL_OF_LAVA_ITEM = ITEMS.register("barrel_of_lava_item",
			() -> new BarrelofLavaItem(new Item.Properties()));

	public static final RegistryObject<Item> BARREL_OF_POISON_ITEM = ITEMS.register("barrel_of_poison_item",
			() -> new BarrelofPoisonItem(new Item.Properties()));

	public static final RegistryObject<Item> HWACHA_BOW_ITEM = ITEMS.register("hwacha_bow_item",
			() -> new HwachaBowItem(new Item.Properties()));

	public static final RegistryObject<Item> MONGOL_COMPOSITE_BOW_ITEM = ITEMS.register("mongol_composite_bow_item",
			() -> new MongolCompositeBowItem(new Item.Properties()));

	public static final RegistryObject<Item> QING_BOW_ITEM = ITEMS.register("qing_bow_item",
			() -> new QingBowItem(new Item.Properties()));
	/**
	 * Attaches ITEMS to the given bus so that the suppliers above run when its registry event
	 * fires; call it once, from mod setup, with the mod event bus.
	 */
	public static void register(IEventBus eventBus) {
		ITEMS.register(eventBus);
	}
}
