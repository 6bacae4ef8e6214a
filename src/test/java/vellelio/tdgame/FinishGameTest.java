/*
 * Drives the screen shown after a level ends, with all game state in the LoadDB singleton. When
 * the main menu resumes with the game flag set, it clears the flag and starts FinishGame.
 * FinishGame reads victory, earned money and coins from LoadDB, and a win opens the next level.
 * Its buttons start LoadingScreenActivity with a zero-based "lvl" extra and a one-based nowLevel,
 * or simply finish.
 */
package vellelio.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vellelio.tdgame.model.LoadDB;

@RunWith(RobolectricTestRunner.class)
public class FinishGameTest {

    /**
     * Set up before each test so LoadDB is already loaded by a main menu before any values are
     * set.
     */
    private ActivityController<MainActivity> menu;

    @Before
    public void setUp() {
        Host.start();
        menu = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String text(FinishGame finish, int id) {
        return ((TextView) finish.findViewById(id)).getText().toString();
    }

    @Test
    public void aWonLevelOpensTheNextOneAndNextLoadsIt() {
        LoadDB db = LoadDB.getInstance();
        // nowLevel is one-based: level 1 restarts with extra 0, and Next moves it to 2 and sends
        // extra 1.
        db.nowLevel = 1;
        db.setVictory(true);
        db.earnedMoney = 8;
        db.setCoins(108);
        // The game screen sets the game flag; back in the main menu it opens the finish screen once.
        db.setGame(true);
        // The menu checks the game flag on resume, so the pause and resume cycle is what starts
        // the finish screen.
        menu.pause().resume();
        Intent shown = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(FinishGame.class.getName(), shown.getComponent().getClassName());
        // The flag is cleared, so a later resume does not open the finish screen a second time.
        assertFalse(db.isGame());

        FinishGame finish = Robolectric.buildActivity(FinishGame.class, shown).setup().get();
        assertEquals("Victory!", text(finish, R.id.finishText1));
        assertEquals(finish.getString(R.string.str_won_txt), text(finish, R.id.finishText2));
        assertEquals("Earned 8 coins; you have 108 coins.", text(finish, R.id.finishCountMoney));
        // Showing a won level raises the open level from 1 to 2.
        assertEquals(2, db.getOpenLevel());

        finish.findViewById(R.id.finishNext).performClick();
        Intent next = shadowOf(finish).getNextStartedActivity();
        assertEquals(LoadingScreenActivity.class.getName(), next.getComponent().getClassName());
        // The extra is zero-based: nowLevel goes from 1 to 2 and is sent as 1.
        assertEquals(1, next.getIntExtra("lvl", -1));
        assertEquals(2, db.nowLevel);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void aLostLevelOffersRestartAndMainMenuButNoNext() {
        LoadDB db = LoadDB.getInstance();
        db.nowLevel = 1;
        db.setVictory(false);
        // No intent is needed, since the screen reads everything from LoadDB.
        FinishGame finish = Robolectric.buildActivity(FinishGame.class).setup().get();
        assertEquals("Defeat", text(finish, R.id.finishText1));
        // A loss leaves the open level at 1.
        assertEquals(1, db.getOpenLevel());

        finish.findViewById(R.id.finishNext).performClick();
        // On a loss, Next starts nothing.
        assertNull(shadowOf(finish).getNextStartedActivity());
        finish.findViewById(R.id.finishRestart).performClick();
        Intent restart = shadowOf(finish).getNextStartedActivity();
        assertEquals(LoadingScreenActivity.class.getName(), restart.getComponent().getClassName());
        // Restart reloads the same level: nowLevel 1 is sent as extra 0.
        assertEquals(0, restart.getIntExtra("lvl", -1));

        // A second screen is used because the first has already started the restart. Main Menu
        // only finishes, so the menu below it comes back without a new start.
        FinishGame again = Robolectric.buildActivity(FinishGame.class).setup().get();
        again.findViewById(R.id.finishMainMenu).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
