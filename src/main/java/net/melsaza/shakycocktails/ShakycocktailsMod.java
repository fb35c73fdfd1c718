/*
 * Bootstraps the mod by attaching its deferred registers and a payload listener to the mod event
 * bus. The registers cover blocks, block entities, items, mob effects, menus and attachment types.
 * Payload types wait in a static map until RegisterPayloadHandlersEvent fires. At that point each
 * one is handed to the registrar for both directions, and a flag then makes later additions throw.
 */
package net.melsaza.shakycocktails;

import java.util.HashMap;
import java.util.Map;

import net.melsaza.shakycocktails.init.ShakycocktailsModBlockEntities;
import net.melsaza.shakycocktails.init.ShakycocktailsModBlocks;
import net.melsaza.shakycocktails.init.ShakycocktailsModItems;
import net.melsaza.shakycocktails.init.ShakycocktailsModMenus;
import net.melsaza.shakycocktails.init.ShakycocktailsModMobEffects;
import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("shakycocktails")
public class ShakycocktailsMod {
	public static final String MODID = "shakycocktails";

	public ShakycocktailsMod(IEventBus modEventBus) {
		// registerNetworking runs only when the bus posts the payload event, so it registers
		// whatever MESSAGES holds at that moment, not what it held when the constructor ran.
		modEventBus.addListener(this::registerNetworking);
		ShakycocktailsModBlocks.REGISTRY.register(modEventBus);
		ShakycocktailsModBlockEntities.REGISTRY.register(modEventBus);
		ShakycocktailsModItems.REGISTRY.register(modEventBus);
		ShakycocktailsModMobEffects.REGISTRY.register(modEventBus);
		ShakycocktailsModMenus.REGISTRY.register(modEventBus);
		ShakycocktailsModVariables.ATTACHMENT_TYPES.register(modEventBus);
	}

	/**
	 * Static, so it is shared by every instance and is never reset once set.
	 */
	private static boolean networkingRegistered = false;
	/**
	 * Keyed by payload type, so adding the same type twice keeps only the last codec and handler.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	/**
	 * Pairs the codec that decodes a payload with the handler that receives it, so one map entry
	 * carries both.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
	}

	/**
	 * Payloads are collected during common setup and handed to the registrar when payload handlers
	 * are registered; adding one after that is refused.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		if (networkingRegistered)
			throw new IllegalStateException("Cannot register new network messages after networking has been registered");
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registerNetworking(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar(MODID);
		// The raw casts let wildcard-typed entries reach playBidirectional, which needs id, codec
		// and handler to share one type; addNetworkMessage built each entry with matching types.
		MESSAGES.forEach((id, networkMessage) -> registrar.playBidirectional(id, ((NetworkMessage) networkMessage).reader(), ((NetworkMessage) networkMessage).handler()));
		// Set only after every entry has gone to the registrar, so addNetworkMessage calls made
		// before the event are all included.
		networkingRegistered = true;
	}
}
