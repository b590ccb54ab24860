/*
 * Registers the key cutting table menu type in the game's menu registry under the mod's namespace,
 * with an empty feature flag set, building menus through KeyCuttingTableMenu's two-argument
 * constructor.
 */
package com.belvivel.lockabledoors.menu;

import com.belvivel.lockabledoors.LockableDoors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class ModMenuTypes {
    public static final MenuType<KeyCuttingTableMenu> KEY_CUTTING_TABLE = register(
            "key_cutting_table",
            KeyCuttingTableMenu::new
    );

    private ModMenuTypes() {
    }

    /**
     * Shared helper: wraps the factory in a MenuType and returns the registered instance, so the
     * static field holds the registered type.
     */
    private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuType.MenuSupplier<T> factory) {
        return Registry.register(
                BuiltInRegistries.MENU,
                LockableDoors.id(name),
                new MenuType<>(factory, FeatureFlagSet.of())
        );
    }

    /**
     * Only logs, but calling it loads the class so the static registration has run.
     */
    public static void initialize() {
        LockableDoors.LOGGER.info("Registering Lockable Doors menus");
    }
}
