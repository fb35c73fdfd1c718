/*
 * Gives a finished cocktail stack its potion effects, colour and alcohol value from its ingredient
 * list. applyCocktailEffects counts each ingredient, and each counted ingredient that has an entry
 * in ingredientEffects becomes one effect whose length and level grow with its count.
 * CocktailAlcoholProcedure then totals the alcohol and stores it on the stack. The effects and a
 * colour blended from the ingredient colours are written as potion contents; when no ingredient
 * yields an effect, the stack becomes a water potion instead.
 */
package net.melsaza.shakycocktails.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

public class CocktailEffectsProcedure {
	/**
	 * Maps an ingredient string to an effect; the keys must match the output of getIngredientName.
	 * Several ingredients share one effect, for example rum, lemon and energy drink all give
	 * speed.
	 */
	private static final Map<String, Holder<MobEffect>> ingredientEffects = new HashMap<>();

	static {

		ingredientEffects.put("vodka", MobEffects.DAMAGE_BOOST);
		ingredientEffects.put("whiskey", MobEffects.DAMAGE_RESISTANCE);
		ingredientEffects.put("wine", MobEffects.REGENERATION);
		ingredientEffects.put("amaretto", MobEffects.ABSORPTION);
		ingredientEffects.put("alcohol", MobEffects.CONFUSION);

		ingredientEffects.put("gin", MobEffects.JUMP);
		ingredientEffects.put("rum", MobEffects.MOVEMENT_SPEED);
		ingredientEffects.put("tequila", MobEffects.DIG_SPEED);
		ingredientEffects.put("triple_sec", MobEffects.LUCK);
		ingredientEffects.put("limoncello", MobEffects.REGENERATION);
		ingredientEffects.put("chocolate_liqueur", MobEffects.SATURATION);
		ingredientEffects.put("coffe_liqueur", MobEffects.DIG_SPEED);

		ingredientEffects.put("grape", MobEffects.LUCK);
		ingredientEffects.put("lemon", MobEffects.MOVEMENT_SPEED);
		ingredientEffects.put("orange", MobEffects.HEALTH_BOOST);
		ingredientEffects.put("cherry", MobEffects.FIRE_RESISTANCE);
		ingredientEffects.put("almond", MobEffects.NIGHT_VISION);

		ingredientEffects.put("tonic", MobEffects.WATER_BREATHING);
		ingredientEffects.put("coffee_beans", MobEffects.NIGHT_VISION);
		ingredientEffects.put("energy_drink", MobEffects.MOVEMENT_SPEED);

		ingredientEffects.put("sugar", MobEffects.MOVEMENT_SLOWDOWN);
		ingredientEffects.put("ice", MobEffects.CONDUIT_POWER);
		ingredientEffects.put("honey", MobEffects.SLOW_FALLING);
		ingredientEffects.put("cream", MobEffects.DOLPHINS_GRACE);
	}

	/**
	 * Overwrites the stack's potion contents, and stores the alcohol value even when no effect
	 * results.
	 */
	public static void applyCocktailEffects(ItemStack cocktail, List<String> ingredients) {
		List<MobEffectInstance> effects = new ArrayList<>();

		// Counting first means three vodkas give one stronger effect rather than three separate
		// ones.
		Map<String, Integer> ingredientCounts = new HashMap<>();
		for (String ingredient : ingredients) {
			ingredientCounts.put(ingredient, ingredientCounts.getOrDefault(ingredient, 0) + 1);
		}

		for (Map.Entry<String, Integer> entry : ingredientCounts.entrySet()) {
			String ingredient = entry.getKey();
			int count = entry.getValue();

			// Ingredients with no entry give no effect. Two different ingredients with the same
			// effect, such as rum and lemon, add two separate instances.
			Holder<MobEffect> effect = ingredientEffects.get(ingredient);
			if (effect != null) {

				// Duration in ticks at 20 per second: 20 seconds plus 10 for each extra copy. One
				// copy gives 400 ticks; three copies give (20+20)*20 = 800.
				int duration = (20 + (count - 1) * 10) * 20;

				// The level rises every two extra copies: counts 1-2 give 0, 3-4 give 1, 5-6 give
				// 2, and 7 or more stay at 3.
				int amplifier = Math.min((count - 1) / 2, 3);

				effects.add(new MobEffectInstance(effect, duration, amplifier));
			}
		}

		// A list longer than MAX_INGREDIENTS also adds nausea for 200 ticks.
		if (ingredients.size() > CocktailDataProcedure.MAX_INGREDIENTS) {
			effects.add(new MobEffectInstance(MobEffects.CONFUSION, 200, 0));
		}

		double alcoholContent = CocktailAlcoholProcedure.calculateTotalAlcohol(ingredients);
		CocktailAlcoholProcedure.storeAlcoholContent(cocktail, alcoholContent);

		if (!effects.isEmpty()) {
			int color = calculateCocktailColor(ingredientCounts);
			// No base potion, a custom colour and the computed effect list.
			PotionContents potionContents = new PotionContents(Optional.empty(), Optional.of(color), effects);
			cocktail.set(DataComponents.POTION_CONTENTS, potionContents);
		} else {
			// Nothing in the mix maps to an effect, so the drink becomes plain water.
			PotionContents potionContents = new PotionContents(Potions.WATER);
			cocktail.set(DataComponents.POTION_CONTENTS, potionContents);
		}
	}

	/**
	 * Ingredients with no colour entry are skipped, and white is returned when the map is empty or
	 * none has a colour. Example: one lemon (0xFFF700) and one cherry (0xDE3163) give R
	 * (255+222)/2 = 238, G (247+49)/2 = 148, B (0+99)/2 = 49, so 0xEE9431.
	 */
	private static int calculateCocktailColor(Map<String, Integer> ingredientCounts) {
		// Rebuilt on every call; its keys follow the strings from getIngredientName.
		Map<String, Integer> ingredientColors = new HashMap<>();

		ingredientColors.put("vodka", 0xFFFFFF);
		ingredientColors.put("whiskey", 0xD2691E);
		ingredientColors.put("wine", 0x800020);
		ingredientColors.put("amaretto", 0xD2B48C);
		ingredientColors.put("alcohol", 0xF0F8FF);

		ingredientColors.put("tequila", 0xF0F8FF);
		ingredientColors.put("gin", 0xF0F8FF);
		ingredientColors.put("rum", 0xF4A460);
		ingredientColors.put("triple_sec", 0xFFA500);
		ingredientColors.put("limoncello", 0xFFFF99);
		ingredientColors.put("chocolate_liqueur", 0x8B4513);
		ingredientColors.put("coffe_liqueur", 0x654321);

		ingredientColors.put("grape", 0x6F2DA8);
		ingredientColors.put("lemon", 0xFFF700);
		ingredientColors.put("orange", 0xFF8C00);
		ingredientColors.put("cherry", 0xDE3163);
		ingredientColors.put("almond", 0xEFDECD);

		ingredientColors.put("tonic", 0xE6E6FA);
		ingredientColors.put("coffee_beans", 0x3C2415);
		ingredientColors.put("energy_drink", 0x00FF7F);

		ingredientColors.put("sugar", 0xFFFFF0);
		ingredientColors.put("ice", 0xB0E0E6);
		ingredientColors.put("honey", 0xFFB347);
		ingredientColors.put("cream", 0xFFFDD0);

		if (ingredientCounts.isEmpty())
			return 0xFFFFFF;

		int totalR = 0, totalG = 0, totalB = 0;
		int totalWeight = 0;

		// weighted average of the ingredient colors per RGB channel
		for (Map.Entry<String, Integer> entry : ingredientCounts.entrySet()) {
			String ingredient = entry.getKey();
			int count = entry.getValue();
			Integer color = ingredientColors.get(ingredient);

			if (color != null) {
				int r = (color >> 16) & 0xFF;
				int g = (color >> 8) & 0xFF;
				int b = color & 0xFF;

				totalR += r * count;
				totalG += g * count;
				totalB += b * count;
				totalWeight += count;
			}
		}

		if (totalWeight == 0)
			return 0xFFFFFF;

		// Integer division truncates. Each average stays within 0 to 255, so the shifts below
		// never let channels overlap.
		int avgR = totalR / totalWeight;
		int avgG = totalG / totalWeight;
		int avgB = totalB / totalWeight;

		return (avgR << 16) | (avgG << 8) | avgB;
	}
}
