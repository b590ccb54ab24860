package com.belvivel.lockabledoors.network;

import com.belvivel.lockabledoors.LockableDoors;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Serverbound packet sent when the owner submits the door-name GUI.
 *
 * <p>The client provides the block position and desired String, but the server re-loads and re-checks
 * every important fact before mutating persistent state.</p>
 *
 * @param pos door base position the player claims to be naming
 * @param name user-entered display String for the finished lock
 */
public record SubmitDoorNamePayload(BlockPos pos, String name) implements CustomPacketPayload {

    /**
     * The client's sending side must use this same id for the server receiver to match it.
     */
    public static final Type<SubmitDoorNamePayload> TYPE =
            new Type<>(LockableDoors.id("submit_door_name"));

    /**
     * Decoding caps the name at 64 characters, which bounds what a client can send. The server
     * later trims it and cuts it to 32.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SubmitDoorNamePayload> CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    SubmitDoorNamePayload::pos,
                    ByteBufCodecs.stringUtf8(64),
                    SubmitDoorNamePayload::name,
                    SubmitDoorNamePayload::new
            );

    /**
     * This must return TYPE, or the receiver registered for that type in ModNetworking never gets
     * this payload.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
