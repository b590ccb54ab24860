/*
 * Draws the key cutting table screen from filled rectangles and outlines, without a texture. It
 * paints a grey panel and an inner area with two input slots and a gold-bordered output slot,
 * joined by + and arrow symbols with labels above. Below that it draws the player's inventory
 * grid. Each frame sits one pixel up and left of where the menu places that slot's item, so the
 * item fills the frame's 16-pixel interior.
 */
package com.belvivel.lockabledoors.client.screen;

import com.belvivel.lockabledoors.menu.KeyCuttingTableMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class KeyCuttingTableScreen extends AbstractContainerScreen<KeyCuttingTableMenu> {
    private static final int BACKGROUND_COLOR = 0xFFC6C6C6;
    private static final int INNER_COLOR = 0xFF8B8B8B;
    private static final int BORDER_COLOR = 0xFF373737;
    private static final int SLOT_COLOR = 0xFF4A4A4A;
    private static final int SLOT_INSIDE_COLOR = 0xFFB8B8B8;
    private static final int OUTPUT_BORDER_COLOR = 0xFFD6A52A;

    public KeyCuttingTableScreen(KeyCuttingTableMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Centres the title. With the default 176-pixel image and a 60-pixel title, x = (176 - 60)
        // / 2 = 58.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 6;
        this.inventoryLabelX = 8;
        // Places the inventory label just above the grid, which is drawn from y offset 83.
        this.inventoryLabelY = 73;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        int x = this.leftPos;
        int y = this.topPos;

        // Later fills paint over earlier ones, so the order is panel, inner area, slots, then
        // text.
        graphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, BACKGROUND_COLOR);
        graphics.outline(x, y, this.imageWidth, this.imageHeight, BORDER_COLOR);

        // The inner area runs from y offset 24 to 70 and is inset 7 pixels on each side, so its
        // outline is imageWidth - 14 wide and 46 high.
        graphics.fill(x + 7, y + 24, x + this.imageWidth - 7, y + 70, INNER_COLOR);
        graphics.outline(x + 7, y + 24, this.imageWidth - 14, 46, BORDER_COLOR);

        // The original, hook and output frames sit at x offsets 26, 75 and 133, one pixel before
        // the menu's slot positions of 27, 76 and 134.
        drawSlot(graphics, x + 26, y + 46, BORDER_COLOR);
        drawSlot(graphics, x + 75, y + 46, BORDER_COLOR);
        drawSlot(graphics, x + 133, y + 46, OUTPUT_BORDER_COLOR);

        graphics.text(this.font, "+", x + 59, y + 51, 0xFFFFFFFF, true);
        graphics.text(this.font, "→", x + 108, y + 51, 0xFFFFFFFF, true);

        graphics.text(this.font, "Original", x + 17, y + 30, 0xFFFFFFFF, false);
        graphics.text(this.font, "Hook", x + 73, y + 30, 0xFFFFFFFF, false);
        graphics.text(this.font, "Copy", x + 131, y + 30, 0xFFFFFFFF, false);

        drawPlayerInventory(graphics, x, y);
    }

    /**
     * Three rows of nine 18-pixel frames starting at offset (7, 83) line up with the menu's
     * standard inventory slots at (8, 84).
     */
    private static void drawPlayerInventory(GuiGraphicsExtractor graphics, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                int slotX = x + 7 + column * 18;
                int slotY = y + 83 + row * 18;
                drawSlot(graphics, slotX, slotY, BORDER_COLOR);
            }
        }

        // The three rows end at 83 + 3 * 18 = 137, so a hotbar at 141 leaves a 4-pixel gap.
        for (int column = 0; column < 9; column++) {
            int slotX = x + 7 + column * 18;
            int slotY = y + 141;
            drawSlot(graphics, slotX, slotY, BORDER_COLOR);
        }
    }

    /**
     * Paints an 18-pixel square: a dark fill, then a one-pixel outline in the given colour, then a
     * light interior from offset 1 to 17 that covers the fill inside the border.
     */
    private static void drawSlot(GuiGraphicsExtractor graphics, int x, int y, int borderColor) {
        graphics.fill(x, y, x + 18, y + 18, SLOT_COLOR);
        graphics.outline(x, y, 18, 18, borderColor);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, SLOT_INSIDE_COLOR);
    }
}
