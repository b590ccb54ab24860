// Stand-in for Minecraft's Button; it is its own builder.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private static final Font FONT = new Font();

	public boolean active = true;
	private final OnPress onPress;

	private Button(Component message, OnPress onPress) {
		super(0, 0, 0, 0, message);
		this.onPress = onPress;
	}

	public static Button builder(Component message, OnPress onPress) {
		return new Button(message, onPress);
	}

	public Button bounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		return this;
	}

	public Button build() {
		return this;
	}

	public void onPress() {
		if (active) {
			onPress.onPress(this);
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics) {
		// Drawn as flat fills and an outline, where the game draws button sprites.
		graphics.fill(x, y, x + width, y + height, active ? 0xFF6F6F6F : 0xFF2F2F2F);
		graphics.outline(x, y, width, height, 0xFF000000);
		graphics.text(FONT, message.getString(), x + (width - FONT.width(message)) / 2, y + 6, active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
	}

	public interface OnPress {
		void onPress(Button button);
	}
}
