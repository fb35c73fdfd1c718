// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

/** Blocks and block entities by position; a position never set holds air. */
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	public final boolean isClientSide;
	public final RandomSource random;
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final GameRules gameRules = new GameRules();

	protected Level(boolean isClientSide, long seed) {
		this.isClientSide = isClientSide;
		this.random = RandomSource.create(seed);
	}

	@Override
	public boolean isClientSide() {
		return isClientSide;
	}

	public abstract List<? extends Player> players();

	public ResourceKey<Level> dimension() {
		// Every level reports the overworld in this stub, unlike the game, where each level
		// returns its own dimension key.
		return OVERWORLD;
	}

	public RandomSource getRandom() {
		return random;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.EMPTY;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/**
	 * A new block drops the old block entity and makes its own; the same block with other values
	 * keeps its block entity. Every change runs the new state's onPlace on the server.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// The flags argument is ignored in this stub, so no neighbour updates or client sync
		// happen, whatever bits are set; in the game the flags choose these.
		BlockState old = getBlockState(pos);
		if (old.equals(state))
			return false;
		if (state.isAir())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		BlockEntity blockEntity = blockEntities.get(pos);
		if (old.getBlock() != state.getBlock() || blockEntity == null) {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock entityBlock && (blockEntity = entityBlock.newBlockEntity(pos, state)) != null) {
				blockEntity.setLevel(this);
				blockEntities.put(pos, blockEntity);
			}
		} else {
			blockEntity.setBlockState(state);
		}
		if (!isClientSide)
			state.onPlace(this, pos, old, false);
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return setBlock(pos, state, 3);
	}

	/**
	 * This does nothing in this stub; in the game it queues a tick for the block to run after
	 * delay ticks.
	 */
	public void scheduleTick(BlockPos pos, Block block, int delay) {
	}

	/**
	 * No sound is played or sent in this stub.
	 */
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	/** NeoForge's capability lookup: the provider registered for the block entity's type answers. */
	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
		BlockEntity blockEntity = getBlockEntity(pos);
		return blockEntity == null ? null : capability.getCapability(blockEntity, context);
	}
}
