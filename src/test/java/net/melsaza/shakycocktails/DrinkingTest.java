/*
 * Drives the mod's drinking rules through the in-process host and checks both printed lines and
 * the player's attached variables. Each test builds a Play, sends it text actions such as "hold",
 * "use", "tick" and "wake", then reads the output. The vars helper reads the PlayerVariables
 * attachment on the server player or the client player. Tests use it to seed state before acting
 * and to assert on distAlcohol and concAlcohol afterwards. Ticks move distAlcohol into
 * concAlcohol, and concAlcohol then drives swaying, dropped items, missed clicks, the hangover on
 * waking and the client shader.
 */
package net.melsaza.shakycocktails;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.melsaza.shakycocktails.init.ShakycocktailsModItems;
import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.melsaza.shakycocktails.procedures.DrunkEffectManagerProcedure;
import net.melsaza.shakycocktails.procedures.HangoverEffectsProcedure;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class DrinkingTest {
	/**
	 * Returns the live attachment, so writing its fields changes the state that the next tick
	 * sees; the same helper serves both the server player and the client player.
	 */
	private static ShakycocktailsModVariables.PlayerVariables vars(Player player) {
		return player.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
	}

	/**
	 * Skips drinking and absorption by writing absorbed alcohol straight in; drunk(25) puts the
	 * player exactly at the blackout threshold checked further down.
	 */
	private static Play drunk(double concAlcohol) throws Exception {
		Play play = new Play();
		vars(play.host.player).concAlcohol = concAlcohol;
		return play;
	}

	/**
	 * Lets a long run of one action go through a single varargs call; n of zero gives an empty
	 * array, which run treats as no actions.
	 */
	private static String[] times(int n, String action) {
		String[] actions = new String[n];
		Arrays.fill(actions, action);
		return actions;
	}

	@Test
	void drinkingVodkaRaisesTheAlcoholPoolAndWearsTheBottleUntilItBreaks() throws Exception {
		Play play = new Play();
		String out = play.text("hold main shakycocktails:vodka", "use", "inv", "vars");
		// One use leaves damage 1 of 5, so the four further uses below break the bottle.
		assertTrue(out.contains("[main] shakycocktails:vodka x1 \"shakycocktails:vodka\" damage 1/5"), out);
		assertTrue(out.contains("{distAlcohol:2.0,"), out);
		// Those four uses print nothing; after five uses in all, the main hand is empty and
		// distAlcohol is 5 × 2.0 = 10.0.
		assertTrue(play.text(times(4, "use")).isEmpty());
		assertEquals("[main] empty", play.run("inv").get(0));
		assertEquals(10.0, vars(play.host.player).distAlcohol);
	}

	@Test
	void drinkingAPouredCocktailAppliesItsEffectsItsAlcoholAndTheDrunkEffect() throws Exception {
		Play play = new Play();
		// A plain vanilla potion carries no alcohol, so distAlcohol stays zero.
		play.run("hold main minecraft:potion", "use");
		assertEquals(0.0, vars(play.host.player).distAlcohol);
		// Mixes vodka and lemon, names the mix with an empty off hand, pours it into the off-hand
		// bottle, then selects hotbar slot 1, where the poured cocktail lands.
		play.run("hold main shakycocktails:shaker", "hold off shakycocktails:vodka", "use", "hold off shakycocktails:lemon", "use", "hold off minecraft:air", "use",
				"hold off minecraft:glass_bottle", "use", "select 1");
		String out = play.text("use", "effects", "inv");
		assertTrue(out.contains("[effect] minecraft:speed amplifier 0 duration 400"), out);
		assertTrue(out.contains("[effect] minecraft:strength amplifier 0 duration 400"), out);
		assertTrue(out.contains("[effect] shakycocktails:drunk amplifier 20 duration 1"), out);
		assertTrue(out.contains("[main] minecraft:glass_bottle x1"), out);
		// 2.0 from the cocktail, 20 / 10 from the drunk effect's start
		assertEquals(4.0, vars(play.host.player).distAlcohol, 1e-9);
		// The drunk effect is applied with a duration of one tick, so a single tick removes it.
		assertFalse(play.text("tick", "effects").contains("shakycocktails:drunk"));
	}

	@Test
	void drunkAlcoholIsAbsorbedWithA900TickHalfLifeAndReachesTheClient() throws Exception {
		Play play = new Play();
		play.run("hold main shakycocktails:vodka", "use");
		// The client player's copy already reads 2.0 right after the use, so the change reaches
		// the client within the same action.
		assertEquals(2.0, vars(play.host.client.player).distAlcohol);
		// 900 ticks at a 900-tick half-life move exactly half of 2.0, leaving 1.0 absorbed and 1.0
		// still waiting; the client value is compared with a looser tolerance.
		play.run("tick 900");
		assertEquals(1.0, vars(play.host.player).concAlcohol, 1e-9);
		assertEquals(1.0, vars(play.host.player).distAlcohol, 1e-9);
		assertEquals(1.0, vars(play.host.client.player).concAlcohol, 1e-3);
	}

	@Test
	void aDrunkPlayerSwaysWhileMovingDropsWhatItHoldsAndStumbles() throws Exception {
		Play play = drunk(25);
		// The player moves only along x, so any z velocity after one tick can only come from the
		// sway.
		play.host.player.setDeltaMovement(1, 0, 0);
		play.run("hold main shakycocktails:vodka", "hold off minecraft:glass_bottle", "tick");
		assertNotEquals(0.0, play.host.player.getDeltaMovement().z);
		play.host.player.setDeltaMovement(0, 0, 0);
		// Velocity and position are reset so that any displacement over the next 1000 ticks comes
		// from stumbling rather than leftover motion.
		play.host.player.setPos(0, 64, 0);
		String out = play.text("tick 1000", "inv");
		assertTrue(out.contains("[drop] shakycocktails:vodka x1") && out.contains("[drop] minecraft:glass_bottle x1"), out);
		assertTrue(out.contains("[main] empty\n[off] empty"), out);
		assertNotEquals(0.0, Math.abs(play.host.player.getX()) + Math.abs(play.host.player.getZ()));
	}

	@Test
	void aDrunkPlayerSometimesMissesARightClickOnABlock() throws Exception {
		// Counts the "[cancelled]" lines among 100 clicks; the bounds require some misses but not
		// all of them.
		long missed = drunk(25).run(times(100, "click 0 64 0")).stream().filter("[cancelled]"::equals).count();
		assertTrue(missed > 0 && missed < 100, "missed " + missed);
	}

	@Test
	void wakingUpVeryDrunkResetsTheAlcoholGivesAHangoverAndPacksTheInventory() throws Exception {
		// Taken together, the hangover numbers here and below fit severity = (concAlcohol − 5) /
		// 20, capped at 1: 10 gives 0.25, and the durations become 6000 × 1.25 = 7500 and 3600 ×
		// 1.25 = 4500.
		Play play = drunk(10);
		Player player = play.host.player;
		// Scattered stacks in slots 12, 20 and 30 are expected to end up packed into slots 9 to
		// 11, while the held shaker stays in slot 0, for four slot lines in total.
		player.getInventory().setItem(12, new ItemStack(Items.POTION));
		player.getInventory().setItem(20, new ItemStack(ShakycocktailsModItems.GRAPE.get(), 2));
		player.getInventory().setItem(30, new ItemStack(ShakycocktailsModItems.LEMON.get(), 3));
		// "wake" followed by one tick is what triggers the reset of absorbed alcohol, the hangover
		// and the inventory packing.
		String out = play.text("hold main shakycocktails:shaker", "wake", "tick", "effects", "inv");
		assertEquals(0.0, vars(player).concAlcohol);
		assertEquals(0.0, vars(play.host.client.player).concAlcohol);
		assertTrue(out.contains("[effect] minecraft:mining_fatigue amplifier 0 duration 7500"), out);
		assertTrue(out.contains("[effect] minecraft:nausea amplifier 0 duration 4500"), out);
		assertTrue(HangoverEffectsProcedure.hasHangover(player));
		assertEquals(0.25, HangoverEffectsProcedure.getHangoverSeverity(player));
		assertTrue(out.contains("[slot 0] shakycocktails:shaker"), out);
		assertEquals(3, out.lines().filter(l -> l.matches("\\[slot (9|10|11)] .*")).count(), out);
		assertEquals(4, out.lines().filter(l -> l.startsWith("[slot")).count(), out);
	}

	@Test
	void theDrunkShaderFollowsTheClientsLevelAndShutsDownOnceSoberFor750Ms() throws Exception {
		Play play = drunk(5);
		// Three ticks at concAlcohol 5 are enough for the client to load the post shader.
		assertTrue(play.run("tick 3").contains("[effect] loaded minecraft:shaders/post/master.json"));
		var uniforms = play.host.client.gameRenderer.currentEffect().getUniforms();
		// DrunkStrength carries the client-side intensity as a float, and TimeOsc carries the
		// client player's tick count divided by 20.
		assertEquals((float) DrunkEffectManagerProcedure.getDrunkIntensity(play.host.client.player), uniforms.get("DrunkStrength"));
		assertEquals(play.host.client.player.tickCount / 20f, uniforms.get("TimeOsc"));
		// Going sober does not unload the shader at once: the first sober tick prints nothing, and
		// only a tick after more than 750 ms of wall-clock time shuts it down, which is why the
		// test sleeps 800 ms.
		vars(play.host.player).concAlcohol = 0;
		assertTrue(play.run("tick").isEmpty());
		Thread.sleep(800);
		assertEquals("[effect] shut down", play.text("tick"));
	}

	@Test
	void eachDrinkAddsItsAmountAndWearsTheBottleOnlyOutsideCreative() throws Exception {
		Play play = new Play();
		Player player = play.host.player;
		// Each entry is an item path followed by the distAlcohol that a single use of that item is
		// expected to add.
		String[] drinks = {"alcohol 1", "vodka 2", "wine .5", "whiskey 2", "amaretto .5", "gin 1", "tequila 2.5", "champagne .5", "rum .5", "triple_sec .5",
				"chocolate_liqueur .5", "coffe_liqueur .5", "limoncello .5"};
		for (String drink : drinks) {
			String[] d = drink.split(" ");
			// Resetting before each drink means each assertion sees only that drink's amount.
			vars(player).distAlcohol = 0;
			play.run("hold main shakycocktails:" + d[0], "use");
			assertEquals(Double.parseDouble(d[1]), vars(player).distAlcohol, d[0]);
			// hold puts a fresh stack in hand, so one use always leaves damage 1.
			assertEquals(1, player.getMainHandItem().getDamageValue(), d[0]);
		}
		// The loop ends with 0.5 from limoncello; tequila adds 2.5 in creative to make 3.0, and
		// the bottle takes no damage.
		play.run("mode creative", "hold main shakycocktails:tequila", "use");
		assertEquals(3.0, vars(player).distAlcohol);
		assertEquals(0, player.getMainHandItem().getDamageValue());
	}

	@Test
	void absorptionMovesAFixedShareEachTickAndClampsTheTailToZero() throws Exception {
		Play play = new Play();
		vars(play.host.player).distAlcohol = 2;
		play.run("tick");
		// This is the per-tick share that moves half the pool in 900 ticks: 2 × (1 − 0.5^(1/900))
		// ≈ 0.00154.
		double moved = 2 * (1 - Math.pow(0.5, 1 / 900.0));
		assertEquals(moved, vars(play.host.player).concAlcohol, 1e-12);
		assertEquals(2 - moved, vars(play.host.player).distAlcohol, 1e-12);
		// With a tiny remainder, one tick clamps distAlcohol to exactly 0.0, yet concAlcohol grows
		// only by the normal share of 1e-9; the rest is dropped rather than moved.
		vars(play.host.player).distAlcohol = 1e-9;
		play.run("tick");
		assertEquals(0.0, vars(play.host.player).distAlcohol);
		assertEquals(moved + 1e-9 * (1 - Math.pow(0.5, 1 / 900.0)), vars(play.host.player).concAlcohol, 1e-15);
	}

	@Test
	void drunkEffectsNeedAtLeast011AndSurvivalMode() throws Exception {
		Play creative = drunk(25);
		creative.run("mode creative");
		// 0.1099 sits just under the 0.11 threshold and is tested together with a creative player
		// at 25; neither may drop items, miss clicks or drift along z.
		for (Play play : new Play[]{drunk(0.1099), creative}) {
			play.host.player.setDeltaMovement(1, 0, 0);
			String out = play.text("hold main shakycocktails:vodka", "hold off minecraft:glass_bottle", "tick 1000");
			out += play.text(times(100, "click 0 64 0"));
			assertFalse(out.contains("[drop]") || out.contains("[cancelled]"), out);
			assertEquals(0.0, play.host.player.getZ());
		}
		// At exactly 0.11 the sway appears, so the threshold is inclusive.
		Play play = drunk(0.11);
		play.host.player.setDeltaMovement(1, 0, 0);
		play.run("tick");
		assertNotEquals(0.0, play.host.player.getDeltaMovement().z);
	}

	@Test
	void intensityScalesFrom011To25AndBlackoutStartsAt25() throws Exception {
		Player player = new Play().host.player;
		// Each pair is concAlcohol and the expected intensity, which fits (c − 0.11) / 24.89
		// clamped to [0, 1]; for example, 12.555 gives 12.445 / 24.89 = 0.5.
		double[][] cases = {{0.1, 0}, {0.11, 0}, {12.555, 0.5}, {24.99, 24.88 / 24.89}, {25, 1}, {40, 1}};
		for (double[] c : cases) {
			vars(player).concAlcohol = c[0];
			assertEquals(c[1], DrunkEffectManagerProcedure.getDrunkIntensity(player), 1e-9);
			assertEquals(c[0] >= 25, DrunkEffectManagerProcedure.isBlackoutDrunk(player));
		}
	}

	@Test
	void hangoverSeverityAndDurationsGrowFrom5To25AndCureRemovesIt() throws Exception {
		Play play = drunk(4.9);
		Player player = play.host.player;
		// Waking below 5 clears the just_woke_up flag but leaves concAlcohol untouched.
		play.run("wake", "tick");
		assertFalse(player.getPersistentData().contains("just_woke_up"));
		assertEquals(4.9, vars(player).concAlcohol);
		HangoverEffectsProcedure.execute(player, 4.9);
		assertTrue(play.run("effects").isEmpty());
		assertFalse(HangoverEffectsProcedure.hasHangover(player));
		// At 5 the base durations of 6000 and 3600 apply with the lowest amplifiers.
		HangoverEffectsProcedure.execute(player, 5);
		assertEquals(String.join("\n", "[effect] minecraft:mining_fatigue amplifier 0 duration 6000", "[effect] minecraft:weakness amplifier 0 duration 6000",
				"[effect] minecraft:slowness amplifier 0 duration 6000", "[effect] minecraft:nausea amplifier 0 duration 3600"), play.text("effects"));
		HangoverEffectsProcedure.cureHangover(player);
		assertTrue(play.run("effects").isEmpty());
		// cureHangover also empties the player's persistent data.
		assertTrue(player.getPersistentData().isEmpty());
		HangoverEffectsProcedure.execute(player, 15);
		assertEquals(0.5, HangoverEffectsProcedure.getHangoverSeverity(player));
		// Severity 0.5 at 15 is not yet enough to add hunger.
		assertFalse(play.text("effects").contains("hunger"));
		HangoverEffectsProcedure.cureHangover(player);
		// 40 caps severity at 1.0, which doubles the durations, raises the amplifiers and adds
		// hunger.
		HangoverEffectsProcedure.execute(player, 40);
		assertEquals(1.0, HangoverEffectsProcedure.getHangoverSeverity(player));
		assertEquals(String.join("\n", "[effect] minecraft:mining_fatigue amplifier 2 duration 12000", "[effect] minecraft:weakness amplifier 1 duration 12000",
				"[effect] minecraft:slowness amplifier 1 duration 12000", "[effect] minecraft:nausea amplifier 0 duration 7200",
				"[effect] minecraft:hunger amplifier 0 duration 6000"), play.text("effects"));
	}

	@Test
	void theShaderStaysOffAtIntensity008OrBelowAndShadersDisallowedShutItAtOnce() throws Exception {
		// 2.0 gives an intensity of about 1.89 / 24.89 ≈ 0.076, at or below 0.08, so no shader
		// loads; 2.2 gives ≈ 0.084, which does load it.
		Play play = drunk(2.0);
		play.run("tick 3");
		assertNull(play.host.client.gameRenderer.currentEffect());
		vars(play.host.player).concAlcohol = 2.2;
		assertTrue(play.text("tick").startsWith("[effect] loaded"));
		// Disallowing shaders shuts the effect down on the very next tick, with no 750 ms wait.
		vars(play.host.player).clientAllowShaders = false;
		assertEquals("[effect] shut down", play.text("tick"));
	}
}
