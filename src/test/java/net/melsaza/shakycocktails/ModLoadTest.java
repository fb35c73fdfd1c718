/*
 * Checks that loading the mod through the host registers everything and that the README example
 * runs end to end. Reflection walks the public static fields of each register class and counts the
 * DeferredHolder values, resolving each one. Game rules, network payload ids and the fermenter's
 * item-handler capability are then read from the live world. The second test swaps System.in and
 * System.out so that Host.main reads the example script and its printed lines can be captured.
 */
package net.melsaza.shakycocktails;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import host.Host;
import net.melsaza.shakycocktails.init.ShakycocktailsModBlockEntities;
import net.melsaza.shakycocktails.init.ShakycocktailsModBlocks;
import net.melsaza.shakycocktails.init.ShakycocktailsModGameRules;
import net.melsaza.shakycocktails.init.ShakycocktailsModItems;
import net.melsaza.shakycocktails.init.ShakycocktailsModMenus;
import net.melsaza.shakycocktails.init.ShakycocktailsModMobEffects;
import net.melsaza.shakycocktails.network.CocktailSyncPacket;
import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameRules;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

class ModLoadTest {
	@Test
	void everyRegisterResolvesAndEverySetupStepRan() throws Exception {
		Play play = new Play();
		int holders = 0;
		for (Class<?> register : new Class<?>[]{ShakycocktailsModBlocks.class, ShakycocktailsModItems.class, ShakycocktailsModBlockEntities.class, ShakycocktailsModMobEffects.class, ShakycocktailsModMenus.class, ShakycocktailsModVariables.class}) {
			for (Field field : register.getFields()) {
				// get(null) reads static fields; fields that are not holders are skipped by the
				// pattern match.
				if (field.get(null) instanceof DeferredHolder<?, ?> holder) {
					assertNotNull(holder.get(), holder.getId().toString());
					holders++;
				}
			}
		}
		// Per-register counts, in the order of the array above, for a total of 53.
		assertEquals(13 + 24 + 13 + 1 + 1 + 1, holders);

		GameRules rules = play.host.level.getGameRules();
		// The defaults for the cocktail ingredient limits and the camera effect rule.
		assertEquals(5, rules.getInt(ShakycocktailsModGameRules.MAX_COCKTAIL_INGREDIENTS));
		assertEquals(3, rules.getInt(ShakycocktailsModGameRules.MAX_COCKTAIL_SAME_INGREDIENT));
		assertTrue(rules.getBoolean(ShakycocktailsModGameRules.CAMERA_DRUNK_EFFECTS));

		assertNotNull(NetworkRegistry.get(CocktailSyncPacket.TYPE.id()));
		assertNotNull(NetworkRegistry.get(ResourceLocation.fromNamespaceAndPath("shakycocktails", "player_variables_sync")));

		play.run("setblock 0 64 0 shakycocktails:fermenter");
		// The capability is queried on the UP side of a freshly placed fermenter.
		assertNotNull(play.host.level.getCapability(Capabilities.ItemHandler.BLOCK, new BlockPos(0, 64, 0), Direction.UP));
	}

	@Test
	void theReadmeExampleRunsThroughTheHost() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		InputStream stdin = System.in;
		// The script path is resolved against the working directory.
		try (InputStream example = Files.newInputStream(Path.of("stubs/example.txt"))) {
			System.setOut(new PrintStream(printed, true));
			System.setIn(example);
			// Runs against a fresh temporary world directory.
			Host.main(new String[]{"--world", Files.createTempDirectory("world").toString()});
		} finally {
			// Restoring in finally keeps later tests using the real streams even if main throws.
			System.setOut(stdout);
			System.setIn(stdin);
		}
		String out = printed.toString();
		assertTrue(out.contains("[chat] Added vodka to shaker (1/5 ingredients)"), out);
		assertTrue(out.contains("[chat] Cocktail created: Moscow Mule"), out);
		assertTrue(out.contains("[main] minecraft:potion x1 \"Moscow Mule\""), out);
		assertTrue(out.contains("[tooltip] Alcohol: Moderate (2.0)"), out);
		assertTrue(out.contains("[vars] shakycocktails:player_variables {distAlcohol:1.71"), out);
	}
}
