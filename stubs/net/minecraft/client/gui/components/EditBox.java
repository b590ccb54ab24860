// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public String getValue() {
		return value;
	}

	public void insertText(String text) {
		// Always appends at the end, cut to maxLength, where the game's inserts at the cursor and
		// drops disallowed characters.
		value = (value + text).substring(0, Math.min(maxLength, value.length() + text.length()));
		if (responder != null) {
			responder.accept(value);
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics) {
		graphics.fill(x, y, x + width, y + height, 0xFF000000);
		graphics.outline(x, y, width, height, 0xFFA0A0A0);
		boolean empty = value.isEmpty() && hint != null;
		graphics.text(font, empty ? hint.getString() : value, x + 4, y + 6, empty ? 0xFF707070 : 0xFFE0E0E0, true);
	}
}
