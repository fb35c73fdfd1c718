// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	public GameType getGameModeForPlayer() {
		return gameModeForPlayer;
	}

	public boolean changeGameModeForPlayer(GameType gameType) {
		boolean changed = gameType != gameModeForPlayer;
		gameModeForPlayer = gameType;
		return changed;
	}
}
