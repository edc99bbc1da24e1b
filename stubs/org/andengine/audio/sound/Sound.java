// Stand-in for AndEngine (no renderer): a sound effect handle; nothing is played.
package org.andengine.audio.sound;

public class Sound {
	private boolean mLoaded = true;
	private float mVolume = 1;

	Sound() {
	}

	public void play() {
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
