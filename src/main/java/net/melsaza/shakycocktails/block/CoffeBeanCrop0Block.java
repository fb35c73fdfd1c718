/*
 * First stage of the COFFE_BEAN_CROP chain. On each random tick it replaces itself with the stage
 * 1 block, and it backs its position with a CoffeBeanCrop0BlockEntity.
 */
package net.melsaza.shakycocktails.block;

import net.melsaza.shakycocktails.block.entity.CoffeBeanCrop0BlockEntity;
import net.melsaza.shakycocktails.init.ShakycocktailsModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CoffeBeanCrop0Block extends Block implements EntityBlock {
	public CoffeBeanCrop0Block() {
		// Zero strength makes it break at once, and noCollission lets entities pass through.
		// randomTicks() is what makes the level call randomTick at all.
		super(BlockBehaviour.Properties.of().strength(0f).noCollission().noOcclusion().randomTicks());
	}

	@Override
	public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		// There is no chance roll, so every random tick advances the crop one stage. Growth speed
		// therefore depends only on the level's random tick rate.
		super.randomTick(blockstate, world, pos, random);
		// Growing swaps in the next stage's block, and with it a new block entity.
		world.setBlockAndUpdate(pos, ShakycocktailsModBlocks.COFFE_BEAN_CROP_1.get().defaultBlockState());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CoffeBeanCrop0BlockEntity(pos, state);
	}
}
