// Stand-in for Minecraft's WeatheringCopperBlocks.
package net.minecraft.world.level.block;

public record WeatheringCopperBlocks(Stages weathering, Stages waxed) {
	public record Stages(Block unaffected, Block exposed, Block weathered, Block oxidized) {
	}
}
