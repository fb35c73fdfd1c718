// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public abstract class NumericTag implements Tag {
	protected final Number value;

	NumericTag(Number value) {
		this.value = value;
	}

	public long getAsLong() {
		return value.longValue();
	}

	public int getAsInt() {
		return value.intValue();
	}

	public byte getAsByte() {
		return value.byteValue();
	}

	public double getAsDouble() {
		return value.doubleValue();
	}

	@Override
	public Tag copy() {
		return this;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		switch (getId()) {
			case 1 -> output.writeByte(value.byteValue());
			case 3 -> output.writeInt(value.intValue());
			case 4 -> output.writeLong(value.longValue());
			default -> output.writeDouble(value.doubleValue());
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NumericTag other && other.getId() == getId() && other.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		// Only the number prints; the game adds a type suffix such as b, L or d.
		return value.toString();
	}
}
