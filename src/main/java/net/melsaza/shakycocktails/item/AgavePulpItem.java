/*
 * A plain item with default properties and no behaviour of its own.
 */
package net.melsaza.shakycocktails.item;

import net.minecraft.world.item.Item;

public class AgavePulpItem extends Item {
	public AgavePulpItem() {
		super(new Item.Properties());
	}
}
