// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
	private ByteBufCodecs() {
	}

	public static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
		return new StreamCodec<>() {
			@Override
			public void encode(ByteBuf buf, String value) {
				byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
				// Int length prefix, unchecked; the game writes a VarInt and rejects overlong
				// strings on encode.
				buf.writeInt(bytes.length).writeBytes(bytes);
			}

			@Override
			public String decode(ByteBuf buf) {
				String value = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
				if (value.length() > maxLength) {
					throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
				}
				return value;
			}
		};
	}
}
