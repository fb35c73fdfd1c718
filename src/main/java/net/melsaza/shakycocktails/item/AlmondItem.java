/*
 * A plain item with default properties and no behaviour of its own.
 */
package net.melsaza.shakycocktails.item;

import net.minecraft.world.item.Item;

public class AlmondItem extends Item {
	public AlmondItem() {
		super(new Item.Properties());
	}
}
