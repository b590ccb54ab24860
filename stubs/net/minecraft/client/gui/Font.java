// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);

	/**
	 * Six pixels per character, not glyph widths.
	 */
	public int width(String text) {
		return text.length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}
}
