/*
 * Checks what GameScreen pays out when a level ends and how it handles a tap on the build menu.
 * setUp loads level 3 (index 2), starts the StartGame activity and sets LoadDB to that level on
 * the impossible difficulty. Disposing a new GameScreen then pays the earned coins into LoadDB.
 * The touch test sets the screen's size and zoom fields directly instead of going through a real
 * resize.
 */
package vellelio.tdgame.screens;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.Host;
import java.lang.reflect.Field;

import vellelio.tdgame.StartGame;
import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.World;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private LoadDB db;

    @Before
    public void setUp() {
        Host.start();
        Host.level(2);
        Robolectric.buildActivity(StartGame.class).setup();
        db = LoadDB.getInstance();
        db.nowLevel = 3;
        db.gameLevel = 3;
    }

    @Test
    public void aHardWonVictoryStillPaysForOneHp() {
        // Level 3 on impossible with 9 HP lost: ((2 / 3 + 1 + 1) / 2.2) * 4 = 3 coins.
        World.getInstance().statistics.subHP(9);
        db.setVictory(true);
        new GameScreen().dispose();
        assertEquals(3, db.earnedMoney);
        // Coins start at the default 100, and dispose adds the 3 earned.
        assertEquals(103, db.getCoins());
    }

    @Test
    public void aLossPaysNothing() {
        // A leftover 8 in earnedMoney must be reset to 0 on a loss, not paid.
        db.earnedMoney = 8;
        db.setVictory(false);
        new GameScreen().dispose();
        assertEquals(0, db.earnedMoney);
        assertEquals(100, db.getCoins());
    }

    @Test
    public void aTapOnATowerMenuButtonBuildsItWhenZoomedIn() throws ReflectiveOperationException {
        // A 960 x 480 screen shows 48 px a tile; zoomed in to the limit, 50 %, with no pan.
        GameScreen screen = new GameScreen();
        // height is private, so reflection sets it to the 480 px screen height.
        Field height = GameScreen.class.getDeclaredField("height");
        height.setAccessible(true);
        height.setInt(screen, 480);
        screen.maxPPU = 48;
        // One per cent of the 960 x 480 screen size.
        screen.procentZoomX = 9.6f;
        screen.procentZoomY = 4.8f;
        screen.zoomCam = 50;
        World world = World.getInstance();
        world.arrChoice.setRadiusAndLenght(50);
        world.arrChoice.setPosition(5, 5, false);
        // Places the buttons for the same 50 % zoom before the tap is checked.
        world.arrChoice.updatePosition(50);
        // The ORIGINAL button's centre, tile (5.5, 7), is world pixel (264, 336): screen (48, 48).
        Vector2 button = world.arrChoice.getChoiceTower(0).getPosition();
        assertEquals(new Vector2(5, 6.5f), button);
        screen.touchDown(48, 48, 0, 0);
        screen.touchUp(48, 48, 0, 0);
        // A down and an up at the same point make a tap, and the new tower joins the main one.
        assertEquals(2, world.arrTower.getCount());
    }
}
