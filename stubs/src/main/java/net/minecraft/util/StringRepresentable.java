// Stand-in for Minecraft 1.21.1 (see README): only what the mod and the host use, not the real code.
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
