/*
 * Checks how each tower type's bullet reaches and damages creeps in the level-0 world that Host
 * builds. Homing shots hit only their target, a freezing shot also slows it, and catapult and gas
 * shots damage every creep inside their radius. The helpers put walking original creeps into the
 * world's NPC list and build bullets through the BulletsFactory singleton from the tower point (3,
 * 8). They then step each bullet in 0.02 s frames until update reports it stopped.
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
public class BulletsTest {

    private World world;

    @Before
    public void setUp() {
        Host.start();
        world = Host.level(0);
    }

    /** An original creep (100 HP on normal) released at (x, y). */
    private NPC creep(float x, float y) {
        return creep(new Vector2(x, y));
    }

    /** A creep that stands where the given vector says, as NPC keeps its position vector. */
    private NPC creep(Vector2 position) {
        // WALKING marks the creep as released; TowerTest shows that towers pass over a creep left
        // in its first state.
        NPC npc = new NPC(position, NPC.Type.ORIGINAL, 1);
        npc.state = NPC.State.WALKING;
        world.arrNPC.addNPC(npc);
        return npc;
    }

    /**
     * Each shot deals 30 damage, so a hit creep keeps 100 - 30 = 70 HP, a share of 0.7. The one
     * radius fills both radius arguments, and effect and time are the slow and its length for
     * freezing shots.
     */
    private static Bullet fire(Tower.Type type, NPC target, float effect, float time, float radius) {
        return BulletsFactory.getInstance().getBullet(type, 30, 7, new Vector2(3, 8), target, effect, time, radius, radius);
    }

    private static void fly(Bullet bullet) {
        // Gives at most 200 frames, 4 s of flight, and stops as soon as update returns true; the
        // assertion fails for a bullet that never stopped.
        for (int frame = 0; frame < 200 && !bullet.update(0.02f); frame++) {
        }
        assertTrue(bullet.isStop());
    }

    @Test
    public void originalAndSniperBulletsFollowTheirCreepAndHitIt() {
        for (Tower.Type type : new Tower.Type[] {Tower.Type.ORIGINAL, Tower.Type.SNIPER}) {
            Vector2 moving = new Vector2(8, 8);
            NPC target = creep(moving);
            NPC other = creep(8, 8);
            Bullet bullet = fire(type, target, 0, 0, 0);
            bullet.update(0.02f);
            // After one frame the target's own position vector moves 1.5 tiles up, so a hit shows
            // the bullet chases where the creep is now, not where it was when fired.
            moving.add(0, 1.5f);
            fly(bullet);
            assertEquals(0.7f, target.getProcentHP(), 1e-6);
            assertEquals(1f, other.getProcentHP(), 0);
            // Empties the NPC list so the sniper round starts without the original round's creeps.
            world.arrNPC.clearAll();
        }
        // Two rounds with one hit each leave two effects.
        assertEquals(2, world.arrEffects.getCountAnimEffects());
    }

    @Test
    public void aFreezingBulletSlowsItsCreep() {
        NPC target = creep(6, 8);
        fly(fire(Tower.Type.FREEZING, target, 0.6f, 2f, 0));
        assertEquals(0.6f, target.freezing, 0);
        assertEquals(2f, target.freezingTime, 0);
        // The freezing shot still deals its 30 damage besides the slow.
        assertEquals(0.7f, target.getProcentHP(), 1e-6);
    }

    @Test
    public void catapultAndGasHitEveryCreepInTheirRadius() {
        NPC target = creep(7, 8);
        NPC beside = creep(7.8f, 8);
        NPC away = creep(10, 8);
        // beside is 0.8 tiles from the target, inside the 1-tile radius; away is 3 tiles off,
        // outside it.
        fly(fire(Tower.Type.CATAPULT, target, 0, 0, 1f));
        assertEquals(0.7f, target.getProcentHP(), 1e-6);
        assertEquals(0.7f, beside.getProcentHP(), 1e-6);
        assertEquals(1f, away.getProcentHP(), 0);

        // Gas spreads from the tower's tile at once.
        NPC close = creep(3.5f, 8.5f);
        Bullet gas = fire(Tower.Type.GAS, close, 0, 0, 1.5f);
        assertTrue(gas.update(0.02f));
        assertEquals(0.7f, close.getProcentHP(), 1e-6);
        // close, about 0.7 tiles from the tower point, loses 30 HP, while target, 4 tiles away,
        // keeps only the 0.7 left by the catapult.
        assertEquals(0.7f, target.getProcentHP(), 1e-6);
        assertEquals(1f, away.getProcentHP(), 0);
    }
}
