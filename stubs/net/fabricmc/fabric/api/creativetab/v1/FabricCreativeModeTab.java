// Stand-in for Fabric API's FabricCreativeModeTab.
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricCreativeModeTab {
	private FabricCreativeModeTab() {
	}

	/**
	 * Returns a tab, not Fabric's builder.
	 */
	public static CreativeModeTab builder() {
		return new CreativeModeTab();
	}
}
