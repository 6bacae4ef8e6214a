package vellelio.tdgame.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.Host;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void eachShippedLevelBuildsItsWorld() {
        int[] weapons = {2, 3, 5};
        for (int level = 0; level < 3; level++) {
            World world = Host.level(level);
            assertEquals(20, world.getCountTileX());
            assertEquals(12, world.getCountTileY());
            assertEquals(weapons[level], world.statistics.getCountWeapon());
            // One main tower, standing on a tile that creeps cannot walk, at the end of the path.
            assertEquals(1, world.arrTower.getCount());
            Vector2 tower = world.arrTower.getTower(0).getPosition();
            assertEquals(Tower.Type.MAIN, world.arrTower.getTower(0).getType());
            assertEquals(0, world.getBrick(11 - (int) tower.y, (int) tower.x));
            Vector2 start = world.statistics.getStartPos().get(0);
            int startBrick = world.getBrick(11 - (int) start.y, (int) start.x);
            assertTrue(startBrick >= 2 && startBrick <= world.statistics.getCountTurns());
        }
    }
}
