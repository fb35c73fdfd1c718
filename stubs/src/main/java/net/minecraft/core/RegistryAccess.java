// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.core;

/** Registries here are global, so one access serves every level and buffer. */
public interface RegistryAccess extends HolderLookup.Provider {
	RegistryAccess EMPTY = new RegistryAccess() {
	};
}
