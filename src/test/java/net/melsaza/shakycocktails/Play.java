package net.melsaza.shakycocktails;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import host.Host;

/**
 * Drives the host in-process, as the README's run command does: the mod loaded once, a world of its
 * own for each play, actions in and printed lines out.
 */
public class Play {
	public final Host host;
	public final Path world;
	private final List<String> lines = new ArrayList<>();

	/**
	 * A fresh temp world with seed 0 for each play.
	 */
	public Play() throws Exception {
		this(Files.createTempDirectory("world"), 0);
	}

	public Play(Path world, long seed) throws Exception {
		Host.loadMod();
		this.world = world;
		// Every printed line lands in one list for the life of this play.
		this.host = new Host(world, seed, lines::add);
	}

	/** Performs the actions in order and returns the lines they printed. */
	public List<String> run(String... actions) {
		// Remember where this call's output starts, so earlier lines are left out.
		int from = lines.size();
		for (String action : actions)
			host.perform(action);
		// Copied, because a subList view would fail once later actions add lines.
		return new ArrayList<>(lines.subList(from, lines.size()));
	}

	/** The same, as one text with a line per printed line. */
	public String text(String... actions) {
		return String.join("\n", run(actions));
	}
}
