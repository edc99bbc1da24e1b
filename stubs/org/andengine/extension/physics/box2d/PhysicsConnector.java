// Stand-in for AndEngine's Box2D extension (no renderer).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * Copies a body's position (metres x ratio, the entity's centre) and angle (radians -> degrees)
 * onto an entity on every update.
 */
public class PhysicsConnector implements IUpdateHandler {
	private final IEntity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;
	private final float mPixelToMeterRatio;

	public PhysicsConnector(IEntity pEntity, Body pBody) {
		this(pEntity, pBody, true, true, PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public PhysicsConnector(IEntity pEntity, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation,
			float pPixelToMeterRatio) {
		mEntity = pEntity;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
		mPixelToMeterRatio = pPixelToMeterRatio;
	}

	public IEntity getEntity() {
		return mEntity;
	}

	public Body getBody() {
		return mBody;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mEntity.setPosition(position.x * mPixelToMeterRatio, position.y * mPixelToMeterRatio);
		}
		if (mUpdateRotation) {
			mEntity.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}

	@Override
	public void reset() {
	}
}
