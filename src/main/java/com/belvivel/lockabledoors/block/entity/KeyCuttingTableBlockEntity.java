/*
 * Stores the table's two input stacks in one container owned by the block entity. Every menu it
 * creates is handed that same container, so items placed through one opening are still there at
 * the next. Any change to the container marks the block entity changed, and the slots are written
 * on save and read back on load.
 */
package com.belvivel.lockabledoors.block.entity;

import com.belvivel.lockabledoors.menu.KeyCuttingTableMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Holds the table's two input slots, the original key and the hook, so they stay in the table
 * when its menu closes.
 */
public class KeyCuttingTableBlockEntity extends BlockEntity implements MenuProvider {
	/**
	 * Forwarding setChanged from the container to the block entity means edits made through a
	 * menu's slots reach the world's dirty tracking, not just edits made here.
	 */
	private final SimpleContainer inputs = new SimpleContainer(2) {
		@Override
		public void setChanged() {
			KeyCuttingTableBlockEntity.this.setChanged();
		}
	};

	public KeyCuttingTableBlockEntity(BlockPos pos, BlockState blockState) {
		super(ModBlockEntities.KEY_CUTTING_TABLE, pos, blockState);
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		// The menu gets the live container, not a copy, so anything the menu does to its input
		// slots lands in this entity.
		return new KeyCuttingTableMenu(containerId, inventory, inputs);
	}

	@Override
	public Component getDisplayName() {
		return Component.literal("Key Cutting Table");
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);

		for (int slot = 0; slot < inputs.getContainerSize(); slot++) {
			// Each slot has its own key, input_0 and input_1. OPTIONAL_CODEC lets an empty slot be
			// stored as well. The stack is copied, so the saved value does not share the live
			// stack.
			output.store("input_" + slot, ItemStack.OPTIONAL_CODEC, inputs.getItem(slot).copy());
		}
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);

		for (int slot = 0; slot < inputs.getContainerSize(); slot++) {
			// A slot whose key is absent loads as empty, so loading always overwrites both slots
			// instead of keeping what they held before.
			inputs.setItem(slot, input.read("input_" + slot, ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY));
		}
	}
}
