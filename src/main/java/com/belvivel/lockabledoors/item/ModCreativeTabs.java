/*
 * Builds the mod's creative inventory tab, using the key cutting table as its icon, under a
 * resource key from the creative tab registry and the mod's namespace.
 */
package com.belvivel.lockabledoors.item;

import com.belvivel.lockabledoors.LockableDoors;
import com.belvivel.lockabledoors.block.ModBlocks;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class ModCreativeTabs {
    /**
     * The key's registry part comes from the creative tab registry itself, so it points into that
     * registry.
     */
    public static final ResourceKey<CreativeModeTab> LOCKABLE_DOORS_TAB_KEY = ResourceKey.create(
            BuiltInRegistries.CREATIVE_MODE_TAB.key(),
            LockableDoors.id("lockable_doors")
    );

    public static final CreativeModeTab LOCKABLE_DOORS_TAB = FabricCreativeModeTab.builder()
            .icon(() -> new ItemStack(ModBlocks.KEY_CUTTING_TABLE))
            .title(Component.translatable("creativeTab.lockable-doors"))
            .displayItems((parameters, output) -> {
                output.accept(ModBlocks.KEY_CUTTING_TABLE);
                output.accept(ModItems.DOOR_KEY);
                for (Block door : ModBlocks.LOCKABLE_DOORS) {
                    output.accept(door);
                }
            })
            .build();

    private ModCreativeTabs() {
    }

    public static void initialize() {
        // Until this call the tab is only a built object; registering it under the key is what
        // adds it to the game.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, LOCKABLE_DOORS_TAB_KEY, LOCKABLE_DOORS_TAB);
    }
}
