// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.level.GameType;

public class PlayerInfo {
	private final GameProfile profile;
	private GameType gameMode = GameType.SURVIVAL;

	public PlayerInfo(GameProfile profile) {
		this.profile = profile;
	}

	public GameType getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameType gameMode) {
		this.gameMode = gameMode;
	}
}
