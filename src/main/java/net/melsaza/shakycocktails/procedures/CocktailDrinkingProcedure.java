/*
 * Turns a finished drink into intoxication. When any living entity finishes using an item, a
 * potion with a positive alcohol_content value in its custom data adds that amount to the entity's
 * distAlcohol variable and syncs it. The same amount then goes to
 * CocktailAlcoholProcedure.applyDrunkEffectCommand.
 */
package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

@EventBusSubscriber
public class CocktailDrinkingProcedure {
	@SubscribeEvent
	public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
		execute(event.getEntity().level(), event.getEntity(), event.getItem());
	}

	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;

		if (itemstack.getItem() == Items.POTION) {
			CustomData customData = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
			CompoundTag tag = customData.copyTag();

			// Potions without this key are ignored, and so are values of zero or below.
			if (tag.contains("alcohol_content")) {
				double alcoholContent = tag.getDouble("alcohol_content");

				if (alcoholContent > 0) {

					{
						final ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
						// The amount builds up across drinks, so two drinks of 1.5 leave
						// distAlcohol 3.0 higher.
						_vars.distAlcohol += alcoholContent;
						_vars.syncPlayerVariables(entity);
					}

					CocktailAlcoholProcedure.applyDrunkEffectCommand(world, entity, alcoholContent);
				}
			}
		}
	}
}
