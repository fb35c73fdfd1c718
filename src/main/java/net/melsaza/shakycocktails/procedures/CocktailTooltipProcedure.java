/*
 * Writes and reads the cocktail ingredient list kept in an item's custom data component.
 * storeCocktailIngredients saves the list under "cocktail_ingredients", and addCocktailTooltip
 * reads that key back to append ingredient, count and strength lines, with no alcohol line. Both
 * start from a copy of the stack's current custom data.
 */
package net.melsaza.shakycocktails.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class CocktailTooltipProcedure {
    
    /**
     * Appends to the caller's list, so the caller decides where the lines appear; a missing key or
     * an empty list adds nothing.
     */
    public static void addCocktailTooltip(ItemStack stack, List<Component> tooltip) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        
        // Check if this cocktail has stored ingredients
        if (tag.contains("cocktail_ingredients")) {
            // Entries that are not strings are not returned under TAG_STRING, giving an empty list.
            ListTag ingredientsList = tag.getList("cocktail_ingredients", Tag.TAG_STRING);
            
            if (!ingredientsList.isEmpty()) {
                tooltip.add(Component.literal(""));
                tooltip.add(Component.literal("§6Ingredients:").withStyle(ChatFormatting.GOLD));
                
                // Group ingredients by type and count them
                Map<String, Integer> ingredientCounts = new HashMap<>();
                for (int i = 0; i < ingredientsList.size(); i++) {
                    String ingredient = ingredientsList.getString(i);
                    // Duplicates merge into one line with a count, while strength below uses the
                    // full list size; e.g. two "rum" and one "lime" give two lines and strength 3,
                    // "Strong".
                    ingredientCounts.put(ingredient, ingredientCounts.getOrDefault(ingredient, 0) + 1);
                }
                
                // Add ingredients to tooltip
                for (Map.Entry<String, Integer> entry : ingredientCounts.entrySet()) {
                    // Line order follows HashMap iteration, not the stored order.
                    String ingredient = entry.getKey();
                    int count = entry.getValue();
                    String displayName = formatIngredientName(ingredient);
                    
                    if (count > 1) {
                        tooltip.add(Component.literal("§7• " + displayName + " §8x" + count));
                    } else {
                        tooltip.add(Component.literal("§7• " + displayName));
                    }
                }
                
                // Calculate and show strength indicator
                int totalIngredients = ingredientsList.size();
                String strengthColor = getStrengthColor(totalIngredients);
                String strengthText = getStrengthText(totalIngredients);
                
                tooltip.add(Component.literal(""));
                tooltip.add(Component.literal(strengthColor + "Strength: " + strengthText));
            }
        }
    }
    
    /**
     * Replaces any earlier ingredient list but keeps other custom data keys; an empty input stores
     * an empty list, which the tooltip then ignores.
     */
    public static void storeCocktailIngredients(ItemStack cocktail, List<String> ingredients) {
        CustomData customData = cocktail.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        
        ListTag ingredientsList = new ListTag();
        for (String ingredient : ingredients) {
            ingredientsList.add(StringTag.valueOf(ingredient));
        }
        
        tag.put("cocktail_ingredients", ingredientsList);
        // The edited copy has to be wrapped and set back, because changing the copy alone leaves
        // the stack as it was.
        cocktail.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    
    /**
     * Expects a non-empty name; "mint" becomes "Mint".
     */
    private static String formatIngredientName(String ingredient) {
        // Capitalize the first letter
        return ingredient.substring(0, 1).toUpperCase() + ingredient.substring(1);
    }
    
    /**
     * Same thresholds as getStrengthText: 1 or fewer green, 2 yellow, 3 orange, 4 red, 5 or more
     * dark red.
     */
    private static String getStrengthColor(int ingredientCount) {
        if (ingredientCount <= 1) return "§a"; // Green - Mild
        if (ingredientCount <= 2) return "§e"; // Yellow - Moderate  
        if (ingredientCount <= 3) return "§6"; // Orange - Strong
        if (ingredientCount <= 4) return "§c"; // Red - Very Strong
        return "§4"; // Dark Red - Extreme
    }
    
    private static String getStrengthText(int ingredientCount) {
        if (ingredientCount <= 1) return "Mild";
        if (ingredientCount <= 2) return "Moderate";
        if (ingredientCount <= 3) return "Strong";
        if (ingredientCount <= 4) return "Very Strong";
        return "Extreme";
    }
}
