// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
	private final String name;

	protected Property(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract Collection<T> getPossibleValues();

	public abstract String getName(T value);

	public Optional<T> getValue(String name) {
		return getPossibleValues().stream().filter(value -> getName(value).equals(name)).findFirst();
	}
}
