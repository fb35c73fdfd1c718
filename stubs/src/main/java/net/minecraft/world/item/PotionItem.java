// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

/** Drinking applies the potion's effects and leaves a glass bottle. */
public class PotionItem extends Item {
	public PotionItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	@Override
	public UseAnim getUseAnimation(ItemStack stack) {
		return UseAnim.DRINK;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 32;
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		// Each effect is added as a timed effect, whereas the game applies instant ones at once;
		// no drink statistic or game event is recorded here.
		if (!level.isClientSide() && contents != null)
			for (MobEffectInstance effect : contents.getAllEffects())
				entity.addEffect(new MobEffectInstance(effect));
		if (entity instanceof Player player && player.isCreative())
			return stack;
		stack.shrink(1);
		if (stack.isEmpty())
			return new ItemStack(Items.GLASS_BOTTLE);
		if (entity instanceof Player player && !player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE)))
			player.drop(new ItemStack(Items.GLASS_BOTTLE), false);
		return stack;
	}
}
