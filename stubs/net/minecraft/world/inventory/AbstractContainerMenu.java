// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	public final int containerId;
	private final MenuType<?> menuType;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected static void checkContainerSize(Container container, int size) {
		if (container.getContainerSize() < size) {
			throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size);
		}
	}

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}

	protected void addStandardInventorySlots(Inventory inventory, int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				addSlot(new Slot(inventory, 9 + row * 9 + column, left + column * 18, top + row * 18));
			}
		}
		for (int column = 0; column < 9; column++) {
			addSlot(new Slot(inventory, column, left + column * 18, top + 58));
		}
	}

	/**
	 * Does nothing here; Minecraft's version sends changed slots and data to listeners.
	 */
	public void broadcastChanges() {
	}

	public void slotsChanged(Container container) {
	}

	public abstract boolean stillValid(Player player);

	public abstract ItemStack quickMoveStack(Player player, int slotIndex);

	/**
	 * Empty here; Minecraft's version gives back or drops the stack the player is carrying.
	 */
	public void removed(Player player) {
	}
}
