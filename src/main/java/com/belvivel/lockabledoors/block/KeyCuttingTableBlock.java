/*
 * Lets a player open the key cutting table's menu by using the block. The block creates a
 * KeyCuttingTableBlockEntity at each position, and on use it looks that entity up again and passes
 * it to openMenu as the menu provider. Because the menu comes from the entity rather than the
 * block, every player who opens a given table works with that table's stored inputs.
 */
package com.belvivel.lockabledoors.block;

import com.belvivel.lockabledoors.block.entity.KeyCuttingTableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The key cutting table. Its two input slots live in its block entity, which also provides the
 * menu.
 */
public class KeyCuttingTableBlock extends Block implements EntityBlock {
	public KeyCuttingTableBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// A new entity is made for each placement. The example's reload also calls this to rebuild
		// a table from its saved data.
		return new KeyCuttingTableBlockEntity(pos, state);
	}

	@Override
	protected InteractionResult useWithoutItem(
			BlockState state,
			Level level,
			BlockPos pos,
			Player player,
			BlockHitResult hitResult
	) {
		// As for the door, the client only reports success and the server opens the menu.
		if (!level.isClientSide() && level.getBlockEntity(pos) instanceof KeyCuttingTableBlockEntity table) {
			player.openMenu(table);
		}

		// SUCCESS is returned on both sides, even when no table entity is found at the position,
		// so a table use never falls through to the held item.
		return InteractionResult.SUCCESS;
	}
}
