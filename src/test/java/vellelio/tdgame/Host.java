package vellelio.tdgame;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.World;

/**
 * The host's part for the tests: media info that a device reads from the sound files, and fresh
 * process-wide singletons for each test, as a new process of the app would have.
 */
final class Host {
    private Host() {
    }

    static void start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        clear(LoadDB.class);
        clear(World.class);
    }

    static void clear(Class<?> singleton) {
        try {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
