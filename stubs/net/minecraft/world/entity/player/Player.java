// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public final String name;
	public final List<Component> systemMessages = new ArrayList<>();
	public final List<Component> overlayMessages = new ArrayList<>();
	public AbstractContainerMenu containerMenu;

	private final Level level;
	private final UUID uuid;
	private final Inventory inventory = new Inventory(this);
	private double x;
	private double y;
	private double z;
	private boolean shiftKeyDown;
	private int lastContainerId;

	public Player(Level level, String name) {
		this.level = level;
		this.name = name;
		// An offline player's UUID, derived from the name.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public Level level() {
		return level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getMainHandItem() {
		return inventory.getItem(inventory.selected);
	}

	public ItemStack getOffhandItem() {
		return inventory.getItem(Inventory.SLOT_OFFHAND);
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distanceToSqr(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	public void sendSystemMessage(Component message) {
		systemMessages.add(message);
	}

	public void sendOverlayMessage(Component message) {
		overlayMessages.add(message);
	}

	/**
	 * Only adds to the level's drops, ignoring the flag; the game spawns an item entity.
	 */
	public void drop(ItemStack stack, boolean includeThrowerName) {
		level.drops.add(stack);
	}

	public void openMenu(MenuProvider provider) {
		closeContainer();
		// Ids never wrap; the game cycles 1 to 100.
		containerMenu = provider.createMenu(++lastContainerId, inventory, this);
	}

	public void closeContainer() {
		if (containerMenu != null) {
			containerMenu.removed(this);
			// Null when closed; the game reverts to the inventory menu.
			containerMenu = null;
		}
	}
}
