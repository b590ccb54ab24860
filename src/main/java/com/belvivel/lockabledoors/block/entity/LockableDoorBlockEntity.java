/*
 * Holds a lockable door's lock data: the owner's UUID, a lock id, a display name, a configured
 * flag and the locked flag. Each mutator calls setChanged so the change is saved. saveAdditional
 * and loadAdditional convert the fields to and from the block's stored data.
 */
package com.belvivel.lockabledoors.block.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class LockableDoorBlockEntity extends BlockEntity {
	private UUID ownerId;
	private String lockId = "";
	private String doorName = "";
	private boolean configured = false;
	/**
	 * Starts locked. configure and the load default both keep "locked" as the default state.
	 */
	private boolean locked = true;

	public LockableDoorBlockEntity(BlockPos pos, BlockState blockState) {
		super(ModBlockEntities.LOCKABLE_DOOR, pos, blockState);
	}

	public UUID getOwnerId() {
		return ownerId;
	}

	public String getLockId() {
		return lockId;
	}

	public String getDoorName() {
		return doorName;
	}

	public boolean isConfigured() {
		return configured;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isOwner(UUID playerId) {
		// Returns false whenever no owner is set, even if playerId is also null.
		return ownerId != null && ownerId.equals(playerId);
	}

	public void setOwner(UUID ownerId) {
		this.ownerId = ownerId;
		setChanged();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		setChanged();
	}

	public void toggleLocked() {
		this.locked = !this.locked;
		setChanged();
	}

	/**
	 * Configuring always re-locks the door, whatever its previous state.
	 */
	public void configure(UUID ownerId, String lockId, String doorName) {
		this.ownerId = ownerId;
		this.lockId = lockId;
		this.doorName = doorName;
		this.configured = true;
		this.locked = true;

		setChanged();
	}

	/**
	 * Copies all five lock fields from another door entity, so two entities can share one lock,
	 * owner and name.
	 */
	public void copyLockFrom(LockableDoorBlockEntity other) {
		this.ownerId = other.ownerId;
		this.lockId = other.lockId;
		this.doorName = other.doorName;
		this.configured = other.configured;
		this.locked = other.locked;

		setChanged();
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);

		// A null owner writes no key at all. Loading then falls back to the empty default and
		// reads the owner back as null.
		if (ownerId != null) {
			output.putString("owner_id", ownerId.toString());
		}

		output.putString("lock_id", lockId);
		output.putString("door_name", doorName);
		output.putBoolean("configured", configured);
		output.putBoolean("locked", locked);
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);

		String savedOwner = input.getStringOr("owner_id", "");

		// A missing, blank or malformed UUID string all load as no owner, rather than throwing.
		if (savedOwner.isBlank()) {
			ownerId = null;
		} else {
			try {
				ownerId = UUID.fromString(savedOwner);
			} catch (IllegalArgumentException exception) {
				ownerId = null;
			}
		}

		lockId = input.getStringOr("lock_id", "");
		doorName = input.getStringOr("door_name", "");
		configured = input.getBooleanOr("configured", false);
		// A missing "locked" key loads as true, matching the field's initial value.
		locked = input.getBooleanOr("locked", true);
	}
}
