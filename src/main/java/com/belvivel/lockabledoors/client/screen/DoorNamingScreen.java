/*
 * Shows a text field and a Create Key button for naming a door. The button is enabled only while
 * the field holds a non-blank name. Pressing it sends the trimmed name with the stored door
 * position to the server, then closes the screen.
 */
package com.belvivel.lockabledoors.client.screen;

import com.belvivel.lockabledoors.network.SubmitDoorNamePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Asks the player for a door name and sends it to the server together with the door position.
 */
public class DoorNamingScreen extends Screen {
    private final BlockPos doorPos;

    private EditBox nameBox;
    private Button confirmButton;

    public DoorNamingScreen(BlockPos doorPos) {
        super(Component.literal("Name Your Door"));
        this.doorPos = doorPos;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int fieldY = this.height / 2 - 15;

        nameBox = new EditBox(this.font, centerX - 100, fieldY, 200, 20, Component.literal("Door name"));
        // Names are capped at 32 characters on this side before they are sent.
        nameBox.setMaxLength(32);
        nameBox.setHint(Component.literal("Enter the door name"));
        this.addRenderableWidget(nameBox);

        confirmButton = Button.builder(Component.literal("Create Key"), button -> this.submitName())
                .bounds(centerX - 100, fieldY + 30, 200, 20)
                .build();
        // Starts disabled because the responder set below runs only on later edits, so the button
        // stays off until typing makes the value non-blank.
        confirmButton.active = false;
        this.addRenderableWidget(confirmButton);

        // A whitespace-only value such as three spaces trims to empty and keeps the button off.
        nameBox.setResponder(value -> confirmButton.active = !value.trim().isEmpty());
        this.setInitialFocus(nameBox);
    }

    private void submitName() {
        String name = nameBox.getValue().trim();
        // Repeats the blank check so no empty name is sent even if this runs while the field is
        // blank.
        if (name.isEmpty()) {
            return;
        }
        ClientPlayNetworking.send(new SubmitDoorNamePayload(doorPos, name));
        // Setting a null screen closes the naming screen once the name has been sent.
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(null);
        }
    }
}
