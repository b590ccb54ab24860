// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
	private final ResourceKey<Registry<T>> key;
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> ids = new LinkedHashMap<>();

	public Registry(String name) {
		this.key = new ResourceKey<>(Identifier.parse("root"), Identifier.parse(name));
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		if (registry.byId.putIfAbsent(id, value) != null) {
			throw new IllegalStateException("Duplicate id " + id + " in registry " + registry.key.identifier());
		}
		// A value registered under a second id silently remaps here, where the game throws on a
		// duplicate value.
		registry.ids.put(value, id);
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		return register(registry, key.identifier(), value);
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public T getValue(Identifier id) {
		return byId.get(id);
	}

	public Identifier getKey(T value) {
		return ids.get(value);
	}

	public Set<Identifier> keySet() {
		return byId.keySet();
	}
}
