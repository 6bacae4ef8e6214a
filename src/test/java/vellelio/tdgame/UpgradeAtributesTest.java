/*
 * Checks the upgrade screen opened from the main menu. Each purchase takes coins from LoadDB and
 * raises that attribute by one level. The label shows the next, higher cost, and a purchase is
 * refused when coins are short. Save finishes with the purchases stored, so they survive a reload.
 * The Unsave button and the back key both finish and restore the coins and levels from before this
 * visit.
 */
package vellelio.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.model.LoadDB;

@RunWith(RobolectricTestRunner.class)
public class UpgradeAtributesTest {

    /**
     * The menu opens the upgrade screen and also gives the Resources and Context used to reload
     * LoadDB.
     */
    private MainActivity menu;

    @Before
    public void setUp() {
        Host.start();
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Gives the player coins as a won level does, and opens the upgrade screen from the menu. */
    private UpgradeAtributes openWith(int coins) {
        LoadDB.getInstance().setCoins(coins);
        // The coins are stored before the screen opens, as a finished level would leave them.
        LoadDB.getInstance().writeAtributes();
        menu.findViewById(R.id.upgradeButton).performClick();
        return Robolectric.buildActivity(UpgradeAtributes.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static String text(UpgradeAtributes upgrade, int id) {
        return ((TextView) upgrade.findViewById(id)).getText().toString();
    }

    @Test
    public void purchasesCostMoreEachLevelAreRefusedWhenShortAndSaveKeepsThem() {
        UpgradeAtributes upgrade = openWith(250);
        // The first damage level costs 100.
        assertEquals("Damage (cost 100)", text(upgrade, R.id.txt_upgradeDemage));

        upgrade.findViewById(R.id.but_upgradeDemege).performClick();
        upgrade.findViewById(R.id.but_upgradeDemege).performClick();
        // 250 − 100 − 150 leaves 0, and the next cost shown is 200, so each level costs 50 more
        // than the one before.
        assertEquals("0", text(upgrade, R.id.txtCountCoins));
        assertEquals("2", text(upgrade, R.id.count_upgradeDemage));
        assertEquals("Damage (cost 200)", text(upgrade, R.id.txt_upgradeDemage));
        upgrade.findViewById(R.id.but_upgradeSpeed).performClick();
        // With 0 coins the speed purchase is refused, and speed stays at level 0.
        assertEquals(0, LoadDB.getInstance().getSpeed());

        upgrade.findViewById(R.id.upgradeSave).performClick();
        assertTrue(upgrade.isFinishing());
        // Fresh singletons and a reload show what Save wrote.
        Host.start();
        LoadDB.getInstance().loadUserDB(menu.getResources(), menu);
        assertEquals(0, LoadDB.getInstance().getCoins());
        assertEquals(2, LoadDB.getInstance().getDemage());
    }

    @Test
    public void leavingWithoutSavingUndoesThisVisit() {
        UpgradeAtributes upgrade = openWith(300);
        upgrade.findViewById(R.id.but_upgradeTowerHP).performClick();
        // The first tower HP level also costs 100, leaving 200 of 300.
        assertEquals(200, LoadDB.getInstance().getCoins());
        upgrade.findViewById(R.id.upgradeAnsave).performClick();
        assertTrue(upgrade.isFinishing());
        // Leaving without saving brings back the 300 coins and level 0.
        assertEquals(300, LoadDB.getInstance().getCoins());
        assertEquals(0, LoadDB.getInstance().getTowerHP());

        UpgradeAtributes byKey = openWith(300);
        byKey.findViewById(R.id.but_upgradeKreepCost).performClick();
        assertEquals(1, LoadDB.getInstance().getKreepCost());
        // The back key is consumed and acts like Unsave.
        assertTrue(byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(byKey.isFinishing());
        assertEquals(300, LoadDB.getInstance().getCoins());
        assertEquals(0, LoadDB.getInstance().getKreepCost());
    }
}
