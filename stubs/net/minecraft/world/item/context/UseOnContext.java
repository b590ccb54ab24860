// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Player getPlayer, ItemStack getItemInHand, BlockHitResult hitResult) {
	/**
	 * Read from the player here, so a null player fails; Minecraft's context stores the level
	 * itself.
	 */
	public Level getLevel() {
		return getPlayer.level();
	}

	public BlockPos getClickedPos() {
		return hitResult.getBlockPos();
	}
}
