/*
 * Checks how a Tower gets its stats and prices, and when it fires. The first test sets LoadDB
 * upgrades on level 2. It then reads damage, range, reload time, sell value and upgrade cost
 * before and after levelUp. The second puts three creeps into the level-0 world and counts the
 * bullets a tower adds over ten frames of 0.1 s.
 */
package vellelio.tdgame.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.Host;

@RunWith(RobolectricTestRunner.class)
public class TowerTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void statsComeFromTypeLevelAndUpgradesAndPricesFromTheMenu() {
        Host.level(2);
        // The upgrades are set before the Tower is built; the damage upgrade of 4 shows up on top
        // of the base 25.
        LoadDB.getInstance().setDemage(4);
        LoadDB.getInstance().setRadius(1);
        Tower original = new Tower(Tower.Type.ORIGINAL, new Vector2(5, 5));
        assertEquals(25 + 4, original.getDamage());
        assertEquals(2.11f, original.getRadius(), 1e-5);
        assertEquals(1 / 2.67f, original.getRestartSpeed(), 1e-6);
        // The sell value is half the menu price of 75, which integer division rounds down to 37.
        assertEquals(75 / 2, original.getSell());
        assertEquals(112, original.getCostUpdate());

        original.levelUp();
        assertEquals(1, original.getLevel());
        // levelUp raises damage by 4, from 29 to 33.
        assertEquals(3 + 25 + 4 + 1, original.getDamage());
        // After one level the sell value adds twice the first 37, giving 111.
        assertEquals(37 + 37 * 2, original.getSell());
        assertEquals(225, original.getCostUpdate());

        // Sniper and gas take their prices from menu places 3 and 4.
        assertEquals(65 / 2, new Tower(Tower.Type.SNIPER, new Vector2(1, 1)).getSell());
        // Each new tower here is built only to read its sell value.
        assertEquals(150 / 2, new Tower(Tower.Type.GAS, new Vector2(1, 1)).getSell());
    }

    @Test
    public void aTowerFiresOncePerReloadAtAWalkingCreepInRange() {
        World world = Host.level(0);
        Tower tower = new Tower(Tower.Type.ORIGINAL, new Vector2(1, 7));
        NPC far = new NPC(new Vector2(10, 8), NPC.Type.ORIGINAL, 1);
        NPC near = new NPC(new Vector2(1, 8), NPC.Type.ORIGINAL, 1);
        // notReleased is never made WALKING, and no bullet ever aims at it.
        NPC notReleased = new NPC(new Vector2(2, 8), NPC.Type.ORIGINAL, 1);
        far.state = NPC.State.WALKING;
        near.state = NPC.State.WALKING;
        world.arrNPC.addNPC(far);
        world.arrNPC.addNPC(notReleased);
        // far and notReleased come before near in the list, so aiming at near shows the tower
        // passes over creeps that are out of range or not walking, rather than taking the first
        // one listed.
        world.arrNPC.addNPC(near);

        // A reload takes 1 / 2.67 s: ten frames of 0.1 s give two shots.
        for (int frame = 0; frame < 10; frame++) {
            tower.Fire(0.1f);
        }
        assertEquals(2, world.arrBullets.getCount());
        assertSame(near, world.arrBullets.getBullet(0).npc);
        assertSame(near, world.arrBullets.getBullet(1).npc);
    }
}
