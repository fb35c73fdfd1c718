/*
 * Handles a player's right-click on a fermenter on the server and picks one of three actions from
 * the held item: show status, add an ingredient or extract a product. All progress lives in the
 * block state. CONTENTS holds the stage (EMPTY, WATER, a PREP_ stage or a finished drink), and
 * FERMENTATION_TIMER counts toward completion as FermenterTickProcedure advances it. Adding an
 * ingredient moves CONTENTS forward and resets the timer to 0. Extracting with a glass bottle
 * gives the drink item and returns the block to EMPTY.
 */
package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.block.FermenterBlock;
import net.melsaza.shakycocktails.block.entity.FermenterBlockEntity;
import net.melsaza.shakycocktails.init.ShakycocktailsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FermenterInteractionProcedure {

	/**
	 * Runs only on the server, and only for a player clicking a fermenter block entity. The branch
	 * depends only on the held stack: an empty hand shows status, a glass bottle tries extraction,
	 * and anything else is treated as an ingredient. The ingredient branches shrink heldItem in
	 * place, so it must be the player's real hand stack.
	 */
	public static void onFermenterRightClick(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack heldItem) {
		if (world.isClientSide())
			return;
		if (entity instanceof Player player) {
			BlockPos pos = new BlockPos((int) x, (int) y, (int) z);
			BlockEntity blockEntity = world.getBlockEntity(pos);
			if (blockEntity instanceof FermenterBlockEntity fermenter) {
				BlockState state = world.getBlockState(pos);
				// Contents are read once here and passed to every branch, while the writes below
				// re-read the block state so that its other properties are kept.
				FermenterBlock.ContentsProperty contents = state.getValue(FermenterBlock.CONTENTS);

				if (heldItem.isEmpty()) {
					showFermenterStatus(player, contents, state.getValue(FermenterBlock.FERMENTATION_TIMER));
				} else if (heldItem.getItem() == Items.GLASS_BOTTLE) {
					extractFromFermenter(world, pos, player, fermenter, contents);
				} else {
					addToFermenter(world, pos, player, heldItem, fermenter, contents);
				}
			}
		}
	}

	/**
	 * An empty fermenter accepts only a starter item from canStartRecipe; otherwise
	 * checkRecipeCombination picks the next PREP_ stage. Example: contents WATER with wheat in
	 * hand gives "PREP_ALCOHOL", which goes to addSecondIngredient.
	 */
	private static void addToFermenter(LevelAccessor world, BlockPos pos, Player player, ItemStack item, FermenterBlockEntity fermenter,
			FermenterBlock.ContentsProperty contents) {

		String itemName = getIngredientName(item);

		if (contents == FermenterBlock.ContentsProperty.EMPTY) {
			if (canStartRecipe(item)) {
				startRecipe(world, pos, player, item, itemName);
			} else {
				player.sendSystemMessage(Component.literal("This item cannot be fermented"));
			}
			return;
		}

		// Checked before the sugar branch. checkRecipeCombination returns null for water plus
		// sugar, so that case falls through to consumeIngredient.
		String recipeResult = checkRecipeCombination(contents, item);
		if (recipeResult != null) {
			addSecondIngredient(world, pos, player, item, itemName, recipeResult);
		} else if (contents == FermenterBlock.ContentsProperty.WATER && item.getItem() == Items.SUGAR) {
			consumeIngredient(world, pos, player, item, itemName);
		} else {
			player.sendSystemMessage(Component.literal("Cannot add " + itemName + " to current fermentation"));
		}
	}

	/**
	 * Only a finished drink yields an item, because getFinishedProduct returns null for EMPTY,
	 * WATER and every PREP_ stage. Example: WATER with a bottle gives null, and since contents are
	 * not EMPTY the player sees "Fermentation not complete" and nothing is consumed.
	 */
	private static void extractFromFermenter(LevelAccessor world, BlockPos pos, Player player, FermenterBlockEntity fermenter,
			FermenterBlock.ContentsProperty contents) {

		ItemStack result = getFinishedProduct(contents);
		if (result != null) {
			if (!player.isCreative()) {
				// The bottle is taken from the main hand, the same stack that
				// FermenterOnBlockRightClickedProcedure passes as heldItem.
				player.getMainHandItem().shrink(1);
			}

			// When the inventory cannot take the product, it is dropped at the player instead.
			if (!player.addItem(result)) {
				player.drop(result, false);
			}

			if (world instanceof Level level) {
				// Resetting to EMPTY with timer 0 lets a new recipe start; without it the same
				// finished contents would stay and could be extracted again.
				level.setBlockAndUpdate(pos, world.getBlockState(pos).setValue(FermenterBlock.CONTENTS, FermenterBlock.ContentsProperty.EMPTY)
						.setValue(FermenterBlock.FERMENTATION_TIMER, 0));
			}
			if (world instanceof Level level) {
				level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
			}
			// The name comes from the contents captured before the reset, so it names the drink
			// that was extracted.
			player.sendSystemMessage(Component.literal("Extracted " + getProductName(contents)));
		} else if (contents == FermenterBlock.ContentsProperty.EMPTY) {
			player.sendSystemMessage(Component.literal("Fermenter is empty"));
		} else {
			player.sendSystemMessage(Component.literal("Fermentation not complete"));
		}
	}

	/**
	 * Sets the stage from the starter item: a water bucket gives WATER, alcohol gives PREP_ALCOHOL
	 * and wine gives PREP_WINE. This is only called after canStartRecipe passes, so
	 * getInitialContents does not reach its EMPTY default here.
	 */
	private static void startRecipe(LevelAccessor world, BlockPos pos, Player player, ItemStack item, String itemName) {
		FermenterBlock.ContentsProperty newContents = getInitialContents(item);

		if (!player.isCreative()) {
			// A water bucket leaves an empty bucket, which goes to the inventory or is dropped
			// when the inventory is full; creative players lose nothing and get no bucket.
			if (item.getItem() == Items.WATER_BUCKET) {
				item.shrink(1);
				ItemStack emptyBucket = new ItemStack(Items.BUCKET);
				if (!player.addItem(emptyBucket)) {
					player.drop(emptyBucket, false);
				}
			} else {
				item.shrink(1);
			}
		}

		if (world instanceof Level level) {
			// Timer 0 so the new stage begins a full fermentation.
			level.setBlockAndUpdate(pos, world.getBlockState(pos).setValue(FermenterBlock.CONTENTS, newContents).setValue(FermenterBlock.FERMENTATION_TIMER, 0));
		}
		if (world instanceof Level level) {
			level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.5F, 1.0F);
		}
		player.sendSystemMessage(Component.literal("Added " + itemName + " to fermenter"));
	}

	private static void addSecondIngredient(LevelAccessor world, BlockPos pos, Player player, ItemStack item, String itemName, String recipeResult) {
		// recipeResult must spell a ContentsProperty constant exactly, or valueOf throws
		// IllegalArgumentException.
		FermenterBlock.ContentsProperty newContents = FermenterBlock.ContentsProperty.valueOf(recipeResult);

		if (!player.isCreative()) {
			item.shrink(1);
		}

		if (world instanceof Level level) {
			// The timer is reset to 0, so the new PREP_ stage needs a full 60 steps however far
			// the previous stage had run.
			level.setBlockAndUpdate(pos, world.getBlockState(pos).setValue(FermenterBlock.CONTENTS, newContents).setValue(FermenterBlock.FERMENTATION_TIMER, 0));
		}
		if (world instanceof Level level) {
			level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 1.0F, 1.2F);
		}
		player.sendSystemMessage(Component.literal("Added " + itemName + " - fermentation started!"));
	}

	/**
	 * Takes the item but changes neither CONTENTS nor the timer; it is reached only for sugar
	 * added to WATER, so the fermenter stays WATER.
	 */
	private static void consumeIngredient(LevelAccessor world, BlockPos pos, Player player, ItemStack item, String itemName) {
		if (!player.isCreative()) {
			item.shrink(1);
		}

		if (world instanceof Level level) {
			level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.3F, 0.8F);
		}
		player.sendSystemMessage(Component.literal("Added " + itemName + " to fermenter"));
	}

	/**
	 * The remaining count is 60 minus the timer, matching the completion threshold in
	 * FermenterTickProcedure; for example, timer 45 shows 15.
	 */
	private static void showFermenterStatus(Player player, FermenterBlock.ContentsProperty contents, int timer) {
		if (contents == FermenterBlock.ContentsProperty.EMPTY) {
			player.sendSystemMessage(Component.literal("Fermenter is empty"));
		} else if (isFinishedProduct(contents)) {
			player.sendSystemMessage(Component.literal("Fermentation complete! Use glass bottle to extract"));
		} else {
			int remaining = 60 - timer;
			player.sendSystemMessage(Component.literal("Fermenting... " + remaining + " seconds remaining"));
		}
	}

	private static void storeIntermediateState(Level world, BlockPos pos, String state) {
		if (world.getBlockEntity(pos) instanceof FermenterBlockEntity entity) {
		}
	}

	// Recipe detection - sugar added to water is handled separately from crops
	private static String checkRecipeCombination(FermenterBlock.ContentsProperty contents, ItemStack item) {
		// Prevent sugar and water from triggering recipes
		if (contents == FermenterBlock.ContentsProperty.WATER && item.getItem() == Items.SUGAR) {
			return null;
		}

		// Any crop from isCrop in water starts base alcohol, the shared first fermentation.
		if (contents == FermenterBlock.ContentsProperty.WATER && isCrop(item)) {
			return "PREP_ALCOHOL";
		}

		// From PREP_ALCOHOL one specific item selects the drink. Items with no match, such as a
		// carrot, fall through to null and are refused by addToFermenter.
		if (contents == FermenterBlock.ContentsProperty.PREP_ALCOHOL) {
			if (item.getItem() == ShakycocktailsModItems.GRAPE.get())
				return "PREP_WINE";
			if (item.getItem() == Items.WHEAT)
				return "PREP_WHISKEY";
			if (item.getItem() == Items.POTATO)
				return "PREP_VODKA";
			if (item.getItem() == ShakycocktailsModItems.ALMOND.get())
				return "PREP_AMARETTO";
			if (item.getItem() == ShakycocktailsModItems.COFFE_BEANS.get())
				return "PREP_COFFELIQUEUR";
			if (item.getItem() == ShakycocktailsModItems.LEMON.get())
				return "PREP_LIMONCELLO";
			if (item.getItem() == ShakycocktailsModItems.ORANGE.get())
				return "PREP_TRIPLESEC";
			if (item.getItem() == Items.COCOA_BEANS)
				return "PREP_CHOCOLATELIQUEUR";
			if (item.getItem() == Items.SUGAR_CANE)
				return "PREP_RUM";
			if (item.getItem() == Items.SWEET_BERRIES)
				return "PREP_GIN";
			if (item.getItem() == ShakycocktailsModItems.AGAVE_PULP.get())
				return "PREP_TEQUILA";
		} else if (contents == FermenterBlock.ContentsProperty.PREP_WINE && item.getItem() == Items.SUGAR) {
			// PREP_WINE plus sugar is the only second step out of PREP_WINE. A finished WINE stage
			// does not match, because contents must still be PREP_WINE.
			return "PREP_CHAMPAGNE";
		}

		return null;
	}

	/**
	 * These are the crops that turn water into PREP_ALCOHOL. Cocoa beans and the mod's almond,
	 * lemon, orange, coffee beans and agave pulp are not listed, so they work only as second
	 * ingredients.
	 */
	private static boolean isCrop(ItemStack item) {
		return item.getItem() == Items.WHEAT || item.getItem() == Items.POTATO || item.getItem() == Items.CARROT || item.getItem() == Items.BEETROOT
				|| item.getItem() == Items.SUGAR_CANE || item.getItem() == ShakycocktailsModItems.GRAPE.get() || item.getItem() == Items.APPLE
				|| item.getItem() == Items.SWEET_BERRIES;
	}

	/**
	 * Builds a display name for chat messages. Unlisted items fall back to the item's toString,
	 * lowercased, with the "minecraft:" and "shakycocktails:" prefixes removed.
	 */
	private static String getIngredientName(ItemStack item) {
		if (item.getItem() == Items.WATER_BUCKET)
			return "water";
		if (item.getItem() == Items.SUGAR)
			return "sugar";
		if (item.getItem() == ShakycocktailsModItems.ALCOHOL.get())
			return "alcohol";
		if (item.getItem() == ShakycocktailsModItems.GRAPE.get())
			return "grape";
		if (item.getItem() == ShakycocktailsModItems.LEMON.get())
			return "lemon";
		if (item.getItem() == ShakycocktailsModItems.ALMOND.get())
			return "almond";
		if (item.getItem() == ShakycocktailsModItems.COFFE_BEANS.get())
			return "coffee beans";
		if (item.getItem() == ShakycocktailsModItems.ORANGE.get())
			return "orange";
		if (item.getItem() == ShakycocktailsModItems.AGAVE_PULP.get())
			return "agave pulp";
		if (item.getItem() == Items.WHEAT)
			return "wheat";
		if (item.getItem() == Items.POTATO)
			return "potato";
		if (item.getItem() == Items.CARROT)
			return "carrot";
		if (item.getItem() == Items.BEETROOT)
			return "beetroot";
		if (item.getItem() == Items.SUGAR_CANE)
			return "sugar cane";
		if (item.getItem() == Items.APPLE)
			return "apple";
		if (item.getItem() == Items.SWEET_BERRIES)
			return "sweet berries";
		if (item.getItem() == Items.COCOA_BEANS)
			return "cocoa beans";
		return item.getItem().toString().toLowerCase().replace("minecraft:", "").replace("shakycocktails:", "");
	}

	/**
	 * Only these three items may go into an empty fermenter, and each maps to a stage in
	 * getInitialContents.
	 */
	private static boolean canStartRecipe(ItemStack item) {
		return item.getItem() == Items.WATER_BUCKET || item.getItem() == ShakycocktailsModItems.ALCOHOL.get() || item.getItem() == ShakycocktailsModItems.WINE.get();
	}

	private static FermenterBlock.ContentsProperty getInitialContents(ItemStack item) {
		if (item.getItem() == Items.WATER_BUCKET)
			return FermenterBlock.ContentsProperty.WATER;
		if (item.getItem() == ShakycocktailsModItems.ALCOHOL.get())
			return FermenterBlock.ContentsProperty.PREP_ALCOHOL;
		if (item.getItem() == ShakycocktailsModItems.WINE.get())
			return FermenterBlock.ContentsProperty.PREP_WINE;
		return FermenterBlock.ContentsProperty.EMPTY;
	}

	/**
	 * Lists the same 13 finished stages that getFinishedProduct maps to items, so the status says
	 * complete exactly when a bottle would extract something.
	 */
	private static boolean isFinishedProduct(FermenterBlock.ContentsProperty contents) {
		return contents == FermenterBlock.ContentsProperty.ALCOHOL || contents == FermenterBlock.ContentsProperty.WINE || contents
				== FermenterBlock.ContentsProperty.WHISKEY || contents == FermenterBlock.ContentsProperty.VODKA || contents
				== FermenterBlock.ContentsProperty.GIN || contents == FermenterBlock.ContentsProperty.AMARETTO || contents
				== FermenterBlock.ContentsProperty.LIMONCELLO || contents == FermenterBlock.ContentsProperty.TRIPLESEC || contents
				== FermenterBlock.ContentsProperty.CHOCOLATELIQUEUR || contents == FermenterBlock.ContentsProperty.COFFELIQUEUR || contents
				== FermenterBlock.ContentsProperty.RUM || contents == FermenterBlock.ContentsProperty.TEQUILA || contents
				== FermenterBlock.ContentsProperty.CHAMPAGNE;
	}

	private static ItemStack getFinishedProduct(FermenterBlock.ContentsProperty contents) {
		return switch (contents) {
			case ALCOHOL -> new ItemStack(ShakycocktailsModItems.ALCOHOL.get());
			case WINE -> new ItemStack(ShakycocktailsModItems.WINE.get());
			case WHISKEY -> new ItemStack(ShakycocktailsModItems.WHISKEY.get());
			case VODKA -> new ItemStack(ShakycocktailsModItems.VODKA.get());
			case GIN -> new ItemStack(ShakycocktailsModItems.GIN.get());
			case AMARETTO -> new ItemStack(ShakycocktailsModItems.AMARETTO.get());
			case LIMONCELLO -> new ItemStack(ShakycocktailsModItems.LIMONCELLO.get());
			case TRIPLESEC -> new ItemStack(ShakycocktailsModItems.TRIPLE_SEC.get());
			case CHOCOLATELIQUEUR -> new ItemStack(ShakycocktailsModItems.CHOCOLATE_LIQUEUR.get());
			case COFFELIQUEUR -> new ItemStack(ShakycocktailsModItems.COFFE_LIQUEUR.get());
			case RUM -> new ItemStack(ShakycocktailsModItems.RUM.get());
			case TEQUILA -> new ItemStack(ShakycocktailsModItems.TEQUILA.get());
			case CHAMPAGNE -> new ItemStack(ShakycocktailsModItems.CHAMPAGNE.get());
			default -> null;
		};
	}

	/**
	 * The "Unknown" default is not reached from extractFromFermenter, which calls this only after
	 * getFinishedProduct returned an item.
	 */
	private static String getProductName(FermenterBlock.ContentsProperty contents) {
		return switch (contents) {
			case ALCOHOL -> "Alcohol";
			case WINE -> "Wine";
			case WHISKEY -> "Whiskey";
			case VODKA -> "Vodka";
			case GIN -> "Gin";
			case AMARETTO -> "Amaretto";
			case LIMONCELLO -> "Limoncello";
			case TRIPLESEC -> "Triple Sec";
			case CHOCOLATELIQUEUR -> "Chocolate Liqueur";
			case COFFELIQUEUR -> "Coffee Liqueur";
			case RUM -> "Rum";
			case TEQUILA -> "Tequila";
			case CHAMPAGNE -> "Champagne";
			default -> "Unknown";
		};
	}
}
