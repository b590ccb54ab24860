/*
 * Tests the mod end to end by driving the example Game with the text commands a player would send
 * and comparing what it prints. Some tests also check the registries and saved block entity data
 * directly. Every test instance builds a new Game whose output goes to an in-memory buffer, and
 * run clears that buffer before each batch, so an assertion sees only what its own commands
 * printed. The mod is loaded once for the whole class and its registrations are static, so all
 * tests share them, while worlds and players are separate per test.
 */
package com.belvivel.lockabledoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvivel.lockabledoors.block.LockableDoorBlock;
import com.belvivel.lockabledoors.block.ModBlocks;
import com.belvivel.lockabledoors.block.entity.LockableDoorBlockEntity;
import com.belvivel.lockabledoors.network.SubmitDoorNamePayload;

import game.Game;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.storage.ValueInput;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job of the mod, played through the example as the game would, then the rules they rest on.
 */
class LockableDoorsTest {
	/**
	 * This is the door most tests place. PARTNER is the block one step east of it, where a
	 * right-hinged north-facing door pairs with it.
	 */
	private static final BlockPos DOOR = new BlockPos(0, 64, 1);
	private static final BlockPos PARTNER = new BlockPos(1, 64, 1);

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * Autoflush pushes each printed line into the buffer at once, so run's toString sees it.
	 */
	private final Game game = new Game(new PrintStream(output, true, StandardCharsets.UTF_8));

	@BeforeAll
	static void loadMod() throws ReflectiveOperationException {
		Game.loadMod();
	}

	/**
	 * Returns everything the commands printed, including each command's report of chat lines,
	 * overlays, newly shown screens and drops.
	 */
	private String run(String... commands) {
		output.reset();
		for (String command : commands) {
			game.run(command);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	/** Alice places an oak door and names it Front; she holds the second door, her key is in slot 1. */
	private String namedDoor() {
		// Bob is created here so tests can make him act without adding him first. Giving two doors
		// and placing one leaves the spare in slot 0, which is why the new key lands in slot 1.
		return run("player Alice 0 64 0", "player Bob 2 64 0", "give Alice lockable-doors:lockable_oak_door 2",
				"place Alice 0 64 1 north left", "type Alice Front", "click Alice");
	}

	private LockableDoorBlockEntity door(BlockPos pos) {
		return (LockableDoorBlockEntity) game.level.getBlockEntity(pos);
	}

	private boolean isOpen(BlockPos pos) {
		return game.level.getBlockState(pos).getValue(DoorBlock.OPEN);
	}

	private void submit(String player, String name) {
		// Sends the naming payload straight through client networking as the named player,
		// bypassing the screen's own checks. This tests the server's rules on their own.
		Minecraft.setInstance(game.players.get(player).client);
		ClientPlayNetworking.send(new SubmitDoorNamePayload(DOOR, name));
	}

	private static long modIds(Registry<?> registry) {
		// Only ids in the mod's namespace are counted, so vanilla entries never change the totals.
		return registry.keySet().stream().filter(id -> id.namespace().equals(LockableDoors.MOD_ID)).count();
	}

	@Test
	void loadingTheModRegistersEverything() {
		// 22 blocks are the 21 lockable doors plus the table. 23 items are one per block plus the
		// door key.
		assertEquals(22, modIds(BuiltInRegistries.BLOCK));
		assertEquals(23, modIds(BuiltInRegistries.ITEM));
		assertEquals(21, BuiltInRegistries.BLOCK.keySet().stream()
				.filter(id -> BuiltInRegistries.BLOCK.getValue(id) instanceof LockableDoorBlock).count());
		assertEquals(2, modIds(BuiltInRegistries.BLOCK_ENTITY_TYPE));
		assertEquals(1, modIds(BuiltInRegistries.MENU));
		assertEquals(1, modIds(BuiltInRegistries.DATA_COMPONENT_TYPE));
		assertEquals(1, modIds(BuiltInRegistries.CREATIVE_MODE_TAB));
	}

	@Test
	void creativeTabListsTableKeyThenDoors() {
		String[] lines = run("tab").split("\n");
		assertEquals("tab Lockable Doors, icon lockable-doors:key_cutting_table:", lines[0]);
		assertEquals("  lockable-doors:key_cutting_table", lines[1]);
		assertEquals("  lockable-doors:door_key", lines[2]);
		assertEquals("  lockable-doors:lockable_oak_door", lines[3]);
		assertEquals("  lockable-doors:lockable_waxed_oxidized_copper_door", lines[23]);
	}

	@Test
	void placingADoorGivesItToThePlayerAndOpensTheNamingScreen() {
		// Only Alice's screen appears in the output, because Bob's screen never changes.
		String shown = run("player Alice 0 64 0", "player Bob 2 64 0", "give Alice lockable-doors:lockable_oak_door", "place Alice 0 64 1 north left");
		assertEquals("Alice screen: Name Your Door\n", shown);
		assertTrue(door(DOOR).isOwner(game.players.get("Alice").getUUID()));
		assertFalse(door(DOOR).isConfigured());
		assertTrue(game.level.getBlockState(DOOR.above()).getBlock() instanceof LockableDoorBlock);
	}

	@Test
	void namingTheDoorLocksItAndGivesTheKey() {
		assertTrue(namedDoor().endsWith("Alice chat: Created key for Front\n"));
		assertTrue(door(DOOR).isLocked());
		assertTrue(run("inv Alice").contains("Alice slot 1: lockable-doors:door_key x1 \"Key — Front\" lock " + door(DOOR).getLockId()));
	}

	@Test
	void namingScreenAndServerRefuseBadNames() {
		run("player Alice 0 64 0", "player Bob 2 64 0", "give Alice lockable-doors:lockable_oak_door", "place Alice 0 64 1 north left");
		// A name made only of spaces keeps the button inactive, so the click prints an error line
		// and no chat line.
		assertEquals("error: the button is inactive\n", run("type Alice   ", "click Alice"));
		submit("Alice", " ");
		submit("Bob", "Bob's");
		// The refusals of Alice's blank name and of Bob, who is not the owner, arrive as chat
		// lines. They are collected by an empty command, which runs nothing but still reports.
		assertEquals("Alice chat: The door must have a name.\nBob chat: Only the owner can name this door.\n", run(""));
		// A 65-character name throws out of submit itself instead of producing a chat refusal.
		assertThrows(IllegalArgumentException.class, () -> submit("Alice", "x".repeat(65)));
		// Clicking from 20 blocks away leaves the door unnamed. Alice is then moved back so the
		// next submit counts.
		run("player Alice 20 64 0", "type Alice Far", "click Alice");
		assertFalse(door(DOOR).isConfigured());
		run("player Alice 0 64 0");
		// Leading spaces are dropped and the name is cut to 32 characters: two spaces plus 40 y's
		// become 32 y's.
		submit("Alice", "  " + "y".repeat(40));
		assertEquals("y".repeat(32), door(DOOR).getDoorName());
		// A second name for an already named door is ignored.
		submit("Alice", "Again");
		assertEquals("y".repeat(32), door(DOOR).getDoorName());
		assertTrue(run("inv Alice").contains("x1 \"Key — yyyy"));
	}

	@Test
	void namingScreenSendsTheTrimmedNameAndAFullInventoryDropsTheKey() {
		run("player Alice 0 64 0", "give Alice lockable-doors:lockable_oak_door", "place Alice 0 64 1 north left");
		// 36 stacks of 64 hooks fill every main inventory slot, since the placed door left slot 0
		// empty. The new key therefore drops.
		for (int slot = 0; slot < 36; slot++) {
			run("give Alice minecraft:tripwire_hook 64");
		}
		// The typed text keeps a leading and a trailing space. The door stores it trimmed, and the
		// key drops at the player.
		assertEquals("Alice chat: Created key for Front Door\ndrop: lockable-doors:door_key x1\n", run("type Alice  Front Door ", "click Alice"));
		assertEquals("Front Door", door(DOOR).getDoorName());
	}

	@Test
	void openingANamedDoorNeedsItsKeyWhileLocked() {
		run("player Alice 0 64 0", "player Bob 2 64 0", "give Alice lockable-doors:lockable_oak_door", "place Alice 0 64 1 north left");
		assertEquals("Bob overlay: This door has not been named yet.\n", run("use Bob 0 64 1"));
		// Sneaking with empty hands still uses the door, and for its owner an unnamed door reopens
		// the naming screen.
		assertEquals("Alice screen: Name Your Door\n", run("close Alice", "sneak Alice on", "use Alice 0 64 1", "sneak Alice off"));
		run("type Alice Front", "click Alice", "give Alice lockable-doors:lockable_oak_door 2", "hold Alice 1",
				"place Alice 5 64 1 north left", "type Alice Back", "click Alice");
		// By this point slot 0 holds the Front key, slot 1 the spare door and slot 2 the Back key.
		// Slot 3 is an empty hand, and slot 2 holds the wrong key.
		assertEquals("Alice overlay: This door is locked.\n", run("hold Alice 3", "use Alice 0 64 1"));
		assertEquals("Alice overlay: This key does not fit.\n", run("hold Alice 2", "use Alice 0 64 1"));
		assertFalse(isOpen(DOOR));
		// The Front key moved to the offhand still opens both halves while the main hand is empty,
		// so a key in either hand works.
		run("hold Alice 0", "swap Alice", "hold Alice 3", "use Alice 0 64 1");
		assertTrue(isOpen(DOOR) && isOpen(DOOR.above()));
		door(DOOR).setLocked(false);
		// Once the door is unlocked anyone can toggle it. Bob's use closes it and prints nothing.
		assertEquals("", run("use Bob 0 64 1"));
		assertFalse(isOpen(DOOR));
	}

	@Test
	void aKeyUsedSneakingLocksAndUnlocksTheDoorAndItsPartner() {
		namedDoor();
		// The mirrored door placed east pairs with Front, and Alice's plain use with the key in
		// slot 1 opens both doors.
		run("place Alice 1 64 1 north right", "hold Alice 1", "use Alice 0 64 1");
		assertTrue(isOpen(DOOR) && isOpen(PARTNER));
		// Sneaking with the key unlocks both doors but leaves them open. Sneaking again on the
		// partner's upper half locks both and shuts every half.
		assertEquals("Alice overlay: Door unlocked.\n", run("sneak Alice on", "use Alice 0 64 1"));
		assertFalse(door(DOOR).isLocked() || door(PARTNER).isLocked());
		assertTrue(isOpen(PARTNER));
		assertEquals("Alice overlay: Door locked.\n", run("use Alice 1 65 1"));
		assertTrue(door(DOOR).isLocked() && door(PARTNER).isLocked());
		assertFalse(isOpen(DOOR) || isOpen(PARTNER) || isOpen(PARTNER.above()));
	}

	@Test
	void aKeyRefusesAnotherDoorAndAnUnnamedOne() {
		namedDoor();
		run("give Bob lockable-doors:lockable_oak_door", "place Bob 4 64 1 north left", "give Alice lockable-doors:lockable_oak_door",
				"place Alice 6 64 1 north left", "close Alice", "hold Alice 1", "sneak Alice on", "sneak Bob on");
		// Sneaking with her Front key on her own unnamed door only reopens the naming screen.
		assertEquals("Alice screen: Name Your Door\n", run("use Alice 6 64 1"));
		// Bob's new, unnamed key on Alice's unnamed door gets the not-named message.
		assertEquals("Bob overlay: This door has not been named yet.\n", run("give Bob lockable-doors:door_key", "use Bob 6 64 1"));
		run("type Bob Shed", "click Bob");
		// Alice's Front key on Bob's named Shed door does not fit and leaves it locked.
		assertEquals("Alice overlay: This key does not fit.\n", run("use Alice 4 64 1"));
		assertTrue(door(new BlockPos(4, 64, 1)).isLocked());
	}

	@Test
	void onlyTheSameOwnersMirroredDoorBesideANamedOnePairs() {
		namedDoor();
		// Bob's mirrored door beside Alice's named one does not pair and gets its own naming
		// screen.
		assertEquals("Bob screen: Name Your Door\n", run("give Bob lockable-doors:lockable_oak_door", "place Bob 1 64 1 north right"));
		assertFalse(door(PARTNER).isConfigured());
		run("give Alice lockable-doors:lockable_oak_door 2", "break Bob 1 64 1");
		// A same-hinge door to the west and an east-facing door at 0 64 2 do not pair either. Only
		// the owner's mirrored door to the east pairs.
		assertEquals("Alice screen: Name Your Door\n", run("place Alice -1 64 1 north left"));
		assertEquals("Alice screen: Name Your Door\n", run("place Alice 0 64 2 east right"));
		assertEquals("Alice chat: Connected double door created for Front.\n", run("place Alice 1 64 1 north right"));
		assertEquals(door(DOOR).getLockId(), door(PARTNER).getLockId());
		// Pairing adds a second Front key.
		assertTrue(run("inv Alice").contains("door_key x2 \"Key — Front\""));
	}

	@Test
	void onlyTheOwnerRemovesADoorAndOnlyItsKeysGo() {
		namedDoor();
		run("place Alice 1 64 1 north right", "give Alice lockable-doors:lockable_oak_door", "hold Alice 0",
				"place Alice 5 64 1 north left", "type Alice Back", "click Alice");
		// Bob's break of the upper half is vetoed before anything changes.
		assertEquals("Bob break cancelled\nBob chat: Only the owner can remove this door.\n", run("break Bob 0 65 1"));
		// Breaking one half of the paired door removes both doors, each dropping its item. Only
		// the Front keys are destroyed, and the Back key survives.
		assertEquals("Alice chat: The keys for the removed door were destroyed.\ndrop: lockable-doors:lockable_oak_door x1\n"
				+ "drop: lockable-doors:lockable_oak_door x1\n", run("break Alice 0 65 1"));
		assertEquals("block minecraft:air\n", run("block 1 64 1"));
		assertFalse(run("inv Alice").contains("Front"));
		assertTrue(run("inv Alice").contains("Key — Back"));
		run("give Alice lockable-doors:lockable_oak_door", "hold Alice 1", "place Alice 8 64 1 north left");
		// Breaking an unnamed door destroys no keys.
		assertEquals("drop: lockable-doors:lockable_oak_door x1\n", run("break Alice 8 64 1"));
		assertTrue(run("inv Alice").contains("Key — Back"));
	}

	@Test
	void keyCuttingTableCopiesANamedKeyForAHook() {
		namedDoor();
		run("give Alice lockable-doors:key_cutting_table", "give Alice minecraft:tripwire_hook 2", "give Alice lockable-doors:door_key",
				"hold Alice 2", "place Alice 3 64 0");
		assertEquals("Alice screen: Key Cutting Table\n", run("use Alice 3 64 0"));
		// The blank key is refused by input 0, and the named key is refused by input 1.
		assertEquals("error: the slot does not take it\n".repeat(2), run("put Alice 4 0", "put Alice 1 1"));
		// Named key into input 0 and both hooks into input 1, then the copy is taken from menu
		// slot 2.
		run("put Alice 1 0", "put Alice 3 1", "take Alice 2");
		assertTrue(run("inv Alice").contains("Alice slot 1: lockable-doors:door_key x1 \"Key — Front\" lock " + door(DOOR).getLockId()));
		// Shift-clicking the result slot moves nothing.
		assertTrue(game.players.get("Alice").containerMenu.quickMoveStack(game.players.get("Alice"), 2).isEmpty());
		run("take Alice 2");
		// Two hooks make two copies, after which the result slot stays empty.
		assertEquals("error: the slot is empty\n", run("take Alice 2"));
		// The original key survives closing and reload in input 0. Taking it stacks all three
		// Front keys in one slot.
		run("close Alice", "reload", "use Alice 3 64 0");
		assertTrue(run("take Alice 0", "inv Alice").contains("door_key x3 \"Key — Front\" lock " + door(DOOR).getLockId()));
	}

	@Test
	void tableScreenDrawsEachSlotFrameOnePixelUpAndLeftOfItsSlot() {
		run("player Alice 0 64 0", "give Alice lockable-doors:key_cutting_table", "place Alice 3 64 0", "use Alice 3 64 0");
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
		game.players.get("Alice").client.gui.screen.extractRenderState(graphics, 0, 0, 0);
		// The screen is centred: (320 - 176) / 2 = 72 and (240 - 166) / 2 = 37.
		for (Slot slot : game.players.get("Alice").containerMenu.slots) {
			// Menu slot 2, the result, expects a different frame colour from the two input slots.
			// The pixel at each slot's own corner must be the slot fill.
			int frame = slot == game.players.get("Alice").containerMenu.slots.get(2) ? 0xFFD6A52A : 0xFF373737;
			assertEquals(frame, graphics.image.getRGB(72 + slot.x - 1, 37 + slot.y - 1));
			assertEquals(0xFFB8B8B8, graphics.image.getRGB(72 + slot.x, 37 + slot.y));
		}
	}

	@Test
	void doorDataSurvivesSaveAndLoadAndABadOwnerLoadsAsUnowned() {
		// The entity is saved and its data loaded into a fresh one, as the example's reload does.
		LockableDoorBlockEntity saved = new LockableDoorBlockEntity(DOOR, ModBlocks.LOCKABLE_OAK_DOOR.defaultBlockState());
		saved.configure(UUID.randomUUID(), "lock", "Front");
		saved.setLocked(false);
		LockableDoorBlockEntity loaded = new LockableDoorBlockEntity(DOOR, ModBlocks.LOCKABLE_OAK_DOOR.defaultBlockState());
		loaded.loadWithComponents(new ValueInput(saved.saveWithoutMetadata().values));
		assertEquals(saved.getOwnerId(), loaded.getOwnerId());
		assertEquals("lock", loaded.getLockId());
		assertEquals("Front", loaded.getDoorName());
		assertTrue(loaded.isConfigured());
		assertFalse(loaded.isLocked());
		// Only owner_id is supplied, so a blank or malformed owner loads as no owner. The absent
		// locked flag reads as locked, replacing the unlocked state loaded earlier.
		for (String owner : new String[] {" ", "not-a-uuid"}) {
			loaded.loadWithComponents(new ValueInput(Map.of("owner_id", owner)));
			assertNull(loaded.getOwnerId());
			assertTrue(loaded.isLocked());
		}
	}
}
