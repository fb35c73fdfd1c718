// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.network;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * The server's link to its client. A payload crosses it as bytes: encoded by its registered codec,
 * decoded again, then handed to its handler on the client.
 */
public class Connection {
	private final Minecraft client;
	private final Consumer<String> output;
	private boolean connected = true;

	public Connection(Minecraft client, Consumer<String> output) {
		this.client = client;
		this.output = output;
	}

	public PlayerInfo playerInfo() {
		return client.getConnection().getPlayerInfo(client.player.getUUID());
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void send(CustomPacketPayload payload) {
		if (!connected)
			return;
		NetworkRegistry.PayloadRegistration registration = NetworkRegistry.get(payload.type().id());
		if (registration == null)
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered");
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), client.level.registryAccess());
		((StreamCodec) registration.codec()).encode(buffer, payload);
		CustomPacketPayload received = (CustomPacketPayload) registration.codec().decode(buffer);
		registration.handler().handle(received, new IPayloadContext() {
			public PacketFlow flow() {
				return PacketFlow.CLIENTBOUND;
			}

			public Player player() {
				return client.player;
			}

			public Connection connection() {
				return Connection.this;
			}

			// Runs the task at once on the calling thread; the game queues it for the main thread.
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				try {
					task.run();
					return CompletableFuture.completedFuture(null);
				} catch (RuntimeException e) {
					return CompletableFuture.failedFuture(e);
				}
			}
		});
	}

	public void openScreen(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
		MenuScreens.create(type, client, containerId, title, extraData);
	}

	public void closeScreen() {
		client.player.clientSideCloseContainer();
	}

	public void disconnect(Component reason) {
		connected = false;
		output.accept("[disconnect] " + reason.getString());
	}
}
