// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
	private final Level level;
	protected final RandomSource random;
	private final CompoundTag persistentData = new CompoundTag();
	private double x, y, z;
	private Vec3 deltaMovement = Vec3.ZERO;
	/**
	 * This never changes here, unlike the game, which sets it from collisions.
	 */
	private boolean onGround = true;
	private boolean shiftKeyDown;
	public int tickCount;

	/** The entity's random is seeded from its level's, so a seeded world gives a seeded entity. */
	protected Entity(Level level) {
		this.level = level;
		this.random = RandomSource.create(level.getRandom().nextLong());
	}

	public Level level() {
		return level;
	}

	public RegistryAccess registryAccess() {
		return level.registryAccess();
	}

	public abstract UUID getUUID();

	public abstract Component getName();

	public void sendSystemMessage(Component message) {
	}

	public RandomSource getRandom() {
		return random;
	}

	/** NeoForge's per-entity tag that mods may keep their own values in. */
	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distanceToSqr(double px, double py, double pz) {
		return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public boolean onGround() {
		return onGround;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	/**
	 * Follows the shift key directly; the game reads the pose.
	 */
	public boolean isCrouching() {
		return shiftKeyDown;
	}

	/** Moves by the motion, on flat ground: a rise falls back at once and ground friction slows the rest. */
	public void tick() {
		tickCount++;
		setPos(x + deltaMovement.x, y, z + deltaMovement.z);
		deltaMovement = new Vec3(deltaMovement.x * 0.546, 0, deltaMovement.z * 0.546);
	}
}
