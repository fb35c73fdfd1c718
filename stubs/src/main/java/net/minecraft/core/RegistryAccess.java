// Stand-in for Minecraft 1.21.1 (see README): only what the mod and the host use, not the real code.
package net.minecraft.core;

/** Registries here are global, so one access serves every level and buffer. */
public interface RegistryAccess extends HolderLookup.Provider {
	RegistryAccess EMPTY = new RegistryAccess() {
	};
}
