/*
 * Final stage of the COFFE_BEAN_CROP chain, which only supplies a CoffeBeanCrop3BlockEntity for
 * its position.
 */
package net.melsaza.shakycocktails.block;

import net.melsaza.shakycocktails.block.entity.CoffeBeanCrop3BlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CoffeBeanCrop3Block extends Block implements EntityBlock {
	public CoffeBeanCrop3Block() {
		// randomTicks() is left out, so the level never random-ticks this block and growth stops
		// at this stage.
		super(BlockBehaviour.Properties.of().strength(0f).noCollission().noOcclusion());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CoffeBeanCrop3BlockEntity(pos, state);
	}
}
