// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BlockEntity {
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
		if (!type.isValid(blockState)) {
			throw new IllegalStateException("Invalid block entity " + getClass().getName() + " state at " + pos + ", got " + blockState);
		}
	}

	/**
	 * Does nothing here; Minecraft marks the chunk unsaved and updates comparators.
	 */
	public void setChanged() {
	}

	protected void saveAdditional(ValueOutput output) {
	}

	protected void loadAdditional(ValueInput input) {
	}

	public final ValueOutput saveWithoutMetadata() {
		ValueOutput output = new ValueOutput();
		saveAdditional(output);
		return output;
	}

	public final void loadWithComponents(ValueInput input) {
		loadAdditional(input);
	}
}
