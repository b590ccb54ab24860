/*
 * Creates and registers every lockable door block, plus a key cutting table, each paired with a
 * block item. All registration happens in static field initializers, which run in textual order
 * the first time the class is touched. Each door goes through registerDoor, which copies a vanilla
 * door's properties and passes them to the BlockItemId overload of register. That overload
 * registers the block through the key-based overload, then registers a matching BlockItem. Calling
 * initialize is only a way to force that class initialization at a chosen moment.
 */
package com.belvivel.lockabledoors.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.references.BlockItemId;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class ModBlocks {
	/**
	 * Each door takes its block set type and its copied properties from the vanilla door given as
	 * the last argument, so hardness, sound and similar settings match that vanilla door.
	 */
	public static final Block LOCKABLE_OAK_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_OAK_DOOR, BlockSetType.OAK, Blocks.OAK_DOOR);
	public static final Block LOCKABLE_SPRUCE_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_SPRUCE_DOOR, BlockSetType.SPRUCE, Blocks.SPRUCE_DOOR);
	public static final Block LOCKABLE_BIRCH_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_BIRCH_DOOR, BlockSetType.BIRCH, Blocks.BIRCH_DOOR);
	public static final Block LOCKABLE_JUNGLE_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_JUNGLE_DOOR, BlockSetType.JUNGLE, Blocks.JUNGLE_DOOR);
	public static final Block LOCKABLE_ACACIA_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_ACACIA_DOOR, BlockSetType.ACACIA, Blocks.ACACIA_DOOR);
	public static final Block LOCKABLE_DARK_OAK_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_DARK_OAK_DOOR, BlockSetType.DARK_OAK, Blocks.DARK_OAK_DOOR);
	public static final Block LOCKABLE_MANGROVE_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_MANGROVE_DOOR, BlockSetType.MANGROVE, Blocks.MANGROVE_DOOR);
	public static final Block LOCKABLE_CHERRY_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_CHERRY_DOOR, BlockSetType.CHERRY, Blocks.CHERRY_DOOR);
	public static final Block LOCKABLE_PALE_OAK_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_PALE_OAK_DOOR, BlockSetType.PALE_OAK, Blocks.PALE_OAK_DOOR);
	public static final Block LOCKABLE_BAMBOO_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_BAMBOO_DOOR, BlockSetType.BAMBOO, Blocks.BAMBOO_DOOR);
	public static final Block LOCKABLE_CRIMSON_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_CRIMSON_DOOR, BlockSetType.CRIMSON, Blocks.CRIMSON_DOOR);
	public static final Block LOCKABLE_WARPED_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_WARPED_DOOR, BlockSetType.WARPED, Blocks.WARPED_DOOR);
	public static final Block LOCKABLE_IRON_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_IRON_DOOR, BlockSetType.IRON, Blocks.IRON_DOOR);
	/**
	 * All eight copper variants share BlockSetType.COPPER. They differ only in which stage of the
	 * vanilla copper door family they copy properties from: plain or waxed, then unaffected,
	 * exposed, weathered or oxidized.
	 */
	public static final Block LOCKABLE_COPPER_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_COPPER_DOOR, BlockSetType.COPPER,Blocks.COPPER_DOOR.weathering().unaffected());
	public static final Block LOCKABLE_EXPOSED_COPPER_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_EXPOSED_COPPER_DOOR, BlockSetType.COPPER,Blocks.COPPER_DOOR.weathering().exposed());
	public static final Block LOCKABLE_WEATHERED_COPPER_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_WEATHERED_COPPER_DOOR, BlockSetType.COPPER,Blocks.COPPER_DOOR.weathering().weathered());
	public static final Block LOCKABLE_OXIDIZED_COPPER_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_OXIDIZED_COPPER_DOOR, BlockSetType.COPPER,Blocks.COPPER_DOOR.weathering().oxidized());
	public static final Block LOCKABLE_WAXED_COPPER_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_WAXED_COPPER_DOOR, BlockSetType.COPPER,Blocks.COPPER_DOOR.waxed().unaffected());
	public static final Block LOCKABLE_WAXED_EXPOSED_COPPER_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_WAXED_EXPOSED_COPPER_DOOR, BlockSetType.COPPER,Blocks.COPPER_DOOR.waxed().exposed());
	public static final Block LOCKABLE_WAXED_WEATHERED_COPPER_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_WAXED_WEATHERED_COPPER_DOOR, BlockSetType.COPPER,Blocks.COPPER_DOOR.waxed().weathered());
	public static final Block LOCKABLE_WAXED_OXIDIZED_COPPER_DOOR = registerDoor(ModBlockItemIds.LOCKABLE_WAXED_OXIDIZED_COPPER_DOOR, BlockSetType.COPPER,Blocks.COPPER_DOOR.waxed().oxidized());

	/**
	 * This array must stay below the door fields, because static fields initialize in order and an
	 * earlier position would fill it with nulls. ModBlockEntities passes it as the set of blocks
	 * that accept the lockable door block entity, so a new door must be added here as well as
	 * declared above.
	 */
	public static final Block[] LOCKABLE_DOORS =
			{
					LOCKABLE_OAK_DOOR,
					LOCKABLE_SPRUCE_DOOR,
					LOCKABLE_BIRCH_DOOR,
					LOCKABLE_JUNGLE_DOOR,
					LOCKABLE_ACACIA_DOOR,
					LOCKABLE_DARK_OAK_DOOR,
					LOCKABLE_MANGROVE_DOOR,
					LOCKABLE_CHERRY_DOOR,
					LOCKABLE_PALE_OAK_DOOR,
					LOCKABLE_BAMBOO_DOOR,
					LOCKABLE_CRIMSON_DOOR,
					LOCKABLE_WARPED_DOOR,
					LOCKABLE_IRON_DOOR,
	                LOCKABLE_COPPER_DOOR,
	                LOCKABLE_EXPOSED_COPPER_DOOR,
	                LOCKABLE_WEATHERED_COPPER_DOOR,
	                LOCKABLE_OXIDIZED_COPPER_DOOR,
	                LOCKABLE_WAXED_COPPER_DOOR,
	                LOCKABLE_WAXED_EXPOSED_COPPER_DOOR,
	                LOCKABLE_WAXED_WEATHERED_COPPER_DOOR,
	                LOCKABLE_WAXED_OXIDIZED_COPPER_DOOR
			};

	/**
	 * The table copies the smithing table's properties but is built by its own constructor. It is
	 * declared after the doors, so it registers after them.
	 */
	public static final Block KEY_CUTTING_TABLE =
			register(ModBlockItemIds.KEY_CUTTING_TABLE,
					KeyCuttingTableBlock::new,
					BlockBehaviour.Properties.ofFullCopy(Blocks.SMITHING_TABLE));

	private ModBlocks() {
	}

	/**
	 * Captures blockSetType in the factory lambda, so each LockableDoorBlock gets the set type
	 * alongside the properties that register hands it.
	 */
	private static Block registerDoor(BlockItemId id, BlockSetType blockSetType, Block vanillaDoor) {
		return register(
				id,
				properties -> new LockableDoorBlock(blockSetType, properties),
				BlockBehaviour.Properties.ofFullCopy(vanillaDoor)
		);
	}

	private static Block register(
			ResourceKey<Block> blockKey,
			Function<BlockBehaviour.Properties, Block> blockFactory,
			BlockBehaviour.Properties properties
	) {
		// The key is set on the properties before the factory runs, so the block is built from
		// properties that already carry its registry key.
		Block block = blockFactory.apply(properties.setId(blockKey));

		// Returns the instance held by the block registry, which is what the public constants
		// store.
		return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
	}

	private static Block register(
			BlockItemId id,
			Function<BlockBehaviour.Properties, Block> blockFactory,
			BlockBehaviour.Properties properties
	) {
		// Registers the block first so the BlockItem below can wrap the already registered
		// instance. The block and the item use the separate keys given by id.block() and
		// id.item().
		Block block = register(id.block(), blockFactory, properties);

		BlockItem blockItem = new BlockItem(
				block,
				new Item.Properties()
						.useBlockDescriptionPrefix()
						.setId(id.item())
		);

		// Registration of the item is the only reason it is built. The method returns the block,
		// not the item.
		Registry.register(BuiltInRegistries.ITEM, id.item(), blockItem);

		return block;
	}


	/**
	 * Intentionally empty. Calling it triggers class initialization, which runs every registration
	 * above exactly once.
	 */
	public static void initialize() {
	}
}
