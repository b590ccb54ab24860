// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GuiGraphicsExtractor {
	public final BufferedImage image;
	private final Graphics2D graphics;

	public GuiGraphicsExtractor(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
	}

	/**
	 * Unlike the game's fill, which swaps reversed corners, this passes x2 - x1 and y2 - y1
	 * straight to AWT, so a reversed rectangle draws nothing.
	 */
	public void fill(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
	}

	public void outline(int x, int y, int width, int height, int color) {
		fill(x, y, x + width, y + 1, color);
		fill(x, y + height - 1, x + width, y + height, color);
		fill(x, y + 1, x + 1, y + height - 1, color);
		fill(x + width - 1, y + 1, x + width, y + height - 1, color);
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		graphics.setFont(font.awtFont);
		if (shadow) {
			graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
			graphics.drawString(text, x + 1, y + 9);
		}
		graphics.setColor(new Color(color, true));
		graphics.drawString(text, x, y + 8);
	}
}
