/*
 * Registers a saved string data component named lock_id, which the key cutting menu reads to tell
 * configured door keys from others.
 */
package com.belvivel.lockabledoors.component;

import com.mojang.serialization.Codec;
import com.belvivel.lockabledoors.LockableDoors;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ModComponents {
    public static final DataComponentType<String> LOCK_ID = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            LockableDoors.id("lock_id"),
            DataComponentType.<String>builder().persistent(Codec.STRING).build()
    );

    private ModComponents() {
    }

    /**
     * Only logs, but calling it loads the class, which runs the static registration.
     */
    public static void initialize() {
        LockableDoors.LOGGER.info("Registering Lockable Doors data components");
    }
}
