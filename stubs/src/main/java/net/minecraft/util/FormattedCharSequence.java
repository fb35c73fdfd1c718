// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.util;

/** A line of text as it is drawn, with its colour (null when none is set). */
public record FormattedCharSequence(String text, Integer color) {
}
