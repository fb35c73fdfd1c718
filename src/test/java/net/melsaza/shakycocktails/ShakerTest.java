/*
 * Covers the shaker and the cocktail data procedures, partly through the host and partly by
 * calling static methods on bare ItemStacks. Through the host, the shaker in the main hand takes
 * ingredients from the off hand on use. An empty off hand names the mix, and a glass bottle pours
 * it into a potion that lands in the inventory and updates ClientCocktailCache. @BeforeAll loads
 * the mod once so that tests which never build a Play can still create mod item stacks.
 */
package net.melsaza.shakycocktails;

import static net.melsaza.shakycocktails.init.ShakycocktailsModItems.*;
import static net.melsaza.shakycocktails.procedures.CocktailAlcoholProcedure.*;
import static net.melsaza.shakycocktails.procedures.CocktailDataProcedure.*;
import static net.melsaza.shakycocktails.procedures.CocktailEffectsProcedure.applyCocktailEffects;
import static net.melsaza.shakycocktails.procedures.CocktailGuiIntegrationProcedure.getCocktailInfo;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Host;
import net.melsaza.shakycocktails.network.CocktailSyncPacket.ClientCocktailCache;
import net.melsaza.shakycocktails.procedures.CocktailTooltipProcedure;
import net.melsaza.shakycocktails.procedures.ShakerTooltipProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class ShakerTest {
	/**
	 * Shared action strings; EMPTIED is the inventory line for a shaker whose data is empty.
	 */
	static final String HOLD = "hold main shakycocktails:shaker", AIR = "hold off minecraft:air", GLASS = "hold off minecraft:glass_bottle",
			EMPTIED = "[main] shakycocktails:shaker x1 \"shakycocktails:shaker\" data {}";

	@BeforeAll
	static void load() throws Exception {
		Host.loadMod();
	}

	/**
	 * On failure, reports the missing part together with the full text.
	 */
	static void has(String text, String... parts) {
		for (String part : parts)
			assertTrue(text.contains(part), part + " in\n" + text);
	}

	/**
	 * Expands each item into an off-hand hold and a use, adding it from the off hand.
	 */
	static String[] add(String... items) {
		List<String> actions = new ArrayList<>();
		for (String item : items)
			Collections.addAll(actions, "hold off shakycocktails:" + item, "use");
		return actions.toArray(String[]::new);
	}

	/**
	 * Formats each cache entry as name, craft count and discoverer.
	 */
	static List<String> cached() {
		return ClientCocktailCache.getCachedCocktails().stream().map(e -> e.name + " " + e.timesCrafted + " " + e.discoveredBy).toList();
	}

	/**
	 * Applies only the effects, so a test that also needs the ingredient tooltip must store the
	 * ingredients separately.
	 */
	static ItemStack potion(List<String> ingredients) {
		ItemStack potion = new ItemStack(Items.POTION);
		applyCocktailEffects(potion, ingredients);
		return potion;
	}

	/**
	 * Writes the ingredients straight into the stack's data without any player action.
	 */
	static ItemStack stack(Item item, String... ingredients) {
		ItemStack stack = new ItemStack(item);
		for (String ingredient : ingredients)
			addIngredient(stack, ingredient);
		return stack;
	}

	@Test
	void addingAnIngredientTakesItFromTheOffHandWithinTheLimits() throws Exception {
		Play p = new Play();
		// A non-alcoholic first ingredient is refused.
		has(p.text(HOLD, "hold off shakycocktails:lemon 4", "use"), "[chat] You must start with something alcoholic first!");
		has(p.text("hold off shakycocktails:vodka", "use", "inv"), "[chat] Added vodka to shaker (1/5 ingredients)", "[chat] 4 slots remaining",
				"data {ingredients:[\"vodka\"]}", "[off] empty");
		// Of three more vodkas, two go in (up to 3/5) and the third hits the per-kind limit of 3.
		has(p.text("hold off shakycocktails:vodka 3", "use", "use", "use"), "[chat] Added vodka to shaker (3/5 ingredients)",
				"[chat] Too much vodka! Maximum 3 of the same ingredient (currently 3)");
		// Two lemons fill the shaker to 5/5, the third is refused, and two of the four remain.
		has(p.text("hold off shakycocktails:lemon 4", "use", "use", "use", "inv"), "[chat] Added lemon to shaker (5/5 ingredients)",
				"[chat] Shaker is full! Right-click to finalize", "[chat] Shaker is full! Maximum 5 ingredients allowed", "[off] shakycocktails:lemon x2");
		has(p.text("hold off shakycocktails:agave_pulp", "use"), "[chat] This item cannot be used with the shaker");
		// HOLD swaps in a fresh empty shaker; in creative the gin is not taken from the off hand.
		has(p.text(HOLD, "mode creative", "hold off shakycocktails:gin", "use", "inv"),
				"[chat] Added gin to shaker (1/5 ingredients)", "[off] shakycocktails:gin x1");
	}

	@Test
	void anEmptyOffHandNamesTheMix() throws Exception {
		Play p = new Play();
		has(p.text(HOLD, "use"), "[chat] Shaker is empty! Add some ingredients first");
		p.run(add("vodka", "lemon"));
		has(p.text(AIR, "use", "inv"), "[chat] Cocktail created: Moscow Mule", "[chat] Hold an empty glass in your offhand to pour", "{ingredients:[\"vodka\", \"lemon\"]}");
		p.run(HOLD);
		p.run(add("whiskey", "tonic_water"));
		// An unnamed combination gets a generated two-word name, and using it twice gives the same
		// name both times.
		List<String> named = p.run(AIR, "use", "use").stream().filter(l -> l.startsWith("[chat] Cocktail created: ")).toList();
		assertEquals(2, named.size());
		assertTrue(named.get(0).matches("\\[chat] Cocktail created: [A-Z][a-z]+ [A-Z][a-z]+"), named.get(0));
		assertEquals(named.get(0), named.get(1));
	}

	@Test
	void pouringFillsTheBottleEmptiesTheShakerAndRecordsTheDiscovery() throws Exception {
		Play p = new Play();
		has(p.text(HOLD, GLASS, "use"), "[chat] Shaker is empty! Mix some ingredients first");
		p.run(add("vodka", "lemon"));
		// Two bottles: one is used for the potion in slot 1 and one stays in the off hand.
		String t = p.text(GLASS + " 2", "use", "inv");
		has(t, "[chat] Poured Moscow Mule into bottle!", "[chat] [DISCOVERY] Dev discovered: Moscow Mule!",
				EMPTIED, "[off] minecraft:glass_bottle x1",
				"[slot 1] minecraft:potion x1 \"Moscow Mule\" data {alcohol_content:2.0,cocktail_ingredients:[\"vodka\", \"lemon\"]} potion color #FFFB7F",
				"minecraft:strength/0/400", "minecraft:speed/0/400");
		assertEquals(List.of("Moscow Mule 1 Dev"), cached());
		// A second pour of the same cocktail in creative keeps the bottle, prints no discovery
		// line and raises the craft count to 2.
		p.run("mode creative");
		p.run(add("vodka", "lemon"));
		t = p.text(GLASS, "use", "inv");
		has(t, "[chat] Poured Moscow Mule into bottle!", "[off] minecraft:glass_bottle x1", "[slot 2] minecraft:potion x1 \"Moscow Mule\"");
		assertFalse(t.contains("[DISCOVERY]"), t);
		assertEquals(List.of("Moscow Mule 2 Dev"), cached());
	}

	@Test
	void sneakingEmptiesTheShakerWithoutAddingOrPouring() throws Exception {
		Play p = new Play();
		p.run(HOLD);
		p.run(add("vodka", "lemon"));
		// Sneaking empties the shaker whatever is in the off hand: nothing is poured, the vodka is
		// not taken and no chat appears.
		String t = p.text("sneak on", GLASS, "use", "hold off shakycocktails:vodka", "use", "inv");
		has(t, EMPTIED, "[off] shakycocktails:vodka x1");
		assertFalse(t.contains("[chat]") || t.contains("[slot 1]"), t);
	}

	@Test
	void shakerTooltipShowsItsContentsAndLimits() throws Exception {
		Play p = new Play();
		has(p.text(HOLD, "tooltip main"), "Empty shaker (0/5)", "Sneak + Right-click to empty the shaker", "• Maximum 5 ingredients total", "• Maximum 3 of same ingredient");
		p.run(add("vodka", "lemon"));
		has(p.text("tooltip main"), "Ingredients (2/5):", "- Vodka (1/3)", "- Lemon (1/3)",
				"Will create: Moscow Mule", "3 slots remaining");
		// Three more bring the shaker to 5/5, so the "slots remaining" line disappears.
		p.run(add("vodka", "vodka", "lemon"));
		String t = p.text("tooltip main");
		has(t, "Ingredients (5/5):", "- Vodka (3/3)", "- Lemon (2/3)", "Shaker is full!", "Will create: ");
		assertFalse(t.contains("slots remaining"), t);
		List<Component> lines = new ArrayList<>();
		// Six ingredients written straight into the data show the per-kind colour codes: 3 of 3 is
		// §c, 2 is §e and 1 is §a.
		ShakerTooltipProcedure.addShakerTooltip(stack(Items.AIR, "vodka", "vodka", "vodka", "lemon", "lemon", "cherry"), lines);
		has(lines.toString(), "Vodka §c(3/3)", "Lemon §e(2/3)", "Cherry §a(1/3)");
	}

	@Test
	void cocktailTooltipListsIngredientsStrengthAndAlcohol() throws Exception {
		Play p = new Play();
		p.run(HOLD);
		p.run(add("vodka", "vodka", "lemon"));
		// Two vodkas make 4.0, which falls in the Strong band starting at 3.
		has(p.text(GLASS, "use", "select 1", "tooltip main"), "Ingredients:", "• Vodka x2", "• Lemon",
				"Strength: Strong", "Alcohol: Strong (4.0)");
		// A lemon-only cocktail has no alcohol, so no "Alcohol:" line appears.
		ItemStack soft = potion(List.of("lemon"));
		CocktailTooltipProcedure.storeCocktailIngredients(soft, List.of("lemon"));
		p.host.player.setItemInHand(InteractionHand.MAIN_HAND, soft);
		String t = p.text("tooltip main");
		has(t, "• Lemon", "Strength: Mild");
		assertFalse(t.contains("Alcohol:"), t);
		assertFalse(p.text("hold main minecraft:potion", "tooltip main").contains("Ingredients"));
	}

	@Test
	void addingLimitsCapTheTotalAndEachKindAndOnlyKnownItemsGoIn() {
		ItemStack shaker = stack(SHAKER.get(), "vodka", "vodka", "vodka");
		assertFalse(canAddIngredient(shaker, "vodka"));
		assertTrue(canAddIngredient(shaker, "lemon"));
		assertEquals(2, getRemainingSlots(shaker));
		shaker = stack(SHAKER.get(), "gin", "rum", "lemon", "cherry", "orange");
		assertFalse(canAddIngredient(shaker, "vodka"));
		assertEquals(0, getRemainingSlots(shaker));
		assertTrue(isAlcohol(new ItemStack(TRIPLE_SEC.get())));
		assertFalse(isAlcohol(new ItemStack(TONIC_WATER.get())));
		// A milk bucket is accepted and is named "cream".
		assertTrue(isValidIngredient(new ItemStack(Items.MILK_BUCKET)));
		assertFalse(isValidIngredient(new ItemStack(AGAVE_PULP.get())));
		assertFalse(isValidIngredient(new ItemStack(Items.GLASS_BOTTLE)));
		assertTrue(isValidGlass(new ItemStack(Items.GLASS_BOTTLE)));
	}

	@Test
	void namesComeFromTheSortedKeyOrStayOnceMade() {
		// The key sorts alphabetically and keeps duplicates, so input order never changes the
		// name.
		assertEquals("amaretto,amaretto,whiskey", createCombinationKey(List.of("whiskey", "amaretto", "amaretto")));
		assertEquals("Double Godfather", getCocktailName(List.of("amaretto", "whiskey", "amaretto")));
		assertEquals("Moscow Mule", getCocktailName(List.of("lemon", "vodka")));
		assertEquals("Moscow Mule", getCocktailName(List.of("vodka", "lemon")));
		assertEquals(List.of("Italian Kiss", "Amaretto Fizz"), List.of(getCocktailName(List.of("amaretto", "cherry")), getCocktailName(List.of("lemon", "amaretto"))));
		// Tonic water's ingredient name combined with gin gives a fixed recipe name.
		assertEquals("Gin & Tonic", getCocktailName(List.of(getIngredientName(new ItemStack(TONIC_WATER.get())), "gin")));
		assertEquals("coffee_beans", getIngredientName(new ItemStack(COFFE_BEANS.get())));
		assertEquals("cream", getIngredientName(new ItemStack(Items.MILK_BUCKET)));
		assertEquals("agave_pulp", getIngredientName(new ItemStack(AGAVE_PULP.get())));
		// A generated name depends only on the sorted key, so a reordered list gives the same
		// name.
		String made = getCocktailName(List.of("tequila", "cherry", "cherry"));
		assertTrue(made.matches("[A-Z][a-z]+ [A-Z][a-z]+"), made);
		assertEquals(made, getCocktailName(List.of("cherry", "tequila", "cherry")));
	}

	@Test
	void effectsGrowWithCountColoursBlendByCountAndNoEffectMeansWater() {
		// The unknown "mystery" ingredient adds no effect, and repeats of one kind raise amplifier
		// or duration.
		has(Host.describe(potion(List.of("vodka", "lemon", "lemon", "rum", "rum", "rum", "mystery"))),
				"data {alcohol_content:8.0}", "color #F9CE5A", "minecraft:strength/0/400", "minecraft:speed/0/600",
				"minecraft:speed/1/800", "minecraft:nausea/0/200");
		has(Host.describe(potion(Collections.nCopies(9, "gin"))), "color #F0F8FF", "minecraft:jump_boost/3/2000");
		String water = Host.describe(potion(List.of("mystery")));
		// Without any effect the potion is plain water with alcohol 0.0.
		assertTrue(water.endsWith("data {alcohol_content:0.0} potion water"), water);
	}

	@Test
	void alcoholAddsEachOccurrenceAndBandsAreLowerInclusive() {
		assertEquals(8.5, calculateTotalAlcohol(List.of("vodka", "vodka", "tequila", "triple_sec", "wine", "lemon", "mystery")));
		// Each band starts at its lower bound inclusively, and 0.001 below that bound falls into
		// the previous band.
		String[] texts = {"Non-alcoholic", "Very Light", "Light", "Moderate", "Strong", "Very Strong"}, colors = {"§a", "§f", "§e", "§6", "§c", "§4"};
		double[] from = {0, 0.001, 1, 2, 3, 5};
		for (int i = 0; i < from.length; i++) {
			assertEquals(texts[i], getAlcoholLevelText(from[i]));
			assertEquals(colors[i], getAlcoholLevelColor(from[i]));
			if (i > 1)
				assertEquals(texts[i - 1], getAlcoholLevelText(from[i] - 0.001));
		}
	}

	@Test
	void cocktailInfoAveragesTheSpiritsAndDilutesByMixers() {
		assertEquals("Empty", getCocktailInfo(List.of()));
		assertEquals("Godfather (33%)", getCocktailInfo(List.of("amaretto", "whiskey")));
		assertEquals("Nutty Godfather (30%)", getCocktailInfo(List.of("almond", "amaretto", "whiskey")));
		assertEquals("Lemon Drop (92%)", getCocktailInfo(List.of("alcohol", "lemon")));
		// A mix with no alcoholic ingredient reports 0%.
		assertEquals("Cherry Lemonade (0%)", getCocktailInfo(List.of("cherry", "lemon")));
		assertTrue(getCocktailInfo(List.of("wine", "lemon", "lemon", "lemon", "orange")).endsWith(" (5%)"));
	}
}
