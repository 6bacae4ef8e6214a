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

    @Test
    public void firstLaunchShowsTheMenuWritesDefaultsAndPlaysMusic() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Start", ((Button) menu.findViewById(R.id.start)).getText().toString());
        assertEquals("Settings", ((Button) menu.findViewById(R.id.gameSettings)).getText().toString());
        assertEquals("Exit", ((Button) menu.findViewById(R.id.exit)).getText().toString());
        assertTrue(((RadioButton) menu.findViewById(R.id.radio_normal)).isChecked());
        LoadDB db = LoadDB.getInstance();
        assertEquals(1, db.getOpenLevel());
        assertEquals(3, db.getCountLevel());
        assertEquals(100, db.getCoins());
        assertTrue(db.player.isPlaying());
        assertTrue(menu.getFileStreamPath("dbfile").exists());
        assertTrue(menu.getFileStreamPath("atributesDB").exists());
    }
}
