// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** Slots 0 to 8 are the hotbar, 9 to 35 the main inventory and 40 the offhand. */
public class Inventory {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public int selected;
	public final Player player;

	public Inventory(Player player) {
		this.player = player;
	}

	public ItemStack getItem(int slot) {
		// Slots 36 to 39 give empty here; the game keeps armor there.
		return slot == 40 ? offhand.get(0) : slot >= 0 && slot < 36 ? items.get(slot) : ItemStack.EMPTY;
	}

	public void setItem(int slot, ItemStack stack) {
		if (slot == 40)
			offhand.set(0, stack);
		else
			items.set(slot, stack);
	}

	public ItemStack getSelected() {
		return items.get(selected);
	}

	public int getFreeSlot() {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).isEmpty())
				return i;
		return -1;
	}

	/** Tops up stacks of the same item first, then fills free slots; true once the whole stack is in. */
	public boolean add(ItemStack stack) {
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
			ItemStack slot = items.get(i);
			if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
				int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
				slot.grow(moved);
				stack.shrink(moved);
			}
		}
		int free;
		while (!stack.isEmpty() && (free = getFreeSlot()) >= 0)
			items.set(free, stack.split(stack.getMaxStackSize()));
		return stack.isEmpty();
	}
}
