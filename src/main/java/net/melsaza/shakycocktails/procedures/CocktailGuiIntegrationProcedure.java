/*
 * Bridges gameplay and the cocktail registry: it syncs the registry to a server player before
 * opening the list menu at a position, forwards poured cocktails to the registry on the server,
 * and builds a label of name plus estimated alcohol percentage from ingredient names via a fixed
 * strength table.
 */
package net.melsaza.shakycocktails.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class CocktailGuiIntegrationProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		// Only server players get the sync and menu, so the screen's cache is filled before it
		// opens; the world is cast to ServerLevel on that basis.
		if (entity instanceof ServerPlayer serverPlayer) {
			// Sync cocktail data to client first
			WorldCocktailRegistryProcedure.syncCocktailsToPlayer((ServerLevel) world, serverPlayer);

			// Open the GUI
			net.minecraft.core.BlockPos _ownerpos = net.minecraft.core.BlockPos.containing(x, y, z);
			serverPlayer.openMenu(new net.minecraft.world.MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("CocktailListGui");
				}

				@Override
				public boolean shouldTriggerClientSideContainerClosingOnOpen() {
					return false;
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					// The buffer passes the same block position to the menu constructor that
					// openMenu receives.
					return new net.melsaza.shakycocktails.world.inventory.CocktailListGuiMenu(id, inventory,
							new net.minecraft.network.FriendlyByteBuf(io.netty.buffer.Unpooled.buffer()).writeBlockPos(_ownerpos));
				}
			}, _ownerpos);
		}
	}

	// Event handler for when cocktails are poured - integrates with crafter
	public static void onCocktailPoured(Level world, Player crafter, java.util.List<String> ingredients, String cocktailName) {
		// Client-side calls and empty ingredient lists are skipped.
		if (!world.isClientSide() && !ingredients.isEmpty()) {
			// Register the cocktail in world registry
			WorldCocktailRegistryProcedure.registerCraftedCocktail(world, ingredients, cocktailName, crafter);
		}
	}

	// Calculate cocktail strength for display
	public static String getCocktailInfo(java.util.List<String> ingredients) {
		if (ingredients.isEmpty())
			return "Empty";

		String name = CocktailDataProcedure.getCocktailName(ingredients);
		int strength = calculateAlcoholStrength(ingredients);

		return name + " (" + strength + "%)";
	}

	private static int calculateAlcoholStrength(java.util.List<String> ingredients) {
		int totalStrength = 0;
		int alcoholCount = 0;

		for (String ingredient : ingredients) {
			int alcoholStrength = getIngredientAlcoholStrength(ingredient);
			if (alcoholStrength > 0) {
				totalStrength += alcoholStrength;
				alcoholCount++;
			}
		}

		// Example: vodka, gin and one mixer give a total of 87 over 2 spirits, an integer average
		// of 43, minus 3 for the mixer, so 40.
		if (alcoholCount == 0)
			return 0;

		// Average alcohol strength, diluted by non-alcohol ingredients
		int averageStrength = totalStrength / alcoholCount;
		int totalIngredients = ingredients.size();
		int nonAlcoholIngredients = totalIngredients - alcoholCount;

		// Dilution factor based on mixer ingredients
		if (nonAlcoholIngredients > 0) {
			// Mixers cost 3 points each but never push a mixed drink below 5: wine with three
			// mixers gives 12 - 9 = 3, raised to 5.
			averageStrength = Math.max(5, averageStrength - (nonAlcoholIngredients * 3));
		}

		// With no mixers the average stands unchanged; the 95 cap equals the highest table entry.
		return Math.min(95, averageStrength); // Cap at 95%
	}

	private static int getIngredientAlcoholStrength(String ingredient) {
		switch (ingredient) {
			case "vodka" :
				return 40;
			case "whiskey" :
				return 43;
			case "wine" :
				return 12;
			case "rum" :
				return 40;
			case "gin" :
				return 47;
			case "alcohol" :
				return 95;
			case "tequila" :
				return 38;
			case "amaretto" :
				return 24;
			case "triple_sec" :
				return 35;
			case "limoncello" :
				return 28;
			case "chocolate_liqueur" :
				return 20;
			case "coffe_liqueur" :
				return 26;
			default :
				// Any name not listed counts as a mixer.
				return 0; // Non-alcoholic ingredients
		}
	}
}
