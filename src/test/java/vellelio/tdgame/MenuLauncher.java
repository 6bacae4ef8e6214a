package vellelio.tdgame;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import vellelio.tdgame.model.LoadDB;

/**
 * The README's start command, not a test: it starts MainActivity in its host, Robolectric, and
 * prints what the main menu shows. Surefire's plain run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuLauncher {
    @Test
    public void start() {
        // The host's part: media info for the menu music, which a device would read from the file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup difficulty = menu.findViewById(R.id.radioGroupLevel);
        LoadDB db = LoadDB.getInstance();
        System.out.println("Main menu");
        System.out.println("  buttons: " + text(menu, R.id.start) + " | " + text(menu, R.id.gameSettings)
                + " | " + text(menu, R.id.exit));
        System.out.println("  upgrade button shown: " + menu.findViewById(R.id.upgradeButton).isShown());
        System.out.println("  difficulty: " + ((RadioButton) menu.findViewById(difficulty.getCheckedRadioButtonId())).getText());
        System.out.println("  levels open: " + db.getOpenLevel() + " of " + db.getCountLevel());
        System.out.println("  coins: " + db.getCoins());
        System.out.println("  menu music playing: " + db.player.isPlaying());
    }

    private static CharSequence text(MainActivity menu, int id) {
        return ((Button) menu.findViewById(id)).getText();
    }
}
