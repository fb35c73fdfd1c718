// Stand-in for NeoForge 21.1 (see README): only what the mod and the host use, not the real code.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
