// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
	private ByteTag(byte value) {
		super(value);
	}

	public static ByteTag valueOf(byte value) {
		return new ByteTag(value);
	}

	@Override
	public byte getId() {
		return 1;
	}
}
