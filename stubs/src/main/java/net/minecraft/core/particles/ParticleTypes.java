// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final ParticleOptions ENTITY_EFFECT = new ParticleOptions() {
	};
	public static final ParticleOptions BUBBLE_COLUMN_UP = new ParticleOptions() {
	};
}
