/*
 * Registers every part of the Lockable Doors mod when the game loads it, by calling each
 * registration helper once from onInitialize, and builds namespaced identifiers for those helpers.
 * The helpers run in a fixed order: components, items, blocks and creative tabs first, then block
 * entities, menus, door protection and networking.
 */
package com.belvivel.lockabledoors;

import com.belvivel.lockabledoors.block.ModBlocks;
import com.belvivel.lockabledoors.block.ModDoorProtection;
import com.belvivel.lockabledoors.block.entity.ModBlockEntities;
import com.belvivel.lockabledoors.component.ModComponents;
import com.belvivel.lockabledoors.item.ModCreativeTabs;
import com.belvivel.lockabledoors.item.ModItems;
import com.belvivel.lockabledoors.menu.ModMenuTypes;
import com.belvivel.lockabledoors.network.ModNetworking;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LockableDoors implements ModInitializer {
	public static final String MOD_ID = "lockable-doors";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModComponents.initialize();
		ModItems.initialize();
		ModBlocks.initialize();
		ModCreativeTabs.initialize();

		ModBlockEntities.initialize();
		ModMenuTypes.initialize();
		ModDoorProtection.initialize();
		ModNetworking.initialize();

		LOGGER.info("Lockable Doors initialized!");
	}

	/**
	 * Prefixes a path with the mod namespace, so "key_cutting_table" becomes
	 * lockable-doors:key_cutting_table.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
