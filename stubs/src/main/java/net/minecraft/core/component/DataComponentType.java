// Stand-in for Minecraft 1.21.1 (see README): only what the mod and the host use, not the real code.
package net.minecraft.core.component;

public final class DataComponentType<T> {
	private final String name;

	public DataComponentType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
