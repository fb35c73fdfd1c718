/*
 * Adds ingredient, strength and alcohol lines to the tooltip of vanilla potion items whose custom
 * data holds cocktail ingredients. The event handler filters by item, then the helper reads the
 * list, merges repeats into counted lines, and maps the total entry count to a colour code and a
 * label through two matching threshold ladders. The alcohol line uses colour and text helpers from
 * CocktailAlcoholProcedure and appears only when the ingredient list is non-empty.
 */
package net.melsaza.shakycocktails.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber
public class CocktailTooltipEventProcedure {
    
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        
        // Check if this is a potion item
        if (stack.getItem() == Items.POTION) {
            addCocktailTooltipIfPresent(stack, event.getToolTip());
        }
    }
    
    private static void addCocktailTooltipIfPresent(ItemStack stack, List<Component> tooltip) {
        // Stacks without custom data fall back to an empty component, so the key checks below
        // simply fail; copyTag works on a copy, so nothing here changes the stack.
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        
        // Check if this cocktail has stored ingredients
        if (tag.contains("cocktail_ingredients")) {
            // TAG_STRING keeps only strings; if the key holds another tag type, the list comes
            // back empty and nothing is added.
            ListTag ingredientsList = tag.getList("cocktail_ingredients", Tag.TAG_STRING);
            
            // An empty list shows nothing at all, including the alcohol line below.
            if (!ingredientsList.isEmpty()) {
                tooltip.add(Component.literal(""));
                tooltip.add(Component.literal("§6Ingredients:").withStyle(ChatFormatting.GOLD));
                
                // Group ingredients by type and count them
                Map<String, Integer> ingredientCounts = new HashMap<>();
                for (int i = 0; i < ingredientsList.size(); i++) {
                    String ingredient = ingredientsList.getString(i);
                    // Counts repeats, e.g. ["rum", "rum", "lime"] gives rum=2 and lime=1.
                    ingredientCounts.put(ingredient, ingredientCounts.getOrDefault(ingredient, 0) + 1);
                }
                
                // Add ingredients to tooltip
                for (Map.Entry<String, Integer> entry : ingredientCounts.entrySet()) {
                    // HashMap iteration order is unspecified, so these lines need not follow the
                    // stored order.
                    String ingredient = entry.getKey();
                    int count = entry.getValue();
                    String displayName = formatIngredientName(ingredient);
                    
                    // Only repeated ingredients get the grey count suffix, e.g. "• Rum x2" next to
                    // "• Lime".
                    if (count > 1) {
                        tooltip.add(Component.literal("§7• " + displayName + " §8x" + count));
                    } else {
                        tooltip.add(Component.literal("§7• " + displayName));
                    }
                }
                
                // Calculate and show strength indicator
                int totalIngredients = ingredientsList.size();
                // Strength uses the raw list size, so duplicates count: the three-entry example
                // above gives 3, shown as "Strong" in orange.
                String strengthColor = getStrengthColor(totalIngredients);
                String strengthText = getStrengthText(totalIngredients);
                
                tooltip.add(Component.literal(""));
                tooltip.add(Component.literal(strengthColor + "Strength: " + strengthText));
                
                // Check for alcohol content
                if (tag.contains("alcohol_content")) {
                    double alcoholContent = tag.getDouble("alcohol_content");
                    // A stored value of zero or below shows no alcohol line.
                    if (alcoholContent > 0) {
                        String alcoholColor = CocktailAlcoholProcedure.getAlcoholLevelColor(alcoholContent);
                        String alcoholText = CocktailAlcoholProcedure.getAlcoholLevelText(alcoholContent);
                        // Uses the default locale to one decimal place, e.g. 1.26 shows as "1.3"
                        // where the separator is a dot.
                        tooltip.add(Component.literal(alcoholColor + "Alcohol: " + alcoholText + " (" + String.format("%.1f", alcoholContent) + ")"));
                    }
                }
            }
        }
    }
    
    /**
     * Expects a non-empty name; e.g. "lime" becomes "Lime" and the rest stays as stored.
     */
    private static String formatIngredientName(String ingredient) {
        // Capitalize the first letter
        return ingredient.substring(0, 1).toUpperCase() + ingredient.substring(1);
    }
    
    /**
     * Must stay in step with getStrengthText: 0 or 1 entries give green, 2 yellow, 3 orange, 4
     * red, and 5 or more dark red.
     */
    private static String getStrengthColor(int ingredientCount) {
        if (ingredientCount <= 1) return "§a"; // Green - Mild
        if (ingredientCount <= 2) return "§e"; // Yellow - Moderate  
        if (ingredientCount <= 3) return "§6"; // Orange - Strong
        if (ingredientCount <= 4) return "§c"; // Red - Very Strong
        return "§4"; // Dark Red - Extreme
    }
    
    /**
     * Same ladder as getStrengthColor; e.g. 5 entries give "Extreme".
     */
    private static String getStrengthText(int ingredientCount) {
        if (ingredientCount <= 1) return "Mild";
        if (ingredientCount <= 2) return "Moderate";
        if (ingredientCount <= 3) return "Strong";
        if (ingredientCount <= 4) return "Very Strong";
        return "Extreme";
    }
}
