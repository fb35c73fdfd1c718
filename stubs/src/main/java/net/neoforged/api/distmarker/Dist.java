// Stand-in for NeoForge 21.1 (see README), not its code.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
