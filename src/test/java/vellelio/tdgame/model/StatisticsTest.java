/*
 * Checks the three shipped levels as read into World and Statistics. It covers map size, weapon
 * counts, tower and start tiles, the values read from a level file, the wave and money rules,
 * off-map lookups, and that every build-menu button stays on the map. World.getBrick counts rows
 * from the top of the map, so each test turns a height y into row 11 - y. A last test scans the
 * PNG assets that the renderer loads.
 */
package vellelio.tdgame.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import vellelio.tdgame.Host;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void eachShippedLevelBuildsItsWorld() {
        // Weapons on offer in levels 0, 1 and 2.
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
            // The main tower stands on brick 0, which is neither path nor free ground.
            assertEquals(0, world.getBrick(11 - (int) tower.y, (int) tower.x));
            Vector2 start = world.statistics.getStartPos().get(0);
            int startBrick = world.getBrick(11 - (int) start.y, (int) start.x);
            // Path bricks run from 2 up to the level's turn count, so the start tile must be one
            // of them.
            assertTrue(startBrick >= 2 && startBrick <= world.statistics.getCountTurns());
        }
    }

    @Test
    public void everyMenuButtonOfAFreeTileHasItsCentreOnTheMap() {
        for (int level = 0; level < 3; level++) {
            World world = Host.level(level);
            // GameScreen's zoom limit on 20 tiles: a radius of 3 tiles, buttons 2 tiles wide
            // when the whole map is in view, so a button's centre lies 1 tile past its position.
            world.arrChoice.setRadiusAndLenght(50);
            for (int y = 0; y < 12; y++) {
                for (int x = 0; x < 20; x++) {
                    // Only brick 1 tiles open a build menu; all other tiles are skipped.
                    if (world.getBrick(11 - y, x) != 1) {
                        continue;
                    }
                    for (boolean tower : new boolean[] {false, true}) {
                        world.arrChoice.setPosition(x, y, tower);
                        // With the tower flag, only buttons 5 and 6 are checked; without it, the
                        // first getCountWeapon buttons are, one for each weapon.
                        int last = tower ? 7 : world.statistics.getCountWeapon();
                        for (int button = tower ? 5 : 0; button < last; button++) {
                            // cpy keeps the button's own vector unchanged when the 1-tile offset
                            // is added.
                            Vector2 centre = world.arrChoice.getChoiceTower(button).getPosition().cpy().add(1, 1);
                            assertTrue("level " + (level + 1) + ", tile " + x + "," + y + ", button " + button,
                                    centre.x > 0 && centre.x < 20 && centre.y > 0 && centre.y < 12);
                        }
                    }
                }
            }
        }
    }

    @Test
    public void levelFilesAreReadInOrderWithTheTowerHpUpgradeAdded() {
        Host.level(0);
        // The upgrade is set before World.getInstance(0), which is expected to read the level file
        // again and add the 3.
        LoadDB.getInstance().setTowerHP(3);
        World world = World.getInstance(0);
        Statistics statistics = world.statistics;
        // NPCTest's 9 after losing one HP shows a base of 10; with the upgrade of 3, both current
        // and starting HP read 13.
        assertEquals(13, statistics.getHP());
        assertEquals(13, statistics.getStartTowerHP());
        assertEquals(300, statistics.getMoney());
        assertEquals(2, statistics.getCountWeapon());
        assertEquals(new Vector2(0, 8), statistics.getStartPos().get(0));
        assertEquals(new Vector2(2, 4), statistics.getEndPos().get(0));
        assertEquals(3, statistics.getWave());
        assertEquals(new Vector2(1, 5), statistics.getNpcInThisWave().get(0));
        assertEquals(7, statistics.getCountTurns());
        assertEquals(0, statistics.getDecorX() + statistics.getDecorY());
        // The first map row is the top of the screen: row 3 is the path at y = 8.
        assertEquals(0, world.getBrick(0, 0));
        assertEquals(2, world.getBrick(3, 0));
        // Row 3, column 0 is brick 2, the path tile at (0, 8) that matches getStartPos. Row 4
        // below it is brick 1, free to build on.
        assertEquals(1, world.getBrick(4, 0));
    }

    @Test
    public void wavesRunOutMoneyIsSpentOnlyWhenThereIsEnoughAndOffMapIsNoTile() {
        World world = Host.level(0);
        Statistics statistics = world.statistics;
        assertFalse(statistics.nextWave());
        assertFalse(statistics.nextWave());
        // With 3 waves, the first two calls return false and the third returns true once they run
        // out.
        assertTrue(statistics.nextWave());

        // Asking for 301 of 300 is refused and leaves money unchanged; exactly 300 succeeds and
        // reaches 0.
        assertFalse(statistics.subMoney(301));
        assertEquals(300, statistics.getMoney());
        assertTrue(statistics.subMoney(300));
        assertEquals(0, statistics.getMoney());

        // -5 is returned for a row or column past any edge of the 12 x 20 map, while (11, 19) is
        // still the last real tile, brick 0.
        assertEquals(-5, world.getBrick(-1, 0));
        assertEquals(-5, world.getBrick(0, -1));
        assertEquals(-5, world.getBrick(12, 0));
        assertEquals(-5, world.getBrick(0, 20));
        assertEquals(0, world.getBrick(11, 19));
    }

    @Test
    public void everyImageTheRendererLoadsHasEightBitSamples() throws IOException {
        // libGDX 0.9.9 decodes 8-bit PNG samples only; the PNG header's bit depth is byte 24.
        List<Path> images;
        // The path is relative to the working directory, so the test must run from the module
        // root.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/assets/images"))) {
            images = files.filter(file -> file.toString().endsWith(".png")).collect(Collectors.toList());
        }
        // A fixed count of 141 also fails when an image is added or removed without updating it.
        assertEquals(141, images.size());
        for (Path image : images) {
            // A file shorter than 25 bytes throws on this index instead of failing the assertion.
            assertEquals(image.toString(), 8, Files.readAllBytes(image)[24]);
        }
    }
}
