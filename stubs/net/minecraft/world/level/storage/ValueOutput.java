// Stand-in for Minecraft's ValueOutput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
	public final Map<String, Object> values = new HashMap<>();

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	/**
	 * Keeps the object unencoded; Minecraft encodes it with the codec.
	 */
	public <T> void store(String key, Codec<T> codec, T value) {
		values.put(key, value);
	}
}
