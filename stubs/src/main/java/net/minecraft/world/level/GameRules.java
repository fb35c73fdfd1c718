// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Rule types are registered once for the game; each level holds its own values, made from their defaults. */
public class GameRules {
	private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new LinkedHashMap<>();
	private final Map<Key<?>, Value<?>> rules = new HashMap<>();

	public GameRules() {
		GAME_RULE_TYPES.forEach((key, type) -> rules.put(key, type.createRule()));
	}

	public static <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
		// The category is dropped here; in the game the key also keeps it.
		Key<T> key = new Key<>(name);
		if (GAME_RULE_TYPES.putIfAbsent(key, type) != null)
			throw new IllegalStateException("Duplicate game rule registration for " + name);
		return key;
	}

	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T getRule(Key<T> key) {
		return (T) rules.get(key);
	}

	public boolean getBoolean(Key<BooleanValue> key) {
		return getRule(key).get();
	}

	public int getInt(Key<IntegerValue> key) {
		return getRule(key).get();
	}

	public enum Category {
		PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC
	}

	public static final class Key<T extends Value<T>> {
		private final String id;

		Key(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Key<?> other && other.id.equals(id);
		}

		@Override
		public int hashCode() {
			return id.hashCode();
		}
	}

	public static class Type<T extends Value<T>> {
		private final Supplier<T> constructor;

		Type(Supplier<T> constructor) {
			this.constructor = constructor;
		}

		public T createRule() {
			return constructor.get();
		}
	}

	public abstract static class Value<T extends Value<T>> {
	}

	/**
	 * In this stub a value stays at its default for as long as the level lives, unlike the game,
	 * where IntegerValue and BooleanValue have setters that the gamerule command uses.
	 */
	public static class IntegerValue extends Value<IntegerValue> {
		private final int value;

		IntegerValue(int value) {
			this.value = value;
		}

		public static Type<IntegerValue> create(int defaultValue) {
			return new Type<>(() -> new IntegerValue(defaultValue));
		}

		public int get() {
			return value;
		}
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private final boolean value;

		BooleanValue(boolean value) {
			this.value = value;
		}

		public static Type<BooleanValue> create(boolean defaultValue) {
			return new Type<>(() -> new BooleanValue(defaultValue));
		}

		public boolean get() {
			return value;
		}
	}
}
