// Stand-in for AndEngine (no renderer): a sound effect handle; nothing is played.
package org.andengine.audio.sound;

public class Sound {
	/**
	 * Loaded at once; AndEngine loads a sound asynchronously and marks it loaded later.
	 */
	private boolean mLoaded = true;
	private float mVolume = 1;
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		mPlayCount++;
	}

	/** How often play() was called; the stand-in itself plays nothing. */
	public int getPlayCount() {
		return mPlayCount;
	}

	public void stop() {
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void release() {
		mLoaded = false;
	}
}
