// Stand-in for NeoForge 21.1 (see README), not its code.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * Only the stage is kept, while NeoForge's event also carries the camera and pose stack.
 */
public class RenderLevelStageEvent extends Event {
	private final Stage stage;

	public RenderLevelStageEvent(Stage stage) {
		this.stage = stage;
	}

	public Stage getStage() {
		return stage;
	}

	public enum Stage {
		AFTER_SKY, AFTER_SOLID_BLOCKS, AFTER_ENTITIES, AFTER_TRANSLUCENT_BLOCKS, AFTER_WEATHER, AFTER_LEVEL
	}
}
