package net.melsaza.shakycocktails.procedures;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Per-tick hook that forwards the block position and state to FermenterTickProcedure.
 */
public class FermenterOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		FermenterTickProcedure.tickFermenter(world, (int) x, (int) y, (int) z, blockstate);
	}
}
