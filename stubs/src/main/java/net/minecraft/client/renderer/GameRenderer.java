// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Loads post effects from the resources: the chain's json, and for each pass its program's json
 * and shaders. A file that is missing or broken leaves no effect, as the game logs it and goes on.
 */
public class GameRenderer {
	private PostChain postEffect;

	public PostChain currentEffect() {
		return postEffect;
	}

	public void shutdownEffect() {
		postEffect = null;
	}

	public void loadEffect(ResourceLocation location) {
		shutdownEffect();
		try {
			Map<String, Float> uniforms = new LinkedHashMap<>();
			for (JsonElement pass : readJson(location).getAsJsonArray("passes")) {
				ResourceLocation program = ResourceLocation.parse(pass.getAsJsonObject().get("name").getAsString());
				JsonObject programJson = readJson(ResourceLocation.fromNamespaceAndPath(program.getNamespace(), "shaders/program/" + program.getPath() + ".json"));
				for (String shader : new String[]{"vertex", "fragment"}) {
					ResourceLocation file = ResourceLocation.parse(programJson.get(shader).getAsString());
					// Shader sources are only opened, never compiled, so one with errors still
					// loads, unlike in the game.
					open(ResourceLocation.fromNamespaceAndPath(file.getNamespace(), "shaders/program/" + file.getPath() + (shader.equals("vertex") ? ".vsh" : ".fsh"))).close();
				}
				// Only the first of each uniform's values is kept, where the game keeps every
				// value of a vector uniform.
				if (programJson.has("uniforms"))
					for (JsonElement uniform : programJson.getAsJsonArray("uniforms"))
						uniforms.put(uniform.getAsJsonObject().get("name").getAsString(), uniform.getAsJsonObject().getAsJsonArray("values").get(0).getAsFloat());
			}
			postEffect = new PostChain(location, uniforms);
		} catch (IOException | RuntimeException e) {
			System.err.println("Failed to load shader: " + location + ": " + e);
		}
	}

	private static InputStream open(ResourceLocation location) throws IOException {
		InputStream in = GameRenderer.class.getResourceAsStream("/assets/" + location.getNamespace() + "/" + location.getPath());
		if (in == null)
			throw new FileNotFoundException(location.toString());
		return in;
	}

	private static JsonObject readJson(ResourceLocation location) throws IOException {
		try (InputStream in = open(location)) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}
}
