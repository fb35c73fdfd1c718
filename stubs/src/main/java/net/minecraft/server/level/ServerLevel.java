// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.server.level;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * The server's level, kept in a world folder: saved data under data/, blocks with their block
 * entities and pending ticks in blocks.dat.
 */
public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final DimensionDataStorage dataStorage;
	private final Path blocksFile;
	private final Map<BlockPos, Long> scheduledTicks = new HashMap<>();
	/**
	 * Starts at 0 on each load and is never saved, unlike the game's; saved tick delays therefore
	 * load as due times.
	 */
	private long gameTime;

	public ServerLevel(MinecraftServer server, Path worldFolder, long seed) throws IOException {
		super(false, seed);
		this.server = server;
		this.dataStorage = new DimensionDataStorage(worldFolder.resolve("data"), registryAccess());
		this.blocksFile = worldFolder.resolve("blocks.dat");
		// Blocks sit in one compressed file, not the game's region files.
		if (Files.exists(blocksFile))
			loadBlocks(NbtIo.readCompressed(blocksFile).getList("blocks", Tag.TAG_COMPOUND));
	}

	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public List<ServerPlayer> players() {
		return players;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	/** A tick already pending for the same position and block stays as it is. */
	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		if (getBlockState(pos).getBlock() == block)
			scheduledTicks.putIfAbsent(pos, gameTime + delay);
	}

	/** One game tick: the players, then due block ticks, then random ticks (3 in 4096 a block). */
	public void tick() {
		gameTime++;
		for (ServerPlayer player : new ArrayList<>(players))
			player.tick();
		for (BlockPos pos : new ArrayList<>(scheduledTicks.keySet())) {
			if (scheduledTicks.get(pos) <= gameTime) {
				scheduledTicks.remove(pos);
				getBlockState(pos).tick(this, pos, random);
			}
		}
		for (Map.Entry<BlockPos, BlockState> block : new ArrayList<>(blocks.entrySet())) {
			if (block.getValue().isRandomlyTicking() && random.nextInt(4096) < 3 && getBlockState(block.getKey()) == block.getValue())
				block.getValue().randomTick(this, block.getKey(), random);
		}
	}

	public void save() throws IOException {
		dataStorage.save();
		ListTag list = new ListTag();
		blocks.forEach((pos, state) -> {
			CompoundTag tag = new CompoundTag();
			tag.putInt("x", pos.getX());
			tag.putInt("y", pos.getY());
			tag.putInt("z", pos.getZ());
			tag.putString("block", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
			tag.put("properties", state.saveProperties());
			BlockEntity blockEntity = getBlockEntity(pos);
			if (blockEntity != null)
				tag.put("block_entity", blockEntity.saveWithoutMetadata(registryAccess()));
			if (scheduledTicks.containsKey(pos))
				tag.putLong("tick", scheduledTicks.get(pos) - gameTime);
			list.add(tag);
		});
		CompoundTag root = new CompoundTag();
		root.put("blocks", list);
		NbtIo.writeCompressed(root, blocksFile);
	}

	private void loadBlocks(ListTag list) {
		for (int i = 0; i < list.size(); i++) {
			CompoundTag tag = list.getCompound(i);
			BlockPos pos = new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z"));
			BlockState state = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tag.getString("block"))).defaultBlockState().loadProperties(tag.getCompound("properties"));
			blocks.put(pos, state);
			if (state.getBlock() instanceof net.minecraft.world.level.block.EntityBlock entityBlock) {
				BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
				blockEntity.setLevel(this);
				blockEntity.loadWithComponents(tag.getCompound("block_entity"), registryAccess());
				blockEntities.put(pos, blockEntity);
			}
			if (tag.contains("tick"))
				scheduledTicks.put(pos, tag.getLong("tick"));
		}
	}
}
