// Stand-in for AndEngine (no renderer).
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * The root entity of a screen, with an optional child scene (modal for update and/or touch), a
 * background holder and touch areas.
 */
public class Scene extends Entity {
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private Background mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
	}

	// ---------- child scene ----------

	public void setChildScene(Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/**
	 * pModalDraw is ignored here. In AndEngine it stops this scene drawing itself while the child
	 * scene is shown.
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	// ---------- background ----------

	public Background getBackground() {
		return mBackground;
	}

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	public boolean isBackgroundEnabled() {
		return mBackgroundEnabled;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	// ---------- update ----------

	/** Updates itself unless a child scene is modal for updates, then the child scene. */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// ---------- touch ----------

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		if (mBoundTouchArea == pTouchArea) {
			mBoundTouchArea = null;
		}
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundTouchArea = null;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			mBoundTouchArea = null;
		}
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/**
	 * Order: the child scene first (if it is modal for touch, its answer is returned and this
	 * scene's own areas and listener are skipped); then the touch areas, last registered first,
	 * whose contains() is true, until one returns true (with binding enabled, the area that took
	 * ACTION_DOWN gets the following MOVE/UP wherever they land); then the scene touch listener.
	 * Returns whether anything consumed the touch.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null) {
			final boolean handledByChild = childScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handledByChild || mChildSceneModalTouch) {
				return handledByChild;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		// Here one binding serves every pointer. AndEngine keeps a separate binding for each
		// pointer ID.
		final ITouchArea bound = mBoundTouchArea;
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mBoundTouchArea = null;
			}
			if (mTouchAreas.contains(bound) && touchArea(bound, pSceneTouchEvent, x, y)) {
				return true;
			}
		} else {
			final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
			for (int i = areas.size() - 1; i >= 0; i--) {
				final ITouchArea area = areas.get(i);
				if (area.contains(x, y) && touchArea(area, pSceneTouchEvent, x, y)) {
					if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
						mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touchArea(ITouchArea pArea, TouchEvent pEvent, float pX, float pY) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pX, pY);
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
