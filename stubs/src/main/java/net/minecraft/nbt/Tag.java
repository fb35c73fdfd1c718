// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	byte TAG_STRING = 8;
	byte TAG_COMPOUND = 10;

	byte getId();

	Tag copy();

	void write(DataOutput output) throws IOException;

	default String getAsString() {
		return toString();
	}

	/** Reads the payload of a tag of the given type, as written by {@link #write}. */
	static Tag read(byte type, DataInput input) throws IOException {
		switch (type) {
			case 1 :
				return ByteTag.valueOf(input.readByte());
			case 3 :
				return IntTag.valueOf(input.readInt());
			case 4 :
				return LongTag.valueOf(input.readLong());
			case 6 :
				return DoubleTag.valueOf(input.readDouble());
			case 8 :
				return StringTag.valueOf(input.readUTF());
			case 9 :
				byte elementType = input.readByte();
				ListTag list = new ListTag();
				for (int i = input.readInt(); i > 0; i--)
					list.add(read(elementType, input));
				return list;
			case 10 :
				CompoundTag compound = new CompoundTag();
				for (byte t = input.readByte(); t != 0; t = input.readByte())
					compound.put(input.readUTF(), read(t, input));
				return compound;
			// Short, float and array types, which the game reads, throw here.
			default :
				throw new IOException("Unknown tag type " + type);
		}
	}
}
