// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.client;

public class Options {
	/**
	 * Always first person here; the game can change it.
	 */
	private CameraType cameraType = CameraType.FIRST_PERSON;

	public CameraType getCameraType() {
		return cameraType;
	}
}
