/*
 * Raises an entity's stored alcohol level by a tenth of the effect amplifier when the drunk effect
 * starts, then syncs the variables.
 */
package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.world.entity.Entity;

public class DrunkEffectStartedappliedProcedure {
	public static void execute(Entity entity, double amplifier) {
		if (entity == null)
			return;
		{
			ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
			// For example, amplifier 2 adds 0.2.
			_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + amplifier / 10;
			_vars.syncPlayerVariables(entity);
		}
	}
}
