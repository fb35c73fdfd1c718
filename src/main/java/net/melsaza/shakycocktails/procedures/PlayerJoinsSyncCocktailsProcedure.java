/*
 * Listens for player logins and sends the joining player the full shared cocktail list. The event
 * handler passes the player's own level and entity to execute, which performs the server-side
 * checks and then calls the registry sync.
 */
package net.melsaza.shakycocktails.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class PlayerJoinsSyncCocktailsProcedure {
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        execute(event.getEntity().level(), event.getEntity());
    }

    public static void execute(LevelAccessor world, Entity entity) {
        // Client levels return early, and the cast to ServerLevel below depends on this check.
        if (entity == null || world.isClientSide()) return;

        if (entity instanceof ServerPlayer serverPlayer) {
            // Entities that are not ServerPlayer instances are skipped without any sync.
            WorldCocktailRegistryProcedure.syncCocktailsToPlayer((ServerLevel) world, serverPlayer);
        }
    }
}
