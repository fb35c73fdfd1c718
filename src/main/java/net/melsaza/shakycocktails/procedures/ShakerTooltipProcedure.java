/*
 * Fills a shaker's tooltip with its current contents, per-ingredient counts, the predicted
 * cocktail name and the remaining slots, or with a hint block when the shaker is empty. Fixed
 * limit and usage lines follow in both cases. Limits are read from CocktailDataProcedure's
 * constants, so the numbers shown match the checks made when adding.
 */
package net.melsaza.shakycocktails.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Builds the shaker tooltip, showing the same limits that are enforced when adding ingredients.
 */
public class ShakerTooltipProcedure {

    /**
     * Appends lines to the given list in order; the caller supplies the list that the item tooltip
     * displays.
     */
    public static void addShakerTooltip(ItemStack stack, List<Component> tooltip) {
        List<String> ingredients = CocktailDataProcedure.getIngredients(stack);
        int maxIngredients = CocktailDataProcedure.MAX_INGREDIENTS;
        int maxSameIngredient = CocktailDataProcedure.MAX_SAME_INGREDIENT;

        if (!ingredients.isEmpty()) {
            tooltip.add(Component.literal("§6Ingredients (" + ingredients.size() + "/" + maxIngredients + "):")
                    .withStyle(ChatFormatting.GOLD));

            // Collapses duplicates into counts; for example, rum, lime, rum becomes rum 2 and lime
            // 1.
            Map<String, Integer> ingredientCounts = new HashMap<>();
            for (String ingredient : ingredients) {
                ingredientCounts.put(ingredient, ingredientCounts.getOrDefault(ingredient, 0) + 1);
            }

            // HashMap iteration order is unspecified, so ingredient lines may not follow the order
            // in which they were added.
            for (Map.Entry<String, Integer> entry : ingredientCounts.entrySet()) {
                String ingredient = entry.getKey();
                int count = entry.getValue();
                String displayName = formatIngredientName(ingredient);
                String countDisplay = count + "/" + maxSameIngredient;
                // Red at the cap, yellow one below it, green otherwise; with a cap of 3, counts of
                // 3, 2 and 1 show red, yellow and green.
                String color = count >= maxSameIngredient ? "§c" : count >= maxSameIngredient - 1 ? "§e" : "§a";

                tooltip.add(Component.literal("§7- " + displayName + " " + color + "(" + countDisplay + ")"));
            }

            String cocktailName = CocktailDataProcedure.getCocktailName(ingredients);
            tooltip.add(Component.literal("§bWill create: §3" + cocktailName));

            // Zero remaining slots switches to the full message and the hint for emptying the
            // shaker.
            int remainingSlots = CocktailDataProcedure.getRemainingSlots(stack);
            if (remainingSlots > 0) {
                tooltip.add(Component.literal("§7" + remainingSlots + " slots remaining"));
            } else {
                tooltip.add(Component.literal("§6Shaker is full!"));
                tooltip.add(Component.literal("§7Sneak + Right-click to empty the shaker"));
            }
        } else {
            tooltip.add(Component.literal("§7Empty shaker (0/" + maxIngredients + ")"));
            tooltip.add(Component.literal("§7Right-click with ingredients to add"));
            tooltip.add(Component.literal("§7Sneak + Right-click to empty the shaker"));
        }

        // Empty literals act as blank separator lines.
        tooltip.add(Component.literal(""));
        tooltip.add(Component.literal("§eLimits:"));
        tooltip.add(Component.literal("§7• Maximum " + maxIngredients + " ingredients total"));
        tooltip.add(Component.literal("§7• Maximum " + maxSameIngredient + " of same ingredient"));

        tooltip.add(Component.literal(""));
        tooltip.add(Component.literal("§eUsage:"));
        tooltip.add(Component.literal("§7• Hold ingredient in offhand and right-click to add"));
        tooltip.add(Component.literal("§7• Right-click without item to finalize"));
        tooltip.add(Component.literal("§7• Hold glass in offhand to pour cocktail"));
    }

    /**
     * Upper-cases only the first character of the stored name; the name needs at least one
     * character, since substring(0, 1) throws on an empty string.
     */
    private static String formatIngredientName(String ingredient) {
        return ingredient.substring(0, 1).toUpperCase() + ingredient.substring(1);
    }

}
