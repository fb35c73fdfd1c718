// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft;

import java.util.regex.Pattern;

public enum ChatFormatting {
	/**
	 * Only GOLD exists here; the game defines every formatting code.
	 */
	GOLD('6', 0xFFAA00);

	private static final Pattern STRIP_FORMATTING_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
	private final char code;
	private final Integer color;

	ChatFormatting(char code, Integer color) {
		this.code = code;
		this.color = color;
	}

	public Integer getColor() {
		return color;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripFormatting(String text) {
		return text == null ? null : STRIP_FORMATTING_PATTERN.matcher(text).replaceAll("");
	}
}
