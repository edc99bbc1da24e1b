// Stand-in for AndEngine (no renderer): moves an entity's centre x from fromX to toX.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier {
	private final float mFromX, mToX;

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, null, pEaseFunction);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEntityModifierListener pListener,
			IEaseFunction pEaseFunction) {
		super(pDuration, pListener, pEaseFunction);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pPercentage) {
		pEntity.setX(mFromX + (mToX - mFromX) * pPercentage);
	}
}
