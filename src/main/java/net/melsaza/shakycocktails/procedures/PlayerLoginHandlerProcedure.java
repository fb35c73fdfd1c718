/*
 * Sends the full cocktail list to one player, using the same sync as the login event subscriber.
 * It acts only when given a server-side level and a ServerPlayer.
 */
package net.melsaza.shakycocktails.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerLoginHandlerProcedure {
    public static void execute(Level world, Player entity) {
        // Returning early here means both casts below cannot fail.
        if (world.isClientSide() || !(entity instanceof ServerPlayer)) return;

        ServerLevel serverLevel = (ServerLevel) world;
        ServerPlayer player = (ServerPlayer) entity;

        // Sync cocktails to the joining player
        WorldCocktailRegistryProcedure.syncCocktailsToPlayer(serverLevel, player);
    }
}
