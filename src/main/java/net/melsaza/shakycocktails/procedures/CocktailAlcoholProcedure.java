package net.melsaza.shakycocktails.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melsaza.shakycocktails.init.ShakycocktailsModMobEffects;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;

public class CocktailAlcoholProcedure {
	
	/**
	 * Units of alcohol each named ingredient contributes to a cocktail; names absent from the map
	 * contribute nothing.
	 */
	private static final Map<String, Double> alcoholContent = new HashMap<>();
	
	static {
			alcoholContent.put("alcohol", 1.0);

			alcoholContent.put("vodka", 2.0);
			alcoholContent.put("whiskey", 2.0);
			alcoholContent.put("wine", 0.5);
			alcoholContent.put("amaretto", 0.5);
			alcoholContent.put("gin", 2.0);
			alcoholContent.put("rum", 2.0);
			alcoholContent.put("tequila", 2.5); // Tequila is stronger
			alcoholContent.put("triple_sec", 1.5);
			alcoholContent.put("limoncello", 1.0);
			alcoholContent.put("chocolate_liqueur", 1.0);
			alcoholContent.put("coffe_liqueur", 1.0);
			
			alcoholContent.put("grape", 0.0); // Grapes are non-alcoholic
			alcoholContent.put("lemon", 0.0); // Lemons are non-alcoholic
			alcoholContent.put("orange", 0.0); // Oranges are non-alcoholic
			alcoholContent.put("cherry", 0.0); // Cherries are non-alcoholic
			alcoholContent.put("almond", 0.0); // Almond essence is non-alcoholic
			alcoholContent.put("tonic", 0.0); // Tonic is non-alcoholic
			alcoholContent.put("coffee_beans", 0.0);
			alcoholContent.put("energy_drink", 0.0);
	}
	
	/**
	 * Duplicates count once per occurrence, so two vodkas give 4.0; an empty list gives 0.
	 */
	public static double calculateTotalAlcohol(List<String> ingredients) {
			double totalAlcohol = 0;
	
			for (String ingredient : ingredients) {
					Double content = alcoholContent.get(ingredient);
					if (content != null) {
							totalAlcohol += content;
					}
					// Unknown ingredients are ignored in the calculation
			}
	
			return totalAlcohol;
	}
	
	/**
	 * Keeps any other custom-data keys on the stack and overwrites only "alcohol_content".
	 */
	public static void storeAlcoholContent(ItemStack cocktail, double alcoholAmount) {
			// Get or create custom data for the item
			CustomData customData = cocktail.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
			// Create a copy of the existing tag or a new one if it's empty
			CompoundTag tag = customData.copyTag();
			// Add our alcohol content value to the tag
			tag.putDouble("alcohol_content", alcoholAmount);
			// Update the item's custom data component
			cocktail.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}
	
	// Get alcohol content from cocktail (decimal values)
	public static double getAlcoholContent(ItemStack cocktail) {
			// Get the custom data from the item
			CustomData customData = cocktail.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
			// Copy the tag to work with it
			CompoundTag tag = customData.copyTag();
			// A stack that was never given a value reads as 0.0, the same as a non-alcoholic
			// drink.
			return tag.getDouble("alcohol_content");
	}

	// Apply drunk effect based on alcohol content
	public static void applyDrunkEffectCommand(LevelAccessor world, Entity entity, double alcoholContent) {
			// Zero or negative content and client-side calls do nothing, so the effect is only
			// applied on the server.
			if (alcoholContent <= 0 || world.isClientSide()) return;

			if (entity instanceof LivingEntity livingEntity) {
					// Amplifier scales with alcohol content
					int amplifier = (int)(alcoholContent * 10); // Scale alcohol content to effect level (using int cast)
					// The effect lasts a single tick.
					int durationTicks = 1; // Duration in ticks
					
					// Apply the custom drunk effect without ambient flag or particles
					livingEntity.addEffect(new MobEffectInstance(ShakycocktailsModMobEffects.DRUNK, durationTicks, amplifier, false, false));
			}
	}
	
	private static int calculateDrunkAmplifier(double alcoholContent) {
			// Calculate amplifier based on alcohol content (as an integer for MobEffectInstance)
			return (int)(alcoholContent * 10);
	}
	
	private static int calculateDrunkDuration(double alcoholContent) {
			// Calculate duration based on alcohol content (in ticks)
			int baseDuration = 600; // 30 seconds in ticks
			// Truncated, e.g. 2.5 units give 750 extra ticks and a total of 1350.
			int extraDuration = (int)(alcoholContent * 300); // Each alcohol point adds 15 seconds
			return baseDuration + extraDuration;
	}

	// Get alcohol content level as text using decimal thresholds
	public static String getAlcoholLevelText(double alcoholContent) {
			// The bands are lower-inclusive, e.g. exactly 1.0 is "Light" and exactly 5.0 is "Very
			// Strong".
			if (alcoholContent <= 0) return "Non-alcoholic";
			if (alcoholContent < 1.0) return "Very Light";
			if (alcoholContent < 2.0) return "Light";
			if (alcoholContent < 3.0) return "Moderate";
			if (alcoholContent < 5.0) return "Strong";
			return "Very Strong";
	}

	// Get color based on alcohol content level with decimal thresholds
	public static String getAlcoholLevelColor(double alcoholContent) {
			// Uses the same bands as getAlcoholLevelText, so the two must change together to keep
			// colour and label aligned.
			if (alcoholContent <= 0) return "§a"; // Green for non-alcoholic
			if (alcoholContent < 1.0) return "§f"; // White
			if (alcoholContent < 2.0) return "§e"; // Yellow
			if (alcoholContent < 3.0) return "§6"; // Gold
			if (alcoholContent < 5.0) return "§c"; // Red
			return "§4"; // Dark Red
	}
}
