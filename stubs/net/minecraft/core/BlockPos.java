// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
	/**
	 * Writes three ints, 12 bytes, where the game packs the position into one long.
	 */
	public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public void encode(ByteBuf buf, BlockPos pos) {
			buf.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z);
		}

		@Override
		public BlockPos decode(ByteBuf buf) {
			return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
		}
	};

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public BlockPos above() {
		return new BlockPos(x, y + 1, z);
	}

	public BlockPos below() {
		return new BlockPos(x, y - 1, z);
	}

	public BlockPos relative(Direction direction) {
		return new BlockPos(x + direction.stepX, y, z + direction.stepZ);
	}
}
