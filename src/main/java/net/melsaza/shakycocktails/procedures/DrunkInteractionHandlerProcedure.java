package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DrunkInteractionHandlerProcedure {
	public static boolean execute(Entity entity, Level world, double x, double y, double z) {
		if (entity instanceof Player player) {
			if (player.isCreative()) {
				return false; // No effects in creative mode
			}

			double concAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).concAlcohol;

			if (concAlcohol < 0.11) {
				return false; // No effects when not drunk
			}

			RandomSource random = player.getRandom();
			// Same 0 to 1 scale as getDrunkIntensity; the two must stay in step.
			double drunkIntensity = Math.min((concAlcohol - 0.11) / 24.89, 1.0);

			// Chance to miss/drop block when interacting (increases with drunk level)
			int missChance = (int) (20.0 - drunkIntensity * 15.0); // 5% to 20% miss chance based on drunk level
			// The bound falls from 20 to 5 as intensity rises, so the miss chance goes from 1 in
			// 20 to 1 in 5. The floor of 3 is never reached here.
			if (random.nextInt(Math.max(missChance, 3)) == 0) {
				// Simulate missing the interaction - swing arm but don't interact
				player.swing(InteractionHand.MAIN_HAND);
				// A true result tells the caller to cancel the interaction.
				return true; // Cancel the actual interaction
			}

			// Chance to place blocks in wrong location
			if (drunkIntensity > 0.4 && random.nextInt(12) == 0) {
				// Get random position near target for block placement
				BlockPos targetPos = new BlockPos((int) x, (int) y, (int) z);
				BlockPos[] nearbyBlocks = {targetPos.north(), targetPos.south(), targetPos.east(), targetPos.west(), targetPos.above(), targetPos.below()};

				BlockPos randomPos = nearbyBlocks[random.nextInt(nearbyBlocks.length)];

				// If that position has a block and player tries to place, simulate missing
				BlockState state = world.getBlockState(randomPos);
				// Only cancels when the random neighbour is solid; an air neighbour lets the
				// interaction go ahead.
				if (!state.isAir()) {
					player.swing(InteractionHand.MAIN_HAND);
					return true; // Cancel the placement
				}
			}

			return false; // Allow normal interaction
		}
		return false;
	}
}
