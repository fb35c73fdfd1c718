// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private Integer color;

	MutableComponent(String text, Integer color) {
		this.text = text;
		this.color = color;
	}

	public MutableComponent withStyle(ChatFormatting format) {
		this.color = format.getColor();
		return this;
	}

	public MutableComponent withColor(int color) {
		this.color = color;
		return this;
	}

	@Override
	public String getString() {
		return text;
	}

	@Override
	public Integer getColor() {
		return color;
	}

	@Override
	public String toString() {
		return text;
	}
}
