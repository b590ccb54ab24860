// Stand-in for Minecraft's FeatureFlagSet.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
	private FeatureFlagSet() {
	}

	public static FeatureFlagSet of() {
		return new FeatureFlagSet();
	}
}
