// Stand-in for AndEngine (no renderer): linear progress t/d.
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static final EaseLinear INSTANCE = new EaseLinear();

	public static EaseLinear getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// Zero duration gives 1; AndEngine divides unchecked.
		return pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
	}
}
