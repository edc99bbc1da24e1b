// Stand-in for AndEngine (no renderer).
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

/**
 * The scene-graph node with position, size, scale, colour, children, update handlers and
 * modifiers. AnchorCenter: x/y is the centre, y grows upwards, and a child's local origin is its
 * parent's bottom-left corner.
 */
public class Entity implements IEntity {
	private float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1;
	private float mRotation;
	private final Color mColor = new Color(1, 1, 1, 1);
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// ---------- position, size, scale, rotation ----------

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(float pX) {
		mX = pX;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	// ---------- colour, visibility, user data ----------

	public void setColor(float pRed, float pGreen, float pBlue) {
		mColor.set(pRed, pGreen, pBlue, mColor.getAlpha());
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	public void setColor(Color pColor) {
		mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public Color getColor() {
		return mColor;
	}

	public void setAlpha(float pAlpha) {
		mColor.setAlpha(pAlpha);
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public Object getUserData() {
		return mUserData;
	}

	@Override
	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	// ---------- child tree ----------

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	@Override
	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (pEntity != null && mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	/** Stable sort of the children by z-index (lower first, i.e. drawn behind). */
	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	// ---------- update handlers and modifiers ----------

	@Override
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runs the update handlers, then the modifiers (dropping finished ones), then the children.
	 * Each list is copied first, so handlers may attach, detach or unregister freely.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// ---------- scene coordinates, collision, touch ----------

	/**
	 * Centre and total scale in scene coordinates. A child's centre is its parent's centre plus
	 * (child position - parent half size) times the parent's total scale. Rotation is ignored.
	 */
	@Override
	public float[] getSceneTransform() {
		if (mParent == null) {
			return new float[] { mX, mY, mScaleX, mScaleY };
		}
		final float[] p = mParent.getSceneTransform();
		return new float[] { p[0] + (mX - mParent.getWidth() / 2) * p[2], p[1] + (mY - mParent.getHeight() / 2) * p[3],
				p[2] * mScaleX, p[3] * mScaleY };
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		final float[] t = getSceneTransform();
		// Only translation and scale are undone here, unlike AndEngine, which applies the full
		// inverse scene transformation, so a rotated entity gets other local coordinates in this
		// stub.
		return new float[] { (t[2] == 0 ? 0 : (pX - t[0]) / t[2]) + mWidth / 2,
				(t[3] == 0 ? 0 : (pY - t[1]) / t[3]) + mHeight / 2 };
	}

	/** Axis-aligned overlap of the two scaled rectangles in scene coordinates. */
	@Override
	public boolean collidesWith(IEntity pOther) {
		// Rotation is left out here, unlike AndEngine's shape collision check, which tests the
		// rotated corners, so rotated shapes collide only as their unrotated boxes would. Boxes
		// that merely touch do not collide: two 10-wide boxes whose centres are 10 apart give
		// false.
		final float[] a = getSceneTransform();
		final float[] b = pOther.getSceneTransform();
		final float halfWidths = Math.abs(mWidth * a[2]) / 2 + Math.abs(pOther.getWidth() * b[2]) / 2;
		final float halfHeights = Math.abs(mHeight * a[3]) / 2 + Math.abs(pOther.getHeight() * b[3]) / 2;
		return Math.abs(a[0] - b[0]) < halfWidths && Math.abs(a[1] - b[1]) < halfHeights;
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Rotation is left out here too, unlike AndEngine's containment check, which works on the
		// transformed corners. Points on the edge count as inside: a 10-wide entity centred at 0
		// contains x = 5.
		final float[] t = getSceneTransform();
		return Math.abs(pX - t[0]) <= Math.abs(mWidth * t[2]) / 2 && Math.abs(pY - t[1]) <= Math.abs(mHeight * t[3]) / 2;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
