// Stand-in for NeoForge 21.1 (see README), not its code.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
	/**
	 * Sends each payload on its own, where NeoForge bundles several into one packet.
	 */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		player.connection.send(payload);
		for (CustomPacketPayload other : payloads)
			player.connection.send(other);
	}
}
