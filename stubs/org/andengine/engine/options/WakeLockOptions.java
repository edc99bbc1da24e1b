// Stand-in for AndEngine (no renderer): which wake lock the game would hold.
package org.andengine.engine.options;

public enum WakeLockOptions {
	BRIGHT, SCREEN_BRIGHT, SCREEN_DIM, SCREEN_ON
}
