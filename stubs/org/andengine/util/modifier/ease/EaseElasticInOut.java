// Stand-in for AndEngine (no renderer): elastic ease-in-out (amplitude 1, period 0.45 of the duration).
package org.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();
	private static final double PERIOD = 0.3 * 1.5;
	private static final double SHIFT = PERIOD / 4;

	public static EaseElasticInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		if (pDuration <= 0) {
			return 1;
		}
		final double p = 2.0 * pSecondsElapsed / pDuration;
		if (p <= 0) {
			return 0;
		}
		if (p >= 2) {
			return 1;
		}
		final double q = p - 1;
		final double wave = Math.sin((q - SHIFT) * 2 * Math.PI / PERIOD);
		if (p < 1) {
			return (float) (-0.5 * Math.pow(2, 10 * q) * wave);
		}
		return (float) (0.5 * Math.pow(2, -10 * q) * wave + 1);
	}
}
