/*
 * On every player tick, after the tick's main update, moves a fixed fraction of the player's
 * distAlcohol into concAlcohol so that distAlcohol halves every HL_ALCOHOL ticks, then syncs the
 * variables.
 */
package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class BloodAlcoholConcentrationProcedure {

    private static final int T = 20;
    /**
     * 900 ticks, which is 45 seconds at 20 ticks per second.
     */
    private static final double HL_ALCOHOL = 900.0;

    // Fraction transferred per tick so that half the amount moves within the given half-life
    private static double rateFromHalfLife(double halfLifeTicks) {
        if (halfLifeTicks <= 0.0) return 1.0;
        // Example: for 900 ticks, r = 1 - 0.5^(1/900), about 0.00077, so a distAlcohol of 2.0
        // moves about 0.0015 on the first tick.
        return 1.0 - Math.pow(0.5, 1.0 / halfLifeTicks);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof Player)) return;

        ShakycocktailsModVariables.PlayerVariables vars =
                entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);

        if (vars.distAlcohol > 0.0) {
            double r = rateFromHalfLife(HL_ALCOHOL);
            double x = vars.distAlcohol * r;
            vars.concAlcohol += x;
            vars.distAlcohol -= x;
            // Snaps a tiny remainder to zero so the transfer stops.
            if (vars.distAlcohol < 1e-9) vars.distAlcohol = 0.0;
        }

        vars.syncPlayerVariables(entity);
    }
}
