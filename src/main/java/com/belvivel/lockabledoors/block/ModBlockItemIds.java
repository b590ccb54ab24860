/*
 * Defines shared block-and-item identifiers for each lockable door variant and for the key cutting
 * table, all in the mod namespace. Each constant is built once, when the class loads, by the
 * create helper.
 */
package com.belvivel.lockabledoors.block;

import com.belvivel.lockabledoors.LockableDoors;

import net.minecraft.references.BlockItemId;
import net.minecraft.resources.Identifier;

public final class ModBlockItemIds {
	public static final BlockItemId LOCKABLE_OAK_DOOR = create("lockable_oak_door");
	public static final BlockItemId LOCKABLE_SPRUCE_DOOR = create("lockable_spruce_door");
	public static final BlockItemId LOCKABLE_BIRCH_DOOR = create("lockable_birch_door");
	public static final BlockItemId LOCKABLE_JUNGLE_DOOR = create("lockable_jungle_door");
	public static final BlockItemId LOCKABLE_ACACIA_DOOR = create("lockable_acacia_door");
	public static final BlockItemId LOCKABLE_DARK_OAK_DOOR = create("lockable_dark_oak_door");
	public static final BlockItemId LOCKABLE_MANGROVE_DOOR = create("lockable_mangrove_door");
	public static final BlockItemId LOCKABLE_CHERRY_DOOR = create("lockable_cherry_door");
	public static final BlockItemId LOCKABLE_PALE_OAK_DOOR = create("lockable_pale_oak_door");
	public static final BlockItemId LOCKABLE_BAMBOO_DOOR = create("lockable_bamboo_door");
	public static final BlockItemId LOCKABLE_CRIMSON_DOOR = create("lockable_crimson_door");
	public static final BlockItemId LOCKABLE_WARPED_DOOR = create("lockable_warped_door");

	public static final BlockItemId LOCKABLE_IRON_DOOR = create("lockable_iron_door");

	/**
	 * The eight copper variants cover four weathering stages, each in a plain and a waxed form.
	 */
	public static final BlockItemId LOCKABLE_COPPER_DOOR = create("lockable_copper_door");
	public static final BlockItemId LOCKABLE_EXPOSED_COPPER_DOOR = create("lockable_exposed_copper_door");
	public static final BlockItemId LOCKABLE_WEATHERED_COPPER_DOOR = create("lockable_weathered_copper_door");
	public static final BlockItemId LOCKABLE_OXIDIZED_COPPER_DOOR = create("lockable_oxidized_copper_door");

	public static final BlockItemId LOCKABLE_WAXED_COPPER_DOOR = create("lockable_waxed_copper_door");
	public static final BlockItemId LOCKABLE_WAXED_EXPOSED_COPPER_DOOR = create("lockable_waxed_exposed_copper_door");
	public static final BlockItemId LOCKABLE_WAXED_WEATHERED_COPPER_DOOR = create("lockable_waxed_weathered_copper_door");
	public static final BlockItemId LOCKABLE_WAXED_OXIDIZED_COPPER_DOOR = create("lockable_waxed_oxidized_copper_door");

	public static final BlockItemId KEY_CUTTING_TABLE = create("key_cutting_table");

	/**
	 * Holds constants only and is never instantiated.
	 */
	private ModBlockItemIds() {
	}

	/**
	 * Uses the same identifier for the block and its item, so lockable_oak_door names both
	 * lockable-doors:lockable_oak_door block and item.
	 */
	private static BlockItemId create(String path) {
		Identifier id = LockableDoors.id(path);
		return BlockItemId.create(id, id);
	}
}
