/*
 * Defines a plain mixer item with default properties and no behaviour.
 */
package net.melsaza.shakycocktails.item;

import net.minecraft.world.item.Item;

public class TonicWaterItem extends Item {
	public TonicWaterItem() {
		super(new Item.Properties());
	}
}
