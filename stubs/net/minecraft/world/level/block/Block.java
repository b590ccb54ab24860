// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour implements ItemLike {
	private final String id;
	private BlockState defaultState = new BlockState(this, Map.of());

	public Block(Properties properties) {
		if (properties.id == null) {
			throw new NullPointerException("Block id not set");
		}
		this.id = properties.id.identifier().toString();
	}

	protected void registerDefaultState(Map<Property<?>, Object> defaults) {
		defaultState = new BlockState(this, new LinkedHashMap<>(defaults));
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
	}

	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		return state;
	}

	@Override
	public Item asItem() {
		// Gives null for a block with no block item, where Minecraft gives air.
		return BlockItem.BY_BLOCK.get(this);
	}

	@Override
	public String toString() {
		return "Block{" + id + "}";
	}
}
