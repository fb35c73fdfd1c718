// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private int duration;
	private int amplifier;
	private final boolean ambient, visible;

	public MobEffectInstance(Holder<MobEffect> effect, int duration) {
		this(effect, duration, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this(effect, duration, amplifier, false, true);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
	}

	public MobEffectInstance(MobEffectInstance other) {
		this(other.effect, other.duration, other.amplifier, other.ambient, other.visible);
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	/** A higher amplifier replaces this one; the same amplifier only lengthens it. */
	public boolean update(MobEffectInstance other) {
		// Unlike the game, a weaker but longer effect is dropped here rather than kept to resume
		// later.
		if (other.amplifier > amplifier || (other.amplifier == amplifier && other.duration > duration)) {
			amplifier = other.amplifier;
			duration = other.duration;
			return true;
		}
		return false;
	}

	/** Counts one tick down; false once no time is left. */
	public boolean tick() {
		if (duration > 0)
			duration--;
		return duration > 0;
	}
}
