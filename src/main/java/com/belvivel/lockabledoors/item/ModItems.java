/*
 * Registers the door key item under the mod's namespace the first time the class is loaded. The
 * same ResourceKey serves as the registry key and as the id set on the item's properties, so the
 * two cannot differ. Callers only need initialize to trigger that load, and it must run before
 * anything looks the key up.
 */
package com.belvivel.lockabledoors.item;

import com.belvivel.lockabledoors.LockableDoors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ModItems {
    /**
     * The key's id is set on its properties before the item is built, as for the block items.
     */
    public static final Item DOOR_KEY = register("door_key");

    private ModItems() {
    }

    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(BuiltInRegistries.ITEM.key(), LockableDoors.id(name));
        // Properties.setId has to come before the DoorKeyItem is constructed, because the item is
        // built from properties that already carry its key.
        return Registry.register(BuiltInRegistries.ITEM, key, new DoorKeyItem(new Item.Properties().setId(key)));
    }

    /**
     * Calling this loads the class, which runs the static registration above; the log line is
     * incidental.
     */
    public static void initialize() {
        LockableDoors.LOGGER.info("Registering Lockable Doors items");
    }
}
