package net.melsaza.shakycocktails.procedures;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Per-tick hook that forwards the block position and state to FermenterTickProcedure; the
 * requirement_ locals are assigned but not read.
 */
public class FermenterOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double requirement_X = 0;
		double requirement_Y = 0;
		double requirement_Z = 0;
		ItemStack requirement_ItemStack = ItemStack.EMPTY;
		BlockState requirement_BlockState = Blocks.AIR.defaultBlockState();

		requirement_X = x;
		requirement_Y = y;
		requirement_Z = z;
		requirement_BlockState = blockstate;

		FermenterTickProcedure.tickFermenter(world, (int) x, (int) y, (int) z, blockstate);
	}
}
