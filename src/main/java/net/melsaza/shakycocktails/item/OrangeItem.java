/*
 * Defines a plain ingredient item built from default item properties.
 */
package net.melsaza.shakycocktails.item;

import net.minecraft.world.item.Item;

public class OrangeItem extends Item {
	public OrangeItem() {
		super(new Item.Properties());
	}
}
