/*
 * Makes the door key act on lockable doors. When it is used on a block whose state belongs to a
 * LockableDoorBlock, it passes the level, position, state, player and held stack to that door's
 * useKeyOnDoor and returns the door's result. On any other block it behaves as a plain Item.
 */
package com.belvivel.lockabledoors.item;

import com.belvivel.lockabledoors.block.LockableDoorBlock;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The door key. The game skips a block's own use when the player sneaks with an item, so a key
 * used sneaking on a lockable door reaches useKeyOnDoor; on anything else it is a plain item.
 */
public class DoorKeyItem extends Item {
    public DoorKeyItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());

        // The state is read at the clicked position, so either half of a door reaches
        // useKeyOnDoor. The tests, for example, lock a pair by using the key on an upper half at 1
        // 65 1.
        if (state.getBlock() instanceof LockableDoorBlock door) {
            return door.useKeyOnDoor(context.getLevel(), context.getClickedPos(), state, context.getPlayer(), context.getItemInHand());
        }

        return super.useOn(context);
    }
}
