// Stand-in for AndEngine (no renderer): sine ease-in-out, -(cos(pi*p) - 1) / 2.
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// Zero or negative duration gives 1; AndEngine divides unchecked.
		if (pDuration <= 0) {
			return 1;
		}
		final float p = pSecondsElapsed / pDuration;
		return (float) (-0.5 * (Math.cos(Math.PI * p) - 1));
	}
}
