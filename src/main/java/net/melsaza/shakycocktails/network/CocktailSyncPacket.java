/*
 * Carries the full cocktail list from server to client. The codec writes a count, then each
 * cocktail's name, ingredients, discoverer, discovery time and craft count, and reads them back in
 * the same order. On arrival the handler, on the main thread, replaces the static client cache and
 * refreshes the cocktail list screen if it is open; screens read the cache through its static
 * getters. The payload is registered with the mod's network helper during common setup.
 */
package net.melsaza.shakycocktails.network;

import java.util.ArrayList;
import java.util.List;

import net.melsaza.shakycocktails.ShakycocktailsMod;
import net.melsaza.shakycocktails.client.gui.CocktailListGuiScreen;
import net.melsaza.shakycocktails.procedures.WorldCocktailRegistryProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record CocktailSyncPacket(List<CocktailSyncPacket.CocktailData> cocktails) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<CocktailSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("shakycocktails", "cocktail_sync"));
	public static final StreamCodec<RegistryFriendlyByteBuf, CocktailSyncPacket> STREAM_CODEC = StreamCodec
			.of((RegistryFriendlyByteBuf buffer, CocktailSyncPacket message) -> {
				// Writer and reader must keep the same field order: one cocktail with two
				// ingredients writes int 1, the name, int 2, two strings, the discoverer, a long
				// and an int.
				buffer.writeInt(message.cocktails.size());
				for (CocktailData cocktail : message.cocktails) {
					buffer.writeUtf(cocktail.name);
					buffer.writeInt(cocktail.ingredients.size());
					for (String ingredient : cocktail.ingredients) {
						buffer.writeUtf(ingredient);
					}
					buffer.writeUtf(cocktail.discoveredBy);
					buffer.writeLong(cocktail.discoveryTime);
					buffer.writeInt(cocktail.timesCrafted);
				}
			}, (RegistryFriendlyByteBuf buffer) -> {
				int count = buffer.readInt();
				List<CocktailData> cocktails = new ArrayList<>();
				for (int i = 0; i < count; i++) {
					String name = buffer.readUtf();
					int ingredientCount = buffer.readInt();
					List<String> ingredients = new ArrayList<>();
					for (int j = 0; j < ingredientCount; j++) {
						ingredients.add(buffer.readUtf());
					}
					String discoveredBy = buffer.readUtf();
					long discoveryTime = buffer.readLong();
					int timesCrafted = buffer.readInt();
					cocktails.add(new CocktailData(name, ingredients, discoveredBy, discoveryTime, timesCrafted));
				}
				return new CocktailSyncPacket(cocktails);
			});

	@Override
	public CustomPacketPayload.Type<CocktailSyncPacket> type() {
		return TYPE;
	}

	public static void handleData(final CocktailSyncPacket message, final IPayloadContext context) {
		// Only client-bound deliveries are handled; anything else is dropped without effect.
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			// Cache and screen are touched inside the queued task so they change on the main
			// thread, not the network thread.
			context.enqueueWork(() -> {
				// Update client-side cocktail cache
				ClientCocktailCache.updateCache(message.cocktails);

				// If GUI is open, refresh it
				Minecraft minecraft = Minecraft.getInstance();
				if (minecraft.screen instanceof CocktailListGuiScreen gui) {
					gui.refreshCocktailData();
				}
			}).exceptionally(e -> {
				// If the queued work throws, the connection is closed with the exception's message
				// as the reason.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ShakycocktailsMod.addNetworkMessage(TYPE, STREAM_CODEC, CocktailSyncPacket::handleData);
	}

	public static class CocktailData {
		public String name;
		public List<String> ingredients;
		public String discoveredBy;
		public long discoveryTime;
		public int timesCrafted;

		public CocktailData() {
		}

		public CocktailData(String name, List<String> ingredients, String discoveredBy, long discoveryTime, int timesCrafted) {
			this.name = name;
			this.ingredients = ingredients;
			this.discoveredBy = discoveredBy;
			this.discoveryTime = discoveryTime;
			this.timesCrafted = timesCrafted;
		}
	}

	public static class ClientCocktailCache {
		/**
		 * One list shared by the whole client, replaced wholesale by each sync.
		 */
		private static List<WorldCocktailRegistryProcedure.CocktailEntry> cachedCocktails = new ArrayList<>();

		public static void updateCache(List<CocktailData> cocktailData) {
			// Clearing first means the cache mirrors only the latest packet; an empty packet
			// leaves it empty.
			cachedCocktails.clear();
			for (CocktailData data : cocktailData) {
				WorldCocktailRegistryProcedure.CocktailEntry entry = new WorldCocktailRegistryProcedure.CocktailEntry(data.name, data.ingredients,
						data.discoveredBy, data.discoveryTime);
				// Craft count is set afterwards because the entry constructor takes only the other
				// four values.
				entry.timesCrafted = data.timesCrafted;
				cachedCocktails.add(entry);
			}
		}

		public static List<WorldCocktailRegistryProcedure.CocktailEntry> getCachedCocktails() {
			// Callers get a new list, so adding or removing items there leaves the cache
			// unchanged, though the entries are the same objects.
			return new ArrayList<>(cachedCocktails);
		}

		public static void clearCache() {
			cachedCocktails.clear();
		}

		public static boolean isEmpty() {
			return cachedCocktails.isEmpty();
		}
	}
}
