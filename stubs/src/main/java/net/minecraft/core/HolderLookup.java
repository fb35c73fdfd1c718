// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.core;

public interface HolderLookup<T> {
	interface Provider {
	}
}
