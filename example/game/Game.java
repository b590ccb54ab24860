// The example: plays the game's part on the stand-in. It loads the mod from fabric.mod.json as
// Fabric Loader does, then takes the players' actions as commands, one a line.
package game;

import com.belvivel.lockabledoors.block.entity.LockableDoorBlockEntity;
import com.belvivel.lockabledoors.component.ModComponents;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;

public class Game {
	/**
	 * The single world that every player shares. run prints and empties its drops list after every
	 * command.
	 */
	public final ServerLevel level = new ServerLevel();
	/**
	 * Players are keyed by the name given in the player command. The linked map keeps creation
	 * order, so reports list players in the order they were added.
	 */
	public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
	/**
	 * Holds the screen each player had at the last report, so a screen is announced only when the
	 * screen object differs from that one.
	 */
	private final Map<ServerPlayer, Screen> shownScreens = new HashMap<>();
	private final PrintStream out;

	public Game(PrintStream out) {
		this.out = out;
	}

	/**
	 * Loads the mod once, then passes standard input to run one line at a time until the input
	 * ends.
	 */
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		loadMod();
		Game game = new Game(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			game.run(line);
		}
	}

	/** Creates and calls each entry point that fabric.mod.json names, the main ones first. */
	public static void loadMod() throws ReflectiveOperationException {
		// Both the main and client arrays must be present. getAsJsonArray gives null for a missing
		// key, and the loop would then throw.
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
				Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
	}

	/** Runs one command, then prints what the players got and what dropped. */
	public void run(String line) {
		// Splitting the trimmed line on whitespace leaves the command in words[0]. A blank line
		// gives one empty word, so nothing executes but the report still prints, which the tests
		// use to collect messages sent outside a command.
		String[] words = line.trim().split("\\s+");
		if (!words[0].isEmpty()) {
			// Any RuntimeException becomes a single error line, whether it is a bad number, a
			// missing word or an unknown command, and the report still follows.
			try {
				execute(words, line);
			} catch (RuntimeException exception) {
				out.println("error: " + exception.getMessage());
			}
		}
		// For each player, chat lines print before overlay lines. Both lists are then emptied, so
		// every message prints exactly once.
		players.forEach((name, player) -> {
			player.systemMessages.forEach(message -> out.println(name + " chat: " + message));
			player.overlayMessages.forEach(message -> out.println(name + " overlay: " + message));
			player.systemMessages.clear();
			player.overlayMessages.clear();
			Screen screen = player.client.gui.screen;
			// A screen prints only when the player's screen object has changed. Closing prints
			// nothing but records null, so opening a screen again prints its title again.
			if (screen != null && shownScreens.get(player) != screen) {
				out.println(name + " screen: " + screen.getTitle());
			}
			shownScreens.put(player, screen);
		});
		// Drops print after all players, as item id and count, for example "drop:
		// lockable-doors:door_key x1".
		level.drops.forEach(stack -> out.println("drop: " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount()));
		level.drops.clear();
	}

	private void execute(String[] words, String line) {
		if (words[0].equals("player")) {
			// Creates the named player on first use and only moves it after that. Words 2 to 4 are
			// x, y and z.
			players.computeIfAbsent(words[1], name -> new ServerPlayer(level, name))
					.setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			return;
		}
		if (words[0].equals("block")) {
			printBlock(pos(words, 1));
			return;
		}
		if (words[0].equals("reload")) {
			reload();
			return;
		}
		if (words[0].equals("tab")) {
			// Prints each registered creative tab with its name and icon item, then one indented
			// line for each display item.
			for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
				CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
				out.println("tab " + tab.getDisplayName() + ", icon " + name(tab.getIconItem()) + ":");
				tab.getDisplayItems().forEach(stack -> out.println("  " + name(stack)));
			}
			return;
		}
		// These commands act as a player named in words[1]. Any other word is refused here, before
		// the player lookup.
		if (!List.of("give", "hold", "swap", "sneak", "place", "use", "break", "type", "click", "close", "put", "take", "inv", "screen").contains(words[0])) {
			throw new IllegalArgumentException("unknown command " + words[0]);
		}
		ServerPlayer player = players.get(words[1]);
		if (player == null) {
			throw new IllegalArgumentException("no player " + words[1]);
		}
		// The client of the player who acts is the one that sends.
		Minecraft.setInstance(player.client);
		Inventory inventory = player.getInventory();
		// The screen is read once before the command runs, so type and click act on whatever
		// screen was open when this command began.
		Screen screen = player.client.gui.screen;
		Slot slot = null;
		if (words[0].equals("put") || words[0].equals("take")) {
			// put and take end with a menu slot index. For example, put Alice 1 0 moves inventory
			// slot 1 into menu slot 0. With no menu open this throws before any change.
			slot = Objects.requireNonNull(player.containerMenu, "no menu open").slots.get(Integer.parseInt(words[words.length - 1]));
		}
		switch (words[0]) {
			case "give" -> {
				Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(words[2]));
				// The count defaults to 1. A null item reports no item, and a failed add reports
				// inventory full.
				if (item == null || !inventory.add(new ItemStack(item, words.length > 3 ? Integer.parseInt(words[3]) : 1))) {
					throw new IllegalArgumentException(item == null ? "no item " + words[2] : "inventory full");
				}
			}
			// Only hotbar slots 0 to 8 can be selected; checkIndex throws for any other index.
			case "hold" -> inventory.selected = Objects.checkIndex(Integer.parseInt(words[2]), 9);
			case "swap" -> {
				// The main-hand stack is kept first because setItem replaces it before the offhand
				// slot receives it.
				ItemStack mainHand = player.getMainHandItem();
				inventory.setItem(inventory.selected, player.getOffhandItem());
				inventory.setItem(Inventory.SLOT_OFFHAND, mainHand);
			}
			case "sneak" -> player.setShiftKeyDown(words[2].equals("on"));
			case "place" -> place(player, pos(words, 2), words);
			case "use" -> use(player, pos(words, 2));
			case "break" -> breakBlock(player, pos(words, 2));
			// The text is everything after the second single space, so surrounding spaces survive.
			// For example, "type Alice  Front Door " inserts " Front Door ".
			case "type" -> widget(screen, EditBox.class).insertText(line.split(" ", 3)[2]);
			case "click" -> {
				// Only the first Button among the screen's children can be clicked.
				Button button = widget(screen, Button.class);
				if (!button.active) {
					throw new IllegalStateException("the button is inactive");
				}
				button.onPress();
			}
			case "close" -> {
				// Clears the client screen and closes the server's container menu, so neither side
				// is left with anything open.
				player.client.gui.setScreen(null);
				player.closeContainer();
			}
			case "put" -> {
				ItemStack stack = inventory.getItem(Integer.parseInt(words[2]));
				// The inventory stack must be non-empty and the menu slot empty and willing to
				// take it. split moves up to the slot's limit and leaves the rest in the
				// inventory.
				if (stack.isEmpty() || !slot.getItem().isEmpty() || !slot.mayPlace(stack)) {
					throw new IllegalArgumentException("the slot does not take it");
				}
				slot.set(stack.split(slot.getMaxStackSize(stack)));
			}
			case "take" -> {
				// Removes the whole stack and runs the slot's onTake hook. The stack then goes
				// into the inventory, or is dropped at the player when it does not fit.
				ItemStack stack = slot.remove(slot.getItem().getCount());
				if (stack.isEmpty()) {
					throw new IllegalArgumentException("the slot is empty");
				}
				slot.onTake(player, stack);
				if (!inventory.add(stack)) {
					player.drop(stack, false);
				}
			}
			case "inv" -> {
				for (int index = 0; index < inventory.getContainerSize(); index++) {
					ItemStack stack = inventory.getItem(index);
					if (!stack.isEmpty()) {
						// Only non-empty slots print, each with its index, id, count, hover name
						// and LOCK_ID component.
						out.println(words[1] + " slot " + index + ": " + name(stack) + " x" + stack.getCount()
								+ " \"" + stack.getHoverName() + "\" lock " + stack.get(ModComponents.LOCK_ID));
					}
				}
			}
			case "screen" -> {
				// Draws the open screen at 320 by 240 and writes a PNG to the path in words[2]. An
				// IO failure turns into an error line.
				GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
				Objects.requireNonNull(screen, "no screen open").extractRenderState(graphics, 0, 0, 0);
				try {
					ImageIO.write(graphics.image, "png", new File(words[2]));
				} catch (IOException exception) {
					throw new UncheckedIOException(exception);
				}
				out.println(words[1] + " screen drawn to " + words[2]);
			}
		}
	}

	/** The held block item sets its block's state, which gets its block entity, then the block's setPlacedBy. */
	private void place(ServerPlayer player, BlockPos pos, String[] words) {
		ItemStack stack = player.getMainHandItem();
		// Needs a block item in the main hand and air at the position.
		if (!(stack.getItem() instanceof BlockItem blockItem) || level.getBlockState(pos).getBlock() != Blocks.AIR) {
			throw new IllegalArgumentException("nothing to place there");
		}
		BlockState state = blockItem.getBlock().defaultBlockState();
		if (blockItem.getBlock() instanceof DoorBlock) {
			// A door takes its facing and hinge from words 5 and 6. For example, "north left"
			// gives FACING NORTH and HINGE LEFT. Other blocks use their default state and ignore
			// extra words.
			state = state.setValue(DoorBlock.FACING, Direction.valueOf(words[5].toUpperCase()))
					.setValue(DoorBlock.HINGE, DoorHingeSide.valueOf(words[6].toUpperCase()));
		}
		level.setBlock(pos, state);
		state.getBlock().setPlacedBy(level, pos, state, player, stack);
		// One item is taken only after setPlacedBy, so the hook sees the stack as it was held.
		stack.setCount(stack.getCount() - 1);
	}

	/** Sneaking with an item in either hand skips the block; the item is used when the block's use took no action. */
	private void use(ServerPlayer player, BlockPos pos) {
		ItemStack stack = player.getMainHandItem();
		BlockHitResult hitResult = new BlockHitResult(pos);
		boolean skipBlock = player.isShiftKeyDown() && !(stack.isEmpty() && player.getOffhandItem().isEmpty());
		if (!skipBlock && level.getBlockState(pos).useWithoutItem(level, player, hitResult).consumesAction()) {
			return;
		}
		// Only the main-hand item is tried. A sneaking player with just an offhand item skips the
		// block and then does nothing.
		if (!stack.isEmpty()) {
			stack.getItem().useOn(new UseOnContext(player, stack, hitResult));
		}
	}

	private void breakBlock(ServerPlayer player, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		// Every before-break listener can veto. The first false prints a cancelled line and leaves
		// the block untouched, and later listeners are not asked.
		for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE.listeners()) {
			if (!listener.beforeBlockBreak(level, player, pos, state, level.getBlockEntity(pos))) {
				out.println(player.name + " break cancelled");
				return;
			}
		}
		// playerWillDestroy runs while the block and its entity still exist. destroyBlock then
		// removes the block with drops, which run reports.
		state.getBlock().playerWillDestroy(level, pos, state, player);
		level.destroyBlock(pos, true);
	}

	/** Saves each block entity and loads it into a new one, as saving and opening the world does. */
	private void reload() {
		for (Map.Entry<BlockPos, BlockEntity> entry : level.blockEntities.entrySet()) {
			// Each entry is replaced through setValue while iterating, which keeps the map's keys
			// unchanged. Every saved position must hold an EntityBlock, or the cast fails.
			ValueInput saved = new ValueInput(entry.getValue().saveWithoutMetadata().values);
			BlockState state = level.getBlockState(entry.getKey());
			BlockEntity loaded = ((EntityBlock) state.getBlock()).newBlockEntity(entry.getKey(), state);
			loaded.loadWithComponents(saved);
			entry.setValue(loaded);
		}
		out.println("reloaded");
	}

	private void printBlock(BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		String text = "block " + BuiltInRegistries.BLOCK.getKey(state.getBlock());
		if (state.getBlock() instanceof DoorBlock) {
			text += " facing " + state.getValue(DoorBlock.FACING) + ", hinge " + state.getValue(DoorBlock.HINGE)
					+ ", half " + state.getValue(DoorBlock.HALF) + ", open " + state.getValue(DoorBlock.OPEN);
		}
		if (level.getBlockEntity(pos) instanceof LockableDoorBlockEntity door) {
			// The owner prints as the first player who owns the door. Otherwise it prints the raw
			// owner id, which shows as null for an unowned door.
			String owner = players.values().stream().filter(player -> door.isOwner(player.getUUID())).map(player -> player.name).findFirst().orElse(String.valueOf(door.getOwnerId()));
			text += "; owner " + owner + ", name \"" + door.getDoorName() + "\", lock " + door.getLockId() + ", named " + door.isConfigured() + ", locked " + door.isLocked();
		}
		out.println(text);
	}

	private static <T> T widget(Screen screen, Class<T> type) {
		// Only the first child of the given type is found. Any later ones of the same type cannot
		// be reached by type or click.
		return Objects.requireNonNull(screen, "no screen open").children().stream().filter(type::isInstance).map(type::cast).findFirst()
				.orElseThrow(() -> new IllegalStateException("no " + type.getSimpleName() + " on the screen"));
	}

	private static BlockPos pos(String[] words, int first) {
		// Reads three integers starting at index first. For example, "place Alice 0 64 1" with
		// first set to 2 gives (0, 64, 1).
		return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}

	private static Identifier name(ItemStack stack) {
		return BuiltInRegistries.ITEM.getKey(stack.getItem());
	}
}
