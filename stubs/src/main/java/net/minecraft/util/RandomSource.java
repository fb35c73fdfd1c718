// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	int nextInt();

	int nextInt(int bound);

	long nextLong();

	double nextDouble();

	float nextFloat();

	boolean nextBoolean();

	static RandomSource create(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			public int nextInt() {
				return random.nextInt();
			}

			public int nextInt(int bound) {
				return random.nextInt(bound);
			}

			public long nextLong() {
				return random.nextLong();
			}

			public double nextDouble() {
				return random.nextDouble();
			}

			public float nextFloat() {
				return random.nextFloat();
			}

			public boolean nextBoolean() {
				return random.nextBoolean();
			}
		};
	}
}
