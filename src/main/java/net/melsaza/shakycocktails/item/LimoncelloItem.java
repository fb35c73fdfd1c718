/*
 * Defines a drinkable item with five points of durability that is drunk over 32 ticks. Use starts
 * the animation. On completion the base class finishes the use, then the stack it returns is
 * passed to the shared alcohol procedure and handed back as the item left in hand.
 */
package net.melsaza.shakycocktails.item;

import net.melsaza.shakycocktails.procedures.AlcoholPlayerFinishesUsingItemProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class LimoncelloItem extends Item {
	public LimoncelloItem() {
		// A durability value also makes the item unstackable, so each bottle wears separately.
		super(new Item.Properties().durability(5));
	}

	@Override
	public UseAnim getUseAnimation(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		return 32;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		entity.startUsingItem(hand);
		// The click itself only begins drinking; consume returns the held stack unchanged while
		// the animation plays.
		return InteractionResultHolder.consume(entity.getItemInHand(hand));
	}

	@Override
	public ItemStack finishUsingItem(ItemStack itemstack, Level world, LivingEntity entity) {
		// The bottle is kept; the procedure wears it down by one durability point.
		ItemStack retval = super.finishUsingItem(itemstack, world, entity);
		AlcoholPlayerFinishesUsingItemProcedure.execute(world, entity, retval);
		return retval;
	}
}
