/*
 * Runs fermentation as a self-rescheduling one-second loop. Placing the block schedules a tick 20
 * game ticks later. Each tick passes the position and current state to
 * FermenterOnTickUpdateProcedure and then queues the next tick. Interactions that reach
 * useWithoutItem go to FermenterOnBlockRightClickedProcedure. The block also owns a nine-slot
 * FermenterBlockEntity.
 */
package net.melsaza.shakycocktails.block;

import net.melsaza.shakycocktails.block.entity.FermenterBlockEntity;
import net.melsaza.shakycocktails.procedures.FermenterOnBlockRightClickedProcedure;
import net.melsaza.shakycocktails.procedures.FermenterOnTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The recipe progress lives in the block state: CONTENTS holds what is fermenting and
 * FERMENTATION_TIMER the block ticks spent on it.
 */
public class FermenterBlock extends Block implements EntityBlock {
	/**
	 * Stored under each constant's lowercased name, so renaming or removing a constant changes or
	 * breaks the stored state strings.
	 */
	public static final EnumProperty<ContentsProperty> CONTENTS = EnumProperty.create("contents", ContentsProperty.class);
	/**
	 * Valid values are 0 to 60 inclusive, and setValue throws for anything outside that range. If
	 * the timer rises once per scheduled tick, the full range spans 60 × 20 = 1200 game ticks.
	 */
	public static final IntegerProperty FERMENTATION_TIMER = IntegerProperty.create("fermentation_timer", 0, 60);

	public FermenterBlock() {
		super(BlockBehaviour.Properties.of().strength(2.5f).noOcclusion());
		// stateDefinition is already built here because the Block constructor calls
		// createBlockStateDefinition. A placed fermenter therefore starts EMPTY with its timer at
		// 0.
		this.registerDefaultState(this.stateDefinition.any().setValue(CONTENTS, ContentsProperty.EMPTY).setValue(FERMENTATION_TIMER, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		// Both properties must be added here. Otherwise the default state above, and any setValue
		// on them, would fail.
		builder.add(CONTENTS, FERMENTATION_TIMER);
	}

	@Override
	public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(blockstate, world, pos, oldState, moving);
		// Starts the tick loop; 20 game ticks is one second at the normal rate. Nothing else in
		// this class schedules the first tick.
		world.scheduleTick(pos, this, 20);
	}

	@Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.tick(blockstate, world, pos, random);
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		// The procedure gets the state as it was when this tick began, so it must fetch the state
		// again to see any change it makes.
		FermenterOnTickUpdateProcedure.execute(world, x, y, z, blockstate);
		// Rescheduling on every tick keeps the one-second loop running for as long as the block is
		// in place.
		world.scheduleTick(pos, this, 20);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		// useWithoutItem is called on both client and server, so the procedure may receive either
		// kind of Level.
		super.useWithoutItem(blockstate, world, pos, entity, hit);
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		FermenterOnBlockRightClickedProcedure.execute(world, x, y, z, entity);
		// Returns SUCCESS whatever the procedure did, so the interaction always counts as handled.
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new FermenterBlockEntity(pos, state);
	}

	/**
	 * Values are ordered as a PREP_ stage followed by its finished drink, with EMPTY and WATER
	 * first; the timer range applies to whichever of them is current.
	 */
	public enum ContentsProperty implements StringRepresentable {
		EMPTY, WATER, PREP_ALCOHOL, ALCOHOL, PREP_WINE, WINE, PREP_WHISKEY, WHISKEY, PREP_VODKA, VODKA, PREP_GIN, GIN, PREP_AMARETTO, AMARETTO, PREP_LIMONCELLO, LIMONCELLO, PREP_TRIPLESEC, TRIPLESEC, PREP_CHOCOLATELIQUEUR, CHOCOLATELIQUEUR, PREP_COFFELIQUEUR, COFFELIQUEUR, PREP_RUM, RUM, PREP_TEQUILA, TEQUILA, PREP_CHAMPAGNE, CHAMPAGNE;

		@Override
		public String getSerializedName() {
			// For example, PREP_WINE becomes prep_wine, and that string is what appears in state
			// definitions and saved data.
			return this.name().toLowerCase();
		}
	}
}
