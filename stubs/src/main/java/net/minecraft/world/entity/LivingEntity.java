// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

public abstract class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(Level level) {
		super(level);
	}

	public abstract ItemStack getItemInHand(InteractionHand hand);

	public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack getOffhandItem() {
		return getItemInHand(InteractionHand.OFF_HAND);
	}

	/** A new effect starts; one already active is only raised or lengthened. */
	public boolean addEffect(MobEffectInstance effect) {
		// Unlike the game, no NeoForge effect events are posted here or on removal, and nothing
		// first checks that the entity can take the effect.
		MobEffectInstance current = activeEffects.get(effect.getEffect().value());
		if (current == null) {
			activeEffects.put(effect.getEffect().value(), effect);
			effect.getEffect().value().onEffectStarted(this, effect.getAmplifier());
			return true;
		}
		return current.update(effect);
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		return activeEffects.remove(effect.value()) != null;
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect.value());
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return new ArrayList<>(activeEffects.values());
	}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		// Unlike the game, no use timer starts and tick never counts one down, so a use ends only
		// when completeUsingItem is called.
		if (!stack.isEmpty() && !isUsingItem()) {
			useItem = stack;
			usedHand = hand;
		}
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	/** Finishes the item in use; the finish event sees the stack as it was before, and its result goes back in the hand. */
	public void completeUsingItem() {
		if (!isUsingItem())
			return;
		ItemStack before = useItem.copy();
		ItemStack result = useItem.finishUsingItem(level(), this);
		result = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before, 0, result)).getResultStack();
		setItemInHand(usedHand, result);
		useItem = ItemStack.EMPTY;
	}

	/** The arm swing is only seen by other players; nothing here shows it. */
	public void swing(InteractionHand hand) {
	}

	public void knockback(double strength, double x, double z) {
		if (strength > 0) {
			Vec3 motion = getDeltaMovement();
			Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
			setDeltaMovement(motion.x / 2 - push.x, onGround() ? Math.min(0.4, motion.y / 2 + strength) : motion.y, motion.z / 2 - push.z);
		}
	}

	@Override
	public void tick() {
		super.tick();
		activeEffects.values().removeIf(effect -> !effect.tick());
	}
}
