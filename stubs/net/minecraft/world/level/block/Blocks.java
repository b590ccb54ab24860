// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
	public static final Block AIR = register("air");
	public static final Block SMITHING_TABLE = register("smithing_table");
	public static final Block OAK_DOOR = register("oak_door");
	public static final Block SPRUCE_DOOR = register("spruce_door");
	public static final Block BIRCH_DOOR = register("birch_door");
	public static final Block JUNGLE_DOOR = register("jungle_door");
	public static final Block ACACIA_DOOR = register("acacia_door");
	public static final Block DARK_OAK_DOOR = register("dark_oak_door");
	public static final Block MANGROVE_DOOR = register("mangrove_door");
	public static final Block CHERRY_DOOR = register("cherry_door");
	public static final Block PALE_OAK_DOOR = register("pale_oak_door");
	public static final Block BAMBOO_DOOR = register("bamboo_door");
	public static final Block CRIMSON_DOOR = register("crimson_door");
	public static final Block WARPED_DOOR = register("warped_door");
	public static final Block IRON_DOOR = register("iron_door");
	public static final WeatheringCopperBlocks COPPER_DOOR = new WeatheringCopperBlocks(
			new WeatheringCopperBlocks.Stages(register("copper_door"), register("exposed_copper_door"), register("weathered_copper_door"), register("oxidized_copper_door")),
			new WeatheringCopperBlocks.Stages(register("waxed_copper_door"), register("waxed_exposed_copper_door"), register("waxed_weathered_copper_door"), register("waxed_oxidized_copper_door")));

	private Blocks() {
	}

	/**
	 * Every entry, doors included, is a plain Block with no state properties; in Minecraft the
	 * door entries are DoorBlock instances.
	 */
	private static Block register(String path) {
		ResourceKey<Block> key = ResourceKey.create(BuiltInRegistries.BLOCK.key(), Identifier.parse(path));
		return Registry.register(BuiltInRegistries.BLOCK, key, new Block(new BlockBehaviour.Properties().setId(key)));
	}
}
