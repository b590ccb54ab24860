// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>("block");
	public static final Registry<Item> ITEM = new Registry<>("item");
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>("block_entity_type");
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>("data_component_type");
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>("creative_mode_tab");
	public static final Registry<MenuType<?>> MENU = new Registry<>("menu");

	static {
		// Reading a field of Blocks and Items registers the game's own content before any mod's,
		// as its bootstrap does.
		bootstrap(Blocks.AIR, Items.TRIPWIRE_HOOK);
	}

	private BuiltInRegistries() {
	}

	/**
	 * Empty: the arguments only force Blocks and Items to load, whereas the game's bootstrap also
	 * freezes and validates the registries.
	 */
	private static void bootstrap(Object... loaded) {
	}
}
