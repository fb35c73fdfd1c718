/*
 * Keeps one world-wide record of crafted cocktails, keyed by an ingredient-combination key, and
 * pushes it to clients. registerCraftedCocktail adds a new entry or raises the craft count in the
 * CocktailRegistry saved data. It announces first discoveries in chat, then resends the whole list
 * to every online player. syncCocktailsToPlayer sends the same list to a single player when they
 * log in. The registry is stored in the overworld's data storage, so all dimensions share one map,
 * which save and load write to and rebuild from NBT.
 */
package net.melsaza.shakycocktails.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melsaza.shakycocktails.network.CocktailSyncPacket;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldCocktailRegistryProcedure {

    // Main method called when a cocktail is successfully crafted
    public static void registerCraftedCocktail(Level world, List<String> ingredients, String cocktailName, Player crafter) {
        // Client calls and empty ingredient lists are ignored, so nothing is stored, announced or
        // sent.
        if (world.isClientSide() || ingredients.isEmpty()) return;

        ServerLevel serverLevel = (ServerLevel) world;
        CocktailRegistry registry = CocktailRegistry.get(serverLevel);

        // Create ingredient combination key
        String combinationKey = CocktailDataProcedure.createCombinationKey(ingredients);

        // addCocktail returns true only the first time this key is seen. Repeat crafts keep the
        // first crafter's name and only raise the count.
        boolean isNewDiscovery = registry.addCocktail(combinationKey, ingredients, cocktailName, crafter.getName().getString());

        if (isNewDiscovery) {
            broadcastDiscovery(world, cocktailName, crafter.getName().getString());
        }

        // The list is resent even on a repeat craft, because timesCrafted has changed and clients
        // would otherwise show a stale count.
        syncCocktailsToAllPlayers(serverLevel);
    }

    /**
     * Builds one packet from the registry's entries, sorted by discovery time, and sends that same
     * packet object to each player.
     */
    private static void syncCocktailsToAllPlayers(ServerLevel world) {
        CocktailRegistry registry = CocktailRegistry.get(world);
        var allCocktails = registry.getAllCocktails();

        List<CocktailSyncPacket.CocktailData> cocktailData = new ArrayList<>();
        for (CocktailEntry entry : allCocktails) {
            cocktailData.add(new CocktailSyncPacket.CocktailData(
                    entry.name,
                    entry.ingredients,
                    entry.discoveredBy,
                    entry.discoveryTime,
                    entry.timesCrafted
            ));
        }

        CocktailSyncPacket packet = new CocktailSyncPacket(cocktailData);

        // Every player on the server is reached, whichever dimension they are in.
        for (ServerPlayer player : world.getServer().getPlayerList().getPlayers()) {
            net.neoforged.neoforge.network.PacketDistributor.sendToPlayer(player, packet);
        }
    }


    // Sync all cocktails to a specific player (on login)
    public static void syncCocktailsToPlayer(ServerLevel world, ServerPlayer player) {
        // Builds the same packet contents as the broadcast sync. An empty registry still sends a
        // packet, holding an empty list.
        CocktailRegistry registry = CocktailRegistry.get(world);
        var allCocktails = registry.getAllCocktails();

        List<CocktailSyncPacket.CocktailData> cocktailData = new ArrayList<>();
        for (var entry : allCocktails) {
            cocktailData.add(new CocktailSyncPacket.CocktailData(
                    entry.name,
                    entry.ingredients,
                    entry.discoveredBy,
                    entry.discoveryTime,
                    entry.timesCrafted
            ));
        }

        net.neoforged.neoforge.network.PacketDistributor.sendToPlayer(player, new CocktailSyncPacket(cocktailData));
    }

    /**
     * Unlike the list sync, this reaches only players in the given level, so players in other
     * dimensions get no chat message.
     */
    private static void broadcastDiscovery(Level world, String cocktailName, String crafterName) {
        for (Player player : world.players()) {
            // The § sequences are Minecraft formatting codes that set the colour and bold style of
            // each part of the message.
            player.sendSystemMessage(Component.literal("§6§l[DISCOVERY]§r §e" + crafterName + " §6discovered: §b" + cocktailName + "§6!"));
        }
    }

    // Get all discovered cocktails, sorted by discovery time
    public static List<CocktailEntry> getAllCocktails(Level world) {
        // Clients cannot reach the saved data, so they get a new empty list here rather than any
        // synced entries.
        if (world.isClientSide()) {
            return new ArrayList<>();
        }

        ServerLevel serverLevel = (ServerLevel) world;
        CocktailRegistry registry = CocktailRegistry.get(serverLevel);
        return registry.getAllCocktails();
    }


    // World-saved data for cocktail registry
    public static class CocktailRegistry extends SavedData {
        /**
         * Maps the combination key to its entry. HashMap order is arbitrary, which is why
         * getAllCocktails sorts before returning.
         */
        private final Map<String, CocktailEntry> cocktails = new HashMap<>();

        public static CocktailRegistry get(ServerLevel level) {
            // The name is the save-file identifier; changing it leaves existing worlds with an
            // empty registry. The overworld holds it, so every dimension shares one registry.
            return level.getServer().overworld().getDataStorage().computeIfAbsent(
                    new SavedData.Factory<>(CocktailRegistry::new, CocktailRegistry::load),
                    "shakycocktails_registry"
            );
        }

        /**
         * Example: the first craft of a key stores an entry with timesCrafted 1 and returns true.
         * A second craft raises the count to 2 and returns false; the name, discoverer and time
         * from the first craft stay unchanged.
         */
        public boolean addCocktail(String key, List<String> ingredients, String name, String discoveredBy) {
            if (cocktails.containsKey(key)) {
                cocktails.get(key).timesCrafted++;
                // setDirty marks the data for saving; without it the new count would be lost when
                // the world is saved.
                setDirty();
                return false; // Not a new discovery
            }

            CocktailEntry entry = new CocktailEntry(name, ingredients, discoveredBy, System.currentTimeMillis());
            cocktails.put(key, entry);
            setDirty();
            return true; // New discovery
        }

        public List<CocktailEntry> getAllCocktails() {
            // Entries are ordered oldest discovery first, and the list from toList cannot be
            // modified by callers.
            return cocktails.values().stream()
                    .sorted(Comparator.comparingLong(a -> a.discoveryTime))
                    .toList();
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider registryLookup) {
            ListTag cocktailList = new ListTag();
            for (var entry : cocktails.entrySet()) {
                CompoundTag cocktailTag = new CompoundTag();
                CocktailEntry cocktail = entry.getValue();

                // The map key is saved with each entry so load can restore the same keys without
                // recomputing them.
                cocktailTag.putString("key", entry.getKey());
                cocktailTag.putString("name", cocktail.name);
                cocktailTag.putString("discoveredBy", cocktail.discoveredBy);
                cocktailTag.putLong("discoveryTime", cocktail.discoveryTime);
                cocktailTag.putInt("timesCrafted", cocktail.timesCrafted);

                // Ingredients are written as a list of string tags, keeping their order.
                ListTag ingredientList = new ListTag();
                for (String ingredient : cocktail.ingredients) {
                    ingredientList.add(StringTag.valueOf(ingredient));
                }
                cocktailTag.put("ingredients", ingredientList);

                cocktailList.add(cocktailTag);
            }
            tag.put("cocktails", cocktailList);
            return tag;
        }

        public static CocktailRegistry load(CompoundTag tag, HolderLookup.Provider registryLookup) {
            CocktailRegistry registry = new CocktailRegistry();

            // A missing or wrongly typed "cocktails" tag reads as an empty list, so a new world
            // loads an empty registry.
            ListTag cocktailList = tag.getList("cocktails", Tag.TAG_COMPOUND);
            for (int i = 0; i < cocktailList.size(); i++) {
                CompoundTag cocktailTag = cocktailList.getCompound(i);

                String key = cocktailTag.getString("key");
                String name = cocktailTag.getString("name");
                String discoveredBy = cocktailTag.getString("discoveredBy");
                long discoveryTime = cocktailTag.getLong("discoveryTime");
                // Any missing field reads as an empty string or zero rather than failing the load.
                int timesCrafted = cocktailTag.getInt("timesCrafted");

                List<String> ingredients = new ArrayList<>();
                ListTag ingredientList = cocktailTag.getList("ingredients", Tag.TAG_STRING);
                for (int j = 0; j < ingredientList.size(); j++) {
                    ingredients.add(ingredientList.getString(j));
                }

                CocktailEntry entry = new CocktailEntry(name, ingredients, discoveredBy, discoveryTime);
                // The constructor always sets timesCrafted to 1, so the saved count must be
                // restored after construction.
                entry.timesCrafted = timesCrafted;

                registry.cocktails.put(key, entry);
            }

            return registry;
        }
    }

    /**
     * One discovered cocktail. Its name, discoverer and time are fixed at the first craft; only
     * timesCrafted changes afterwards.
     */
    public static class CocktailEntry {
        public final String name;
        public final List<String> ingredients;
        public final String discoveredBy;
        public final long discoveryTime;
        public int timesCrafted;

        public CocktailEntry(String name, List<String> ingredients, String discoveredBy, long discoveryTime) {
            this.name = name;
            // Copies the list, so later changes to the caller's list do not alter the stored
            // entry.
            this.ingredients = new ArrayList<>(ingredients);
            this.discoveredBy = discoveredBy;
            this.discoveryTime = discoveryTime;
            // A new entry counts its first craft.
            this.timesCrafted = 1;
        }
    }
}
