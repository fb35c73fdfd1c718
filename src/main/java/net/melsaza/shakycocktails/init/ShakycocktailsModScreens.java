/*
 * On the client only, ties the cocktail list menu type to its screen constructor when menu screens
 * are registered, and declares a callback interface for pushing a named element's state into an
 * open screen.
 */
package net.melsaza.shakycocktails.init;

import net.melsaza.shakycocktails.client.gui.CocktailListGuiScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ShakycocktailsModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(ShakycocktailsModMenus.COCKTAIL_LIST_GUI.get(), CocktailListGuiScreen::new);
	}

	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
