/*
 * Follows level 1 from the main menu through the picker and the loading screen into the libGDX
 * host. The loading screen builds the World on one thread. A second thread waits for the game flag
 * before the loading screen finishes. When a won GameScreen is disposed, it pays the reward,
 * stores it and ends StartGame. A second test checks that StartGame's resize override sends no
 * second resize to the screen.
 */
package vellelio.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.World;
import vellelio.tdgame.screens.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void levelOneStartsTheGameHostAndAVictoryPaysTheReward() throws InterruptedException {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.start).performClick();
        GameLevel levels = Robolectric.buildActivity(GameLevel.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        GridView grid = levels.findViewById(R.id.gridViewLevel);
        // Position 0 is level 1, sent as extra 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        Intent loadingIntent = shadowOf(levels).getNextStartedActivity();
        assertEquals(0, loadingIntent.getIntExtra("lvl", -1));
        LoadingScreenActivity loading = Robolectric.buildActivity(LoadingScreenActivity.class, loadingIntent).setup().get();
        // The back key is consumed while loading and does not close the screen.
        assertTrue(loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(loading.isFinishing());
        // loadWorldMap builds the World; joining waits for it, so the World and the StartGame
        // start can be checked without a race.
        loading.loadWorldMap.join();
        assertEquals(0, World.getInstance().getLevel());
        Intent gameIntent = shadowOf(loading).getNextStartedActivity();
        assertEquals(StartGame.class.getName(), gameIntent.getComponent().getClassName());

        StartGame game = Robolectric.buildActivity(StartGame.class, gameIntent).setup().get();
        // AndroidApplication.initialize sets Gdx.app, Gdx.audio and Gdx.files, which the game
        // screen uses.
        assertSame(game, Gdx.app);
        assertTrue(game.getApplicationListener() instanceof Game);
        assertNotNull(Gdx.audio);
        assertNotNull(Gdx.files);
        // GameScreen sets the game flag once it is shown; then the loading screen closes.
        LoadDB.getInstance().setGame(true);
        // waitProcess ends once the flag is set, and the loading screen finishes with it.
        loading.waitProcess.join();
        assertTrue(loading.isFinishing());

        // Level 1 won on normal with no HP lost: ((0 / 3 + 1 + 8) / 2.2) * 2 = 8 coins.
        LoadDB.getInstance().setVictory(true);
        // Disposing a GameScreen after a win pays the reward. Idling the main looper runs the work
        // it posted, which finishes the game activity.
        new GameScreen().dispose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, LoadDB.getInstance().earnedMoney);
        assertTrue(game.isFinishing());
        // Reloading from the files shows the reward was stored: 100 starting coins plus 8 makes
        // 108.
        Host.clear(LoadDB.class);
        LoadDB.getInstance().loadUserDB(menu.getResources(), menu.getApplicationContext());
        assertEquals(108, LoadDB.getInstance().getCoins());
    }

    @Test
    public void surfaceChangesLeaveTheScreenSizedOnceBySetScreen() {
        // The backend calls create() and then resize() on every surface change.
        Game game = (Game) Robolectric.buildActivity(StartGame.class).setup().get().getApplicationListener();
        // A one-element array lets the anonymous screen count its resize calls.
        int[] resizes = {0};
        game.setScreen(new ScreenAdapter() {
            @Override
            public void resize(int width, int height) {
                resizes[0]++;
            }
        });
        // Game.setScreen has already resized the screen once; the count of 1 shows that
        // StartGame's empty resize passes nothing on for the 800x480 surface change.
        game.resize(800, 480);
        assertEquals(1, resizes[0]);
    }
}
