// Stand-in for Minecraft's DataComponentType; it is its own builder.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public final class DataComponentType<T> {
	public static <T> DataComponentType<T> builder() {
		return new DataComponentType<>();
	}

	/**
	 * Ignores the codec, unlike the game.
	 */
	public DataComponentType<T> persistent(Codec<T> codec) {
		return this;
	}

	public DataComponentType<T> build() {
		return this;
	}
}
