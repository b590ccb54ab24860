/*
 * Menu for copying a door key. Slot 0 holds one door key with a non-blank lock ID, slot 1 takes
 * tripwire hooks, and slot 2 shows a one-item copy of the key while both inputs are valid. Each
 * input change, whether through a slot's setChanged or through slotsChanged, recomputes the
 * output. Taking the copy uses up one hook and leaves the original in place. The player inventory
 * slots follow the three table slots, and shift-clicking moves nothing.
 */
package com.belvivel.lockabledoors.menu;

import com.belvivel.lockabledoors.component.ModComponents;
import com.belvivel.lockabledoors.item.ModItems;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class KeyCuttingTableMenu extends AbstractContainerMenu {
    private static final int INPUT_SIZE = 2;
    private static final int ORIGINAL_KEY_SLOT = 0;
    private static final int MATERIAL_SLOT = 1;

    private final Container inputContainer;
    private final ResultContainer resultContainer;

    public KeyCuttingTableMenu(int containerId, Inventory playerInventory) {
        // Gives the menu a fresh two-slot input container; this is the form the registered menu
        // type's factory calls.
        this(containerId, playerInventory, new SimpleContainer(INPUT_SIZE));
    }

    public KeyCuttingTableMenu(int containerId, Inventory playerInventory, Container inputContainer) {
        super(ModMenuTypes.KEY_CUTTING_TABLE, containerId);
        // Rejects an input container smaller than two slots before any slot is bound to it.
        checkContainerSize(inputContainer, INPUT_SIZE);
        this.inputContainer = inputContainer;
        this.resultContainer = new ResultContainer();
        inputContainer.startOpen(playerInventory.player);

        this.addSlot(new Slot(inputContainer, ORIGINAL_KEY_SLOT, 27, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isConfiguredKey(stack);
            }

            @Override
            public int getMaxStackSize() {
                // Only one original key fits in the slot.
                return 1;
            }

            @Override
            public void setChanged() {
                super.setChanged();
                updateResult();
            }
        });
        this.addSlot(new Slot(inputContainer, MATERIAL_SLOT, 76, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.TRIPWIRE_HOOK);
            }

            @Override
            public void setChanged() {
                super.setChanged();
                updateResult();
            }
        });
        this.addSlot(new Slot(resultContainer, 0, 134, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // Each copy costs one hook and the original key stays. With three hooks the player
                // can take up to three copies, because updateResult refills the output after each
                // take while a hook remains.
                inputContainer.removeItem(MATERIAL_SLOT, 1);
                inputContainer.setChanged();
                updateResult();
                super.onTake(player, stack);
            }
        });

        this.addStandardInventorySlots(playerInventory, 8, 84);
        // Fills the output straight away for any items already in a supplied container.
        this.updateResult();
    }

    private void updateResult() {
        ItemStack originalKey = inputContainer.getItem(ORIGINAL_KEY_SLOT);
        ItemStack material = inputContainer.getItem(MATERIAL_SLOT);

        if (isConfiguredKey(originalKey) && material.is(Items.TRIPWIRE_HOOK)) {
            // Copying the stack keeps its components, so the duplicate carries the same lock ID as
            // the original.
            ItemStack duplicate = originalKey.copy();
            duplicate.setCount(1);
            resultContainer.setItem(0, duplicate);
        } else {
            resultContainer.setItem(0, ItemStack.EMPTY);
        }

        // Sends the new output slot contents to the menu's listeners.
        this.broadcastChanges();
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        // Changes to other containers, such as the result, do not trigger a recompute.
        if (container == inputContainer) {
            updateResult();
        }
    }

    private static boolean isConfiguredKey(ItemStack stack) {
        if (!stack.is(ModItems.DOOR_KEY)) return false;
        String lockId = stack.get(ModComponents.LOCK_ID);
        // A key whose lock ID is missing or blank, such as only spaces, cannot be placed in slot 0
        // and produces no copy.
        return lockId != null && !lockId.isBlank();
    }

    @Override
    public boolean stillValid(Player player) {
        // Whether the menu stays open is left to the input container's stillValid.
        return inputContainer.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Pairs with the startOpen call made in the constructor.
        inputContainer.stopOpen(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        return ItemStack.EMPTY;
    }
}
