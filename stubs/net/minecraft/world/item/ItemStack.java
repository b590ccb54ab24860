// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() { };

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public Item getItem() {
		return item;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public boolean is(Item item) {
		return !isEmpty() && this.item == item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Fixed at 64 for any non-empty stack here; Minecraft reads the stack's max stack size
	 * component, so a tool gives 1.
	 */
	public int getMaxStackSize() {
		return isEmpty() ? 0 : 64;
	}

	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	public Component getHoverName() {
		Component name = get(DataComponents.CUSTOM_NAME);
		return name != null ? name : Component.translatable(item.getDescriptionId());
	}

	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, getCount());
		copy.components.putAll(components);
		return copy;
	}

	public ItemStack split(int count) {
		ItemStack taken = copy();
		taken.count = Math.min(count, getCount());
		this.count = getCount() - taken.count;
		return taken;
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.item == b.item && Objects.equals(a.components, b.components);
	}
}
