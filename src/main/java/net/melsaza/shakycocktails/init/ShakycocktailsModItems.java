/*
 * Declares the items of the shakycocktails namespace in one deferred register. Almost every entry
 * is built from its own item class's constructor. The fermenter alone is a BlockItem produced by
 * the block helpers, which reuse the block's registry path as the item's name so the item places
 * the block registered in ShakycocktailsModBlocks. All entries stay unbound until the register
 * fires.
 */
package net.melsaza.shakycocktails.init;

import net.melsaza.shakycocktails.item.AgavePulpItem;
import net.melsaza.shakycocktails.item.AlcoholItem;
import net.melsaza.shakycocktails.item.AlmondItem;
import net.melsaza.shakycocktails.item.AmarettoItem;
import net.melsaza.shakycocktails.item.ChampagneItem;
import net.melsaza.shakycocktails.item.CherryItem;
import net.melsaza.shakycocktails.item.ChocolateLiqueurItem;
import net.melsaza.shakycocktails.item.CoffeBeansItem;
import net.melsaza.shakycocktails.item.CoffeLiqueurItem;
import net.melsaza.shakycocktails.item.EnergyDrinkItem;
import net.melsaza.shakycocktails.item.GinItem;
import net.melsaza.shakycocktails.item.GrapeItem;
import net.melsaza.shakycocktails.item.LemonItem;
import net.melsaza.shakycocktails.item.LimoncelloItem;
import net.melsaza.shakycocktails.item.OrangeItem;
import net.melsaza.shakycocktails.item.RumItem;
import net.melsaza.shakycocktails.item.ShakerItem;
import net.melsaza.shakycocktails.item.TequilaItem;
import net.melsaza.shakycocktails.item.TonicWaterItem;
import net.melsaza.shakycocktails.item.TripleSecItem;
import net.melsaza.shakycocktails.item.VodkaItem;
import net.melsaza.shakycocktails.item.WhiskeyItem;
import net.melsaza.shakycocktails.item.WineItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ShakycocktailsModItems {
	/**
	 * Item register; two registrations under the same name here are rejected, which matters
	 * because block() takes its name from the block rather than from a literal.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("shakycocktails");

	public static final DeferredItem<Item> GRAPE = REGISTRY.register("grape", GrapeItem::new);

	public static final DeferredItem<Item> LEMON = REGISTRY.register("lemon", LemonItem::new);

	public static final DeferredItem<Item> ALMOND = REGISTRY.register("almond", AlmondItem::new);

	public static final DeferredItem<Item> ALCOHOL = REGISTRY.register("alcohol", AlcoholItem::new);

	/**
	 * Reading ShakycocktailsModBlocks.FERMENTER here loads that class first, so the holder exists
	 * and already knows its ID; only its block is still unresolved, and that is fetched later
	 * inside the item supplier.
	 */
	public static final DeferredItem<Item> FERMENTER = block(ShakycocktailsModBlocks.FERMENTER);

	public static final DeferredItem<Item> VODKA = REGISTRY.register("vodka", VodkaItem::new);

	public static final DeferredItem<Item> WINE = REGISTRY.register("wine", WineItem::new);

	public static final DeferredItem<Item> WHISKEY = REGISTRY.register("whiskey", WhiskeyItem::new);

	public static final DeferredItem<Item> ORANGE = REGISTRY.register("orange", OrangeItem::new);

	public static final DeferredItem<Item> CHERRY = REGISTRY.register("cherry", CherryItem::new);

	public static final DeferredItem<Item> SHAKER = REGISTRY.register("shaker", ShakerItem::new);

	public static final DeferredItem<Item> AMARETTO = REGISTRY.register("amaretto", AmarettoItem::new);

	public static final DeferredItem<Item> GIN = REGISTRY.register("gin", GinItem::new);

	public static final DeferredItem<Item> TONIC_WATER = REGISTRY.register("tonic_water", TonicWaterItem::new);

	public static final DeferredItem<Item> TRIPLE_SEC = REGISTRY.register("triple_sec", TripleSecItem::new);

	public static final DeferredItem<Item> LIMONCELLO = REGISTRY.register("limoncello", LimoncelloItem::new);

	public static final DeferredItem<Item> CHOCOLATE_LIQUEUR = REGISTRY.register("chocolate_liqueur", ChocolateLiqueurItem::new);

	public static final DeferredItem<Item> COFFE_LIQUEUR = REGISTRY.register("coffe_liqueur", CoffeLiqueurItem::new);

	public static final DeferredItem<Item> RUM = REGISTRY.register("rum", RumItem::new);

	public static final DeferredItem<Item> COFFE_BEANS = REGISTRY.register("coffe_beans", CoffeBeansItem::new);

	public static final DeferredItem<Item> ENERGY_DRINK = REGISTRY.register("energy_drink", EnergyDrinkItem::new);

	public static final DeferredItem<Item> TEQUILA = REGISTRY.register("tequila", TequilaItem::new);

	public static final DeferredItem<Item> CHAMPAGNE = REGISTRY.register("champagne", ChampagneItem::new);

	public static final DeferredItem<Item> AGAVE_PULP = REGISTRY.register("agave_pulp", AgavePulpItem::new);

	/**
	 * Shortcut for block items that need no settings: it passes a fresh, default Item.Properties.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return block(block, new Item.Properties());
	}

	/**
	 * Registers a BlockItem named after the block; for example, a block with ID
	 * shakycocktails:fermenter gives the item path fermenter. The Properties object is captured by
	 * the supplier and used when the item is built.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block, Item.Properties properties) {
		// getId() is readable before registration because the holder carries its key, but
		// block.get() must stay inside the lambda, since the block is bound only once the block
		// registry has run, which happens before items.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), properties));
	}
}
