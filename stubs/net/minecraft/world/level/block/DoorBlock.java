// Stand-in for Minecraft's DoorBlock.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
	public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;
	public static final Property<DoorHingeSide> HINGE = BlockStateProperties.DOOR_HINGE;
	public static final Property<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

	/**
	 * The set type is ignored here; Minecraft keeps it for door sounds and hand opening.
	 */
	public DoorBlock(BlockSetType type, Properties properties) {
		super(properties);
		registerDefaultState(Map.of(FACING, Direction.NORTH, OPEN, false, HINGE, DoorHingeSide.LEFT, HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER));
	}

	/**
	 * Writes both halves itself, with no sound or game event; Minecraft changes one half and the
	 * other follows through neighbour updates.
	 */
	public void setOpen(LivingEntity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		if (state.getBlock() != this || state.getValue(OPEN) == open) {
			return;
		}
		BlockPos otherPos = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
		level.setBlock(pos, state.setValue(OPEN, open));
		if (level.getBlockState(otherPos).getBlock() == this) {
			level.setBlock(otherPos, level.getBlockState(otherPos).setValue(OPEN, open));
		}
	}
}
