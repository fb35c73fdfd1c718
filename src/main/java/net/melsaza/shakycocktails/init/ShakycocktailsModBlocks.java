/*
 * Declares the blocks of the shakycocktails namespace: four growth-stage blocks each for grape
 * bushes, lemon bushes and coffe bean crops, plus a fermenter. Each field holds a DeferredBlock
 * whose constructor reference is run only when the register fires, and the block entity and item
 * registries read these same holders.
 */
package net.melsaza.shakycocktails.init;

import net.melsaza.shakycocktails.block.CoffeBeanCrop0Block;
import net.melsaza.shakycocktails.block.CoffeBeanCrop1Block;
import net.melsaza.shakycocktails.block.CoffeBeanCrop2Block;
import net.melsaza.shakycocktails.block.CoffeBeanCrop3Block;
import net.melsaza.shakycocktails.block.FermenterBlock;
import net.melsaza.shakycocktails.block.GrapeBushStage0Block;
import net.melsaza.shakycocktails.block.GrapeBushStage1Block;
import net.melsaza.shakycocktails.block.GrapeBushStage2Block;
import net.melsaza.shakycocktails.block.GrapeBushStage3Block;
import net.melsaza.shakycocktails.block.LemonBushStage0Block;
import net.melsaza.shakycocktails.block.LemonBushStage1Block;
import net.melsaza.shakycocktails.block.LemonBushStage2Block;
import net.melsaza.shakycocktails.block.LemonBushStage3Block;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ShakycocktailsModBlocks {
	/**
	 * Block register for the shakycocktails namespace; its DeferredBlock fields stay unbound until
	 * the block registry is filled.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("shakycocktails");

	/**
	 * The registered path is what ShakycocktailsModBlockEntities and ShakycocktailsModItems depend
	 * on: each block entity type is tied to the holder of the same name, and the fermenter's item
	 * takes its name from this path.
	 */
	public static final DeferredBlock<Block> GRAPE_BUSH_STAGE_0 = REGISTRY.register("grape_bush_stage_0", GrapeBushStage0Block::new);

	public static final DeferredBlock<Block> GRAPE_BUSH_STAGE_1 = REGISTRY.register("grape_bush_stage_1", GrapeBushStage1Block::new);

	public static final DeferredBlock<Block> GRAPE_BUSH_STAGE_2 = REGISTRY.register("grape_bush_stage_2", GrapeBushStage2Block::new);

	public static final DeferredBlock<Block> GRAPE_BUSH_STAGE_3 = REGISTRY.register("grape_bush_stage_3", GrapeBushStage3Block::new);

	public static final DeferredBlock<Block> LEMON_BUSH_STAGE_0 = REGISTRY.register("lemon_bush_stage_0", LemonBushStage0Block::new);

	public static final DeferredBlock<Block> LEMON_BUSH_STAGE_1 = REGISTRY.register("lemon_bush_stage_1", LemonBushStage1Block::new);

	public static final DeferredBlock<Block> LEMON_BUSH_STAGE_2 = REGISTRY.register("lemon_bush_stage_2", LemonBushStage2Block::new);

	public static final DeferredBlock<Block> LEMON_BUSH_STAGE_3 = REGISTRY.register("lemon_bush_stage_3", LemonBushStage3Block::new);

	public static final DeferredBlock<Block> FERMENTER = REGISTRY.register("fermenter", FermenterBlock::new);

	/**
	 * Names keep the coffe spelling; changing a path changes the registry ID that assets, data and
	 * saved blocks are looked up by.
	 */
	public static final DeferredBlock<Block> COFFE_BEAN_CROP_0 = REGISTRY.register("coffe_bean_crop_0", CoffeBeanCrop0Block::new);

	public static final DeferredBlock<Block> COFFE_BEAN_CROP_1 = REGISTRY.register("coffe_bean_crop_1", CoffeBeanCrop1Block::new);

	public static final DeferredBlock<Block> COFFE_BEAN_CROP_2 = REGISTRY.register("coffe_bean_crop_2", CoffeBeanCrop2Block::new);

	public static final DeferredBlock<Block> COFFE_BEAN_CROP_3 = REGISTRY.register("coffe_bean_crop_3", CoffeBeanCrop3Block::new);
}
