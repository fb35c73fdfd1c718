// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.effect;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	/**
	 * Category and colour are ignored; the game keeps both.
	 */
	protected MobEffect(MobEffectCategory category, int color) {
	}

	public ParticleOptions createParticleOptions(MobEffectInstance effect) {
		return ParticleTypes.ENTITY_EFFECT;
	}

	/** Runs once when an entity gets this effect while it had none of it. */
	public void onEffectStarted(LivingEntity entity, int amplifier) {
	}
}
