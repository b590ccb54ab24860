package com.belvivel.lockabledoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.belvivel.lockabledoors.block.LockableDoorBlock;
import com.belvivel.lockabledoors.item.ModCreativeTabs;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LockableDoorsTest {
	@BeforeAll
	static void loadMod() {
		new LockableDoors().onInitialize();
	}

	private static long modIds(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.namespace().equals(LockableDoors.MOD_ID)).count();
	}

	@Test
	void loadingTheModRegistersEverything() {
		assertEquals(22, modIds(BuiltInRegistries.BLOCK));
		assertEquals(23, modIds(BuiltInRegistries.ITEM));
		assertEquals(21, BuiltInRegistries.BLOCK.keySet().stream()
				.filter(id -> BuiltInRegistries.BLOCK.getValue(id) instanceof LockableDoorBlock).count());
		assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(LockableDoors.id("key_cutting_table")));
		assertNotNull(BuiltInRegistries.ITEM.getValue(LockableDoors.id("door_key")));
		assertEquals(2, modIds(BuiltInRegistries.BLOCK_ENTITY_TYPE));
		assertEquals(1, modIds(BuiltInRegistries.MENU));
		assertEquals(1, modIds(BuiltInRegistries.DATA_COMPONENT_TYPE));
		assertEquals(ModCreativeTabs.LOCKABLE_DOORS_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(LockableDoors.id("lockable_doors")));
	}
}
