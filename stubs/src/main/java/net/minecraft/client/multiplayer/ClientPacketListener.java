// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/** The client's side of the link: the players it knows of, and the way back to the server. */
public class ClientPacketListener {
	private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();
	private final ServerPlayer server;

	public ClientPacketListener(ServerPlayer server) {
		this.server = server;
		playerInfoMap.put(server.getUUID(), new PlayerInfo(server.getGameProfile()));
	}

	public PlayerInfo getPlayerInfo(UUID id) {
		return playerInfoMap.get(id);
	}

	/** The container close the client sends when it closes a menu screen. */
	public void sendContainerClose() {
		server.doCloseContainer();
	}
}
