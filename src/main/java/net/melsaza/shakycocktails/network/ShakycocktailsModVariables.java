/*
 * Keeps each player's drinking state as a NeoForge data attachment and copies it from server to
 * client. The attachment type is registered through a deferred register, and the sync payload is
 * handed to the mod's network setup during common setup. PlayerVariables turns its four fields
 * into one compound tag, used both for saving with the player and as the packet body.
 * syncPlayerVariables sends that tag to the player's own client, where handleData queues the copy
 * into the client player's attachment.
 */
package net.melsaza.shakycocktails.network;

import java.util.function.Supplier;

import net.melsaza.shakycocktails.ShakycocktailsMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ShakycocktailsModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, ShakycocktailsMod.MODID);
	/**
	 * Serializable ties saving and loading to the serializeNBT and deserializeNBT pair below, and
	 * each player's first access creates a PlayerVariables at its initial values.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Passes the payload's type, codec and handler to the mod's network registration so sync
		// messages can be sent and decoded.
		ShakycocktailsMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		public double distAlcohol = 0;
		public double concAlcohol = 0;
		public double DrunkStrength = 0;
		public boolean clientAllowShaders = true;

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			CompoundTag nbt = new CompoundTag();
			// These keys must match the reads in deserializeNBT; a missing key reads back as 0 or
			// false.
			nbt.putDouble("distAlcohol", distAlcohol);
			nbt.putDouble("concAlcohol", concAlcohol);
			nbt.putDouble("DrunkStrength", DrunkStrength);
			nbt.putBoolean("clientAllowShaders", clientAllowShaders);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			distAlcohol = nbt.getDouble("distAlcohol");
			concAlcohol = nbt.getDouble("concAlcohol");
			DrunkStrength = nbt.getDouble("DrunkStrength");
			// A tag without this key yields false, not the field's initial true, so loading an
			// empty tag turns shaders off.
			clientAllowShaders = nbt.getBoolean("clientAllowShaders");
		}

		/**
		 * Only a server player has a client to send to; on any other entity this does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(this));
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		/**
		 * The payload id is the mod id plus this path; both sides resolve the packet by it.
		 */
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(ShakycocktailsMod.MODID, "player_variables_sync"));
		/**
		 * Writes the same compound tag used for saving, and on read fills a fresh PlayerVariables
		 * from it, so a field added to the tag travels without changing the codec.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec
				.of((RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) -> buffer.writeNbt(message.data().serializeNBT(buffer.registryAccess())), (RegistryFriendlyByteBuf buffer) -> {
					PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
					message.data.deserializeNBT(buffer.registryAccess(), buffer.readNbt());
					return message;
				});

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		/**
		 * The client's copy is replaced by the values the server sent.
		 */
		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			// Only server-to-client messages are applied; one arriving in the other direction is
			// ignored.
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				// The copy is queued onto the game thread instead of running on the network
				// thread. Routing it through serializeNBT writes the received values into the
				// client's existing attachment rather than swapping in the message's object.
				context.enqueueWork(() -> context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().registryAccess(), message.data.serializeNBT(context.player().registryAccess()))).exceptionally(e -> {
					// If the queued copy throws, the client disconnects with the exception message
					// as the reason.
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
