// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	/**
	 * 36 here, with no armor slots; in the game the offhand is slot 40.
	 */
	public static final int SLOT_OFFHAND = 36;

	public final Player player;
	public int selected;

	public Inventory(Player player) {
		super(SLOT_OFFHAND + 1);
		this.player = player;
	}

	public boolean add(ItemStack stack) {
		for (int slot = 0; slot < SLOT_OFFHAND && !stack.isEmpty(); slot++) {
			ItemStack held = getItem(slot);
			if (held.isEmpty()) {
				setItem(slot, stack.split(stack.getCount()));
			} else if (ItemStack.isSameItemSameComponents(held, stack)) {
				int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
				held.setCount(held.getCount() + moved);
				stack.setCount(stack.getCount() - moved);
			}
		}
		return stack.isEmpty();
	}
}
