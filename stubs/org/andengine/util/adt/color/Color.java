// Stand-in for AndEngine (no renderer): an RGBA colour with float channels in 0..1.
package org.andengine.util.adt.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color GREEN = new Color(0, 1, 0, 1);
	public static final Color BLUE = new Color(0, 0, 1, 1);

	/** Packed as 0xAARRGGBB, like android.graphics.Color. */
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
	public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;
	public static final int RED_ARGB_PACKED_INT = 0xFFFF0000;
	public static final int GREEN_ARGB_PACKED_INT = 0xFF00FF00;

	private float mRed, mGreen, mBlue, mAlpha;

	public Color(float pRed, float pGreen, float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		set(pRed, pGreen, pBlue, pAlpha);
	}

	public void set(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public int getARGBPackedInt() {
		return (channel(mAlpha) << 24) | (channel(mRed) << 16) | (channel(mGreen) << 8) | channel(mBlue);
	}

	private static int channel(float pValue) {
		return Math.round(Math.max(0, Math.min(1, pValue)) * 255);
	}

	@Override
	public boolean equals(Object pOther) {
		return pOther instanceof Color && ((Color) pOther).getARGBPackedInt() == getARGBPackedInt();
	}

	@Override
	public int hashCode() {
		return getARGBPackedInt();
	}
}
