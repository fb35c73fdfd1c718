// Stand-in for NeoForge 21.1 (see README), not its code.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {
	/**
	 * One map keyed by id alone, where NeoForge keeps payloads apart per connection protocol.
	 */
	private static final Map<ResourceLocation, PayloadRegistration<?>> PAYLOADS = new LinkedHashMap<>();

	public record PayloadRegistration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	static void register(PayloadRegistration<?> registration) {
		if (PAYLOADS.putIfAbsent(registration.type().id(), registration) != null)
			throw new IllegalStateException("Payload " + registration.type().id() + " is already registered");
	}

	public static PayloadRegistration<?> get(ResourceLocation id) {
		return PAYLOADS.get(id);
	}
}
