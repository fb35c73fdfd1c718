// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list holds tags of one type only; a tag of another type is refused. */
public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type = 0;

	@Override
	public byte getId() {
		return 9;
	}

	public int getElementType() {
		return type;
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	private boolean accepts(Tag tag) {
		if (tag.getId() == 0 || (type != 0 && tag.getId() != type))
			return false;
		type = tag.getId();
		return true;
	}

	@Override
	public Tag set(int index, Tag tag) {
		if (!accepts(tag))
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
		return list.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		if (!accepts(tag))
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
		list.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		Tag removed = list.remove(index);
		if (list.isEmpty())
			type = 0;
		return removed;
	}

	public String getString(int index) {
		if (index < 0 || index >= list.size())
			return "";
		Tag tag = list.get(index);
		return tag.getId() == TAG_STRING ? tag.getAsString() : tag.toString();
	}

	public CompoundTag getCompound(int index) {
		if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound)
			return compound;
		return new CompoundTag();
	}

	@Override
	public ListTag copy() {
		ListTag copy = new ListTag();
		for (Tag tag : list)
			copy.add(tag.copy());
		return copy;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeByte(type);
		output.writeInt(list.size());
		for (Tag tag : list)
			tag.write(output);
	}
}
