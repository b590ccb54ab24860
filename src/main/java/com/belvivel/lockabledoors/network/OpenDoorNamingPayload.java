package com.belvivel.lockabledoors.network;

import com.belvivel.lockabledoors.LockableDoors;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * One-way server-to-client packet that asks the client to open the naming screen for a
 * newly-placed door.
 *
 * <p>The client only gathers the user's desired String without ever becoming authoritative
 * over the lock itself.</p>
 *
 * @param pos position used as the identity of the door being named
 */
public record OpenDoorNamingPayload(BlockPos pos) implements CustomPacketPayload {

    /**
     * Client and server must use the same id, because it selects the codec and handler for this
     * packet.
     */
    public static final Type<OpenDoorNamingPayload> TYPE =
            new Type<>(LockableDoors.id("open_door_naming"));

    /** Position codec used to reconstruct the packet client-side. */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenDoorNamingPayload> CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    OpenDoorNamingPayload::pos,
                    OpenDoorNamingPayload::new
            );

    /**
     * Returning the shared TYPE routes this payload to whatever handler is registered for that
     * type.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
