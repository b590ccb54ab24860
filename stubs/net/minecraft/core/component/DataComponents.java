// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public final class DataComponents {
	/**
	 * Unlike the game's, no codec or registration.
	 */
	public static final DataComponentType<Component> CUSTOM_NAME = DataComponentType.<Component>builder().build();

	private DataComponents() {
	}
}
