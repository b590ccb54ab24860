// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry();

	private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry clientboundPlay() {
		return CLIENTBOUND;
	}

	public static PayloadTypeRegistry serverboundPlay() {
		return SERVERBOUND;
	}

	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
		if (codecs.putIfAbsent(type, codec) != null) {
			throw new IllegalArgumentException("Packet type " + type.id() + " is already registered");
		}
	}

	/**
	 * Not in Fabric's registry: encodes the payload into a fresh buffer and decodes it back,
	 * returning the decoded copy.
	 */
	public <T extends CustomPacketPayload> T transmit(T payload) {
		StreamCodec<? super RegistryFriendlyByteBuf, T> codec = (StreamCodec<? super RegistryFriendlyByteBuf, T>) codecs.get(payload.type());
		if (codec == null) {
			throw new IllegalArgumentException("Packet type " + payload.type().id() + " has no registered codec");
		}
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
		codec.encode(buf, payload);
		return codec.decode(buf);
	}
}
