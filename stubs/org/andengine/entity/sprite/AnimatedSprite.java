// Stand-in for AndEngine (no renderer).
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that steps through tiles over time. A loop count of N plays the sequence N + 1
 * times; -1 loops forever.
 */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	private long mTotalDuration;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mListener;
	private boolean mRunning;
	private boolean mStartedFired;
	private double mElapsedMillis;
	private int mFrameIndex;
	/** Bumped on every animate/stop, so a listener that restarts or stops the animation wins. */
	private int mGeneration;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile of the region, pFrameDurationEach ms each, looping forever. */
	public void animate(long pFrameDurationEach) {
		final long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, true);
	}

	/** Tiles 0..n-1, one per duration. */
	public void animate(long[] pFrameDurations, boolean pLoop) {
		animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/** Tiles 0..n-1, one per duration, played pLoopCount + 1 times. */
	public void animate(long[] pFrameDurations, int pLoopCount) {
		animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoopCount, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/** Tiles pFirstTileIndex..pLastTileIndex, one per duration, played pLoopCount + 1 times. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount,
			IAnimationListener pAnimationListener) {
		final int frameCount = pLastTileIndex - pFirstTileIndex + 1;
		if (frameCount != pFrameDurations.length) {
			throw new IllegalArgumentException("Frame durations (" + pFrameDurations.length + ") do not match the tiles "
					+ pFirstTileIndex + ".." + pLastTileIndex);
		}
		final int[] frames = new int[frameCount];
		for (int i = 0; i < frameCount; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		mFrameDurations = pFrameDurations.clone();
		mFrames = frames;
		mTotalDuration = 0;
		for (long duration : mFrameDurations) {
			mTotalDuration += duration;
		}
		mLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mListener = pAnimationListener;
		mElapsedMillis = 0;
		mFrameIndex = 0;
		mStartedFired = false;
		mRunning = frameCount > 0;
		mGeneration++;
		if (mRunning) {
			setCurrentTileIndex(mFrames[0]);
		}
	}

	public void stopAnimation() {
		mRunning = false;
		mGeneration++;
	}

	public void stopAnimation(int pTileIndex) {
		stopAnimation();
		setCurrentTileIndex(pTileIndex);
	}

	public boolean isAnimationRunning() {
		return mRunning;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mRunning) {
			updateAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(float pSecondsElapsed) {
		final int generation = mGeneration;
		if (!mStartedFired) {
			mStartedFired = true;
			if (mListener != null) {
				mListener.onAnimationStarted(this, mLoopCount);
				if (generation != mGeneration) {
					return;
				}
			}
		}
		mElapsedMillis += pSecondsElapsed * 1000.0;
		while (mElapsedMillis >= mTotalDuration) {
			if (mLoopCount == LOOP_CONTINUOUS) {
				if (mTotalDuration <= 0) {
					return;
				}
				mElapsedMillis -= mTotalDuration;
				continue;
			}
			mElapsedMillis -= mTotalDuration;
			mRemainingLoopCount--;
			if (mRemainingLoopCount < 0) {
				mRunning = false;
				changeFrame(mFrames.length - 1);
				if (generation == mGeneration && mListener != null) {
					mListener.onAnimationFinished(this);
				}
				return;
			}
			if (mListener != null) {
				mListener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
				if (generation != mGeneration) {
					return;
				}
			}
		}
		int frame = 0;
		long end = mFrameDurations[0];
		while (mElapsedMillis >= end && frame < mFrames.length - 1) {
			frame++;
			end += mFrameDurations[frame];
		}
		changeFrame(frame);
	}

	/** Shows animation frame pFrame; the listener gets animation frame positions, not tile indexes. */
	private void changeFrame(int pFrame) {
		if (pFrame != mFrameIndex) {
			final int old = mFrameIndex;
			mFrameIndex = pFrame;
			setCurrentTileIndex(mFrames[pFrame]);
			if (mListener != null) {
				mListener.onAnimationFrameChanged(this, old, pFrame);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
