#version 150

uniform sampler2D DiffuseSampler;

uniform float DrunkStrength;
uniform float TimeOsc;

in vec2 texCoord;

out vec4 fragColor;

// Sways the picture and blends in a drifting double image, both scaled by how drunk the player is.
void main() {
	vec2 wobble = vec2(sin(TimeOsc * 1.7 + texCoord.y * 6.0), cos(TimeOsc * 1.3 + texCoord.x * 6.0)) * 0.01 * DrunkStrength;
	vec2 offset = vec2(sin(TimeOsc), cos(TimeOsc * 0.8)) * 0.02 * DrunkStrength;
	vec4 base = texture(DiffuseSampler, texCoord + wobble);
	vec4 ghost = texture(DiffuseSampler, texCoord + wobble + offset);
	fragColor = vec4(mix(base.rgb, ghost.rgb, 0.5 * DrunkStrength), 1.0);
}
