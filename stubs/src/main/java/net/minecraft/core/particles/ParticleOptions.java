// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
