/*
 * Exercises the cocktail database end to end through a Play harness: pouring with the shaker,
 * saving and reloading the world registry, syncing to the client cache, and the list screen's
 * rendering, search, scrolling, selection and tooltips. Helpers build registries from short
 * strings, open the screen through the GUI procedure and read back the texts, fills, textures and
 * tooltip lines the GuiGraphics captured. The fixed pixel coordinates in the helpers are the
 * layout the screen has to keep for these assertions to hold.
 */
package net.melsaza.shakycocktails;

import static net.melsaza.shakycocktails.procedures.WorldCocktailRegistryProcedure.registerCraftedCocktail;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.melsaza.shakycocktails.client.gui.CocktailListGuiScreen;
import net.melsaza.shakycocktails.network.CocktailSyncPacket.ClientCocktailCache;
import net.melsaza.shakycocktails.procedures.CocktailGuiIntegrationProcedure;
import net.melsaza.shakycocktails.procedures.WorldCocktailRegistryProcedure.CocktailEntry;
import net.melsaza.shakycocktails.procedures.WorldCocktailRegistryProcedure.CocktailRegistry;
import net.melsaza.shakycocktails.world.inventory.CocktailListGuiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.level.Level;

class CocktailDatabaseTest {
	/**
	 * A harness script that holds the shaker in the main hand, then uses vodka, lemon and a glass
	 * bottle from the off hand, which the tests expect to pour one Moscow Mule.
	 */
	static final String[] POUR_MULE = {"hold main shakycocktails:shaker", "hold off shakycocktails:vodka", "use", "hold off shakycocktails:lemon", "use", "hold off minecraft:glass_bottle", "use"};

	/**
	 * Reduces each entry to name, ingredients, discoverer, discovery time and craft count, so
	 * whole lists compare with equals.
	 */
	static List<List<Object>> fields(List<CocktailEntry> entries) {
		return entries.stream().map(e -> List.<Object>of(e.name, e.ingredients, e.discoveredBy, e.discoveryTime, e.timesCrafted)).toList();
	}

	static List<String> names(CocktailRegistry registry) {
		return registry.getAllCocktails().stream().map(e -> e.name).toList();
	}

	/**
	 * Each mix is "ingredients=name" or "ingredients=name=discoverer", with Dev as the default
	 * discoverer, and the comma-joined ingredient text is itself the first argument. For example,
	 * "gin,lemon=Gin Fizz=Alex" becomes addCocktail("gin,lemon", [gin, lemon], "Gin Fizz",
	 * "Alex").
	 */
	static CocktailRegistry registry(Play play, String... mixes) {
		CocktailRegistry registry = CocktailRegistry.get(play.host.level);
		for (String mix : mixes) {
			String[] m = mix.split("=");
			registry.addCocktail(m[0], List.of(m[0].split(",")), m[1], m.length > 2 ? m[2] : "Dev");
		}
		return registry;
	}

	static CocktailListGuiScreen open(Play play) {
		// Opens at position (1, 64, 2), which the screen test reads back from the menu's x, y and
		// z.
		CocktailGuiIntegrationProcedure.execute(play.host.level, 1, 64, 2, play.host.player);
		return (CocktailListGuiScreen) play.host.client.screen;
	}

	static GuiGraphics draw(CocktailListGuiScreen screen, int row) {
		GuiGraphics g = new GuiGraphics();
		// Rows sit 24 pixels apart from y 87, so row 0 puts the mouse at y 87 and row 3 at y 159.
		// Row -9 gives y -129, far above the list, so nothing is hovered.
		screen.render(g, 140, 87 + 24 * row, 0);
		return g;
	}

	static List<String> texts(GuiGraphics g) {
		return g.texts.stream().map(Text::text).toList();
	}

	static List<String> tooltip(GuiGraphics g) {
		return g.tooltip.stream().map(FormattedCharSequence::text).toList();
	}

	/** Names in the visible rows. */
	static List<String> rows(CocktailListGuiScreen screen) {
		// Row names are the texts drawn at x 135 whose y falls on the 24-pixel grid from 86 (86,
		// 110, 134 and so on); the discoverer lines at y 96 are off the grid and are dropped.
		return draw(screen, -9).texts.stream().filter(t -> t.x() == 135 && (t.y() - 86) % 24 == 0).map(Text::text).toList();
	}

	static List<String> search(Play play, String query) {
		CocktailListGuiScreen screen = open(play);
		// Clicks the point taken as the search field, then types the query one character at a
		// time. Results are sorted so the assertions ignore row order.
		screen.mouseClicked(140, 60, 0);
		query.chars().forEach(c -> screen.charTyped((char) c, 0));
		return rows(screen).stream().sorted().toList();
	}

	@Test
	void pouredCocktailsAreKeptInTheWorldFolderAndLoadedByTheNextRun() throws Exception {
		Play first = new Play();
		List<String> out = first.run(POUR_MULE);
		out.addAll(first.run(POUR_MULE));
		// Pouring the same cocktail twice must announce the discovery only once.
		assertEquals(1, out.stream().filter("[chat] [DISCOVERY] Dev discovered: Moscow Mule!"::equals).count());
		first.host.save();
		assertTrue(Files.exists(first.world.resolve("data/shakycocktails_registry.dat")));
		List<List<Object>> poured = fields(CocktailRegistry.get(first.host.level).getAllCocktails());
		// Discovery time is taken from the result because it isn't fixed; a count of 2 shows the
		// second pour was added to the first entry.
		assertEquals(List.of(List.of("Moscow Mule", List.of("vodka", "lemon"), "Dev", poured.get(0).get(3), 2)), poured);
		// A new Play on the same world folder must load exactly what was saved.
		assertEquals(poured, fields(CocktailRegistry.get(new Play(first.world, 0).host.level).getAllCocktails()));
	}

	@Test
	void theJoiningPlayersClientReceivesTheSavedList() throws Exception {
		Play first = new Play();
		// Both mixes share the key lemon,vodka,vodka, so the second only raises the count to 2 and
		// keeps the first name and discoverer.
		long time = registry(first, "lemon,vodka,vodka=Strong Moscow Mule=Alex", "lemon,vodka,vodka=Again").getAllCocktails().get(0).discoveryTime;
		first.host.save();
		// Clearing first proves the joining client's list arrived from the saved registry rather
		// than being left over.
		ClientCocktailCache.clearCache();
		new Play(first.world, 0);
		assertEquals(List.of(List.of("Strong Moscow Mule", List.of("lemon", "vodka", "vodka"), "Alex", time, 2)),
				fields(ClientCocktailCache.getCachedCocktails()));
		// A fresh world with nothing saved must leave the client cache empty.
		new Play();
		assertTrue(ClientCocktailCache.isEmpty());
	}

	@Test
	void theScreenOpensThroughThePublicCallListsHoversSelectsRefreshesAndCloses() throws Exception {
		Play play = new Play();
		CocktailListGuiScreen screen = open(play);
		assertTrue(play.host.player.containerMenu instanceof CocktailListGuiMenu);
		CocktailListGuiMenu menu = (CocktailListGuiMenu) play.host.client.player.containerMenu;
		// The menu must carry the position that open passed in.
		assertEquals(List.of(1, 64, 2), List.of(menu.x, menu.y, menu.z));
		GuiGraphics g = draw(screen, 0);
		assertEquals("[shakycocktails:textures/screens/cocktail_list_gui.png]", g.textures.toString());
		assertTrue(g.texts.contains(new Text("Cocktail Database", 133, 43, 0xFFD700)));
		assertTrue(texts(g).containsAll(List.of("0 cocktails", "No cocktails discovered yet!")));

		// Pouring while the screen is open must update that same screen rather than replace it.
		assertFalse(play.text(POUR_MULE).contains("[error]"));
		assertSame(screen, play.host.client.screen);
		g = draw(screen, 0);
		// The name is drawn at y 86 and the discoverer 10 pixels below it, with the craft count to
		// the right at x 245.
		assertTrue(g.texts.containsAll(List.of(new Text("Moscow Mule", 135, 86, 0xFFFFAA00), new Text("by Dev", 135, 96, 0xFFAAAAAA), new Text("1x", 245, 91, 0xFF888888))));
		assertTrue(texts(g).contains("1 cocktails"));
		assertEquals(List.of("Moscow Mule", "", "Ingredients:", "• Vodka", "• Lemon", "", "Alcohol: High (37%)", "Effects:", "• Strength", "• Speed", "", "Discovered by: Dev", "Crafted 1 times"), tooltip(g));

		// Clicking row 0 selects it; the highlight is a fill at y 82, 4 pixels above the name, in
		// 0xFF404040.
		assertTrue(screen.mouseClicked(140, 90, 0));
		assertTrue(draw(screen, 0).fills.stream().anyMatch(f -> f[1] == 82 && f[4] == 0xFF404040));
		// Key code 256 is Escape in GLFW, and it must close both the screen and the menu.
		assertTrue(screen.keyPressed(256, 0, 0));
		assertNull(play.host.client.screen);
		assertNull(play.host.player.containerMenu);
	}

	@Test
	void searchMatchesNameDiscovererOrIngredientAndResetsScrollAndSelection() throws Exception {
		Play play = new Play();
		List<String> all = names(registry(play, "lemon,vodka=Moscow Mule", "gin,lemon=Gin Fizz=Alex", "grape,wine=Sangria=Steve", "orange,rum=Rum Punch=Alex", "orange,vodka=Screwdriver"));
		// Matching ignores case on the name, "alex" matches a discoverer, and "lemon" matches
		// ingredients.
		assertEquals(List.of("Moscow Mule"), search(play, "MuLe"));
		assertEquals(List.of("Gin Fizz", "Rum Punch"), search(play, "alex"));
		assertEquals(List.of("Gin Fizz", "Moscow Mule"), search(play, "lemon"));
		assertEquals(List.of(), search(play, "xq"));

		CocktailListGuiScreen screen = open(play);
		// Scrolling one row and selecting before the search lets the checks below show that both
		// get reset.
		screen.mouseScrolled(0, 0, 0, -1);
		screen.mouseClicked(140, 90, 0);
		screen.mouseClicked(140, 60, 0);
		// 69 is the E key, Minecraft's default inventory key; with the search field focused the
		// screen must consume it and stay open.
		assertTrue(screen.keyPressed(69, 18, 0));
		screen.charTyped('e', 0);
		assertSame(screen, play.host.client.screen);
		// Every entry has an e in its name or ingredients, so all five match and the first four
		// show from the top, with no row selected.
		assertEquals(all.subList(0, 4), rows(screen));
		assertTrue(draw(screen, -9).fills.stream().noneMatch(f -> f[4] == 0xFF404040));
	}

	@Test
	void scrollButtonsAndWheelMoveOneRowWithinTheList() throws Exception {
		Play play = new Play();
		List<String> all = names(registry(play, "vodka=A", "gin=B", "rum=C", "wine=D", "tequila=E", "alcohol=F"));
		CocktailListGuiScreen screen = open(play);
		// A wheel amount of -3 still moves only one row, showing entries 1 to 4.
		screen.mouseScrolled(0, 0, 0, -3);
		assertEquals(all.subList(1, 5), rows(screen));
		// This selects B, the first visible row, which stays at list index 1 through the scrolling
		// below.
		assertTrue(screen.mouseClicked(140, 90, 0));
		for (int i = 0; i < 3; i++)
			screen.mouseClicked(280, 150, 0);
		screen.mouseScrolled(0, 0, 0, -1);
		assertEquals(all.subList(2, 6), rows(screen));
		screen.mouseScrolled(0, 0, 0, 1);
		screen.mouseClicked(280, 90, 0);
		// The up button at (280, 90) moves from 1 to 0, and the second click is held at the top.
		screen.mouseClicked(280, 90, 0);
		assertEquals(all.subList(0, 4), rows(screen));
		// With the list back at the top, selected B sits in row 1, so its highlight is at y 106
		// (82 + 24).
		assertTrue(draw(screen, -9).fills.stream().anyMatch(f -> f[1] == 106 && f[4] == 0xFF404040));
	}

	@Test
	void strengthAveragesSpiritsLessThreeAMixerWithBandsAndColours() throws Exception {
		Play play = new Play();
		registry(play, "alcohol,wine,lemon=Very High (50%)", "gin,lemon,vodka=High (40%)", "triple_sec=High (35%)", "chocolate_liqueur=Medium (20%)",
				"chocolate_liqueur,lemon,lemon,wine=Low (10%)", "lemon,wine=Very Low (9%)", "lemon,lemon,lemon,wine=Very Low (5%)", "lemon,orange=Very Low (0%)");
		CocktailListGuiScreen screen = open(play);
		Map<String, Integer> colours = Map.of("Very High", 0xFFFF5555, "High", 0xFFFFAA00, "Medium", 0xFFFFFF55, "Low", 0xFF55FF55, "Very Low", 0xFFAAAAAA);
		Set<String> seen = new HashSet<>();
		for (int k = 0; k < 8; k++) {
			if (k > 3)
				screen.mouseScrolled(0, 0, 0, -1);
			GuiGraphics g = draw(screen, Math.min(k, 3));
			String name = tooltip(g).get(0);
			assertTrue(tooltip(g).contains("Alcohol: " + name));
			// The band is the name up to " (", for example "Low" from "Low (10%)", which picks the
			// expected colour.
			assertTrue(g.texts.contains(new Text(name, 135, 86 + 24 * Math.min(k, 3), colours.get(name.substring(0, name.indexOf(" ("))))));
			seen.add(name);
		}
		assertEquals(8, seen.size());
	}

	@Test
	void tooltipCountsIngredientsAndListsEachKnownEffectOnce() throws Exception {
		Play play = new Play();
		registry(play, "triple_sec,coffe_liqueur,tequila,lemon,lemon=Mix", "lime=Lime");
		CocktailListGuiScreen screen = open(play);
		// A repeated lemon is shown once as "x2", and ids appear with underscores as spaces and a
		// capital first letter. Lime has no known effect, so its tooltip leaves out the Effects
		// section. Both tooltips are compared as a set because which entry lands in row 0 isn't
		// fixed.
		assertEquals(Set.of(List.of("Mix", "", "Ingredients:", "• Triple sec", "• Coffe liqueur", "• Tequila", "• Lemon x2", "", "Alcohol: Medium (27%)", "Effects:", "• Luck", "• Haste", "• Speed", "",
				"Discovered by: Dev", "Crafted 1 times"), List.of("Lime", "", "Ingredients:", "• Lime", "", "Alcohol: Very Low (0%)", "", "Discovered by: Dev", "Crafted 1 times")),
				Set.of(tooltip(draw(screen, 0)), tooltip(draw(screen, 1))));
	}

	@Test
	void registryCountsRepeatsUnderOneKeyAndSavesAndLoadsIt() throws Exception {
		Play play = new Play();
		ServerLevel level = play.host.level;
		registerCraftedCocktail(level, List.of("whiskey", "amaretto"), "Godfather", play.host.player);
		play.host.save();
		CocktailRegistry registry = CocktailRegistry.get(level);
		// Saving clears the registry's dirty flag.
		assertFalse(registry.isDirty());
		// The same ingredients in another order count as the same cocktail, so Godfather keeps its
		// name and the count becomes 2.
		registerCraftedCocktail(level, List.of("amaretto", "whiskey"), "Renamed", play.host.player);
		// An empty ingredient list and a call on the client level must add no entries.
		registerCraftedCocktail(level, List.of(), "Nothing", play.host.player);
		registerCraftedCocktail(play.host.client.level, List.of("gin"), "Client", play.host.client.player);
		assertTrue(registry.isDirty());
		List<List<Object>> listed = fields(registry.getAllCocktails());
		assertEquals(List.of(List.of("Godfather", List.of("whiskey", "amaretto"), "Dev", listed.get(0).get(3), 2)), listed);
		// After a craft, the client cache must match the server's list.
		assertEquals(listed, fields(ClientCocktailCache.getCachedCocktails()));

		registry(play, "gin=Gin");
		CompoundTag tag = registry.save(new CompoundTag(), level.registryAccess());
		CocktailRegistry loaded = CocktailRegistry.load(tag, level.registryAccess());
		assertEquals(fields(registry.getAllCocktails()), fields(loaded.getAllCocktails()));
		// After loading, the sorted key amaretto,whiskey already exists, so adding it again
		// returns false.
		assertFalse(loaded.addCocktail("amaretto,whiskey", List.of("amaretto", "whiskey"), "Again", "Alex"));
		for (int i = 0; i < 2; i++) {
			// List type 10 is the NBT compound tag id; each saved entry's discoveryTime is
			// overwritten here.
			CompoundTag cocktail = tag.getList("cocktails", 10).getCompound(i);
			cocktail.putLong("discoveryTime", cocktail.getString("name").equals("Gin") ? 100 : 200);
		}
		// With Gin at 100 and Godfather at 200, the loaded list must come back oldest first, even
		// when loaded without registry access.
		assertEquals(List.of("Gin", "Godfather"), names(CocktailRegistry.load(tag, null)));
		// An empty tag loads as an empty registry.
		assertTrue(CocktailRegistry.load(new CompoundTag(), null).getAllCocktails().isEmpty());
	}

	@Test
	void aCraftInTheNetherJoinsTheWorldsOneListAndReachesPlayersElsewhere() throws Exception {
		Play play = new Play();
		// A craft in the Nether must land in the same registry read from the host's level and
		// reach the client cache.
		registerCraftedCocktail(play.host.server.getLevel(Level.NETHER), List.of("lemon", "vodka"), "Moscow Mule", play.host.player);
		List<List<Object>> listed = fields(CocktailRegistry.get(play.host.level).getAllCocktails());
		assertEquals(List.of("Moscow Mule", List.of("lemon", "vodka"), "Dev", listed.get(0).get(3), 1), listed.get(0));
		assertEquals(listed, fields(ClientCocktailCache.getCachedCocktails()));
	}
}
