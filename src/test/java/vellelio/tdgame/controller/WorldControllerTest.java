package vellelio.tdgame.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.Host;
import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.Tower;
import vellelio.tdgame.model.World;

@RunWith(RobolectricTestRunner.class)
public class WorldControllerTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /** Runs the game loop at 20 frames a second until the level ends; false if it never does. */
    private static boolean play(WorldController controller, int seconds) {
        for (int frame = 0; frame < seconds * 20 && !controller.isGameFinish(); frame++) {
            controller.update(0.05f);
        }
        return controller.isGameFinish();
    }

    @Test
    public void levelOneIsWonWithTowersBuiltThroughTheMenu() {
        World world = Host.level(0);
        WorldController controller = new WorldController(world);
        Host.tap(world, 15, 7, 0);
        Host.tap(world, 4, 5, 0);
        Host.tap(world, 15, 5, 1);
        Host.tap(world, 10, 7, 0);
        assertEquals(5, world.arrTower.getCount());
        assertEquals(Tower.Type.FREEZING, world.arrTower.getTower(3).getType());
        assertEquals(300 - 3 * 75 - 55, world.statistics.getMoney());

        assertTrue(play(controller, 300));
        assertTrue(LoadDB.getInstance().isVictory());
        assertEquals(3, world.statistics.getNowWave());
        // 25 originals pay 5 each when killed; one that reaches the tower costs 1 HP and pays nothing.
        int escaped = 10 - world.statistics.getHP();
        assertEquals(20 + 5 * (25 - escaped), world.statistics.getMoney());
    }

    @Test
    public void levelOneIsLostWithoutTowers() {
        World world = Host.level(0);
        WorldController controller = new WorldController(world);

        assertTrue(play(controller, 300));
        assertFalse(LoadDB.getInstance().isVictory());
        assertTrue(world.statistics.isDeath());
        assertEquals(300, world.statistics.getMoney());
    }
}
