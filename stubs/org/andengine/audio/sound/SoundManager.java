// Stand-in for AndEngine (no renderer): keeps the sounds added to it.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<Sound>();

	public synchronized void add(Sound pSound) {
		mSounds.add(pSound);
	}

	public synchronized boolean remove(Sound pSound) {
		return mSounds.remove(pSound);
	}
}
