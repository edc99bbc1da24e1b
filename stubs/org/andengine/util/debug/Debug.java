// Stand-in for AndEngine (no renderer): static logging helpers that write to android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

/**
 * Always logs under a fixed tag; AndEngine's Debug filters by level.
 */
public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void d(String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void w(String pMessage) {
		Log.w(TAG, pMessage);
	}

	public static void e(String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable), pThrowable);
	}

	public static void e(String pMessage, Throwable pThrowable) {
		Log.e(TAG, pMessage, pThrowable);
	}
}
