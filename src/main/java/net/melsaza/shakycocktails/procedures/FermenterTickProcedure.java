/*
 * Advances fermentation by one step per call on the server, using only the block state's CONTENTS
 * and FERMENTATION_TIMER. While CONTENTS is a PREP_ stage, the timer rises by one each call. When
 * it would reach 60, the stage is swapped for its finished drink and the timer goes back to 0.
 * EMPTY, WATER and finished stages are left as they are, so their timer does not move.
 */
package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.block.FermenterBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class FermenterTickProcedure {

	/**
	 * Works from the state passed in rather than re-reading the world, so that state must be the
	 * block's current one; otherwise the write could overwrite a newer change such as an added
	 * ingredient.
	 */
	public static void tickFermenter(LevelAccessor world, double x, double y, double z, BlockState state) {
		if (world.isClientSide())
			return;

		BlockPos pos = new BlockPos((int) x, (int) y, (int) z);
		FermenterBlock.ContentsProperty contents = state.getValue(FermenterBlock.CONTENTS);
		int currentTimer = state.getValue(FermenterBlock.FERMENTATION_TIMER);

		// Advance the fermentation timer for PREP states
		if (isPrepState(contents)) {
			int newTimer = currentTimer + 1;
			// Example: timer 59 gives newTimer 60, so the stage completes on that call instead of
			// storing 60. A stage reset to 0 therefore needs 60 calls to finish.
			if (newTimer >= 60) {
				// Complete fermentation - transition to final states
				FermenterBlock.ContentsProperty finishedProduct = getFinishedProductState(contents);
				// Writes happen only when the accessor is a full Level; otherwise the call changes
				// nothing.
				if (world instanceof Level level) {
					level.setBlockAndUpdate(pos, state.setValue(FermenterBlock.CONTENTS, finishedProduct).setValue(FermenterBlock.FERMENTATION_TIMER, 0));
				}
			} else {
				// Increment timer
				if (world instanceof Level level) {
					level.setBlockAndUpdate(pos, state.setValue(FermenterBlock.FERMENTATION_TIMER, newTimer));
				}
			}
		}
	}

	/**
	 * Must list every PREP_ stage that getFinishedProductState maps; a stage left out here would
	 * never advance.
	 */
	private static boolean isPrepState(FermenterBlock.ContentsProperty contents) {
		return contents == FermenterBlock.ContentsProperty.PREP_ALCOHOL || contents == FermenterBlock.ContentsProperty.PREP_WINE || contents
				== FermenterBlock.ContentsProperty.PREP_WHISKEY || contents == FermenterBlock.ContentsProperty.PREP_VODKA || contents
				== FermenterBlock.ContentsProperty.PREP_GIN || contents == FermenterBlock.ContentsProperty.PREP_AMARETTO || contents
				== FermenterBlock.ContentsProperty.PREP_LIMONCELLO || contents == FermenterBlock.ContentsProperty.PREP_TRIPLESEC || contents
				== FermenterBlock.ContentsProperty.PREP_CHOCOLATELIQUEUR || contents == FermenterBlock.ContentsProperty.PREP_COFFELIQUEUR || contents
				== FermenterBlock.ContentsProperty.PREP_RUM || contents == FermenterBlock.ContentsProperty.PREP_TEQUILA || contents
				== FermenterBlock.ContentsProperty.PREP_CHAMPAGNE;
	}

	/**
	 * The EMPTY default is not reached from tickFermenter, because isPrepState gates the call.
	 */
	private static FermenterBlock.ContentsProperty getFinishedProductState(FermenterBlock.ContentsProperty prepState) {
		return switch (prepState) {
			case PREP_ALCOHOL -> FermenterBlock.ContentsProperty.ALCOHOL;
			case PREP_WINE -> FermenterBlock.ContentsProperty.WINE;
			case PREP_WHISKEY -> FermenterBlock.ContentsProperty.WHISKEY;
			case PREP_VODKA -> FermenterBlock.ContentsProperty.VODKA;
			case PREP_GIN -> FermenterBlock.ContentsProperty.GIN;
			case PREP_AMARETTO -> FermenterBlock.ContentsProperty.AMARETTO;
			case PREP_LIMONCELLO -> FermenterBlock.ContentsProperty.LIMONCELLO;
			case PREP_TRIPLESEC -> FermenterBlock.ContentsProperty.TRIPLESEC;
			case PREP_CHOCOLATELIQUEUR -> FermenterBlock.ContentsProperty.CHOCOLATELIQUEUR;
			case PREP_COFFELIQUEUR -> FermenterBlock.ContentsProperty.COFFELIQUEUR;
			case PREP_RUM -> FermenterBlock.ContentsProperty.RUM;
			case PREP_TEQUILA -> FermenterBlock.ContentsProperty.TEQUILA;
			case PREP_CHAMPAGNE -> FermenterBlock.ContentsProperty.CHAMPAGNE;
			default -> FermenterBlock.ContentsProperty.EMPTY;
		};
	}
}
