// Stand-in for AndEngine (no renderer): checks the asset exists and returns a loaded Sound.
package org.andengine.audio.sound;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public final class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	/** pAssetBasePath must be empty or end with '/'. */
	public static void setAssetBasePath(String pAssetBasePath) {
		if (!pAssetBasePath.isEmpty() && !pAssetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pAssetBasePath;
	}

	/** Throws IOException when the asset cannot be opened. */
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			// opened only to prove the asset exists
		}
		final Sound sound = new Sound();
		pSoundManager.add(sound);
		return sound;
	}
}
