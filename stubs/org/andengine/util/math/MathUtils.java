// Stand-in for AndEngine (no renderer): the random helpers the game uses.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	public static final Random RANDOM = new Random();

	private MathUtils() {
	}

	/** A random int from pMin to pMax, both included. */
	public static int random(int pMin, int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	/** A random float from pMin (included) to pMax (excluded). */
	public static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
