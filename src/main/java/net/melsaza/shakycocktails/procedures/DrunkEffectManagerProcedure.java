package net.melsaza.shakycocktails.procedures;

import java.util.ArrayList;
import java.util.List;

import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * 0.11 is the shared threshold below which every drunk effect is skipped.
 */
@EventBusSubscriber
public class DrunkEffectManagerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		execute(player, player.level(), player.getX(), player.getY(), player.getZ());
		// The client's drunk state follows its synced copy of the variables, for the shader.
		if (player.level().isClientSide())
			DrunkStateProcedure.INSTANCE.update(player.tickCount / 20f, (float) getDrunkIntensity(player));
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (onInteraction(event.getEntity(), event.getLevel(), event.getPos().getX(), event.getPos().getY(), event.getPos().getZ()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
		onWakeUp(event.getEntity());
	}

	public static void execute(Entity entity, Level world, double x, double y, double z) {
		if (entity instanceof Player player) {
			// Creative players are exempt from every effect.
			if (player.isCreative()) {
				return;
			}

			// Get alcohol level
			double concAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).concAlcohol;

			// Only apply effects if player has meaningful alcohol level
			if (concAlcohol < 0.11) {
				return;
			}

			// Apply physics effects
			DrunkPhysicsHandlerProcedure.execute(entity);

			// Check for hangover on wake up
			checkHangoverOnWakeUp(player);
		}
	}

	// Method to be called when player attempts interactions
	public static boolean onInteraction(Entity entity, Level world, double x, double y, double z) {
		if (entity instanceof Player player) {
			if (player.isCreative()) {
				return false;
			}

			double concAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).concAlcohol;

			if (concAlcohol < 0.11) {
				return false;
			}

			return DrunkInteractionHandlerProcedure.execute(entity, world, x, y, z);
		}
		return false;
	}

	/**
	 * The flag is set by onWakeUp and used once; it is removed even when no hangover follows.
	 */
	private static void checkHangoverOnWakeUp(Player player) {
		// Check if player just woke up, using a persistent flag
		boolean justWokeUp = player.getPersistentData().getBoolean("just_woke_up");

		if (justWokeUp) {
			player.getPersistentData().remove("just_woke_up");

			double concAlcohol = player.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).concAlcohol;

			// Apply hangover if player was drunk (>=5% alcohol)
			if (concAlcohol >= 5.0) {
				// Clear alcohol completely
				ShakycocktailsModVariables.PlayerVariables vars = player.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				vars.concAlcohol = 0.0;
				vars.distAlcohol = 0.0;
				vars.DrunkStrength = 0.0;
				// The reset must reach the client, otherwise its copy still shows the player as
				// drunk.
				vars.syncPlayerVariables(player);

				// Apply hangover effects
				HangoverEffectsProcedure.execute(player, concAlcohol);

				// Scramble inventory (move items around)
				scrambleInventory(player);
			}
		}
	}

	/**
	 * Only main inventory slots 9 to 35 change; the hotbar, armour and offhand stay put.
	 */
	private static void scrambleInventory(Player player) {
		// Get the main inventory (27 slots)
		net.minecraft.world.entity.player.Inventory inventory = player.getInventory();

		// Create list of non-empty slots to scramble
		List<ItemStack> items = new ArrayList<>();
		for (int i = 9; i < 36; i++) { // Main inventory slots (excluding hotbar)
			if (!inventory.getItem(i).isEmpty()) {
				items.add(inventory.getItem(i).copy());
				// The slot is emptied while collecting, so the refill leaves the remaining slots
				// empty.
				inventory.setItem(i, ItemStack.EMPTY);
			}
		}

		// Shuffle items
		RandomSource random = player.getRandom();
		// Fisher-Yates shuffle, with every ordering equally likely.
		for (int i = items.size() - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			ItemStack temp = items.get(i);
			items.set(i, items.get(j));
			items.set(j, temp);
		}

		// Put the shuffled items back from the first main slot on
		int itemIndex = 0;
		// Packs the items into the first slots in shuffled order, so empty gaps move to the end.
		for (int i = 9; i < 36 && itemIndex < items.size(); i++) {
			inventory.setItem(i, items.get(itemIndex));
			itemIndex++;
		}
	}

	// Method to mark when player wakes up
	public static void onWakeUp(Entity entity) {
		if (entity instanceof Player player) {
			player.getPersistentData().putBoolean("just_woke_up", true);
		}
	}

	// Method to get current drunk level for external systems
	public static double getDrunkIntensity(Entity entity) {
		double concAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).concAlcohol;

		if (concAlcohol < 0.11)
			return 0.0;
		// Maps 0.11 to 25 onto 0 to 1. Example: 12.555 gives 0.5, and anything from 25 up gives 1.
		return Math.min((concAlcohol - 0.11) / 24.89, 1.0);
	}

	// Method to check if player is in "blackout drunk" state
	public static boolean isBlackoutDrunk(Entity entity) {
		double concAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).concAlcohol;
		return concAlcohol >= 25.0;
	}
}
