// Stand-in for NeoForge 21.1 (see README), not its code.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/** The container's slots open to one side, as handler slots 0 to n-1; each move goes through the container. */
public class SidedInvWrapper implements IItemHandler {
	protected final WorldlyContainer inv;
	protected final Direction side;

	public SidedInvWrapper(WorldlyContainer inv, Direction side) {
		this.inv = inv;
		this.side = side;
	}

	private int getSlot(int slot) {
		int[] slots = inv.getSlotsForFace(side);
		return slot >= 0 && slot < slots.length ? slots[slot] : -1;
	}

	@Override
	public int getSlots() {
		return inv.getSlotsForFace(side).length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		int i = getSlot(slot);
		return i < 0 ? ItemStack.EMPTY : inv.getItem(i);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		int i = getSlot(slot);
		if (stack.isEmpty() || i < 0 || !inv.canPlaceItemThroughFace(i, stack, side) || !inv.canPlaceItem(i, stack))
			return stack;
		ItemStack current = inv.getItem(i);
		if (!current.isEmpty() && !ItemStack.isSameItemSameComponents(current, stack))
			return stack;
		int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - current.getCount();
		if (room <= 0)
			return stack;
		int moved = Math.min(room, stack.getCount());
		if (!simulate) {
			ItemStack placed = stack.copy();
			placed.setCount(current.getCount() + moved);
			inv.setItem(i, placed);
		}
		ItemStack rest = stack.copy();
		rest.shrink(moved);
		return rest.isEmpty() ? ItemStack.EMPTY : rest;
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		int i = getSlot(slot);
		if (amount <= 0 || i < 0)
			return ItemStack.EMPTY;
		ItemStack current = inv.getItem(i);
		if (current.isEmpty() || !inv.canTakeItemThroughFace(i, current, side))
			return ItemStack.EMPTY;
		if (simulate) {
			ItemStack copy = current.copy();
			copy.setCount(Math.min(amount, current.getCount()));
			return copy;
		}
		return inv.removeItem(i, Math.min(amount, current.getCount()));
	}

	@Override
	public int getSlotLimit(int slot) {
		return inv.getMaxStackSize();
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		int i = getSlot(slot);
		return i >= 0 && inv.canPlaceItem(i, stack);
	}
}
