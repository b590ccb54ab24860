/*
 * Client-side setup: links the key cutting table menu type to the screen that draws it, and
 * listens for the server's open-door-naming payload.
 */
package com.belvivel.lockabledoors.client;

import com.belvivel.lockabledoors.client.screen.DoorNamingScreen;
import com.belvivel.lockabledoors.client.screen.KeyCuttingTableScreen;
import com.belvivel.lockabledoors.menu.ModMenuTypes;
import com.belvivel.lockabledoors.network.OpenDoorNamingPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.MenuScreens;

public class LockableDoorsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MenuScreens.register(ModMenuTypes.KEY_CUTTING_TABLE, KeyCuttingTableScreen::new);

        // Each payload opens a fresh naming screen holding the payload's door position, so the
        // name the player later submits goes back tied to that door.
        ClientPlayNetworking.registerGlobalReceiver(
                OpenDoorNamingPayload.TYPE,
                (payload, context) -> context.client().gui.setScreen(new DoorNamingScreen(payload.pos()))
        );
    }
}
