package vellelio.tdgame;

import android.os.Bundle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;

import vellelio.tdgame.screens.GameScreen;

/**
 * libGDX host of the game screen, started by LoadingScreenActivity once the World is built.
 */
public class StartGame extends AndroidApplication {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new Game() {
            @Override
            public void create() {
                setScreen(new GameScreen());
            }

            @Override
            public void resize(int width, int height) {
                // setScreen has sized the screen: each GameScreen.resize adds its menu and music again.
            }
        }, true);
    }
}
