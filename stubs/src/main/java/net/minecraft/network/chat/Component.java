// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
	String getString();

	Integer getColor();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null);
	}

	default FormattedCharSequence getVisualOrderText() {
		return new FormattedCharSequence(getString(), getColor());
	}
}
