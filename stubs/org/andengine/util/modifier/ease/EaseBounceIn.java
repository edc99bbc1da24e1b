// Stand-in for AndEngine (no renderer): bounce ease-in, 1 - bounceOut(1 - p).
package org.andengine.util.modifier.ease;

public class EaseBounceIn implements IEaseFunction {
	private static final EaseBounceIn INSTANCE = new EaseBounceIn();

	public static EaseBounceIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// A duration of zero or less gives 1 here; AndEngine divides by it unchecked.
		if (pDuration <= 0) {
			return 1;
		}
		return 1 - bounceOut(1 - pSecondsElapsed / pDuration);
	}

	static float bounceOut(float p) {
		if (p < 1 / 2.75f) {
			return 7.5625f * p * p;
		} else if (p < 2 / 2.75f) {
			p -= 1.5f / 2.75f;
			return 7.5625f * p * p + 0.75f;
		} else if (p < 2.5f / 2.75f) {
			p -= 2.25f / 2.75f;
			return 7.5625f * p * p + 0.9375f;
		} else {
			p -= 2.625f / 2.75f;
			return 7.5625f * p * p + 0.984375f;
		}
	}
}
