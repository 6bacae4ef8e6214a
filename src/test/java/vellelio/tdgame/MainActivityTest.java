/*
 * Checks the main menu against fresh singletons. The first start shows the three buttons, selects
 * normal difficulty, writes the two data files with 1 of 3 levels open and 100 coins, and plays
 * the menu music. Calling Host.start between two menu starts makes the second one read the stored
 * files, as a new process would, which lets the tests check that the chosen difficulty is saved
 * and that a stored value out of range is corrected.
 */
package vellelio.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.model.LoadDB;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.start();
    }

    private static MainActivity startMenu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstLaunchShowsTheMenuWritesDefaultsAndPlaysMusic() {
        MainActivity menu = startMenu();

        assertEquals("Start", ((Button) menu.findViewById(R.id.start)).getText().toString());
        assertEquals("Settings", ((Button) menu.findViewById(R.id.gameSettings)).getText().toString());
        assertEquals("Exit", ((Button) menu.findViewById(R.id.exit)).getText().toString());
        assertTrue(((RadioButton) menu.findViewById(R.id.radio_normal)).isChecked());
        LoadDB db = LoadDB.getInstance();
        assertEquals(1, db.getOpenLevel());
        assertEquals(3, db.getCountLevel());
        assertEquals(100, db.getCoins());
        assertTrue(db.player.isPlaying());
        // Both files are in the app's private files directory once the first launch is done.
        assertTrue(menu.getFileStreamPath("dbfile").exists());
        assertTrue(menu.getFileStreamPath("atributesDB").exists());
    }

    @Test
    public void chosenDifficultyIsSavedAndCheckedOnTheNextStart() {
        startMenu().findViewById(R.id.radio_hard).performClick();
        // Hard is stored as 2 in gameLevel.
        assertEquals(2, LoadDB.getInstance().gameLevel);

        // Clearing the singletons makes the next menu load the difficulty from the file instead of
        // the value in memory.
        Host.start();
        MainActivity menu = startMenu();
        assertTrue(((RadioButton) menu.findViewById(R.id.radio_hard)).isChecked());
        assertEquals(2, LoadDB.getInstance().gameLevel);
    }

    @Test
    public void storedDifficultyOutsideTheRangeShowsNormalAndIsSavedAsNormal() {
        startMenu();
        // An out-of-range difficulty of 7 is written to the stored data.
        LoadDB.getInstance().gameLevel = 7;
        LoadDB.getInstance().writeInTmpFile(1);

        Host.start();
        MainActivity menu = startMenu();
        // The value 7 selects no radio button, so normal is shown.
        assertTrue(((RadioButton) menu.findViewById(R.id.radio_normal)).isChecked());
        // A third start checks the stored value: the second menu has already written normal, 1,
        // back.
        Host.start();
        startMenu();
        assertEquals(1, LoadDB.getInstance().gameLevel);
    }
}
