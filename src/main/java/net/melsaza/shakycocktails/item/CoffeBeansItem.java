/*
 * Defines a plain ingredient item with default properties and no custom behaviour.
 */
package net.melsaza.shakycocktails.item;

import net.minecraft.world.item.Item;

public class CoffeBeansItem extends Item {
	public CoffeBeansItem() {
		super(new Item.Properties());
	}
}
