/*
 * Checks the build menu on level 3, built from the shipped files before each test. The seven menu
 * buttons stay inside the 20×12 tile map wherever the menu opens. A build is charged by the
 * button's cost and refused when money is short. Level-up stops at level 3 and charges nothing
 * after that, and selling removes the tower and refunds its sell value.
 */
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
public class ArrChoiceTest {

    /**
     * Built fresh before each test from level 3, index 2.
     */
    private World world;

    @Before
    public void setUp() {
        Host.start();
        world = Host.level(2);
    }

    @Test
    public void menuButtonsStayOnTheMapAtEveryEdge() {
        // Tiles are corners, edge middles and tiles next to corners, so each edge is checked for
        // buttons pushed off the map.
        int[][] tiles = {{0, 0}, {19, 0}, {0, 11}, {19, 11}, {5, 0}, {14, 0}, {5, 11}, {14, 11}, {0, 5}, {19, 5}, {1, 1}, {18, 10}};
        for (int[] tile : tiles) {
            world.arrChoice.setPosition(tile[0], tile[1], false);
            for (int i = 0; i < world.arrChoice.getCount(); i++) {
                Vector2 button = world.arrChoice.getChoiceTower(i).getPosition();
                String where = "button " + i + " of tile " + tile[0] + "," + tile[1] + " at " + button;
                assertTrue(where, button.x >= 0 && button.x <= 19 && button.y >= 0 && button.y <= 11);
            }
        }
    }

    @Test
    public void aBuildIsRefusedWhenMoneyIsShort() {
        // Level 3 starts with 600 coins, and this leaves 104.
        world.statistics.subMoney(600 - 104);
        Host.tap(world, 5, 7, 2);
        // Button 2 costs more than 104, so only the tower the level starts with remains.
        assertEquals(1, world.arrTower.getCount());
        assertEquals(104, world.statistics.getMoney());
        Host.tap(world, 5, 7, 0);
        assertEquals(2, world.arrTower.getCount());
        // Button 0 costs 75: 104 − 75 = 29.
        assertEquals(29, world.statistics.getMoney());
    }

    @Test
    public void levelUpStopsAtThreeAndSellRefunds() {
        world.statistics.addMoney(10000);
        Host.tap(world, 5, 7, 0);
        // Index 1 is the tower just built; index 0 is the one the level starts with.
        Tower tower = world.arrTower.getTower(1);
        for (int tap = 0; tap < 4; tap++) {
            Host.tap(world, 5, 7, 5);
        }
        assertEquals(3, tower.getLevel());
        // Levels cost 112, 225 and 337; the fourth tap charges nothing.
        int money = 10600 - 75 - 112 - 225 - 337;
        // The three level-ups are charged after the 75 build, out of 600 + 10000.
        assertEquals(money, world.statistics.getMoney());

        Host.tap(world, 5, 7, 6);
        assertEquals(1, world.arrTower.getCount());
        // Selling removes the tower, leaving only the starting one, and adds its sell value.
        assertEquals(money + tower.getSell(), world.statistics.getMoney());
        // At level 3 the tower sells for 37 × 10 = 370.
        assertEquals(37 * (1 + 2 + 3 + 4), tower.getSell());
    }
}
