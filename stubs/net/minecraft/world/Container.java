// Stand-in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
	int getContainerSize();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack stack);

	void setChanged();

	default int getMaxStackSize() {
		return 99;
	}

	default ItemStack removeItem(int slot, int count) {
		ItemStack removed = getItem(slot).split(count);
		setChanged();
		return removed;
	}

	/**
	 * Defaults to true here; the game's Container has no default.
	 */
	default boolean stillValid(Player player) {
		return true;
	}

	default void startOpen(Player player) {
	}

	default void stopOpen(Player player) {
	}
}
