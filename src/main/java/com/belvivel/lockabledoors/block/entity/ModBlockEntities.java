/*
 * Registers the block entity types for the lockable doors and the key cutting table under this
 * mod's namespace. Reading ModBlocks fields here forces ModBlocks to initialize first, so the
 * blocks already exist when the types are built. Calling initialize triggers this class's static
 * registration.
 */
package com.belvivel.lockabledoors.block.entity;

import com.belvivel.lockabledoors.LockableDoors;
import com.belvivel.lockabledoors.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
	/**
	 * One shared type covers every door in ModBlocks.LOCKABLE_DOORS, so a door left out of that
	 * array cannot hold this entity.
	 */
	public static final BlockEntityType<LockableDoorBlockEntity> LOCKABLE_DOOR =
			register(
					"lockable_door",
					LockableDoorBlockEntity::new,
					ModBlocks.LOCKABLE_DOORS
			);
	public static final BlockEntityType<KeyCuttingTableBlockEntity> KEY_CUTTING_TABLE =
			register(
					"key_cutting_table",
					KeyCuttingTableBlockEntity::new,
					ModBlocks.KEY_CUTTING_TABLE
			);

	private ModBlockEntities() {
	}

	/**
	 * Builds each type with Fabric's builder, limited to the given blocks, and registers it in the
	 * block entity type registry under LockableDoors.id(name).
	 */
	private static <T extends BlockEntity> BlockEntityType<T> register(
			String name,
			FabricBlockEntityTypeBuilder.Factory<? extends T> factory,
			Block... validBlocks
	) {
		return Registry.register(
				BuiltInRegistries.BLOCK_ENTITY_TYPE,
				LockableDoors.id(name),
				FabricBlockEntityTypeBuilder.create(factory, validBlocks).build()
		);
	}

	public static void initialize() {
		// The log line is incidental. What matters is that calling this method runs the static
		// registrations above.
		LockableDoors.LOGGER.info("Registering Lockable Doors block entities");
	}
}
