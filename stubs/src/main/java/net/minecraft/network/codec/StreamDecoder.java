// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
	T decode(I buffer);
}
