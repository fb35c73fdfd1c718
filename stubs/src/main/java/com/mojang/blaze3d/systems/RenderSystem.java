// Stand-in for Mojang's library (see README), not its code.
package com.mojang.blaze3d.systems;

/** Draws nothing: every call is accepted and ignored. */
public class RenderSystem {
	public static void setShaderColor(float r, float g, float b, float a) {
	}

	public static void enableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void disableBlend() {
	}
}
