/*
 * Checks the settings screen opened from the main menu. The music slider sets LoadDB's music
 * volume and applies it to the menu player at once. Releasing the effects slider plays a sample at
 * the new volume, and turning sounds off silences the music. After back, Host.start and a fresh
 * menu, the sliders and switch come back as they were left, so they are stored and not only kept
 * in memory.
 */
package vellelio.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vellelio.tdgame.model.LoadDB;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Goes through the real Settings button, so the screen gets the menu's own intent.
     */
    private static Settings openSettings() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.gameSettings).performClick();
        return Robolectric.buildActivity(Settings.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @Test
    public void slidersAndSoundSwitchTakeEffectAndBackKeepsThem() {
        Settings settings = openSettings();
        LoadDB db = LoadDB.getInstance();
        SeekBar music = settings.findViewById(R.id.musicVolume);
        SeekBar effects = settings.findViewById(R.id.effectsVolume);
        CheckBox sound = settings.findViewById(R.id.soundsOnOff);

        music.setProgress(20);
        // Progress 20 becomes volume 0.2, so the scale is progress divided by 100.
        assertEquals(0.2f, db.musicsVolume, 1e-6);
        assertEquals(0.2f, shadowOf(db.player).getLeftVolume(), 1e-6);

        effects.setProgress(60);
        // setProgress does not call onStopTrackingTouch, so the test calls it; only then is the
        // effects sample played at 0.6.
        shadowOf(effects).getOnSeekBarChangeListener().onStopTrackingTouch(effects);
        assertTrue(settings.player.isPlaying());
        assertEquals(0.6f, shadowOf(settings.player).getLeftVolume(), 1e-6);

        // The switch starts checked, so this click turns sounds off: soundOnOff becomes 0 and the
        // music volume 0.
        sound.performClick();
        assertEquals(0, db.soundOnOff);
        assertEquals(0f, shadowOf(db.player).getLeftVolume(), 0);

        settings.findViewById(R.id.buttonSettingsBack).performClick();
        assertTrue(settings.isFinishing());

        // Fresh singletons, so the next settings screen shows the values it reads back from
        // storage.
        Host.start();
        Settings next = openSettings();
        assertEquals(20, ((SeekBar) next.findViewById(R.id.musicVolume)).getProgress());
        assertEquals(60, ((SeekBar) next.findViewById(R.id.effectsVolume)).getProgress());
        assertFalse(((CheckBox) next.findViewById(R.id.soundsOnOff)).isChecked());
        // With sounds off, the music stays silent at startup even though its stored volume is 20.
        assertEquals(0f, shadowOf(LoadDB.getInstance().player).getLeftVolume(), 0);
    }
}
