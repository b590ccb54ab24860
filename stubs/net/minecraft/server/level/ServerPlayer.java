// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final Minecraft client = new Minecraft(this);

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	@Override
	public void openMenu(MenuProvider provider) {
		super.openMenu(provider);
		// Opens the client screen directly; the game sends a packet.
		MenuScreens.create(containerMenu.getType(), client, containerMenu.containerId, provider.getDisplayName());
	}
}
