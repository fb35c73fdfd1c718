/*
 * Holds one menu type, cocktail_list_gui, whose factory builds CocktailListGuiMenu instances from
 * data sent over the network.
 */
package net.melsaza.shakycocktails.init;

import net.melsaza.shakycocktails.world.inventory.CocktailListGuiMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the mod's menu types; the screen for each is linked in ShakycocktailsModScreens.
 */
public class ShakycocktailsModMenus {
	/**
	 * Entries exist only once REGISTRY has been registered to the mod event bus during setup.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "shakycocktails");

	/**
	 * IMenuTypeExtension.create hands the window id, the player inventory and the extra buffer
	 * sent by the server to the menu constructor.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<CocktailListGuiMenu>> COCKTAIL_LIST_GUI = REGISTRY.register("cocktail_list_gui", () -> IMenuTypeExtension.create(CocktailListGuiMenu::new));
}
