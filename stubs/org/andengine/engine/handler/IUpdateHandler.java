// Stand-in for AndEngine (no renderer): something ticked once per engine update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
