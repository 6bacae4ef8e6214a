/*
 * Checks how creeps move, take damage and are slowed, in the level-0 world. One test drives a
 * WorldController frame by frame and checks that the first creep's centre stays on path tiles
 * until the creep reaches the main tower. The others strike a creep directly to check payment and
 * wave counting, and stack slows to see which values win.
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

import vellelio.tdgame.Host;
import vellelio.tdgame.controller.WorldController;

@RunWith(RobolectricTestRunner.class)
public class NPCTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void aCreepWalksOnlyThePathAndCostsHpAtItsEndWithoutPaying() {
        World world = Host.level(0);
        WorldController controller = new WorldController(world);
        NPC first = world.arrNPC.getNPC(0);
        for (int frame = 0; frame < 2000 && !first.isDeath(); frame++) {
            controller.update(0.05f);
            // Adding half the size gives the creep's centre tile.
            Vector2 at = first.getPosition().add(first.size / 2, first.size / 2);
            // Map rows count from the top, so on the 12-row map row 11 - y holds height y.
            int brick = world.getBrick(11 - (int) at.y, (int) at.x);
            boolean onPath = brick >= 2 && brick <= 7;
            // Bricks 2 to 7 are the path, up to level 0's 7 turns; the creep may also stand on the
            // tower tile (2, 4), which is brick 0.
            boolean atTower = (int) at.x == 2 && (int) at.y == 4;
            assertTrue("off the path at " + at, onPath || atTower);
        }
        assertTrue(first.isDeath());
        // Reaching the tower costs one HP and pays nothing: money stays at the level's 300.
        assertEquals(9, world.statistics.getHP());
        assertEquals(300, world.statistics.getMoney());
        assertEquals(4, world.arrNPC.getCountNPCinWave());
    }

    @Test
    public void aKillPaysOnceAndCountsDownTheWave() {
        World world = Host.level(0);
        new WorldController(world);
        NPC npc = world.arrNPC.getNPC(0);
        npc.state = NPC.State.WALKING;

        // An original on normal has 100 HP and pays 5.
        assertFalse(npc.strike(99));
        assertEquals(0.01f, npc.getProcentHP(), 1e-6);
        assertTrue(npc.strike(1));
        assertTrue(npc.isDeath());
        // The killing blow pays the 5 once.
        assertEquals(305, world.statistics.getMoney());
        assertEquals(4, world.arrNPC.getCountNPCinWave());
        // A strike on a dead creep still returns true but pays and counts nothing again.
        assertTrue(npc.strike(50));
        assertEquals(305, world.statistics.getMoney());
        assertEquals(4, world.arrNPC.getCountNPCinWave());
    }

    @Test
    public void theStrongestSlowAndTheLongestFreezeAreKept() {
        Host.level(0);
        NPC npc = new NPC(new Vector2(0, 8), NPC.Type.ORIGINAL, 1);
        npc.setFreezing(0.7f, 1f);
        // A lower value is a stronger slow: 0.5 replaces 0.7, while the time stays at the longer 1
        // s. Then 0.8 is weaker and leaves 0.5, yet its 2 s is taken.
        npc.setFreezing(0.5f, 0.5f);
        assertEquals(0.5f, npc.freezing, 0);
        assertEquals(1f, npc.freezingTime, 0);
        npc.setFreezing(0.8f, 2f);
        assertEquals(0.5f, npc.freezing, 0);
        assertEquals(2f, npc.freezingTime, 0);
    }
}
