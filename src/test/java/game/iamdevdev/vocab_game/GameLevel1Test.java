/*
 * Plays type 1 of level set 1 through to a won level. The prompt is the spoken word followed by
 * '?'. A right answer adds 10 points, marks the word remembered, fires arrows and moves on to
 * another word. A wrong answer adds an enemy and shows the word's meaning. The test answers until
 * the counter reads 15/15, then waits for the enemies to clear, which brings the winning popup.
 * Its Next button returns to the menu, where level 2 is now open and level 3 still locked.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1Object;
import game.iamdevdev.vocab_game.Object.GameResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GameLevel1 type 1, word to meaning, played from the menu to a won level. */
@RunWith(RobolectricTestRunner.class)
public class GameLevel1Test {

	@Test
	public void rightAnswersScoreAndFireAWrongOneSendsAnEnemyAndTheWonLevelOpensTheNext() {
		StartVocabGame game = Menu1.playLevel1(1);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearGameType1).getVisibility());
		assertEquals("0/15", Menu1.text(game, R.id.txtTime_game_type_1));
		// A level starts with exactly one enemy.
		assertEquals(1, GameLevel1Object.getInstance().listEnemy.size());

		for (int i = 1; i <= 2; i++) {
			String question = Menu1.text(game, R.id.btQuestion_game_type_1);
			assertEquals(question, Menu1.spoken() + "?");
			String word = Menu1.answer(game, 1, true);
			GameLauncher.tick(0.6f);
			assertEquals("Score : " + 10 * i, Menu1.text(game, R.id.txtScore_game_type_1));
			assertEquals("" + 10 * i, Menu1.query(game, "select score from boxscore where game = ?", "game_type_1").get(0));
			assertTrue(Menu1.query(game, "select remember from my_vocab where vocab = ?", word).contains("1"));
			// Each right answer must bring a different prompt.
			assertNotEquals(question, Menu1.text(game, R.id.btQuestion_game_type_1));
		}
		// The right answers have left arrows in the arrow list.
		assertFalse(GameLevel1Object.getInstance().listArrow.isEmpty());

		int enemies = GameLevel1Object.getInstance().listEnemy.size();
		String word = Menu1.answer(game, 1, false);
		GameLauncher.tick(0.1f);
		assertEquals(enemies + 1, GameLevel1Object.getInstance().listEnemy.size());
		assertEquals("Score : 20", Menu1.text(game, R.id.txtScore_game_type_1));
		PopupWindow meaning = Menu1.popup();
		assertTrue(meaning.isShowing());
		String heading = ((TextView) meaning.getContentView().findViewById(R.id.txtVocab)).getText().toString();
		// The heading is the word, then " คือ ", then a meaning. What is left once that prefix is
		// removed must be one of the word's stored meanings.
		assertTrue(Menu1.meanings(game, word).contains(heading.replace(word + " คือ ", "")));
		meaning.getContentView().findViewById(R.id.btClose).performClick();
		GameLauncher.tick(1.5f);
		assertTrue(GameResources.getInstance().isGameStart);
		assertNotEquals(word + "?", Menu1.text(game, R.id.btQuestion_game_type_1));

		// Right answers are given until the counter, shown as 0/15 at the start, reads 15/15.
		while (!Menu1.text(game, R.id.txtTime_game_type_1).equals("15/15")) {
			Menu1.answer(game, 1, true);
			GameLauncher.tick(0.6f);
		}
		// Target reached: the level is won once no enemy is left.
		for (int s = 0; s < 70 && GameResources.getInstance().isGameStart; s++) {
			GameLauncher.tick(1f);
		}
		// After at most 70 seconds, or sooner once isGameStart goes false, no enemy may be left.
		assertTrue(GameLevel1Object.getInstance().listEnemy.isEmpty());
		PopupWindow result = Menu1.popup();
		assertTrue(result.isShowing());
		assertEquals("ยินดีด้วย!", ((TextView) result.getContentView().findViewById(R.id.txtVocab)).getText().toString());
		result.getContentView().findViewById(R.id.btNext).performClick();
		GameLauncher.tick(0.1f);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearMenu).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.linearGameType1).getVisibility());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);

		Menu1.chooseGame(game, 1);
		GridView grid = Menu1.levelGrid();
		// Winning level 1 opens level 2 only. Grid children follow the level order, so child 1 is
		// level 2.
		assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.imageLock).getVisibility());
		assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.imageLock).getVisibility());
	}
}
