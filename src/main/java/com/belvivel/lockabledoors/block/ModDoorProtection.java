/*
 * Stops players from breaking a lockable door that someone else owns, by hooking the player
 * block-break event before the break happens. Either half of the door is mapped to the lower half,
 * whose LockableDoorBlockEntity holds the owner. Any other block, a door with no owner, or a
 * position without that block entity is left breakable.
 */
package com.belvivel.lockabledoors.block;

import com.belvivel.lockabledoors.block.entity.LockableDoorBlockEntity;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public final class ModDoorProtection {
	private ModDoorProtection() {
	}

	public static void initialize() {
		PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
			if (!(state.getBlock() instanceof LockableDoorBlock)) {
				return true;
			}

			// The owner is looked up on the lower half, so breaking the top of a door at y=65
			// checks the block entity at y=64.
			BlockPos lowerPos =
					state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER
							? pos.below()
							: pos;

			BlockEntity doorBlockEntity = level.getBlockEntity(lowerPos);

			if (doorBlockEntity instanceof LockableDoorBlockEntity doorEntity) {
				if (doorEntity.getOwnerId() == null) {
					// A door with no owner set, for example one never configured, can be broken by
					// anyone.
					return true;
				}

				if (doorEntity.isOwner(player.getUUID())) {
					return true;
				}

				player.sendSystemMessage(Component.literal("Only the owner can remove this door."));
				// Returning false cancels the break. The refusing message goes only to the
				// breaking player.
				return false;
			}

			return true;
		});
	}
}
