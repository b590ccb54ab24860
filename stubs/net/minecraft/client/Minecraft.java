// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static Minecraft instance;

	public final ServerPlayer player;
	public final Gui gui = new Gui(this);

	public Minecraft(ServerPlayer player) {
		this.player = player;
	}

	/**
	 * Null until setInstance, unlike the game's.
	 */
	public static Minecraft getInstance() {
		return instance;
	}

	public static void setInstance(Minecraft client) {
		instance = client;
	}
}
