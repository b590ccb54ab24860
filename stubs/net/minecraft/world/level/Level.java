// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class Level {
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();

	/**
	 * Always false here; Minecraft's level reports whether it is the client copy.
	 */
	public boolean isClientSide() {
		return false;
	}

	public BlockState getBlockState(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public boolean setBlock(BlockPos pos, BlockState state) {
		BlockState old = getBlockState(pos);
		states.put(pos, state);
		if (old.getBlock() != state.getBlock()) {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock entityBlock) {
				BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
				if (blockEntity != null) {
					blockEntities.put(pos, blockEntity);
				}
			}
		}
		return true;
	}

	/**
	 * Removes a door's other half itself, where Minecraft relies on neighbour updates, and
	 * collects drops in the drops list instead of spawning item entities.
	 */
	public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
		BlockState state = getBlockState(pos);
		if (state.getBlock() == Blocks.AIR) {
			return false;
		}
		List<BlockPos> removed = new ArrayList<>(List.of(pos));
		if (state.getBlock() instanceof DoorBlock) {
			BlockPos other = state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
			if (getBlockState(other).getBlock() == state.getBlock()) {
				removed.add(other);
			}
		}
		for (BlockPos removedPos : removed) {
			if (dropBlock) {
				dropLoot(getBlockState(removedPos));
			}
			states.remove(removedPos);
			blockEntities.remove(removedPos);
		}
		return true;
	}

	private void dropLoot(BlockState state) {
		Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		InputStream in = Level.class.getResourceAsStream("/data/" + id.namespace() + "/loot_table/blocks/" + id.path() + ".json");
		if (in == null) {
			return;
		}
		JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement pool : table.getAsJsonArray("pools")) {
			for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
				// Only property conditions are tested, other conditions pass, and each matching
				// entry adds one item; functions and counts are ignored, unlike Minecraft's loot
				// tables.
				if (holds(pool.getAsJsonObject(), state) && holds(entry.getAsJsonObject(), state)) {
					drops.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.getAsJsonObject().get("name").getAsString()))));
				}
			}
		}
	}

	private static boolean holds(JsonObject owner, BlockState state) {
		if (owner.has("conditions")) {
			for (JsonElement condition : owner.getAsJsonArray("conditions")) {
				JsonObject properties = condition.getAsJsonObject().getAsJsonObject("properties");
				for (String name : properties == null ? List.<String>of() : properties.keySet()) {
					if (!properties.get(name).getAsString().equals(state.getValueName(name))) {
						return false;
					}
				}
			}
		}
		return true;
	}
}
