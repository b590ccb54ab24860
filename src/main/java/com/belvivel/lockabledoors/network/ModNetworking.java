package com.belvivel.lockabledoors.network;

import com.belvivel.lockabledoors.LockableDoors;
import com.belvivel.lockabledoors.block.entity.LockableDoorBlockEntity;
import com.belvivel.lockabledoors.component.ModComponents;
import com.belvivel.lockabledoors.item.ModItems;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Server-side packet registration and received-packet handling.
 */
public final class ModNetworking {

    /**
     * Names are cut to this many characters after trimming. The codec accepts up to 64, so a 33 to
     * 64 character name is shortened without any message.
     */
    private static final int MAX_DOOR_NAME_LENGTH = 32;

    private ModNetworking() { }

    /**
     * Registers payload types and wires the server receiver that turns a submitted door name into
     * persisted owner/lock data plus a newly minted owned key item.
     */
    public static void initialize() {
        PayloadTypeRegistry.clientboundPlay().register(OpenDoorNamingPayload.TYPE, OpenDoorNamingPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SubmitDoorNamePayload.TYPE, SubmitDoorNamePayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SubmitDoorNamePayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            ServerLevel level = player.level();
            BlockPos pos = payload.pos();

            // This is squared distance from the block's centre: 64 is 8 squared, so a submission
            // from more than 8 blocks away is dropped silently.
            if (player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) > 64.0D) {
                return;
            }

            // Anything other than a lockable door at this position falls through with no feedback.
            BlockEntity blockEntity = level.getBlockEntity(pos);

            // Re-load authority where the editing happened instead of blindly trusting the client.
            // A malicious payload should not be able to name somebody else's door just because they
            // knew its coordinates.
            if (blockEntity instanceof LockableDoorBlockEntity lockableDoorBlockEntity) {
                if (!lockableDoorBlockEntity.isOwner(player.getUUID())) {
                    player.sendSystemMessage(Component.literal("Only the owner can name this door."));
                    return;
                }

                if (lockableDoorBlockEntity.isConfigured()) {
                    // Door is already named; ignore repeated submissions.
                    return;
                }

                // Trimming first means a whitespace-only name counts as empty and is rejected.
                String doorName = payload.name().trim();

                if (doorName.isEmpty()) {
                    player.sendSystemMessage(Component.literal("The door must have a name."));
                    return;
                }

                if (doorName.length() > MAX_DOOR_NAME_LENGTH) {
                    doorName = doorName.substring(0, MAX_DOOR_NAME_LENGTH);
                }
                // Each door gets a fresh random id, and the key stores the same value, which is
                // what pairs the key with the door.
                String lockId = UUID.randomUUID().toString();

                // The door is configured before the key is minted, so a repeated submission stops
                // at the isConfigured check instead of minting a second key.
                lockableDoorBlockEntity.configure(player.getUUID(), lockId, doorName);

                ItemStack ownerKey = new ItemStack(ModItems.DOOR_KEY);
                ownerKey.set(ModComponents.LOCK_ID, lockId);
                ownerKey.set(DataComponents.CUSTOM_NAME, Component.literal("Key — " + doorName));

                boolean added = player.getInventory().add(ownerKey);

                // When the inventory is full, the key is dropped at the player rather than lost.
                if (!added) {
                    player.drop(ownerKey, false);
                }

                player.sendSystemMessage(Component.literal("Created key for " + doorName));
            }
        });

        LockableDoors.LOGGER.info("Registered Lockable Doors networking");
    }
}
