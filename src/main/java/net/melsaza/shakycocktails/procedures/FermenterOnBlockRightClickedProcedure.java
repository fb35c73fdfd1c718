package net.melsaza.shakycocktails.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Bridges the block's right-click event to the fermenter logic, passing the live main-hand stack.
 */
public class FermenterOnBlockRightClickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		// The real held stack is passed so that consumed ingredients leave the player's hand
		ItemStack heldItem = entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY;

		// Coordinates are truncated to whole block values before being widened back to double for
		// the call.
		FermenterInteractionProcedure.onFermenterRightClick(world, (int) x, (int) y, (int) z, entity, heldItem);
	}
}
