// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.item;

public interface TooltipFlag {
	boolean isAdvanced();

	enum Default implements TooltipFlag {
		NORMAL, ADVANCED;

		@Override
		public boolean isAdvanced() {
			return this == ADVANCED;
		}
	}
}
