// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.Optional;

public class ValueInput {
	private final Map<String, Object> values;

	public ValueInput(Map<String, Object> values) {
		this.values = values;
	}

	public String getStringOr(String key, String defaultValue) {
		return values.get(key) instanceof String value ? value : defaultValue;
	}

	public boolean getBooleanOr(String key, boolean defaultValue) {
		return values.get(key) instanceof Boolean value ? value : defaultValue;
	}

	/**
	 * Ignores the codec and casts the stored object; Minecraft decodes through the codec.
	 */
	public <T> Optional<T> read(String key, Codec<T> codec) {
		return Optional.ofNullable((T) values.get(key));
	}
}
