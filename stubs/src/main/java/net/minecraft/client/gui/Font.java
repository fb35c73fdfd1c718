// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client.gui;

/** Every glyph is taken as 6 pixels wide. */
public class Font {
	public final int lineHeight = 9;

	public int width(String text) {
		return text.length() * 6;
	}
}
