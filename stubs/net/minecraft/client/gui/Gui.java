// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	public Screen screen;
	private final Minecraft minecraft;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			// Fixed 320×240, not the window's size.
			screen.init(minecraft, 320, 240);
		}
	}
}
