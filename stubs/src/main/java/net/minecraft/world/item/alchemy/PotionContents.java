// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
	public PotionContents(Holder<Potion> potion) {
		this(Optional.of(potion), Optional.empty(), List.of());
	}

	/** The potion's own effects, then the custom ones. */
	public Iterable<MobEffectInstance> getAllEffects() {
		List<MobEffectInstance> effects = new ArrayList<>();
		potion.ifPresent(p -> effects.addAll(p.value().getEffects()));
		effects.addAll(customEffects);
		return effects;
	}
}
