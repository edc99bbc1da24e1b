// Stand-in for AndEngine's Box2D extension (no renderer).
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * An update handler around a real gdx Box2D World; each update steps the world by the elapsed
 * time, then runs the physics connectors.
 */
public class PhysicsWorld implements IUpdateHandler {
	static {
		Box2D.init();
	}

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
		updatePhysicsConnectors(pSecondsElapsed);
	}

	protected void updatePhysicsConnectors(float pSecondsElapsed) {
		for (PhysicsConnector connector : new ArrayList<PhysicsConnector>(mPhysicsConnectors)) {
			if (mPhysicsConnectors.contains(connector)) {
				connector.onUpdate(pSecondsElapsed);
			}
		}
	}

	/**
	 * This is empty here, whereas AndEngine's reset also resets its registered connectors and its
	 * queue of pending runnables, which this stub does not have.
	 */
	@Override
	public void reset() {
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public Body createBody(BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public void destroyBody(Body pBody) {
		mWorld.destroyBody(pBody);
	}

	public void setContactListener(ContactListener pListener) {
		mWorld.setContactListener(pListener);
	}

	public void dispose() {
		mWorld.dispose();
	}
}
