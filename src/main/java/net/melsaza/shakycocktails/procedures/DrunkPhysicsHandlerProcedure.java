package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class DrunkPhysicsHandlerProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof Player player) {
			// Skip effects in creative mode
			if (player.isCreative()) {
				return;
			}

			// Get alcohol level
			double concAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).concAlcohol;

			// Only apply effects if player has meaningful alcohol level
			if (concAlcohol < 0.11) {
				return;
			}

			RandomSource random = player.getRandom();
			Vec3 currentVelocity = player.getDeltaMovement();

			// Calculate drunk intensity (0.0 to 1.0)
			double drunkIntensity = Math.min((concAlcohol - 0.11) / 24.89, 1.0); // Scale from 0% to 25%

			// Sway motion while moving
			if (currentVelocity.horizontalDistanceSqr() > 0.001) {
				// Calculate sway intensity based on drunk level
				double swayStrength = 0.005 + (drunkIntensity * drunkIntensity * 0.08);

				// Generate sway force (left/right motion)
				double swayX = (random.nextDouble() - 0.5) * swayStrength;
				double swayZ = (random.nextDouble() - 0.5) * swayStrength;

				// Add additional random jerking motion at high intensities
				if (drunkIntensity > 0.6) {
					double jerkStrength = (drunkIntensity - 0.6) * 0.15;
					if (random.nextInt(20) == 0) { // 5% chance per tick for violent jerk
						swayX += (random.nextDouble() - 0.5) * jerkStrength;
						swayZ += (random.nextDouble() - 0.5) * jerkStrength;
					}
				}

				// Apply sway motion while preserving forward momentum
				player.setDeltaMovement(currentVelocity.x + swayX, currentVelocity.y, currentVelocity.z + swayZ);
			}

			// Item dropping with progressive probability
			int dropChance = (int) (500.0 - (drunkIntensity * 400.0)); // 500 to 100 (lower = more likely)
			if (random.nextInt(Math.max(dropChance, 50)) == 0) {
				ItemStack mainHand = player.getMainHandItem();
				ItemStack offHand = player.getOffhandItem();

				// If the main-hand coin flip fails, or that hand is empty, the offhand is tried
				// instead.
				if (!mainHand.isEmpty() && random.nextBoolean()) {
					player.drop(mainHand, false);
					// The hand is cleared after dropping so the item is not duplicated.
					player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
				} else if (!offHand.isEmpty()) {
					player.drop(offHand, false);
					player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
				}
			}

			// Stumbling/knockback
			int stumbleChance = (int) (300.0 - (drunkIntensity * 200.0)); // 300 to 100
			// 1 in 300 falling to 1 in 100 per tick.
			if (random.nextInt(Math.max(stumbleChance, 50)) == 0) {
				double stumbleForce = 0.08 + (drunkIntensity * drunkIntensity * 0.35); // 0.08 to 0.43 force
				double angle = random.nextDouble() * Math.PI * 2.0;

				// Use native knockback for realistic stumbling
				player.knockback(stumbleForce, Math.sin(angle), Math.cos(angle));
			}

			// Additional very random, violent events at high drunk levels
			if (drunkIntensity > 0.8) {
				// Random violent knockback
				if (random.nextInt(150) == 0) {
					// At most 0.12 force at full intensity, on top of a normal stumble.
					double violentForce = (drunkIntensity - 0.8) * 0.6;
					double randomAngle = random.nextDouble() * Math.PI * 2.0;
					player.knockback(violentForce, Math.sin(randomAngle), Math.cos(randomAngle));
				}
			}

			// Slight vertical instability at high drunk levels
			if (player.onGround() && drunkIntensity > 0.3) {
				// Very occasional small jumps/hops
				if (random.nextInt(400) == 0) {
					double jumpForce = 0.15 + (drunkIntensity * 0.15);
					player.setDeltaMovement(player.getDeltaMovement().add(0, jumpForce, 0));
				}
			}
		}
	}
}
