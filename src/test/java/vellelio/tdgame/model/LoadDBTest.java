/*
 * Checks that LoadDB keeps player data across a simulated restart, and how it opens levels.
 * restart drops the cached LoadDB through Host.clear, so getInstance builds a new one that reads
 * the app's files through loadUserDB. Settings and the open level are saved with writeInTmpFile,
 * and coins and upgrades with writeAtributes, then a restarted instance is compared. Deleting
 * "dbfile" shows that its absence resets everything to defaults.
 */
package vellelio.tdgame.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vellelio.tdgame.Host;

@RunWith(RobolectricTestRunner.class)
public class LoadDBTest {

    /**
     * The Robolectric application supplies both the resources and the context used for file
     * access.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start();
    }

    /** A new process of the app: a fresh LoadDB reading the files. */
    private LoadDB restart() {
        // Without clearing, getInstance would return the same object with its fields still in
        // memory, and nothing would come back from the files.
        Host.clear(LoadDB.class);
        LoadDB db = LoadDB.getInstance();
        db.loadUserDB(app.getResources(), app);
        return db;
    }

    @Test
    public void settingsProgressCoinsAndUpgradesSurviveARestart() {
        LoadDB db = restart();
        db.musicsVolume = 0.3f;
        db.effectsVolume = 0.7f;
        db.soundOnOff = 0;
        db.gameLevel = 3;
        // The volume, sound and gameLevel fields are set before this call, which saves them
        // together with the open level 3.
        db.writeInTmpFile(3);
        db.setCoins(1234);
        db.setDemage(1);
        db.setSpeed(2);
        db.setRadius(3);
        db.setFreezing(4);
        db.setKreepCost(5);
        db.setTowerHP(6);
        db.setExplosionRadius(7);
        // Runs after every setter above, since it saves the coins and all seven upgrade values at
        // once.
        db.writeAtributes();

        db = restart();
        assertEquals(3, db.getOpenLevel());
        assertEquals(0.3f, db.musicsVolume, 1e-6);
        assertEquals(0.7f, db.effectsVolume, 1e-6);
        assertEquals(0, db.soundOnOff);
        assertEquals(3, db.gameLevel);
        assertEquals(1234, db.getCoins());
        assertEquals(1, db.getDemage());
        assertEquals(2, db.getSpeed());
        assertEquals(3, db.getRadius());
        assertEquals(4, db.getFreezing());
        assertEquals(5, db.getKreepCost());
        assertEquals(6, db.getTowerHP());
        assertEquals(7, db.getExplosionRadius());
    }

    @Test
    public void withoutDbfileTheGameStartsAfreshCoinsAndUpgradesIncluded() {
        LoadDB db = restart();
        db.gameLevel = 0;
        db.writeInTmpFile(2);
        db.setCoins(500);
        db.setDemage(2);
        db.writeAtributes();
        // Only dbfile is removed, yet the restart is expected to drop coins and upgrades as well,
        // not just what writeInTmpFile wrote.
        app.deleteFile("dbfile");

        db = restart();
        assertEquals(1, db.getOpenLevel());
        assertEquals(1, db.gameLevel);
        assertEquals(0.5f, db.musicsVolume, 1e-6);
        assertEquals(0.85f, db.effectsVolume, 1e-6);
        assertEquals(1, db.soundOnOff);
        assertEquals(100, db.getCoins());
        assertEquals(0, db.getDemage());
    }

    @Test
    public void onlyWinningTheHighestOpenLevelOpensAnotherWithinTheCount() {
        LoadDB db = restart();
        // Makes level 2 the highest open level for the checks below.
        db.writeInTmpFile(2);
        db = restart();

        db.nowLevel = 2;
        db.setVictory(false);
        // A loss opens nothing, even on the highest open level.
        db.openNewLevel();
        assertEquals(2, db.getOpenLevel());
        db.nowLevel = 1;
        db.setVictory(true);
        // A win on level 1, below the highest open level, leaves the count at 2.
        db.openNewLevel();
        assertEquals(2, db.getOpenLevel());
        db.nowLevel = 2;
        db.openNewLevel();
        assertEquals(3, db.getOpenLevel());
        db.nowLevel = 4;
        // Level 4 is not the highest open level, 3, so nothing opens.
        db.openNewLevel();
        assertEquals(3, db.getOpenLevel());
        // openNewLevel saves by itself: a restart without any explicit write still sees 3.
        assertEquals(3, restart().getOpenLevel());
    }
}
