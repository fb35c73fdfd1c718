/*
 * Defines a plain fruit item with default properties and nothing else.
 */
package net.melsaza.shakycocktails.item;

import net.minecraft.world.item.Item;

public class GrapeItem extends Item {
	public GrapeItem() {
		super(new Item.Properties());
	}
}
