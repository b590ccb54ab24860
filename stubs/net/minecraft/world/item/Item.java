// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
	private final String descriptionId;

	public Item(Properties properties) {
		if (properties.id == null) {
			throw new NullPointerException("Item id not set");
		}
		String prefix = properties.blockDescriptionPrefix ? "block." : "item.";
		this.descriptionId = prefix + properties.id.identifier().namespace() + "." + properties.id.identifier().path();
	}

	public String getDescriptionId() {
		return descriptionId;
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public static class Properties {
		private ResourceKey<Item> id;
		private boolean blockDescriptionPrefix;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties useBlockDescriptionPrefix() {
			blockDescriptionPrefix = true;
			return this;
		}
	}
}
