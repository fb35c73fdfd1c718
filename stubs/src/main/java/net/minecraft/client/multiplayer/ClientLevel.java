// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final List<LocalPlayer> players = new ArrayList<>();

	public ClientLevel(long seed) {
		super(true, seed);
	}

	@Override
	public List<LocalPlayer> players() {
		return players;
	}
}
