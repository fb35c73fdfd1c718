/*
 * Defines a harmful status effect that shows rising bubble-column particles and, as it starts on
 * an entity, passes the entity and amplifier to DrunkEffectStartedappliedProcedure.
 */
package net.melsaza.shakycocktails.potion;

import net.melsaza.shakycocktails.procedures.DrunkEffectStartedappliedProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class DrunkMobEffect extends MobEffect {
	public DrunkMobEffect() {
		super(MobEffectCategory.HARMFUL, -26317);
	}

	@Override
	public ParticleOptions createParticleOptions(MobEffectInstance mobEffectInstance) {
		return ParticleTypes.BUBBLE_COLUMN_UP;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		// All start-of-effect behaviour lives in the procedure; the amplifier arrives unchanged
		// from the effect instance.
		DrunkEffectStartedappliedProcedure.execute(entity, amplifier);
	}
}
