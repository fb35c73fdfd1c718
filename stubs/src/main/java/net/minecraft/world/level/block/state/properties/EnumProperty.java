// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
	private final List<T> values;

	protected EnumProperty(String name, Class<T> clazz) {
		super(name);
		this.values = List.of(clazz.getEnumConstants());
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz) {
		return new EnumProperty<>(name, clazz);
	}

	@Override
	public Collection<T> getPossibleValues() {
		return values;
	}

	@Override
	public String getName(T value) {
		return value.getSerializedName();
	}
}
