package game.iamdevdev.vocab_game.gameMenu2;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedTextSprite;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.SceneManager;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Plays menu set 2 as a user: menu buttons, popups, the level picker and taps on the engine surface. */
final class Menu2 {

	private Menu2() {
	}

	/** Taps the main menu's second game-set button, then game button {@code game} (1-5). */
	static void menu(int game) {
		GameResources.getInstance().mainMenuView.findViewById(R.id.btGameMenu2).performClick();
		int[] ids = { R.id.btGame1, R.id.btGame2, R.id.btGame3, R.id.btGame4, R.id.btGame5 };
		popup(ids[game - 1]).performClick();
	}

	/** Taps a level in the level picker and lets the loading screen pass. */
	static void level(int level) {
		GridView grid = popup(R.id.gridLevel);
		// Levels are 1-based and grid positions 0-based, so level 1 is position 0 with id 0; no
		// item view is passed.
		grid.performItemClick(null, level - 1, level - 1);
		GameLauncher.tick(1.5f);
	}

	/** The view with this id in the newest shown popup window, or null. */
	@SuppressWarnings("unchecked")
	static <T extends View> T popup(int id) {
		List<View> windows = ((ShadowWindowManagerImpl) shadowOf(GameResources.getInstance().activity.getWindowManager())).getViews();
		// Searches newest window first, so a popup on top wins. The activity's own decor view is
		// skipped, so the main layout never counts as a popup.
		for (int i = windows.size() - 1; i >= 0; i--) {
			View view = windows.get(i).findViewById(id);
			if (view != null && windows.get(i) != GameResources.getInstance().activity.getWindow().getDecorView()) {
				return (T) view;
			}
		}
		return null;
	}

	/** Clicks the button among these whose text is {@code text} (true) or the first other one (false). */
	static void choose(String text, boolean right, int... ids) {
		for (int id : ids) {
			// With right=true this clicks the button whose text equals {@code text}; with
			// right=false it clicks the first one whose text differs. It throws if no button
			// matches.
			if (text(id).equals(text) == right) {
				button(id).performClick();
				return;
			}
		}
		throw new AssertionError("no choice " + text);
	}

	static String text(int id) {
		return ((TextView) GameResources.getInstance().mainMenuView.findViewById(id)).getText().toString();
	}

	static Button button(int id) {
		return GameResources.getInstance().mainMenuView.findViewById(id);
	}

	/** The current scene's children of this type, in attach order. */
	static <T> List<T> children(Class<T> type) {
		Scene scene = SceneManager.getInstance().mCurrentScene;
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (type.isInstance(scene.getChildByIndex(i))) {
				found.add(type.cast(scene.getChildByIndex(i)));
			}
		}
		return found;
	}

	/** Lets the engine run a moment, then gives the newest bird that has not exploded. */
	static CharactorAnimatedTextSprite liveBird() {
		GameLauncher.tick(0.1f);
		CharactorAnimatedTextSprite live = null;
		for (CharactorAnimatedTextSprite bird : children(CharactorAnimatedTextSprite.class)) {
			// Keeps the last live bird in attach order, which is the newest; returns null if there
			// are no birds or all have exploded.
			live = bird.isDeath ? live : bird;
		}
		return live;
	}

	/** A finger down and up on the render surface at the entity's scene position. */
	static void tap(IEntity entity) {
		// Index 0 is taken as x and index 1 as y in an 800x480 scene with y pointing up.
		float[] at = entity.getSceneTransform();
		View surface = GameResources.getInstance().relativeMainLayout.getChildAt(0);
		// A surface that has not been laid out has width 0, which would send every touch to 0,0.
		// An 800x480 layout makes the mapping 1:1; for example, scene (400, 120) lands at surface
		// (400, 360).
		if (surface.getWidth() == 0) {
			surface.layout(0, 0, 800, 480);
		}
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp, so the surface sees a single tap with no movement.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, at[0] * surface.getWidth() / 800,
					(480 - at[1]) * surface.getHeight() / 480, 0);
			surface.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	static String spoken() {
		return shadowOf(GameResources.getInstance().ttobj).getLastSpokenText();
	}
}
