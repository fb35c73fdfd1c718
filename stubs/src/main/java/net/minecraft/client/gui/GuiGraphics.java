// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Draws nothing: it records what is drawn, at screen positions. A texture missing from the resources is an error. */
public class GuiGraphics {
	public record Text(String text, int x, int y, int color) {
	}

	public final List<Text> texts = new ArrayList<>();
	public final List<int[]> fills = new ArrayList<>();
	public final List<ResourceLocation> textures = new ArrayList<>();
	public final List<FormattedCharSequence> tooltip = new ArrayList<>();
	private int offsetX, offsetY;

	/** Moves later drawing by the given amount, as the pose's translation does in the game. */
	public void translate(int x, int y) {
		offsetX += x;
		offsetY += y;
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		texts.add(new Text(text, x + offsetX, y + offsetY, color));
		return x + font.width(text);
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		// Corners stay as given; the game swaps them into order.
		fills.add(new int[]{minX + offsetX, minY + offsetY, maxX + offsetX, maxY + offsetY, color});
	}

	public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
		if (GuiGraphics.class.getResource("/assets/" + atlasLocation.getNamespace() + "/" + atlasLocation.getPath()) == null)
			throw new IllegalStateException("Missing texture " + atlasLocation);
		textures.add(atlasLocation);
	}

	public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
		// Only the latest tooltip lines are kept.
		tooltip.clear();
		tooltip.addAll(lines);
	}
}
