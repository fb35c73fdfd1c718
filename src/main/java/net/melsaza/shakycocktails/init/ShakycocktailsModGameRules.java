/*
 * Registers three game rules in the miscellaneous category when common setup fires, and keeps
 * their keys in static fields that other code uses to read the per-world values. The fields stay
 * null until that event has run, so no lookup may happen earlier.
 */
package net.melsaza.shakycocktails.init;

import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ShakycocktailsModGameRules {
	public static GameRules.Key<GameRules.IntegerValue> MAX_COCKTAIL_INGREDIENTS;
	public static GameRules.Key<GameRules.IntegerValue> MAX_COCKTAIL_SAME_INGREDIENT;
	public static GameRules.Key<GameRules.BooleanValue> CAMERA_DRUNK_EFFECTS;

	@SubscribeEvent
	public static void registerGameRules(FMLCommonSetupEvent event) {
		MAX_COCKTAIL_INGREDIENTS = GameRules.register("maxCocktailIngredients", GameRules.Category.MISC, GameRules.IntegerValue.create(5));
		MAX_COCKTAIL_SAME_INGREDIENT = GameRules.register("maxCocktailSameIngredient", GameRules.Category.MISC, GameRules.IntegerValue.create(3));
		CAMERA_DRUNK_EFFECTS = GameRules.register("cameraDrunkEffects", GameRules.Category.MISC, GameRules.BooleanValue.create(true));
	}
}
