/*
 * Implements a door that can be named, owned and locked with matching keys, and links two
 * side-by-side doors into one double door. Only the lower half holds a LockableDoorBlockEntity, so
 * every entry point first maps the clicked position to the lower half through getLowerPos. Placing
 * a door makes the placer its owner and either joins it to a configured neighbour or asks the
 * client to name it. Opening, locking and breaking then find the partner through
 * findConnectedDoor, matching owner and lock ID, and apply the same change to both doors.
 */
package com.belvivel.lockabledoors.block;

import com.belvivel.lockabledoors.block.entity.LockableDoorBlockEntity;
import com.belvivel.lockabledoors.component.ModComponents;
import com.belvivel.lockabledoors.item.ModItems;
import com.belvivel.lockabledoors.network.OpenDoorNamingPayload;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Door block whose lock data lives in the block entity of its lower half.
 */
public class LockableDoorBlock extends DoorBlock implements EntityBlock {
	public LockableDoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
		super(type, properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// The upper half gets no entity, so lookups against the upper position would find nothing.
		if (state.getValue(HALF) == DoubleBlockHalf.UPPER) {
			return null;
		}

		return new LockableDoorBlockEntity(pos, state);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		super.setPlacedBy(level, pos, state, placer, stack);

		if (level.isClientSide()) {
			return;
		}

		if (!(placer instanceof ServerPlayer player)) {
			return;
		}

		// The placer is stored as owner before the partner search, which filters on that owner.
		BlockPos lowerPos = getLowerPos(state, pos);
		BlockState lowerState = level.getBlockState(lowerPos);

		if (!(level.getBlockEntity(lowerPos) instanceof LockableDoorBlockEntity door)) {
			return;
		}

		door.setOwner(player.getUUID());

		// A null lock ID accepts any configured neighbour of the same owner, whose lock is then
		// copied into this new door.
		ConnectedDoor connectedDoor = findConnectedDoor(level, lowerPos, lowerState, player.getUUID(), null);

		if (connectedDoor != null) {
			door.copyLockFrom(connectedDoor.entity());
			giveDuplicateKey(player, door);

			player.sendSystemMessage(Component.literal(
					"Connected double door created for " + door.getDoorName() + "."
			));

			return;
		}

		// With no partner, the client is told to open the naming screen for the lower half.
		ServerPlayNetworking.send(player, new OpenDoorNamingPayload(lowerPos));
	}

	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		if (!level.isClientSide()) {
			BlockPos lowerPos = getLowerPos(state, pos);
			BlockState lowerState = level.getBlockState(lowerPos);

			if (level.getBlockEntity(lowerPos) instanceof LockableDoorBlockEntity door) {
				// Non-owners and unnamed doors break like plain doors: no keys are removed and no
				// partner is destroyed.
				if (!door.isConfigured() || !door.isOwner(player.getUUID())) {
					return super.playerWillDestroy(level, pos, state, player);
				}

				ConnectedDoor connectedDoor = findConnectedDoor(level, lowerPos, lowerState, player.getUUID(), door.getLockId());

				removeMatchingKeys(player, door.getLockId());

				if (connectedDoor != null) {
					// The partner is broken with drops, so a double door is always removed as a
					// pair.
					level.destroyBlock(connectedDoor.pos(), true);
				}
			}
		}

		return super.playerWillDestroy(level, pos, state, player);
	}

	@Override
	protected InteractionResult useWithoutItem(
			BlockState state,
			Level level,
			BlockPos pos,
			Player player,
			BlockHitResult hitResult
	) {
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		BlockPos lowerPos = getLowerPos(state, pos);
		BlockState lowerState = level.getBlockState(lowerPos);

		if (!(level.getBlockEntity(lowerPos) instanceof LockableDoorBlockEntity door)) {
			player.sendOverlayMessage(Component.literal("This door cannot be opened."));

			return InteractionResult.SUCCESS;
		}

		if (!door.isConfigured()) {
			// An unnamed door can only be renamed by its owner while sneaking; anyone else just
			// gets the message.
			if (door.isOwner(player.getUUID()) && player.isShiftKeyDown() && player instanceof ServerPlayer serverPlayer) {
				ServerPlayNetworking.send(serverPlayer, new OpenDoorNamingPayload(lowerPos));

				return InteractionResult.SUCCESS;
			}

			player.sendOverlayMessage(Component.literal("This door has not been named yet."));

			return InteractionResult.SUCCESS;
		}

		boolean hasMatchingKey = hasMatchingKey(player, door.getLockId());

		if (door.isLocked() && !hasMatchingKey) {
			// Only the hands are checked, so a key in the inventory does not open a locked door,
			// and the message depends on whether some key is being held.
			boolean holdingDoorKey = player.getMainHandItem().is(ModItems.DOOR_KEY) || player.getOffhandItem().is(ModItems.DOOR_KEY);

			player.sendOverlayMessage(Component.literal(
					holdingDoorKey ? "This key does not fit." : "This door is locked."
			));

			return InteractionResult.SUCCESS;
		}

		// Both doors follow the lower half of the clicked door: if it is closed, both open.
		boolean shouldOpen = !lowerState.getValue(OPEN);

		setOpenForDoorPair(level, lowerPos, lowerState, door, shouldOpen);

		return InteractionResult.SUCCESS;
	}

	/**
	 * Toggles the lock on a named door when the key's lock ID matches, and applies the new state
	 * to its partner.
	 */
	public InteractionResult useKeyOnDoor(
			Level level,
			BlockPos clickedPos,
			BlockState clickedState,
			Player player,
			ItemStack keyStack
	) {
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		BlockPos lowerPos = getLowerPos(clickedState, clickedPos);
		BlockState lowerState = level.getBlockState(lowerPos);

		if (!(level.getBlockEntity(lowerPos) instanceof LockableDoorBlockEntity door)) {
			player.sendOverlayMessage(Component.literal("This door cannot be locked."));

			return InteractionResult.SUCCESS;
		}

		if (!door.isConfigured()) {
			// An owner using a key on an unnamed door reopens the naming screen; no sneaking is
			// needed here, unlike a bare-hand use.
			if (door.isOwner(player.getUUID()) && player instanceof ServerPlayer serverPlayer) {
				ServerPlayNetworking.send(serverPlayer, new OpenDoorNamingPayload(lowerPos));
			} else {
				player.sendOverlayMessage(Component.literal("This door has not been named yet."));
			}

			return InteractionResult.SUCCESS;
		}

		if (!keyMatches(keyStack, door.getLockId())) {
			player.sendOverlayMessage(Component.literal("This key does not fit."));

			return InteractionResult.SUCCESS;
		}

		boolean newLockedState = !door.isLocked();

		setLockedForDoorPair(level, lowerPos, lowerState, door, newLockedState);

		player.sendOverlayMessage(Component.literal(
				newLockedState ? "Door locked." : "Door unlocked."
		));

		return InteractionResult.SUCCESS;
	}

	private void setLockedForDoorPair(
			Level level,
			BlockPos lowerPos,
			BlockState lowerState,
			LockableDoorBlockEntity door,
			boolean locked
	) {
		door.setLocked(locked);

		ConnectedDoor connectedDoor = findConnectedDoor(
				level,
				lowerPos,
				lowerState,
				door.getOwnerId(),
				door.getLockId()
		);

		if (connectedDoor != null) {
			connectedDoor.entity().setLocked(locked);
		}

		// Locking also closes both doors; unlocking leaves them open or closed as they were.
		if (locked) {
			closeDoorIfOpen(level, lowerPos);

			if (connectedDoor != null) {
				closeDoorIfOpen(level, connectedDoor.pos());
			}
		}
	}

	private void setOpenForDoorPair(
			Level level,
			BlockPos lowerPos,
			BlockState lowerState,
			LockableDoorBlockEntity door,
			boolean open
	) {
		setOpen(null, level, lowerState, lowerPos, open);

		ConnectedDoor connectedDoor = findConnectedDoor(
				level,
				lowerPos,
				lowerState,
				door.getOwnerId(),
				door.getLockId()
		);

		if (connectedDoor != null) {
			// The partner's state is read from the level rather than reused from the clicked door,
			// since its hinge differs.
			BlockState connectedState = level.getBlockState(connectedDoor.pos());

			setOpen(null, level, connectedState, connectedDoor.pos(), open);
		}
	}

	/**
	 * Quietly does nothing if the block at the position is no longer a lockable door or is already
	 * closed.
	 */
	private void closeDoorIfOpen(Level level, BlockPos lowerPos) {
		BlockState state = level.getBlockState(lowerPos);

		if (!(state.getBlock() instanceof LockableDoorBlock)) {
			return;
		}

		if (!state.getValue(OPEN)) {
			return;
		}

		setOpen(null, level, state, lowerPos, false);
	}

	private static BlockPos getLowerPos(BlockState state, BlockPos pos) {
		return state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
	}

	/**
	 * Looks for the other half of a double door beside the lower half, checking the
	 * counter-clockwise side before the clockwise one and returning the first match. For a door
	 * facing north it tries west, then east. A candidate must be the same block, a lower half with
	 * the same facing and the opposite hinge, and have a named entity. A null ownerId or
	 * requiredLockId skips that check.
	 */
	private static ConnectedDoor findConnectedDoor(
			Level level,
			BlockPos lowerPos,
			BlockState doorState,
			UUID ownerId,
			String requiredLockId
	) {
		if (!(doorState.getBlock() instanceof LockableDoorBlock)) {
			return null;
		}

		Direction facing = doorState.getValue(FACING);
		Direction[] sideDirections = {
				facing.getCounterClockWise(),
				facing.getClockWise()
		};

		for (Direction side : sideDirections) {
			BlockPos candidatePos = lowerPos.relative(side);
			BlockState candidateState = level.getBlockState(candidatePos);

			if (candidateState.getBlock() != doorState.getBlock()) {
				continue;
			}

			if (candidateState.getValue(HALF) != DoubleBlockHalf.LOWER) {
				continue;
			}

			if (candidateState.getValue(FACING) != doorState.getValue(FACING)) {
				continue;
			}

			if (candidateState.getValue(HINGE) == doorState.getValue(HINGE)) {
				continue;
			}

			if (!(level.getBlockEntity(candidatePos) instanceof LockableDoorBlockEntity candidateEntity)) {
				continue;
			}

			if (!candidateEntity.isConfigured()) {
				continue;
			}

			if (ownerId != null && !candidateEntity.isOwner(ownerId)) {
				continue;
			}

			if (requiredLockId != null && !requiredLockId.equals(candidateEntity.getLockId())) {
				continue;
			}

			return new ConnectedDoor(candidatePos, candidateEntity);
		}

		return null;
	}

	private static void giveDuplicateKey(ServerPlayer player, LockableDoorBlockEntity door) {
		ItemStack key = new ItemStack(ModItems.DOOR_KEY);

		key.set(ModComponents.LOCK_ID, door.getLockId());
		key.set(DataComponents.CUSTOM_NAME, Component.literal("Key — " + door.getDoorName()));

		// If the inventory has no room, the key drops at the player instead of being lost.
		boolean added = player.getInventory().add(key);

		if (!added) {
			player.drop(key, false);
		}
	}

	private static boolean hasMatchingKey(Player player, String doorLockId) {
		return keyMatches(player.getMainHandItem(), doorLockId)
				|| keyMatches(player.getOffhandItem(), doorLockId);
	}

	private static boolean keyMatches(ItemStack stack, String doorLockId) {
		if (!stack.is(ModItems.DOOR_KEY)) {
			return false;
		}

		String keyLockId = stack.get(ModComponents.LOCK_ID);

		// Keys without a lock ID never match, and neither does a door whose lock ID is null.
		return keyLockId != null && keyLockId.equals(doorLockId);
	}

	private static void removeMatchingKeys(Player player, String doorLockId) {
		// A missing or blank lock ID would give no match, so the scan is skipped.
		if (doorLockId == null || doorLockId.isBlank()) {
			return;
		}

		Inventory inventory = player.getInventory();

		for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
			ItemStack stack = inventory.getItem(slot);

			if (keyMatches(stack, doorLockId)) {
				// Setting the count to zero empties the slot's stack in place; the loop does not
				// replace the stack.
				stack.setCount(0);
			}
		}

		inventory.setChanged();

		// The message is sent even if no matching key was found.
		player.sendSystemMessage(Component.literal(
				"The keys for the removed door were destroyed."
		));
	}

	/**
	 * Pairs the partner's lower-half position with its block entity.
	 */
	private record ConnectedDoor(
			BlockPos pos,
			LockableDoorBlockEntity entity
	) {
	}
}
