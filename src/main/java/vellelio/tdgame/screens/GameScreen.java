/*
 * Runs one level of the tower-defence game as a libGDX screen that is both the screen and an input
 * processor. show builds the world, renderer and controller and routes input through a
 * multiplexer: the stage's buttons first, then this screen's touch handlers. resize then builds
 * the density-dependent buttons and the pixel projection `uiMatrix`, and starts the music. So show
 * must run before resize, and resize before the first render. render draws the world through
 * `uiMatrix` and the stage, and advances the controller once a countdown ends, unless paused or
 * the menu is open. The touch handlers share `scaleX`, `scaleY` and `zoomCam` for panning, pinch
 * zoom and mapping taps to tiles. dispose pays coins on victory and exits the app.
 */
package vellelio.tdgame.screens;

import android.util.DisplayMetrics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vellelio.tdgame.R;
import vellelio.tdgame.controller.WorldController;
import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.World;
import vellelio.tdgame.view.WorldRenderer;

public class GameScreen implements Screen,InputProcessor
{
	// for sound
	public static Music music;
	private World world;
	private WorldRenderer renderer;
	private WorldController controller;
	// fot move and zoom
	int numberOfFingers=0;
	/**
	 * `scaleX`/`scaleY` are pan offsets in screen pixels; `zoomCam` is a zoom percentage kept in
	 * 0..`zoom`; `procentZoomX`/`procentZoomY` are one percent of the screen size;
	 * `maxSubX`/`maxSubY` are the scrollable overflow in pixels.
	 */
	float lastDistance=0, distance=0, nextDistance=0, zoomCam=0, scaleX=0, scaleY=0, maxSubX=0, maxSubY=0, procentZoomX=0, procentZoomY=0;
	Vector2 firstVector= new Vector2();
	Vector2 secondVector= new Vector2();
	Vector2 newVector= new Vector2();
	// fot build new tower choice
	Vector2 setTower=new Vector2(0,0);
	/**
	 * `choiceTower` is true only between a lone finger's touchDown and its touchUp, and a second
	 * finger clears it; `buildTower` is set when the choice overlay opens and cleared on the next
	 * touch.
	 */
	boolean choiceTower=false, buildTower = false;
	// var for cam functions
	private float zoom;
	private int width, height;
	float maxPPU; // maximum PPU( Pixels Per Unit)
	// for menu
	Stage stage;
	Texture texture;
	TextureRegion textRegion;
    TextButton buttonResume, buttonRestart, buttonExit, buttonPause, buttonRewind, buttonInfoMenu;
	BitmapFont buttonFont;
    TextButton.TextButtonStyle style, pauseStyle, playStyle, rewindOnStyle, rewindOffStyle, infoMenuStyle;
    /**
     * `switchPause` and `openMenu` each stop controller updates; `theEnd` is set by dispose so
     * render stops calling it; `rewind` doubles the frame time.
     */
    boolean switchPause=false, openMenu=false, theEnd=false, rewind=false;
    Matrix4 uiMatrix;
    String path="";
    //for start
    private boolean start = false; // flag to start game
    /**
     * Countdown in seconds before the controller first updates; it is reset to 5 on restart.
     */
    private float startTime = 5f;

	/**
	 * Create button style
	 */
	private void createStyle(TextButton.TextButtonStyle  sBut, String upName, String downName)
    {
        // `path` must already hold the density folder, which createMenu sets first; each texture
        // stays referenced only by the style's drawable, and hide disposes it from there.
        texture = new Texture(Gdx.files.internal(path+"/buttons/"+upName+".png"));
        textRegion = new TextureRegion(texture);
        sBut.up = new TextureRegionDrawable(textRegion);

        texture = new Texture(Gdx.files.internal(path+"/buttons/"+downName+".png"));
        textRegion = new TextureRegion(texture);
        sBut.down = new TextureRegionDrawable(textRegion);

        sBut.font = buttonFont;
        sBut.fontColor = new Color(0, 0.1f, 0.05f, 0.95f);
    }
	/**
	 * create menu
	 */
	private void createMenu()
	{
		buttonFont = new BitmapFont(Gdx.files.internal("font/atributeFont2.fnt"),  Gdx.files.internal("font/atributeFont2.png"), false);
		// Picks font scale and image folder by screen density; any density not listed, including
		// higher ones, uses the hdpi images at full font scale.
		DisplayMetrics metrics = LoadDB.getInstance().getContext().getResources().getDisplayMetrics();
		switch (metrics.densityDpi)
		{
			case DisplayMetrics.DENSITY_LOW:
				buttonFont.setScale(0.26f);
				path="images/ldpi";
			break;
			case DisplayMetrics.DENSITY_MEDIUM:
				buttonFont.setScale(0.35f);
				path="images/mdpi";
			break;
			case DisplayMetrics.DENSITY_HIGH:
				buttonFont.setScale(0.6f);
				path="images/hdpi";
			break;
			default:
				buttonFont.setScale(1f);
				path="images/hdpi";
		}
		playStyle = new TextButton.TextButtonStyle();
		pauseStyle = new TextButton.TextButtonStyle();
		rewindOnStyle = new TextButton.TextButtonStyle();
		rewindOffStyle = new TextButton.TextButtonStyle();
		infoMenuStyle = new TextButton.TextButtonStyle();
		style = new TextButton.TextButtonStyle();

        createStyle(style, "buttonup", "buttondown");
        createStyle(pauseStyle, "pause", "pause_pressed");
        createStyle(playStyle, "play", "play_pressed");
        createStyle(rewindOnStyle, "rewindOn", "rewind_pressed");
        createStyle(rewindOffStyle, "rewindOff", "rewind_pressed");
        createStyle(infoMenuStyle, "infoMenuButton", "infoMenuButton_pressed");

		buttonResume = new TextButton(LoadDB.getInstance().getContext().getString(R.string.str_Resume), style);
		buttonRestart = new TextButton(LoadDB.getInstance().getContext().getString(R.string.str_Restart), style);
		buttonExit = new TextButton(LoadDB.getInstance().getContext().getString(R.string.str_Main_menu), style);
		buttonPause = new TextButton("", pauseStyle);
		buttonRewind = new TextButton("", rewindOffStyle);
		buttonInfoMenu = new TextButton("", infoMenuStyle);

		// `width` and `height` are ints, so these divide as integers: a 1280x720 screen gives
		// 320x120 menu buttons.
		float buttonWidth=width /4;
		float buttonHeight = height/6;

		buttonResume.setSize(buttonWidth, buttonHeight);
		buttonRestart.setSize(buttonWidth, buttonHeight);
		buttonExit.setSize(buttonWidth, buttonHeight);

        // The square icon side is the smaller of width/15 and height/10: 1280x720 gives min(85,
        // 72) = 72.
        float pX=(width/15);
        float pY=(height/10);
        if(pX<pY)
            pY=pX;
        else
            pX=pY;

		buttonInfoMenu.setSize(pX,pX);
		buttonPause.setSize(pX, pX);
		buttonRewind.setSize(pX,pX);

		// Stacks the three menu buttons centred, 1.2 button heights apart: at height 720 with
		// 120-high buttons the y values are 444, 300 and 156.
		buttonResume.setPosition(width/2-buttonWidth/2, height/2+buttonHeight*1.2f-buttonHeight/2);
		buttonRestart.setPosition(width/2-buttonWidth/2, height/2f-buttonHeight/2);
		buttonExit.setPosition(width/2-buttonWidth/2, height/2-buttonHeight*1.2f-buttonHeight/2);
		
		// Pause sits in the bottom-left corner with a margin of a ninth of the icon, rewind to its
		// right after one more margin, and the info button in the bottom-right corner.
		buttonPause.setPosition(pX/9,pX/9);
        buttonRewind.setPosition(pX/9*2+pX,pX/9);
		buttonInfoMenu.setPosition(width-(pX/9+pX), pX/9);

		buttonInfoMenu.addListener(new InputListener()
		{
			@Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) 
			{						
		         // Returning true makes the stage deliver the matching touchUp to this listener.
		         return true;
		    }
			
			@Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) 
			{	
				// The button's own click handling toggles its checked state first, so a checked
				// button here means a click landed on it; unchecking it again makes it act as a
				// push button.
				if(buttonInfoMenu.isChecked())
				{
					buttonInfoMenu.setChecked(false);
					openMenu= !openMenu;
					updateButtons();
				}
		     }
		});
		buttonResume.addListener(new InputListener()
		{
			@Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) 
			{						
		         return true;
		    }
			
			@Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) 
			{	
				if(buttonResume.isChecked())
				{
					buttonResume.setChecked(false);
					openMenu=false;
					updateButtons();
				}
		     }
		});
		buttonRestart.addListener(new InputListener()
		{
			@Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) 
			{						
		         return true;
		    }
			
			@Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) 
			{	
				if(buttonRestart.isChecked())
				{
					buttonRestart.setChecked(false);
					// Clears victory, resets the world singleton and replaces the controller, then
					// zeroes pan and zoom. createCam must run before `setRadiusAndLenght` because
					// it recomputes `zoom`.
					LoadDB.getInstance().setVictory(false);
					World.getInstance().restart();
					controller = new WorldController(World.getInstance());
					scaleX=0;
					scaleY=0;
					zoomCam=0;
					createCam();
					openMenu=false;
					updateButtons();
                    // for start
                    start = false;
                    startTime = 5f;
					world.arrChoice.setRadiusAndLenght(zoom);
				}
			}
		});
		buttonExit.addListener(new InputListener()
		{
		    @Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) 
			{								
		         return true;
		    }
			
			@Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) 
			{	
				if(buttonExit.isChecked())
				{
					buttonExit.setChecked(false);
					// Clearing victory first makes dispose pay no coins on this exit.
					LoadDB.getInstance().setVictory(false);
					LoadDB.getInstance().setGame(false);
					dispose();				
				}
		     }
		});
		buttonPause.addListener(new InputListener()
		{
			@Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) 
			{					
		         return true;
		    }

			@Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) 
			{
				if(buttonPause.isChecked())
				{
					buttonPause.setChecked(false);
					// The icon swaps to play while the game is paused; render reads `switchPause`.
					if(switchPause)
						buttonPause.setStyle(pauseStyle);
					else
						buttonPause.setStyle(playStyle);

					switchPause= !switchPause;
				}
		     }
		});
		buttonRewind.addListener(new InputListener()
		{
			@Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
			{
		         return true;
		    }

			@Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button)
			{
				if(buttonRewind.isChecked())
				{
					buttonRewind.setChecked(false);

					// The icon reflects the new state; render doubles `delta` while `rewind` is
					// set.
					if(rewind)
						buttonRewind.setStyle(rewindOffStyle);
					else
						buttonRewind.setStyle(rewindOnStyle);

					rewind= !rewind;
				}
		     }
		});

		// Actors added later are drawn over earlier ones.
		stage.addActor(buttonRestart);
		stage.addActor(buttonResume);
		stage.addActor(buttonExit);
		stage.addActor(buttonPause);
		stage.addActor(buttonRewind);
		stage.addActor(buttonInfoMenu);
	}

	@Override
	public void show()
	{
		world = World.getInstance();
		renderer = new WorldRenderer(world);
		controller = new WorldController(world);

        stage= new Stage();

		// The stage is asked first; it returns true for touches its buttons take, so this screen's
		// handlers do not see button presses.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);

		Gdx.input.setInputProcessor(multiplexer);
        // Catching the back key sends it to keyDown, where it toggles the menu.
        Gdx.input.setCatchBackKey(true);
		// Before resize runs, `zoom` still holds its earlier value, 0 on first show; resize calls
		// this again with the computed value.
		world.arrChoice.setRadiusAndLenght(zoom);
	}

	@Override
	public void resize(int width, int height)
	{
		renderer.setSize(width, height);
		// The size must be stored before createMenu and createCam, which read it.
		this.width=width;
		this.height=height;

		createMenu();
		createCam();
        world.arrChoice.setRadiusAndLenght(zoom);

		stage.setViewport(width, height, true);

        updateButtons();

        music= Gdx.audio.newMusic(Gdx.files.internal("sounds/musics/gameMusic.mp3"));
        music.setLooping(true);
        // Volume is the stored music volume times `soundOnOff`, so a value of 0 there mutes it.
        music.setVolume(LoadDB.getInstance().musicsVolume*LoadDB.getInstance().soundOnOff);
        music.play();

        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        LoadDB.getInstance().setGame(true);
	}

	/**
	 * update buttons after switch menu
	 */
    private void updateButtons()
    {
        // Menu buttons and in-game buttons are shown as two exclusive sets, each hidden and
        // disabled while the other is active.
        if(openMenu)
        {
            buttonResume.setDisabled(false);
            buttonResume.setVisible(true);
            buttonRestart.setDisabled(false);
            buttonRestart.setVisible(true);
            buttonExit.setDisabled(false);
            buttonExit.setVisible(true);

            buttonPause.setDisabled(true);
            buttonPause.setVisible(false);
            buttonRewind.setDisabled(true);
            buttonRewind.setVisible(false);
            buttonInfoMenu.setDisabled(true);
            buttonInfoMenu.setVisible(false);
        }
        else
        {
            buttonResume.setDisabled(true);
            buttonResume.setVisible(false);
            buttonRestart.setDisabled(true);
            buttonRestart.setVisible(false);
            buttonExit.setDisabled(true);
            buttonExit.setVisible(false);

            buttonPause.setDisabled(false);
            buttonPause.setVisible(true);
            buttonRewind.setDisabled(false);
            buttonRewind.setVisible(true);
            buttonInfoMenu.setDisabled(false);
            buttonInfoMenu.setVisible(true);
		}
    }

    public void updateBuildTower()
    {
    	// Keeps the open tower-choice overlay placed for the current zoom.
    	if(World.getInstance().arrChoice.isEnable())
    	{
    		World.getInstance().arrChoice.updatePosition(zoomCam);
    	}
	}

	@Override
	public void render(float delta)
	{
        // When the controller reports the game finished, dispose runs once; it sets `theEnd`,
        // which stops both branches.
        if (!controller.isGameFinish() && !theEnd)
        {
			// Caps a long frame: a 2-second stall counts as 0.5 s of game time.
			if (delta > 0.5f)
				delta = 0.5f;

			// Doubling comes after the cap, so one frame advances at most 1.0 s.
			if (rewind)
				delta = delta * 2;

            updateBuildTower();
            // The renderer draws with `uiMatrix`, which carries the current pan and zoom.
            renderer.render(uiMatrix);

            TextButton.drawDebug(stage);
            stage.act(delta);
            stage.draw();

            // The countdown runs even while paused or in the menu, and the frame that ends it does
            // not update the world.
            if(!start) // if start time over, call "controller.update(delta);"
			{
			    startTime -= delta;
				if(startTime <= 0) start = true;
			} else if(!switchPause && !openMenu && start)
			{
				controller.update(delta);
			}

        } else if(!theEnd)
        {
			dispose();
		}
	}

	@Override
	public void hide()
	{
		Gdx.input.setInputProcessor(null);
		// StartGame's Game hides the screen as its activity finishes: free what show and resize made.
		renderer.dispose();
		stage.dispose();
		buttonFont.dispose();
		// Each style holds two textures made by createStyle; they are freed through its drawables.
		for (TextButton.TextButtonStyle sBut : new TextButton.TextButtonStyle[] {style, pauseStyle, playStyle, rewindOnStyle, rewindOffStyle, infoMenuStyle})
		{
			((TextureRegionDrawable) sBut.up).getRegion().getTexture().dispose();
			((TextureRegionDrawable) sBut.down).getRegion().getTexture().dispose();
		}
	}

    @Override
    public void pause()
    {
        // A touchUp may never arrive while the app is paused, so the finger count restarts at
        // zero.
        numberOfFingers = 0;
    }

    @Override
    public void resume()
    {

    }

    @Override
	public void dispose()
    {
        if(LoadDB.getInstance().isVictory())
        {
            // Reward: hp is 8 minus the HP lost, at least 1. For nowLevel 7, 3 HP lost and
            // gameLevel 1: level 6/3 = 2 (integer division), hp 5, hard 2, so (2+1+5)/2.2*2 =
            // 7.27, truncated to 7 coins.
            int level = LoadDB.getInstance().nowLevel-1;
			// hp_level
			int hp = 8 - (World.getInstance().statistics.getStartTowerHP() - World.getInstance().statistics.getHP());
			if(hp < 1)
				hp = 1;
            // + hard_level
			int hard = LoadDB.getInstance().gameLevel + 1;
            LoadDB.getInstance().earnedMoney = (int) (((level / 3 + 1 + hp) / 2.2f) * hard);
            LoadDB.getInstance().setCoins(LoadDB.getInstance().getCoins() + LoadDB.getInstance().earnedMoney);
            // Saves the new coin total.
            LoadDB.getInstance().writeAtributes();
		}
        else
        {
            LoadDB.getInstance().earnedMoney=0;
        }
		// Detaches input and sets `theEnd` before disposing the world and exiting, so render stops
		// drawing and cannot call dispose again.
		Gdx.input.setInputProcessor(null);
        theEnd=true;
		World.getInstance().dispose();
        Gdx.app.exit();
	}

/*     Functions for camera    */
	/**
	 * Cam for zoom and scroll
	 */
	public void createCam()
	{
		// find maximum PPU
		float PPUX = (float) width / world.getCountTileX();
		// Pixels per tile along each axis; the larger one is used so the map fills the screen on
		// both axes and overflows on the other.
		float PPUY = (float) height / world.getCountTileY();
		maxPPU=PPUX > PPUY ? PPUX : PPUY;
		//  calculate how max/min zoom can be 
		if (PPUX > PPUY)
		{
			maxPPU = PPUX; // count dimension for our camera
			// `maxPPU` cancels out, leaving 100*(tiles-10)/tiles: with 20 tiles across, `zoom` is
			// 50, and at 50% zoom the view spans half the screen, which shows 10 tiles.
			zoom = (100 * (world.getCountTileX()-10) * maxPPU) / (maxPPU * world.getCountTileX()); // count maximum zoom
		} else
		{
			maxPPU = PPUY; // count dimension for our camera
			zoom = (100 * (world.getCountTileY()-6) * maxPPU) / (maxPPU * world.getCountTileY());// count maximum zoom
		}
		// calculate procent for zoom
		procentZoomX = width / 100f;
		procentZoomY = height / 100f;
		// find maximum point for scroll
		maxSubX = world.getCountTileX()*(maxPPU-PPUX);
		maxSubY = world.getCountTileY()*(maxPPU-PPUY);
		// update cam
		OrthographicCamera cam = new OrthographicCamera(world.getCountTileX(),world.getCountTileY());
		// The camera only supplies a matrix; setToOrtho2D replaces it with a screen-pixel
		// projection with its origin at the bottom left.
		uiMatrix = cam.combined.cpy();
		uiMatrix.setToOrtho2D(0, 0, width, height);
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		if(!openMenu)
		{
			if(this.numberOfFingers==1)
			{
				// move X and Y
				scaleX += firstVector.x - x-(firstVector.x - x) / 100 * zoomCam;
				scaleY += -firstVector.y + y-(-firstVector.y + y) / 100 * zoomCam;
				firstVector.set(x, y);
			}
			if(this.numberOfFingers==2)
			{
				// count distance
				newVector.set(x, y);

				// The `pointer` argument is not used; the moving point replaces whichever stored
				// finger is nearer to it.
				nextDistance = firstVector.dst(newVector);
				distance = secondVector.dst(newVector);
				
				// change positon vector
				if (nextDistance <= distance)
					firstVector.set(x, y);
				else
					secondVector.set(x, y);
				// update distance after change positon 
				distance = firstVector.dst(secondVector);
				// zoom
				if (lastDistance > distance)
					zoomCam -= (lastDistance - distance) / 7;
				else if (lastDistance <= distance)
					zoomCam += (distance - lastDistance) / 7;

				if (zoomCam < 0)
					zoomCam = 0;
				else if (zoomCam > zoom)
					zoomCam = zoom;

				lastDistance = distance;
			}
			// correct X and Y 
			if(scaleX<-(procentZoomX * zoomCam / 2))
				scaleX=-(procentZoomX * zoomCam / 2);
			if(scaleY<-(procentZoomY * zoomCam / 2))
				scaleY=-(procentZoomY * zoomCam / 2);
			if(scaleX>maxSubX+procentZoomX * zoomCam / 2)
				scaleX=maxSubX+procentZoomX * zoomCam / 2;
			if(scaleY>maxSubY+procentZoomY * zoomCam / 2)
				scaleY=maxSubY+procentZoomY * zoomCam / 2;

			// The view is the screen size minus the zoom margin, centred by half that margin and
			// shifted by the pan.
			uiMatrix.setToOrtho2D(procentZoomX * zoomCam / 2.0f+scaleX, procentZoomY * zoomCam / 2.0f+scaleY, width - procentZoomX * zoomCam, height-procentZoomY * zoomCam);

		}
		return false;
	}
/*     End functions for camera    */
	@Override
	public boolean mouseMoved(int x, int y)
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean keyDown(int keycode)
	{
		// android back key is 4
		if (keycode == Input.Keys.BACK)
        {
            openMenu=!openMenu;
            updateButtons();
        }
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		// Touches are counted only on Android and only while the menu is closed; touchUp applies
		// the same test, so the count stays balanced.
		if(Gdx.app.getType().equals(Application.ApplicationType.Android) && !openMenu)
		{
			numberOfFingers++;
            if(buildTower)
                buildTower=false;

			if (numberOfFingers == 1)
			{
				// set first vector
				firstVector.set(x, y);
                // set possibility choice Tower
                choiceTower=true;
                setTower.set(x,y);
			}
			else if (numberOfFingers == 2)
			{
				// set second vector
				secondVector.set(x, y);
				// count lendth line
				distance = firstVector.dst(secondVector);
				lastDistance = distance;
                // zero for choice tower
                choiceTower=false;

			}
		}
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		if(Gdx.app.getType().equals(Application.ApplicationType.Android) && !openMenu)
		{
            // A drag does not clear `choiceTower`, so it counts as a tap here; the tile comparison
            // below then rejects it when start and end fall on different tiles.
            if( choiceTower && numberOfFingers == 1 )
            {
                // build the chosen tower if the choice is open, otherwise open the choice on the tapped tile
                if(World.getInstance().arrChoice.isEnable())
                {
                    // Maps a screen point to tile units: view origin plus the point scaled by (1 -
                    // zoomCam/100), divided by `maxPPU`, with Y flipped as height - y. At zoom 0,
                    // pan 0 and maxPPU 64, x = 130 gives 2.03.
                    float setX = (procentZoomX * zoomCam / 2.0f+scaleX+setTower.x-(setTower.x / 100 * zoomCam))/maxPPU;
                    float setY = (procentZoomY * zoomCam / 2.0f+scaleY+height-setTower.y-((height-setTower.y) / 100 * zoomCam))/maxPPU;
                    float thisX = (procentZoomX * zoomCam / 2.0f+scaleX+x-(x / 100f * zoomCam))/maxPPU;
                    float thisY =  (procentZoomY * zoomCam / 2.0f+scaleY+height-y-((height-y) / 100f * zoomCam))/maxPPU;
                    World.getInstance().arrChoice.buildNewTower(setX,setY,thisX,thisY);
                }
                else
                {

					// The same mapping, floored to whole tile indices: 2.03 becomes tile 2.
					int setX = (int)Math.floor((procentZoomX * zoomCam / 2.0f+scaleX+setTower.x-(setTower.x / 100 * zoomCam))/maxPPU);
					int setY = (int)Math.floor((procentZoomY * zoomCam / 2.0f+scaleY+height-setTower.y-((height-setTower.y) / 100 * zoomCam))/maxPPU);
					int thisX = (int)Math.floor((procentZoomX * zoomCam / 2.0f+scaleX+x-(x / 100f * zoomCam))/maxPPU);
					int thisY = (int)Math.floor((procentZoomY * zoomCam / 2.0f+scaleY+height-y-((height-y) / 100f * zoomCam))/maxPPU);

                    if(setX == thisX && setY == thisY)
                    {
                    	// The row index is flipped because the brick grid counts rows from the
                    	// top; only tiles whose brick value is 1 open the choice.
                    	if(world.getBrick(world.getCountTileY()-setY-1, thisX) == 1)
                    	{
							boolean isHaveTower = World.getInstance().arrTower.isHaveTower(new Vector2(thisX,thisY));
							World.getInstance().arrChoice.setPosition(thisX,thisY, isHaveTower);
							buildTower = true;
						}

                    }
                }
            }

            choiceTower=false;
			// The count is clamped because a touch that went down while the menu was open is not
			// counted but may still be lifted here.
			numberOfFingers--;
		
			if(numberOfFingers<0)
				numberOfFingers=0;
			
			if (numberOfFingers < 2) 
			{
				// correct finger vector
				nextDistance=firstVector.dst(x, y);
				distance=secondVector.dst(x, y);
				firstVector.set(nextDistance>distance ? firstVector : secondVector);
				// clear variable
				lastDistance=0;
				distance=0;
				
			}
		}
		return false;
	}

	@Override
	public boolean scrolled (int amount)
    {
		return false;
	}
}
