// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions {
	/**
	 * Unregistered, unlike the game's.
	 */
	public static final Holder<Potion> WATER = Holder.direct(new Potion("water"));
}
