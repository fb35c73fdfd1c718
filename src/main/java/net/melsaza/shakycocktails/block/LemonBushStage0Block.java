/*
 * First stage of the LEMON_BUSH chain. On a random tick it replaces itself with the stage 1 block,
 * and it backs its position with a LemonBushStage0BlockEntity.
 */
package net.melsaza.shakycocktails.block;

import net.melsaza.shakycocktails.block.entity.LemonBushStage0BlockEntity;
import net.melsaza.shakycocktails.init.ShakycocktailsModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class LemonBushStage0Block extends Block implements EntityBlock {
	public LemonBushStage0Block() {
		// Zero strength breaks it instantly and noCollission lets entities through. randomTicks()
		// is required for randomTick below to be called.
		super(BlockBehaviour.Properties.of().strength(0f).noCollission().noOcclusion().randomTicks());
	}

	@Override
	public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		// There is no chance roll, so every random tick advances one stage, and growth speed
		// follows the random tick rate alone.
		super.randomTick(blockstate, world, pos, random);
		// Growing swaps in the next stage's block, and with it a new block entity.
		world.setBlockAndUpdate(pos, ShakycocktailsModBlocks.LEMON_BUSH_STAGE_1.get().defaultBlockState());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new LemonBushStage0BlockEntity(pos, state);
	}
}
