// Stand-in for Minecraft's BlockSetType.
package net.minecraft.world.level.block.state.properties;

/**
 * An enum of names here; the game's BlockSetType is a record with sounds and opening rules.
 */
public enum BlockSetType {
	OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK, MANGROVE, CHERRY, PALE_OAK, BAMBOO, CRIMSON, WARPED, IRON, COPPER
}
