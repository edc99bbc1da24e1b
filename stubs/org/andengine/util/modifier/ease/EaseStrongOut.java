// Stand-in for AndEngine (no renderer): quintic ease-out, (p - 1)^5 + 1.
package org.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// Zero duration gives 1; AndEngine divides unchecked.
		if (pDuration <= 0) {
			return 1;
		}
		final float p = pSecondsElapsed / pDuration - 1;
		return p * p * p * p * p + 1;
	}
}
