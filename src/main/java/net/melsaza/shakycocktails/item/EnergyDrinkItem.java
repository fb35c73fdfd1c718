/*
 * Defines an item with default properties and no drinking behaviour.
 */
package net.melsaza.shakycocktails.item;

import net.minecraft.world.item.Item;

public class EnergyDrinkItem extends Item {
	public EnergyDrinkItem() {
		super(new Item.Properties());
	}
}
