/*
 * Registers a single mob effect, drunk, in the shakycocktails namespace; the DrunkMobEffect
 * instance is created only when the mob effect register fires, and DRUNK stays unbound until then.
 */
package net.melsaza.shakycocktails.init;

import net.melsaza.shakycocktails.potion.DrunkMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ShakycocktailsModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "shakycocktails");

	public static final DeferredHolder<MobEffect, MobEffect> DRUNK = REGISTRY.register("drunk", () -> new DrunkMobEffect());
}
