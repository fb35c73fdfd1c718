// Stand-in for Minecraft 1.21.1 (see README): only what the mod and the host use, not the real code.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final ParticleOptions ENTITY_EFFECT = new ParticleOptions() {
	};
	public static final ParticleOptions BUBBLE_COLUMN_UP = new ParticleOptions() {
	};
}
