// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends Player {
	private final Minecraft minecraft;

	public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile gameProfile) {
		super(level, gameProfile);
		this.minecraft = minecraft;
		// Joins the level's players here; the game's level adds it when tracking begins.
		level.players().add(this);
	}

	@Override
	public boolean isCreative() {
		PlayerInfo info = minecraft.getConnection().getPlayerInfo(getUUID());
		return info != null && info.getGameMode() == GameType.CREATIVE;
	}

	/** Tells the server, then closes the screen here. */
	@Override
	public void closeContainer() {
		minecraft.getConnection().sendContainerClose();
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		super.closeContainer();
		minecraft.setScreen(null);
	}
}
