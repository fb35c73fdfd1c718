/*
 * Defines a shaker that holds only one per stack, with its tooltip and right click handled by
 * procedures. Tooltip lines are added after the base lines. On use, the base result is taken first
 * and returned unchanged after the shaker procedure runs, so nothing the procedure does alters the
 * interaction result.
 */
package net.melsaza.shakycocktails.item;

import java.util.List;

import net.melsaza.shakycocktails.procedures.ShakerInteractionProcedure;
import net.melsaza.shakycocktails.procedures.ShakerTooltipProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ShakerItem extends Item {
	public ShakerItem() {
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, list, flag);
		ShakerTooltipProcedure.addShakerTooltip(itemstack, list);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		ShakerInteractionProcedure.onShakerRightClick(world, entity, hand);
		return ar;
	}
}
