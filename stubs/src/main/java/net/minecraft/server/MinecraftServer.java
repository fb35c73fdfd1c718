// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

/** One save's levels: the overworld in the world folder and the nether in its DIM-1 folder. */
public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);

	public MinecraftServer(Path worldFolder, long seed) throws IOException {
		levels.put(Level.OVERWORLD, new ServerLevel(this, worldFolder, seed));
		// Only two levels here; the game also loads the end.
		levels.put(Level.NETHER, new ServerLevel(this, worldFolder.resolve("DIM-1"), seed));
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public Collection<ServerLevel> getAllLevels() {
		return levels.values();
	}

	public PlayerList getPlayerList() {
		return playerList;
	}
}
