// Stand-in for AndEngine (no renderer).
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

/**
 * Makes regions sized from the asset image. The size is read from the PNG header (other formats:
 * BitmapFactory bounds). A missing or unreadable asset is logged and gives a region of size 0, as
 * the engine's asset source does; nothing is thrown.
 */
public final class BitmapTextureAtlasTextureRegionFactory {
	private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	/** pAssetBasePath must be empty or end with '/'. */
	public static void setAssetBasePath(String pAssetBasePath) {
		// IllegalArgumentException here; AndEngine throws IllegalStateException for this check.
		if (!pAssetBasePath.isEmpty() && !pAssetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Nothing is added to pAtlas here; AndEngine adds the image to the atlas as a source.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
		final int[] size = readImageSize(pContext, sAssetBasePath + pAssetPath);
		return new TextureRegion(pAtlas, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pTileColumns, int pTileRows) {
		final int[] size = readImageSize(pContext, sAssetBasePath + pAssetPath);
		return new TiledTextureRegion(pAtlas, size[0], size[1], pTileColumns, pTileRows);
	}

	/** {width, height} of the asset image, or {0, 0} when it cannot be read. */
	static int[] readImageSize(Context pContext, String pPath) {
		try (InputStream in = pContext.getAssets().open(pPath)) {
			final byte[] head = new byte[24];
			new DataInputStream(in).readFully(head);
			final ByteBuffer header = ByteBuffer.wrap(head); // big-endian
			if (header.getLong(0) == PNG_SIGNATURE) {
				// 8 signature bytes, 4 chunk length, 4 "IHDR", then width and height.
				return new int[] { header.getInt(16), header.getInt(20) };
			}
		} catch (IOException e) {
			Debug.e("Failed loading Bitmap asset: " + pPath, e);
			return new int[] { 0, 0 };
		}
		try (InputStream in = pContext.getAssets().open(pPath)) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			return new int[] { Math.max(0, options.outWidth), Math.max(0, options.outHeight) };
		} catch (IOException e) {
			Debug.e("Failed loading Bitmap asset: " + pPath, e);
			return new int[] { 0, 0 };
		}
	}
}
