// Stand-in for AndEngine (no renderer): exponential ease-out, 1 - 2^(-10p), exactly 1 at the end.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		if (pDuration <= 0 || pSecondsElapsed >= pDuration) {
			return 1;
		}
		return (float) (1 - Math.pow(2, -10 * pSecondsElapsed / pDuration));
	}
}
