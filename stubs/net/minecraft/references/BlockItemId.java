// Stand-in for Minecraft's BlockItemId.
package net.minecraft.references;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public record BlockItemId(ResourceKey<Block> block, ResourceKey<Item> item) {
	public static BlockItemId create(Identifier blockId, Identifier itemId) {
		return new BlockItemId(ResourceKey.create(BuiltInRegistries.BLOCK.key(), blockId), ResourceKey.create(BuiltInRegistries.ITEM.key(), itemId));
	}
}
