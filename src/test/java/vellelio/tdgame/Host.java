package vellelio.tdgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import vellelio.tdgame.model.AllMusic;
import vellelio.tdgame.model.AllSize;
import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.World;

/**
 * The host's part for the tests: media info that a device reads from the sound files, no libGDX
 * natives, and fresh process-wide singletons for each test, as a new process of the app would have.
 */
public final class Host {
    private Host() {
    }

    public static void start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        clear(LoadDB.class);
        clear(World.class);
        clear(AllMusic.class);
        clear(AllSize.class);
        Gdx.app = null;
        Gdx.files = null;
        Gdx.audio = null;
        // libGDX 0.9.9 has no native libraries for this host; the game screen is not drawn here.
        GdxNativesLoader.disableNativesLoading = true;
    }

    /**
     * Loads LoadDB and builds the World of a level (zero-based) from the shipped level files, with
     * the engine's own Android file and audio backends for the tower sounds, as StartGame has them.
     */
    public static World level(int level) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        LoadDB.getInstance().loadUserDB(app.getResources(), app);
        Gdx.files = new AndroidFiles(app.getAssets());
        Gdx.audio = new AndroidAudio(app, new AndroidApplicationConfiguration());
        return World.getInstance(level);
    }

    /**
     * A player's two taps: the first on tile (x, y) opens the tower menu there, the second hits
     * menu button i (0-4 a tower, 5 level up, 6 sell).
     */
    public static void tap(World world, int x, int y, int button) {
        world.arrChoice.setPosition(x, y, world.arrTower.isHaveTower(new Vector2(x, y)));
        Vector2 at = world.arrChoice.getChoiceTower(button).getPosition();
        world.arrChoice.buildNewTower(at.x + 0.5f, at.y + 0.5f, at.x + 0.5f, at.y + 0.5f);
    }

    public static void clear(Class<?> singleton) {
        try {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
