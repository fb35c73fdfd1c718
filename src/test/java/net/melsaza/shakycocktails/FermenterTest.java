/*
 * Exercises the fermenter and the growing crop blocks through the host. @BeforeEach gives each
 * test a fresh world. offer writes CONTENTS and FERMENTATION_TIMER into the block at AT and then
 * clicks it with an item, so a test can start from any stage without replaying the earlier ones.
 * contents and held read back the block state and the main-hand stack as short values. As the
 * assertions show, the timer advances once every 20 game ticks, and a prep state becomes its
 * product when the timer reaches 60.
 */
package net.melsaza.shakycocktails;

import static net.melsaza.shakycocktails.block.FermenterBlock.ContentsProperty.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.melsaza.shakycocktails.block.FermenterBlock;
import net.melsaza.shakycocktails.block.FermenterBlock.ContentsProperty;
import net.melsaza.shakycocktails.init.ShakycocktailsModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

class FermenterTest {
	/**
	 * The position every helper uses; it matches the "0 64 0" written in the action strings.
	 */
	static final BlockPos AT = new BlockPos(0, 64, 0);
	Play play;

	@BeforeEach
	void world() throws Exception {
		play = new Play();
	}

	/**
	 * Builds the line that the host's "block" action prints for a fermenter in that state.
	 */
	static String at(String contents, int timer) {
		return "[block] shakycocktails:fermenter[contents=" + contents + ",fermentation_timer=" + timer + "]";
	}

	/** Sets the fermenter at AT to these contents and timer, then clicks it holding the item. */
	String offer(ContentsProperty contents, int timer, String item) {
		// Replaces whatever block is at AT, setting contents and timer together in one state.
		play.host.level.setBlockAndUpdate(AT, ShakycocktailsModBlocks.FERMENTER.get().defaultBlockState().setValue(FermenterBlock.CONTENTS, contents).setValue(FermenterBlock.FERMENTATION_TIMER, timer));
		// Passing "air" as the item leaves the hand empty, which gives the status click.
		return play.text("hold main " + item, "click 0 64 0");
	}

	ContentsProperty contents() {
		return play.host.level.getBlockState(AT).getValue(FermenterBlock.CONTENTS);
	}

	String held() {
		ItemStack stack = play.host.player.getMainHandItem();
		// Uses only the registry path, so "minecraft:bucket" shows as "bucket x1".
		return stack.isEmpty() ? "empty" : BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath() + " x" + stack.getCount();
	}

	@Test
	void placedFermenterStartsEmptyAndTicksEveryTwentyGameTicks() {
		// Clicking the top of stone at 0 63 0 places the fermenter at 0 64 0, empty with timer 0,
		// and uses up the held item.
		assertEquals(at("empty", 0), play.text("setblock 0 63 0 minecraft:stone", "hold main shakycocktails:fermenter", "click 0 63 0", "block 0 64 0"));
		assertEquals("empty", held());
		// After the click, 19 ticks leave the timer at 0 and the 20th raises it to 1; the next
		// step to 2 again needs a full 20 ticks.
		assertEquals(String.join("\n", "[chat] Added alcohol to fermenter", at("prep_alcohol", 0), at("prep_alcohol", 1), at("prep_alcohol", 1), at("prep_alcohol", 2)),
				play.text("hold main shakycocktails:alcohol", "click 0 64 0", "tick 19", "block 0 64 0", "tick 1", "block 0 64 0", "tick 19", "block 0 64 0", "tick 1", "block 0 64 0"));
	}

	@Test
	void fillingWithWaterSugarAndCropsStartsAnAlcoholThatASecondIngredientTurnsIntoVodka() {
		assertEquals("[chat] Added water to fermenter\n" + at("water", 0),
				play.text("setblock 0 64 0 shakycocktails:fermenter", "hold main minecraft:water_bucket", "click 0 64 0", "block 0 64 0"));
		assertEquals("bucket x1", held());
		// Sugar takes one item but leaves the contents as water.
		assertEquals("[chat] Added sugar to fermenter\n" + at("water", 0), play.text("hold main minecraft:sugar 2", "click 0 64 0", "block 0 64 0"));
		assertEquals("sugar x1", held());
		// A crop turns water into prep_alcohol; a second crop turns that into prep_vodka with the
		// timer at 0, which is why the status click reports 60 seconds.
		assertEquals(String.join("\n", "[chat] Added carrot - fermentation started!", at("prep_alcohol", 0), "[chat] Added potato - fermentation started!",
				at("prep_vodka", 0), "[chat] Fermenting... 60 seconds remaining"), play.text("hold main minecraft:carrot", "click 0 64 0", "block 0 64 0",
				"hold main minecraft:potato", "click 0 64 0", "block 0 64 0", "hold main minecraft:air", "click 0 64 0"));
	}

	@Test
	void sixtyBlockTicksFermentVodkaThatAGlassBottleExtracts() {
		play.run("setblock 0 64 0 shakycocktails:fermenter", "hold main shakycocktails:alcohol", "click 0 64 0", "hold main minecraft:potato", "click 0 64 0");
		// 1199 ticks give 59 block ticks, so extraction is refused; one more tick reaches 60 and
		// makes vodka. One of the two bottles then becomes a fresh vodka in slot 1 and the
		// fermenter empties.
		assertEquals(String.join("\n", "[chat] Fermentation not complete", at("prep_vodka", 59), at("vodka", 0), "[chat] Extracted Vodka",
				"[main] minecraft:glass_bottle x1 \"minecraft:glass_bottle\"", "[off] empty", "[slot 0] minecraft:glass_bottle x1 \"minecraft:glass_bottle\"",
				"[slot 1] shakycocktails:vodka x1 \"shakycocktails:vodka\" damage 0/5", at("empty", 0)),
				play.text("hold main minecraft:glass_bottle 2", "tick 1199", "click 0 64 0", "block 0 64 0", "tick 1", "block 0 64 0", "click 0 64 0", "inv", "block 0 64 0"));
	}

	@Test
	void cropsGrowStageByStageThroughRandomTicksAndStayAtStageThree() {
		// Three crop families; each id gets a stage suffix from 0 to 3.
		String[] crops = {"grape_bush_stage_", "lemon_bush_stage_", "coffe_bean_crop_"};
		List<List<String>> seen = new ArrayList<>();
		for (int i = 0; i < crops.length; i++) {
			// Crops are placed two blocks apart along x.
			play.run("setblock " + 2 * i + " 64 0 shakycocktails:" + crops[i] + "0");
			seen.add(new ArrayList<>());
		}
		// Ticks until every crop has recorded four distinct stages, up to 40000 ticks; no tick may
		// print anything.
		for (int t = 0; t < 40000 && seen.stream().anyMatch(s -> s.size() < 4); t++) {
			assertEquals(List.of(), play.run("tick"));
			for (int i = 0; i < crops.length; i++) {
				BlockPos pos = new BlockPos(2 * i, 64, 0);
				String block = BuiltInRegistries.BLOCK.getKey(play.host.level.getBlockState(pos).getBlock()).getPath();
				// A stage is recorded only when the block id changes, and each new stage must
				// carry a block entity whose type id equals the block id.
				if (seen.get(i).isEmpty() || !seen.get(i).get(seen.get(i).size() - 1).equals(block)) {
					seen.get(i).add(block);
					assertEquals(block, BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(play.host.level.getBlockEntity(pos).getType()).getPath());
				}
			}
		}
		// 5000 more ticks confirm that stage 3 is final.
		play.run("tick 5000");
		for (int i = 0; i < crops.length; i++) {
			assertEquals(List.of(crops[i] + 0, crops[i] + 1, crops[i] + 2, crops[i] + 3), seen.get(i));
			assertEquals("[block] shakycocktails:" + crops[i] + 3, play.text("block " + 2 * i + " 64 0"));
		}
	}

	@Test
	void everyBlockEntityTakesAndGivesItemsThroughItsHandlerAndKeepsThemWhenSaved() throws Exception {
		// The fermenter plus four stages of each of the three crops, 13 blocks in all.
		List<String> blocks = new ArrayList<>(List.of("fermenter"));
		for (String crop : List.of("grape_bush_stage_", "lemon_bush_stage_", "coffe_bean_crop_"))
			for (int stage = 0; stage < 4; stage++)
				blocks.add(crop + stage);
		// 70 sugar spill over two slots; taking 5 from slot 0 leaves 59 there and 6 in slot 1 (59
		// + 5 + 6 = 70).
		for (int i = 0; i < blocks.size(); i++)
			assertEquals(List.of("[insert] 70 in, 0 left", "[extract] minecraft:sugar x5 \"minecraft:sugar\""),
					play.run("setblock " + i + " 70 0 shakycocktails:" + blocks.get(i), "insert " + i + " 70 0 minecraft:sugar 70", "extract " + i + " 70 0 0 5"));
		// Saves, then reopens the same world directory with seed 0 to check that the handler
		// contents survive.
		play.host.save();
		Play again = new Play(play.world, 0);
		for (int i = 0; i < blocks.size(); i++)
			assertTrue(again.text("block " + i + " 70 0").endsWith(" | 0: minecraft:sugar x59 \"minecraft:sugar\" | 1: minecraft:sugar x6 \"minecraft:sugar\""), blocks.get(i));
	}

	@Test
	void onlyWaterAlcoholAndWineStartAndOnlyCropsTurnWaterIntoAlcohol() {
		// Map.of has no fixed order, but that does not matter because offer resets the block for
		// each entry.
		Map.of("minecraft:water_bucket", WATER, "shakycocktails:alcohol", PREP_ALCOHOL, "shakycocktails:wine", PREP_WINE).forEach((item, into) -> {
			assertTrue(offer(EMPTY, 0, item).startsWith("[chat] Added "), item);
			assertEquals(into, contents(), item);
			assertEquals(into == WATER ? "bucket x1" : "empty", held(), item);
		});
		// These items are refused on an empty fermenter and stay in hand.
		for (String item : List.of("shakycocktails:vodka", "sugar", "potato")) {
			assertEquals("[chat] This item cannot be fermented", offer(EMPTY, 0, item));
			assertEquals(EMPTY, contents());
			assertTrue(held().endsWith(" x1"));
		}
		// Each of these crops turns water into prep_alcohol.
		for (String crop : List.of("wheat", "potato", "carrot", "beetroot", "sugar_cane", "apple", "sweet_berries", "shakycocktails:grape")) {
			assertTrue(offer(WATER, 0, crop).endsWith(" - fermentation started!"), crop);
			assertEquals(PREP_ALCOHOL, contents(), crop);
		}
		// Cocoa beans are refused on water and not used up.
		assertEquals("[chat] Cannot add cocoa beans to current fermentation", offer(WATER, 0, "cocoa_beans"));
		assertEquals(WATER, contents());
		assertEquals("cocoa_beans x1", held());
	}

	@Test
	void secondIngredientChoosesTheSpiritAndRestartsTheTimer() {
		// Pairs with spirits by index: items.get(i) on prep_alcohol at timer 30 must give
		// spirits.get(i) and reset the timer to 0.
		List<String> items = List.of("shakycocktails:grape", "wheat", "potato", "shakycocktails:almond", "shakycocktails:coffe_beans", "shakycocktails:lemon",
				"shakycocktails:orange", "cocoa_beans", "sugar_cane", "sweet_berries", "shakycocktails:agave_pulp");
		List<ContentsProperty> spirits = List.of(PREP_WINE, PREP_WHISKEY, PREP_VODKA, PREP_AMARETTO, PREP_COFFELIQUEUR, PREP_LIMONCELLO, PREP_TRIPLESEC,
				PREP_CHOCOLATELIQUEUR, PREP_RUM, PREP_GIN, PREP_TEQUILA);
		for (int i = 0; i < items.size(); i++) {
			assertTrue(offer(PREP_ALCOHOL, 30, items.get(i)).endsWith(" - fermentation started!"), items.get(i));
			assertEquals(spirits.get(i), contents(), items.get(i));
			assertEquals(0, play.host.level.getBlockState(AT).getValue(FermenterBlock.FERMENTATION_TIMER));
			assertEquals("empty", held());
		}
		// Sugar on prep_wine makes champagne; the three refusals after it keep their item.
		assertEquals("[chat] Added sugar - fermentation started!", offer(PREP_WINE, 10, "sugar"));
		assertEquals(PREP_CHAMPAGNE, contents());
		assertEquals("[chat] Cannot add apple to current fermentation", offer(PREP_ALCOHOL, 10, "apple"));
		assertEquals("[chat] Cannot add grape to current fermentation", offer(PREP_WINE, 10, "shakycocktails:grape"));
		assertEquals("[chat] Cannot add sugar to current fermentation", offer(VODKA, 0, "sugar"));
		assertEquals(VODKA, contents());
		assertEquals("sugar x1", held());
	}

	@Test
	void eachPrepStateFermentsIntoItsProductAndOtherStatesStay() {
		// Each entry reads "enum name|display name|item path".
		for (String product : List.of("ALCOHOL|Alcohol|alcohol", "WINE|Wine|wine", "WHISKEY|Whiskey|whiskey", "VODKA|Vodka|vodka", "GIN|Gin|gin",
				"AMARETTO|Amaretto|amaretto", "LIMONCELLO|Limoncello|limoncello", "TRIPLESEC|Triple Sec|triple_sec", "CHOCOLATELIQUEUR|Chocolate Liqueur|chocolate_liqueur",
				"COFFELIQUEUR|Coffee Liqueur|coffe_liqueur", "RUM|Rum|rum", "TEQUILA|Tequila|tequila", "CHAMPAGNE|Champagne|champagne")) {
			String[] p = product.split("\\|");
			// Timer 59 plus 20 ticks is one block tick, reaching 60.
			offer(ContentsProperty.valueOf("PREP_" + p[0]), 59, "air");
			play.run("tick 20");
			assertEquals(ContentsProperty.valueOf(p[0]), contents(), p[0]);
			// A single held bottle becomes the product, so held shows the product's path.
			assertEquals("[chat] Extracted " + p[1], offer(contents(), 0, "glass_bottle"));
			assertEquals(p[2] + " x1", held());
			assertEquals(EMPTY, contents());
		}
		// Empty, water and finished gin stay unchanged with timer 0 through 40 ticks, which is two
		// block ticks.
		for (ContentsProperty stays : List.of(EMPTY, WATER, GIN)) {
			offer(stays, 0, "air");
			assertEquals(at(stays.getSerializedName(), 0), play.text("tick 40", "block 0 64 0"));
		}
	}

	@Test
	void statusAndBottleMessagesFollowTheContents() {
		// Remaining seconds are 60 minus the timer, so 45 gives 15; water counts as fermenting.
		assertEquals("[chat] Fermenter is empty", offer(EMPTY, 0, "air"));
		assertEquals("[chat] Fermenting... 60 seconds remaining", offer(WATER, 0, "air"));
		assertEquals("[chat] Fermenting... 15 seconds remaining", offer(PREP_GIN, 45, "air"));
		assertEquals("[chat] Fermentation complete! Use glass bottle to extract", offer(RUM, 0, "air"));
		// A bottle extracts only from a finished product; otherwise it is kept.
		assertEquals("[chat] Fermenter is empty", offer(EMPTY, 0, "glass_bottle"));
		assertEquals("[chat] Fermentation not complete", offer(WATER, 0, "glass_bottle"));
		assertEquals("[chat] Fermentation not complete", offer(PREP_RUM, 59, "glass_bottle"));
		assertEquals("glass_bottle x1", held());
	}

	@Test
	void inCreativeNothingIsUsedUp() {
		play.run("mode creative");
		// Each row gives the starting contents, the held item and the expected contents; in
		// creative the held item stays at x1.
		for (Object[] step : new Object[][]{{EMPTY, "water_bucket", WATER}, {WATER, "sugar", WATER}, {WATER, "wheat", PREP_ALCOHOL}, {PREP_ALCOHOL, "potato", PREP_VODKA}, {VODKA, "glass_bottle", EMPTY}}) {
			offer((ContentsProperty) step[0], 0, (String) step[1]);
			assertEquals(step[2], contents());
			assertEquals(step[1] + " x1", held());
		}
		// Main, off hand, slot 0 and slot 1: the extracted vodka goes to slot 1 while the bottle
		// stays.
		List<String> inv = play.run("inv");
		assertEquals(4, inv.size());
		assertTrue(inv.get(3).startsWith("[slot 1] shakycocktails:vodka x1"), inv.toString());
	}
}
