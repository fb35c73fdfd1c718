// Stand-in for NeoForge 21.1 (see README), not its code.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerWakeUpEvent extends PlayerEvent {
	/**
	 * Both flags are dropped here; NeoForge keeps them.
	 */
	public PlayerWakeUpEvent(Player player, boolean wakeImmediately, boolean updateLevel) {
		super(player);
	}
}
