// Stand-in for AndEngine's Box2D extension (no renderer).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * Fixture definitions and box bodies sized and placed from an entity (its scaled size and scene
 * centre, in metres).
 */
public final class PhysicsFactory {
	/** Smallest half side in metres, so a zero-sized entity still gets a valid polygon. */
	private static final float MINIMUM_HALF_EXTENT = 0.01f;

	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyType pBodyType,
			FixtureDef pFixtureDef) {
		final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float[] transform = pEntity.getSceneTransform();
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(transform[0] / ratio, transform[1] / ratio);
		bodyDef.angle = (float) Math.toRadians(pEntity.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);

		final PolygonShape box = new PolygonShape();
		box.setAsBox(Math.max(MINIMUM_HALF_EXTENT, Math.abs(pEntity.getWidth() * transform[2]) / 2 / ratio),
				Math.max(MINIMUM_HALF_EXTENT, Math.abs(pEntity.getHeight() * transform[3]) / 2 / ratio));
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		box.dispose();
		return body;
	}
}
