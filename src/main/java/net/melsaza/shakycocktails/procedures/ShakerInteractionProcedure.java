/*
 * Handles a right-click with the shaker, choosing an action from sneaking and the offhand item.
 * Sneaking empties the shaker, an empty offhand announces the resulting cocktail, an ingredient is
 * added after validation, and a glass receives the poured cocktail. Ingredient storage, naming and
 * limits come from CocktailDataProcedure, which keeps the list on the shaker stack. Stack changes
 * run on both logical sides, while chat messages and sounds are sent only when the world is not
 * client-side. Pouring also applies effects, stores tooltip data and notifies the GUI integration.
 */
package net.melsaza.shakycocktails.procedures;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShakerInteractionProcedure {

    public static void onShakerRightClick(Level world, Player player, InteractionHand hand) {
        ItemStack shaker = player.getItemInHand(hand);
        ItemStack offhandItem = player.getOffhandItem();

        // Sneaking takes priority over any offhand item, so a sneaking player always empties the
        // shaker.
        if (player.isCrouching()) {
            CocktailDataProcedure.clearIngredients(shaker);
            return;
        }

        // The offhand checks run in order, so an item that counts as both an ingredient and a
        // glass is treated as an ingredient.
        if (offhandItem.isEmpty()) {
            finalizeCocktail(world, player, shaker);
        } else if (CocktailDataProcedure.isValidIngredient(offhandItem)) {
            addIngredientToShaker(world, player, shaker, offhandItem);
        } else if (CocktailDataProcedure.isValidGlass(offhandItem)) {
            createCocktailGlass(world, player, shaker, offhandItem);
        } else {
            if (!world.isClientSide())
                player.sendSystemMessage(Component.literal("This item cannot be used with the shaker"));
        }
    }

    private static void addIngredientToShaker(Level world, Player player, ItemStack shaker, ItemStack ingredient) {
        String ingredientName = CocktailDataProcedure.getIngredientName(ingredient);
        List<String> currentIngredients = CocktailDataProcedure.getIngredients(shaker);

        // The first ingredient must be alcoholic; later additions have no such rule.
        if (currentIngredients.size() == 0
                && !CocktailDataProcedure.isAlcohol(ingredient)) {
            if (!world.isClientSide())
                player.sendSystemMessage(Component.literal("§cYou must start with something alcoholic first!"));
            return;
        }

        // When the add is refused, the message picks its reason by checking the total first;
        // otherwise it reports how many of this ingredient the shaker already holds.
        if (!CocktailDataProcedure.canAddIngredient(shaker, ingredientName)) {
            if (!world.isClientSide()) {
                if (currentIngredients.size() >= CocktailDataProcedure.MAX_INGREDIENTS) {
                    player.sendSystemMessage(Component.literal("§cShaker is full! Maximum 5 ingredients allowed"));
                } else {
                    int currentCount = CocktailDataProcedure.getIngredientCount(shaker, ingredientName);
                    player.sendSystemMessage(Component.literal("§cToo much " + ingredientName
                            + "! Maximum 3 of the same ingredient (currently " + currentCount + ")"));
                }
            }
            return;
        }

        CocktailDataProcedure.addIngredient(shaker, ingredientName);

        // Creative players keep their items. Items in the durability-enchantable tag lose one
        // point of durability instead of being used up, and only on the server-side level; every
        // other item is shrunk by one.
        if (!player.isCreative()) {
            if (ingredient.is(ItemTags.create(ResourceLocation.parse("minecraft:enchantable/durability")))) {
                if (world instanceof ServerLevel serverLevel) {
                    // No player is passed and the break callback does nothing, so a breaking item
                    // gets no extra handling here.
                    ingredient.hurtAndBreak(1, serverLevel, null, onBreak -> {
                    });
                }
            } else {
                ingredient.shrink(1);
            }
        }

        if (!world.isClientSide()) {
            world.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BREWING_STAND_BREW,
                    SoundSource.PLAYERS, 0.5f, 1.0f);

            // The list is read again after adding, so the count in the message includes the new
            // ingredient.
            List<String> updatedIngredients = CocktailDataProcedure.getIngredients(shaker);
            int remainingSlots = CocktailDataProcedure.getRemainingSlots(shaker);

            player.sendSystemMessage(Component.literal(
                    "§aAdded " + ingredientName + " to shaker (" + updatedIngredients.size() + "/5 ingredients)"));

            if (remainingSlots > 0) {
                player.sendSystemMessage(Component.literal("§7" + remainingSlots + " slots remaining"));
            } else {
                player.sendSystemMessage(Component.literal("§6Shaker is full! Right-click to finalize"));
            }
        }
    }

    /**
     * Leaves the shaker contents untouched and only announces what would be made; pouring happens
     * through the glass branch.
     */
    private static void finalizeCocktail(Level world, Player player, ItemStack shaker) {
        List<String> ingredients = CocktailDataProcedure.getIngredients(shaker);

        if (ingredients.isEmpty()) {
            if (!world.isClientSide())
                player.sendSystemMessage(Component.literal("Shaker is empty! Add some ingredients first"));
            return;
        }

        String cocktailName = CocktailDataProcedure.getCocktailName(ingredients);

        if (!world.isClientSide()) {
            world.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BREWING_STAND_BREW,
                    SoundSource.PLAYERS, 1.0f, 1.5f);
            player.sendSystemMessage(Component.literal("§6Cocktail created: §b" + cocktailName));
            player.sendSystemMessage(Component.literal("Hold an empty glass in your offhand to pour"));
        }
    }

    private static void createCocktailGlass(Level world, Player player, ItemStack shaker, ItemStack glass) {
        List<String> ingredients = CocktailDataProcedure.getIngredients(shaker);

        if (ingredients.isEmpty()) {
            if (!world.isClientSide())
                player.sendSystemMessage(Component.literal("Shaker is empty! Mix some ingredients first"));
            return;
        }

        String cocktailName = CocktailDataProcedure.getCocktailName(ingredients);
        String glassName = CocktailDataProcedure.getGlassName(glass);

        // The cocktail takes its base from the held glass, then gets its effects and the
        // ingredient list for its tooltip.
        ItemStack cocktail = CocktailDataProcedure.createCocktailFromGlass(glass);

        CocktailEffectsProcedure.applyCocktailEffects(cocktail, ingredients);
        CocktailTooltipProcedure.storeCocktailIngredients(cocktail, ingredients);

        cocktail.set(DataComponents.CUSTOM_NAME, Component.literal("§b" + cocktailName));

        if (!player.isCreative()) {
            glass.shrink(1);
        }

        // If the inventory has no room, the cocktail is dropped at the player instead of being
        // lost.
        if (!player.addItem(cocktail)) {
            player.drop(cocktail, false);
        }

        // The shaker is cleared only after the cocktail has been handed out, so the contents read
        // above feed the effects, name and messages.
        CocktailDataProcedure.clearIngredients(shaker);

        if (!world.isClientSide()) {
            world.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BOTTLE_FILL,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            player.sendSystemMessage(Component.literal("§aPoured " + cocktailName + " into " + glassName + "!"));
        }

        // Runs on both logical sides, after the shaker has been cleared.
        CocktailGuiIntegrationProcedure.onCocktailPoured(world, player, ingredients, cocktailName);
    }

}
