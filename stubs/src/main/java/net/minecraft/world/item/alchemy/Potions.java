// Stand-in for Minecraft 1.21.1 (see README): only what the mod and the host use, not the real code.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions {
	public static final Holder<Potion> WATER = Holder.direct(new Potion("water"));
}
