// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
