/*
 * Checks the level picker: the grid shows one cell per level, with lock images that follow the
 * open count in LoadDB. A tap on an open cell starts LoadingScreenActivity with a zero-based
 * extra, sets nowLevel one-based and finishes the picker. A tap on a locked cell starts nothing,
 * and the back button closes the picker.
 */
package vellelio.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.model.LoadDB;

@RunWith(RobolectricTestRunner.class)
public class GameLevelTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void openLevelsStartLoadingLockedOnesDoNothingAndBackCloses() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Winning level 1 opens level 2.
        LoadDB.getInstance().setVictory(true);
        // With victory set, openNewLevel raises the open count from 1 to 2, so two of the three
        // levels show unlocked.
        LoadDB.getInstance().openNewLevel();
        menu.findViewById(R.id.start).performClick();
        GameLevel levels = Robolectric.buildActivity(GameLevel.class, shadowOf(menu).getNextStartedActivity()).setup().get();

        GridView grid = levels.findViewById(R.id.gridViewLevel);
        // Three cells, one for each of the three levels written at first launch.
        assertEquals(3, grid.getAdapter().getCount());
        int[] images = {R.drawable.unlock, R.drawable.unlock, R.drawable.lock};
        for (int i = 0; i < 3; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals("Lvl " + (i + 1), ((TextView) cell.findViewById(R.id.textpart)).getText().toString());
            ImageView image = cell.findViewById(R.id.imagepart);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        // Position 2 is level 3, which is still locked.
        grid.performItemClick(null, 2, 2);
        assertNull(shadowOf(levels).getNextStartedActivity());
        grid.performItemClick(null, 1, 1);
        Intent loading = shadowOf(levels).getNextStartedActivity();
        assertEquals(LoadingScreenActivity.class.getName(), loading.getComponent().getClassName());
        // Position 1 sends extra 1 and sets nowLevel to 2, so the extra is the position and
        // nowLevel is one more.
        assertEquals(1, loading.getIntExtra("lvl", -1));
        assertEquals(2, LoadDB.getInstance().nowLevel);
        assertTrue(levels.isFinishing());

        // Built without an intent, only to check the back button.
        GameLevel again = Robolectric.buildActivity(GameLevel.class).setup().get();
        again.findViewById(R.id.buttonLvlBack).performClick();
        assertTrue(again.isFinishing());
    }
}
