// Stand-in for AndEngine (no renderer).
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/**
 * The options an Engine is built from. Only the camera is used; fullscreen, orientation,
 * resolution policy, wake lock, audio and render settings are kept and otherwise ignored.
 */
public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private WakeLockOptions mWakeLockOptions = WakeLockOptions.SCREEN_ON;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			IResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
		mWakeLockOptions = pWakeLockOptions;
		return this;
	}

	public static class AudioOptions {
		private boolean mNeedsSound, mNeedsMusic;

		public AudioOptions setNeedsSound(boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
			return this;
		}

		public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
			return this;
		}
	}

	public static class RenderOptions {
		private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();
		private boolean mDithering;

		public RenderOptions setDithering(boolean pDithering) {
			mDithering = pDithering;
			return this;
		}

		public ConfigChooserOptions getConfigChooserOptions() {
			return mConfigChooserOptions;
		}
	}

	public static class ConfigChooserOptions {
		private boolean mRequestedMultiSampling;

		public ConfigChooserOptions setRequestedMultiSampling(boolean pRequestedMultiSampling) {
			mRequestedMultiSampling = pRequestedMultiSampling;
			return this;
		}
	}
}
