// Stand-in for NeoForge 21.1 (see README): only what the mod and the host use, not the real code.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
