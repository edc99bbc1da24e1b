// Stand-in for AndEngine (no renderer).
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * A plain View in place of the GL surface. It draws nothing and turns MotionEvents into camera-
 * coordinate TouchEvents for the engine.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
		mEngine = pEngine;
	}

	/**
	 * x is scaled from view width to camera width; y is scaled and flipped so it grows upwards.
	 * A view of zero size passes the raw coordinates through (y still flipped). The camera's
	 * bottom-left corner is added.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine == null) {
			return false;
		}
		final Camera camera = mEngine.getCamera();
		final float viewWidth = getWidth(), viewHeight = getHeight();
		final float x = viewWidth > 0 ? pEvent.getX() * camera.getWidth() / viewWidth : pEvent.getX();
		final float y = camera.getHeight()
				- (viewHeight > 0 ? pEvent.getY() * camera.getHeight() / viewHeight : pEvent.getY());
		mEngine.onTouchEvent(new TouchEvent(camera.getXMin() + x, camera.getYMin() + y, pEvent.getActionMasked(),
				pEvent.getPointerId(pEvent.getActionIndex()), pEvent));
		return true;
	}
}
