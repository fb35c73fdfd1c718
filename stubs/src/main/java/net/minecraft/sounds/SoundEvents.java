// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent BREWING_STAND_BREW = new SoundEvent(ResourceLocation.withDefaultNamespace("block.brewing_stand.brew"));
	public static final SoundEvent BOTTLE_FILL = new SoundEvent(ResourceLocation.withDefaultNamespace("item.bottle.fill"));
}
