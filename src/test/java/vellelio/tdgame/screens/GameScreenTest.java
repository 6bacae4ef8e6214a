package vellelio.tdgame.screens;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.Host;
import vellelio.tdgame.StartGame;
import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.World;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private LoadDB db;

    @Before
    public void setUp() {
        Host.start();
        Host.level(2);
        Robolectric.buildActivity(StartGame.class).setup();
        db = LoadDB.getInstance();
        db.nowLevel = 3;
        db.gameLevel = 3;
    }

    @Test
    public void aHardWonVictoryStillPaysForOneHp() {
        // Level 3 on impossible with 9 HP lost: ((2 / 3 + 1 + 1) / 2.2) * 4 = 3 coins.
        World.getInstance().statistics.subHP(9);
        db.setVictory(true);
        new GameScreen().dispose();
        assertEquals(3, db.earnedMoney);
        assertEquals(103, db.getCoins());
    }

    @Test
    public void aLossPaysNothing() {
        db.earnedMoney = 8;
        db.setVictory(false);
        new GameScreen().dispose();
        assertEquals(0, db.earnedMoney);
        assertEquals(100, db.getCoins());
    }
}
