// Stand-in for Minecraft 1.21.1 (see README): only what the mod and the host use, not the real code.
package net.minecraft.util;

/** A line of text as it is drawn, with its colour (null when none is set). */
public record FormattedCharSequence(String text, Integer color) {
}
