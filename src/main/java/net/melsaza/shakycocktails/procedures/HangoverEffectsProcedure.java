package net.melsaza.shakycocktails.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class HangoverEffectsProcedure {
	public static void execute(Player player, double previousAlcoholLevel) {
		// Only apply hangover if player was drunk enough
		if (previousAlcoholLevel < 5.0) {
			return;
		}

		// Calculate hangover severity based on previous drunk level
		double hangoverIntensity = Math.min((previousAlcoholLevel - 5.0) / 20.0, 1.0); // Scale from 5% to 25%

		// Hangover duration: base 5 minutes (6000 ticks) + more based on intensity
		int baseDuration = 6000; // 5 minutes at 20 TPS
		int duration = (int) (baseDuration + (hangoverIntensity * baseDuration)); // Up to 10 minutes

		// Apply hangover debuffs
		// Mining Fatigue (slow mining)
		int miningLevel = (int) (hangoverIntensity * 2); // 0-2 levels
		player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, duration, miningLevel, false, true));

		// Weakness (weak attacks)
		int weaknessLevel = (int) (hangoverIntensity * 1); // 0-1 levels
		player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, duration, weaknessLevel, false, true));

		// Also add Slowness for movement issues
		int slownessLevel = (int) (hangoverIntensity * 1); // 0-1 levels
		player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration, slownessLevel, false, true));

		// Nausea effect
		int nauseaDuration = (int) (duration * 0.6); // 60% of hangover duration
		player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, nauseaDuration, 0, false, true));

		// Hunger effect at very high intensities
		if (hangoverIntensity > 0.5) {
			int hungerDuration = duration / 2;
			player.addEffect(new MobEffectInstance(MobEffects.HUNGER, hungerDuration, 0, false, true));
		}

		// Store hangover data in player's persistent data
		player.getPersistentData().putBoolean("has_hangover", true);
		player.getPersistentData().putDouble("hangover_severity", hangoverIntensity);
		// This is wall-clock time, not game ticks, so it keeps running while the game is paused or
		// offline.
		player.getPersistentData().putLong("hangover_start_time", System.currentTimeMillis());
	}

	// Method to check if player has hangover
	public static boolean hasHangover(Player player) {
		return player.getPersistentData().getBoolean("has_hangover");
	}

	// Method to get hangover severity
	public static double getHangoverSeverity(Player player) {
		return player.getPersistentData().getDouble("hangover_severity");
	}

	// Method to cure hangover
	public static void cureHangover(Player player) {
		player.getPersistentData().remove("has_hangover");
		player.getPersistentData().remove("hangover_severity");
		player.getPersistentData().remove("hangover_start_time");

		// Remove hangover effects
		player.removeEffect(MobEffects.DIG_SLOWDOWN);
		player.removeEffect(MobEffects.WEAKNESS);
		player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
		player.removeEffect(MobEffects.CONFUSION);
		player.removeEffect(MobEffects.HUNGER);
	}
}
