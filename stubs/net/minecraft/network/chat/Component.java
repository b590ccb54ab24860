// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public record Component(String text, boolean translate) {
	private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();

	public static Component literal(String text) {
		return new Component(text, false);
	}

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	public String getString() {
		if (translate) {
			// Looks only in en_us.json of each dot-separated key part, not the game's loaded
			// language.
			for (String namespace : text.split("\\.")) {
				Object value = LANGUAGES.computeIfAbsent(namespace, Component::load).get(text);
				if (value != null) {
					return value.toString();
				}
			}
		}
		return text;
	}

	private static Map<?, ?> load(String namespace) {
		InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
		return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
	}

	@Override
	public String toString() {
		return getString();
	}
}
