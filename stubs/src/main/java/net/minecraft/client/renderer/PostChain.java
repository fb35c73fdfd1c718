// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** A loaded post effect; a uniform that none of its programs declares is ignored, as in the game. */
public class PostChain {
	private final ResourceLocation name;
	private final Map<String, Float> uniforms;

	public PostChain(ResourceLocation name, Map<String, Float> uniforms) {
		this.name = name;
		this.uniforms = uniforms;
	}

	public ResourceLocation getName() {
		return name;
	}

	public void setUniform(String name, float value) {
		uniforms.replace(name, value);
	}

	public Map<String, Float> getUniforms() {
		return Collections.unmodifiableMap(uniforms);
	}
}
