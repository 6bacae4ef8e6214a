/*
 * Runs WorldController's update loop on the shipped levels, built from files through Host.level.
 * The tests check that towers built through the menu win level 1 and that no towers lose it. They
 * also check how creeps are let out of a wave, frame by frame, and that a tower falling in the
 * same frame as the last wave is cleared counts as a loss. Victory is read from LoadDB, where the
 * controller records it.
 */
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
import vellelio.tdgame.model.NPC;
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
        // Each step is 0.05 s, so the limit is seconds × 20 frames; the loop stops early once the
        // level ends.
        for (int frame = 0; frame < seconds * 20 && !controller.isGameFinish(); frame++) {
            controller.update(0.05f);
        }
        return controller.isGameFinish();
    }

    @Test
    public void levelOneIsWonWithTowersBuiltThroughTheMenu() {
        // Levels are zero-based: 0 is level 1.
        World world = Host.level(0);
        WorldController controller = new WorldController(world);
        Host.tap(world, 15, 7, 0);
        Host.tap(world, 4, 5, 0);
        Host.tap(world, 15, 5, 1);
        Host.tap(world, 10, 7, 0);
        // The level already holds one tower before the four builds, so four taps make five towers,
        // and index 3 is the one built with button 1.
        assertEquals(5, world.arrTower.getCount());
        assertEquals(Tower.Type.FREEZING, world.arrTower.getTower(3).getType());
        // Start 300, three button-0 towers at 75 and one button-1 tower at 55 leave 20.
        assertEquals(300 - 3 * 75 - 55, world.statistics.getMoney());

        // 300 s, 6000 frames, is the limit for the level to end.
        assertTrue(play(controller, 300));
        assertTrue(LoadDB.getInstance().isVictory());
        assertEquals(3, world.statistics.getNowWave());
        // 25 originals pay 5 each when killed; one that reaches the tower costs 1 HP and pays nothing.
        int escaped = 10 - world.statistics.getHP();
        // Twenty coins are left after building, and each killed creep adds 5.
        assertEquals(20 + 5 * (25 - escaped), world.statistics.getMoney());
    }

    @Test
    public void levelOneIsLostWithoutTowers() {
        World world = Host.level(0);
        WorldController controller = new WorldController(world);

        // Without towers the level still ends, as a loss, and no money is spent or earned.
        assertTrue(play(controller, 300));
        assertFalse(LoadDB.getInstance().isVictory());
        assertTrue(world.statistics.isDeath());
        assertEquals(300, world.statistics.getMoney());
    }

    @Test
    public void creepsLeaveOneByOneAtTheIntervalOfTheNextCreepsType() {
        // Index 1 is level 2.
        World world = Host.level(1);
        WorldController controller = new WorldController(world);
        // Level 2's second wave: six originals (0.4 s apart), then six speed creeps (0.2 s apart).
        controller.newNpcInWave();
        // released[f] counts the creeps whose state is no longer NONE after f frames of 0.25 s;
        // index 0 stays unused.
        int[] released = new int[25];
        for (int frame = 1; frame < released.length; frame++) {
            controller.update(0.25f);
            for (int i = 0; i < world.arrNPC.getCount(); i++) {
                if (world.arrNPC.getNPC(i).state != NPC.State.NONE) {
                    released[frame]++;
                }
            }
        }
        // The first leaves after 2.8 s, at frame 12.
        assertEquals(0, released[11]);
        assertEquals(1, released[12]);
        // With 0.25 s frames, each 0.4 s gap takes two frames (12, 14, … 22 for the sixth creep)
        // and each 0.2 s gap takes one (23, 24).
        assertEquals(2, released[14]);
        assertEquals(5, released[21]);
        assertEquals(6, released[22]);
        assertEquals(7, released[23]);
        assertEquals(8, released[24]);
    }

    @Test
    public void clearingTheLastWaveWinsUnlessTheTowerFallsInTheSameFrame() {
        World world = Host.level(0);
        WorldController controller = new WorldController(world);
        // Two calls move the level to its third wave, which the first test shows is the last.
        controller.newNpcInWave();
        controller.newNpcInWave();
        for (int i = 0; i < 12; i++) {
            // Twelve subCountNPC calls bring the creep count to zero, as if all the creeps had
            // been killed.
            world.arrNPC.subCountNPC();
        }
        // subHP(10) takes the full 10 HP, so the tower falls in the same frame that the last wave
        // is cleared.
        world.statistics.subHP(10);
        controller.update(0.05f);
        assertTrue(controller.isGameFinish());
        // The fallen tower wins out: the level ends as a loss.
        assertFalse(LoadDB.getInstance().isVictory());

        world = Host.level(0);
        controller = new WorldController(world);
        controller.newNpcInWave();
        controller.newNpcInWave();
        controller.update(0.05f);
        // While creeps remain, an update does not end the level.
        assertFalse(controller.isGameFinish());
        for (int i = 0; i < 12; i++) {
            world.arrNPC.subCountNPC();
        }
        controller.update(0.05f);
        assertTrue(controller.isGameFinish());
        // Clearing the creeps with the tower still standing ends the level as a win.
        assertTrue(LoadDB.getInstance().isVictory());
    }
}
