/*
 * Main menu screen. It loads the shared LoadDB singleton's user data, sizes and places the menu
 * buttons and difficulty radio buttons as fractions of the raw screen size, and opens other
 * activities when they are tapped. Picking a difficulty stores gameLevel in the singleton and
 * calls writeInTmpFile with getOpenLevel(). The lifecycle methods share the singleton's player and
 * activity flags to decide when menu music plays, pauses or stops. onResume also ends the app when
 * LoadDB's back-key flag is set, and opens FinishGame once when a game has just ended.
 */
package vellelio.tdgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import vellelio.tdgame.model.LoadDB;

public class MainActivity extends Activity {
    /**
     * scaleX is one fifth of the screen width and scaleY one twenty-sixth of its height. Both are
     * set in onCreate and used as spacing units for the bottom row of buttons.
     */
    int scaleX, scaleY, buttonWidth, buttonHeight;
    Button startButton,settingsButton,exitButton;
    RadioButton simplyRadio, normalRadio, hardRadio, impossibleRadio;
    RadioGroup radiogroup;
    TextView textLevel;
    Display display;
    ImageButton upgradeButton;
    /**
     * Instance field, so onResume starts the menu music only on the first resume of each new
     * MainActivity.
     */
    public boolean startApp=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView adView = (AdView) findViewById (R.id.adViewMain);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);

        // Must come first: getContext() is read further down for the font and display metrics, and
        // this call is passed the application context.
        LoadDB.getInstance().loadUserDB(getResources(),getApplicationContext());
        // Only the exact resource value "yes" turns the language flag on; any other value leaves
        // LoadDB's setting unchanged.
        if(getString(R.string.def_lang).equals("yes")){
            LoadDB.getInstance().setLang(true);
        }
        startButton = (Button) findViewById(R.id.start);
        settingsButton = (Button) findViewById(R.id.gameSettings);
        exitButton = (Button) findViewById(R.id.exit);
        upgradeButton = (ImageButton) findViewById(R.id.upgradeButton);

        simplyRadio = (RadioButton)findViewById(R.id.radio_simply);
        normalRadio = (RadioButton)findViewById(R.id.radio_normal);
        hardRadio = (RadioButton)findViewById(R.id.radio_hard);
        impossibleRadio = (RadioButton)findViewById(R.id.radio_impossible);

        radiogroup = (RadioGroup) findViewById(R.id.radioGroupLevel);

        textLevel = (TextView)findViewById(R.id.Level);

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                upgrade();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openChoiceLevel();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                exitGame();
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openSettings();
            }
        });
        // The display's pixel size drives every size and margin below; LoadDB also receives it
        // through setSize.
        display = getWindowManager().getDefaultDisplay();

        LoadDB.getInstance().setSize(display.getWidth(), display.getHeight());

        // Integer division. Example on an 800x480 display: buttons are 160x60, scaleX is 160 and
        // scaleY is 480/26 = 18.
        buttonWidth = display.getWidth()/5;
        buttonHeight = display.getHeight()/8;
        scaleX  = display.getWidth()/5;
        scaleY = display.getHeight()/26;

        startButton.setWidth(buttonWidth);
        startButton.setHeight(buttonHeight);
        exitButton.setWidth(buttonWidth);
        exitButton.setHeight(buttonHeight);
        settingsButton.setWidth(buttonWidth);
        settingsButton.setHeight(buttonHeight);


        simplyRadio.setWidth(buttonWidth);
        simplyRadio.setHeight(buttonHeight);
        normalRadio.setWidth(buttonWidth);
        normalRadio.setHeight(buttonHeight);
        hardRadio.setWidth(buttonWidth);
        hardRadio.setHeight(buttonHeight);
        impossibleRadio.setWidth(buttonWidth);
        impossibleRadio.setHeight(buttonHeight);

        RelativeLayout.LayoutParams upgradeParams = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The upgrade button is a square 0.4 button widths wide. On 800x480 it is 64 px, with left
        // margin 800/50 = 16 and top 240 + 160/3 = 293.
        upgradeParams.setMargins(display.getWidth()/50, display.getHeight()/2+buttonWidth/3, 0, 0);
        upgradeParams.width = (int)(buttonWidth*0.4f);
        upgradeParams.height = (int)(buttonWidth*0.4f);
        upgradeButton.setLayoutParams (upgradeParams);

        RelativeLayout.LayoutParams startParam = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Start, settings and exit form one centred row with a gap of width/35 between them. On
        // 800x480: start's left edge is 400 - 240 - 22 = 138, settings' is 320, exit's is 502.
        // Each is 160 wide, so the gaps are 22 px. The top is 480 - 78 = 402, which leaves a
        // bottom gap of scaleY.
        startParam.setMargins((int)(display.getWidth()/2-scaleX*1.5-display.getWidth()/35), display.getHeight()-(scaleY+buttonHeight), 0, 0);
        startButton.setLayoutParams (startParam);


        RelativeLayout.LayoutParams settingsParam = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        settingsParam.setMargins(display.getWidth()/2-scaleX/2, display.getHeight()-(scaleY+buttonHeight), 0, 0);
        settingsButton.setLayoutParams (settingsParam);
        // exitButton

        RelativeLayout.LayoutParams exitParam = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        exitParam.setMargins(display.getWidth()/2+scaleX/2+display.getWidth()/35, display.getHeight()-(scaleY+buttonHeight), 0, 0);
        exitButton.setLayoutParams(exitParam);

        // The font is loaded through the context held by LoadDB, not through this activity.
        Typeface fontType = Typeface.createFromAsset(LoadDB.getInstance().getContext().getAssets(), "font/lvlfont.ttf");

        startButton.setTypeface(fontType);
        settingsButton.setTypeface(fontType);
        exitButton.setTypeface(fontType);

        simplyRadio.setTypeface(fontType);
        normalRadio.setTypeface(fontType);
        hardRadio.setTypeface(fontType);
        impossibleRadio.setTypeface(fontType);
        textLevel.setTypeface(fontType);


        DisplayMetrics metrics = LoadDB.getInstance().getContext().getResources().getDisplayMetrics();
        // Text sizes are in sp and chosen by density bucket. Any density other than low, medium or
        // high, such as xhigh, falls to the default case with the largest sizes. The start button
        // is always one sp larger than the other buttons.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                exitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

                textLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                simplyRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                normalRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                hardRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                impossibleRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                exitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

                textLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                simplyRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                normalRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                hardRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                impossibleRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                exitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                textLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                simplyRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                normalRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                hardRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                impossibleRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
            default:
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                exitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

                textLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                simplyRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                normalRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                hardRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                impossibleRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                break;
        }

        // Reuses the layout params inflated from XML, so only the top margin changes. Since
        // buttonHeight is height/8, the margin is about height/8: on 480 px it is 240 - 180 = 60.
        RelativeLayout.LayoutParams radioGroupParams = (RelativeLayout.LayoutParams)radiogroup.getLayoutParams();
        radioGroupParams.topMargin =   display.getHeight()/2 - buttonHeight*3;
        radiogroup.setLayoutParams(radioGroupParams);

        // Restores the saved difficulty. Any value outside 0 to 3 falls back to normal (1) and is
        // written back, so later reads see a valid level.
        switch (LoadDB.getInstance().gameLevel){
            case 0:
                simplyRadio.setChecked(true);
                break;
            case 1:
                normalRadio.setChecked(true);
                break;
            case 2:
                hardRadio.setChecked(true);
                break;
            case 3:
                impossibleRadio.setChecked(true);
                break;
            default:
                normalRadio.setChecked(true);
                LoadDB.getInstance().gameLevel=1;
                LoadDB.getInstance().writeInTmpFile(LoadDB.getInstance().getOpenLevel());
                break;
        }

        // The listener is attached after the initial setChecked, so restoring the saved choice
        // triggers no extra write.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch(checkedId){
                    case R.id.radio_simply:
                        LoadDB.getInstance().gameLevel=0;
                        // Every branch does the same two steps: set gameLevel, then call
                        // writeInTmpFile with getOpenLevel(). An unknown id falls back to level 1.
                        LoadDB.getInstance().writeInTmpFile(LoadDB.getInstance().getOpenLevel());
                        break;
                    case R.id.radio_normal:
                        LoadDB.getInstance().gameLevel=1;
                        LoadDB.getInstance().writeInTmpFile(LoadDB.getInstance().getOpenLevel());
                        break;
                    case R.id.radio_hard:
                        LoadDB.getInstance().gameLevel=2;
                        LoadDB.getInstance().writeInTmpFile(LoadDB.getInstance().getOpenLevel());
                        break;
                    case R.id.radio_impossible:
                        LoadDB.getInstance().gameLevel=3;
                        LoadDB.getInstance().writeInTmpFile(LoadDB.getInstance().getOpenLevel());
                        break;
                    default:
                        LoadDB.getInstance().gameLevel=1;
                        LoadDB.getInstance().writeInTmpFile(LoadDB.getInstance().getOpenLevel());
                        break;
                }
            }
        });

    }

    /**
     * Each of these four methods opens another activity on top of this one without finishing it.
     */
    public void openChoiceLevel() {
        Intent intent = new Intent (this, GameLevel.class);
        startActivity(intent);
    }

    public void openSettings() {
        Intent intent = new Intent (this, Settings.class);
        startActivity(intent);
    }

    /**
     * Opens the same BackKey screen that the hardware back key opens.
     */
    public void exitGame(){
        Intent intent = new Intent (this, BackKey.class);
        startActivity(intent);
    }

    public void upgrade(){
        Intent intent = new Intent (this, UpgradeAtributes.class);
        startActivity(intent);
    }

    @Override
    public void onStop(){
        super.onStop();
        if(LoadDB.getInstance().activityLvl==false && LoadDB.getInstance().activityUpgrade==false && LoadDB.getInstance().activityFinish == false)
        {
            LoadDB.getInstance().player.pause();
        }

    }
    @Override
    public void onPause(){
        super.onPause();
        LoadDB.getInstance().activityMain = false;
    }

    @Override
    protected void onResume(){
        super.onResume();
        LoadDB.getInstance().activityMain = true;
        // When LoadDB's back-key flag is set, the music is paused and stopped, the activity
        // finishes and the process is killed.
        if(LoadDB.getInstance().getBackKey()){
            LoadDB.getInstance().player.pause();
            LoadDB.getInstance().player.stop();
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            super.onDestroy();
        }
        // onMenuMusic runs once per activity instance. player.start below then resumes playback on
        // every return, including after onStop paused it.
        if(startApp==false){
            LoadDB.getInstance().onMenuMusic();
            startApp=true;
        }
        LoadDB.getInstance().player.start();
        // The game-ended flag is cleared before FinishGame opens, so coming back to the menu does
        // not open it a second time.
        if (LoadDB.getInstance().isGame()){
            LoadDB.getInstance().setGame(false);
            Intent intent = new Intent(this, FinishGame.class);
            startActivity(intent);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean wasConsumed;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, BackKey.class);
            startActivity(intent);
            wasConsumed = true;
        } else {
            if(keyCode == KeyEvent.KEYCODE_HOME){
                LoadDB.getInstance().player.stop();
            }
            wasConsumed = false;
        }
        return wasConsumed;
    }

}
