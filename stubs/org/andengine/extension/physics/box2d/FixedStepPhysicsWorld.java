// Stand-in for AndEngine's Box2D extension (no renderer).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * A PhysicsWorld that steps in fixed 1/stepsPerSecond increments. Elapsed time is accumulated; at
 * most MAXIMUM_STEPS_PER_UPDATE steps run per update and any surplus beyond that is dropped.
 * Connectors run after every update.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	public static final int MAXIMUM_STEPS_PER_UPDATE = 10;

	private final float mStepLength;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations,
			int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (mSecondsElapsedAccumulator >= mStepLength && steps < MAXIMUM_STEPS_PER_UPDATE) {
			mWorld.step(mStepLength, mVelocityIterations, mPositionIterations);
			mSecondsElapsedAccumulator -= mStepLength;
			steps++;
		}
		// AndEngine keeps this surplus for later updates; this stub drops it.
		if (mSecondsElapsedAccumulator >= mStepLength) {
			mSecondsElapsedAccumulator %= mStepLength;
		}
		updatePhysicsConnectors(pSecondsElapsed);
	}
}
