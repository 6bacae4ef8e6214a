/*
 * An Android screen where the player spends coins kept in the LoadDB singleton to raise seven
 * attributes by one level at a time. onCreate binds the views, wires one purchase handler per
 * attribute, sizes widgets from the stored screen width and height, and picks text sizes by
 * display density. Each purchase and the initial setup call updateData, which redraws the balance,
 * the levels and the price of each next level, computed as cost + level * 50. The save button
 * calls writeAtributes before closing, while the back button and the hardware back key call
 * loadAtributes instead. onResume and onStop toggle the shared activityUpgrade flag and start or
 * pause the shared player.
 */
package vellelio.tdgame;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vellelio.tdgame.model.LoadDB;

public class UpgradeAtributes extends Activity {

    /**
     * The count views show the coin balance and each attribute's current level; the txt views show
     * each attribute's label followed by the price of its next level.
     */
    TextView countCoins,countTowerHP,countDemage,countSpeed,countRadius,countFreezing,countExplosionRadius,countKreepCost,
            txtTowerHP,txtDemage,txtSpeed,txtRadius,txtFreezing,txtExplosionRadius,txtKreepCost;
	/**
	 * Base price of an upgrade; the price of the next level is cost + level * 50, so level 0 costs
	 * 100 and level 3 costs 250.
	 */
	int cost = 100;
    /**
     * Screen size read from LoadDB in onCreate; butSize is one tenth of the shorter side and must
     * be set before setButSize runs.
     */
    int width,height,butSize;
    /**
     * Cached singleton reference; the handlers read levels through it when computing a price, but
     * read and write through getInstance() when charging and upgrading.
     */
    LoadDB load = LoadDB.getInstance();

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_upgrade);

        countCoins = (TextView) findViewById(R.id.txtCountCoins);
        txtTowerHP = (TextView) findViewById(R.id.txt_upgradeTowerHP);
        txtDemage = (TextView) findViewById(R.id.txt_upgradeDemage);
        txtSpeed = (TextView) findViewById(R.id.txt_upgradeSpeed);
        txtRadius = (TextView) findViewById(R.id.txt_upgradeRadius);
        txtFreezing = (TextView) findViewById(R.id.txt_upgradeFreezing);
        txtExplosionRadius = (TextView) findViewById(R.id.txt_upgradeExplsionRadius);
        txtKreepCost = (TextView) findViewById(R.id.txt_upgradeKreepCost);

        // Font loaded once from assets through the LoadDB context and shared by every label and
        // button set below.
        Typeface fontType=Typeface.createFromAsset(LoadDB.getInstance().getContext().getAssets(), "font/lvlfont.ttf");


        txtTowerHP.setTypeface(fontType);
        txtDemage.setTypeface(fontType);
        txtSpeed.setTypeface(fontType);
        txtRadius.setTypeface(fontType);
        txtFreezing.setTypeface(fontType);
        txtExplosionRadius.setTypeface(fontType);
        txtKreepCost.setTypeface(fontType);

        countTowerHP = (TextView) findViewById(R.id.count_upgradeTowerHP);
        countDemage = (TextView) findViewById(R.id.count_upgradeDemage);
        countSpeed = (TextView) findViewById(R.id.count_upgradeSpeed);
        countRadius = (TextView) findViewById(R.id.count_upgradeRadius);
        countFreezing = (TextView) findViewById(R.id.count_upgradeFreezing);
        countExplosionRadius = (TextView) findViewById(R.id.count_upgradeExplsionRadius);
        countKreepCost = (TextView) findViewById(R.id.count_upgradeKreepCost);

		Button buttonBack = (Button) findViewById(R.id.upgradeAnsave);
		Button buttonSaveAndBack = (Button) findViewById(R.id.upgradeSave);
		// Leaving without saving calls loadAtributes rather than writeAtributes, so purchases made
		// during this visit are not written by this path.
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				LoadDB.getInstance().loadAtributes();
				finish();
			}
		});
		buttonSaveAndBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Writes the current coins and levels before closing the screen.
				LoadDB.getInstance().writeAtributes();
				finish();
			}
		});

        Button butTowerHP = (Button) findViewById(R.id.but_upgradeTowerHP);
        Button butDemage = (Button) findViewById(R.id.but_upgradeDemege);
        Button butSpeed = (Button) findViewById(R.id.but_upgradeSpeed);
        Button butRadius = (Button) findViewById(R.id.but_upgradeRadius);
        Button butFreezing = (Button) findViewById(R.id.but_upgradeFreezing);
        Button butExplosionRadius = (Button) findViewById(R.id.but_upgradeExplsionRadius);
        Button butKreepCost = (Button) findViewById(R.id.but_upgradeKreepCost);

        butTowerHP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buys only when the balance covers the price; with 180 coins and tower HP level 1
                // the price is 100 + 1 * 50 = 150, leaving 30 coins and level 2, and the next
                // price shows as 200. Coins must be deducted before the level rises, because the
                // price on the next line is recomputed from the level and would otherwise charge
                // 200.
                if((LoadDB.getInstance().getCoins() - (cost + load.getTowerHP() * 50)) >= 0){
                    LoadDB.getInstance().setCoins(LoadDB.getInstance().getCoins()-(cost + load.getTowerHP() * 50));
                    LoadDB.getInstance().setTowerHP(LoadDB.getInstance().getTowerHP() + 1);
                    updateData();
                }
            }
        });

        // Same purchase rule as tower HP, applied to the Demage level.
        butDemage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if((LoadDB.getInstance().getCoins() - (cost + load.getDemage() * 50)) >= 0){
                    LoadDB.getInstance().setCoins(LoadDB.getInstance().getCoins()-(cost + load.getDemage() * 50));
                    LoadDB.getInstance().setDemage(LoadDB.getInstance().getDemage() + 1);
                    updateData();
                }
            }
        });

        // Same purchase rule, applied to the speed level; the level is raised only after the coins
        // are taken.
        butSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if((LoadDB.getInstance().getCoins() - (cost + load.getSpeed() * 50)) >= 0){
                    LoadDB.getInstance().setCoins(LoadDB.getInstance().getCoins()-(cost + load.getSpeed() * 50));
                    LoadDB.getInstance().setSpeed(LoadDB.getInstance().getSpeed() + 1);
                    updateData();
                }
            }
        });

        // Same purchase rule, applied to the radius level.
        butRadius.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if((LoadDB.getInstance().getCoins() - (cost + load.getRadius() * 50)) >= 0){
                    LoadDB.getInstance().setCoins(LoadDB.getInstance().getCoins() - (cost + load.getRadius() * 50));
                    LoadDB.getInstance().setRadius(LoadDB.getInstance().getRadius() + 1);
                    updateData();
                }
            }
        });

        // Same purchase rule, applied to the freezing level.
        butFreezing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if((LoadDB.getInstance().getCoins() - (cost + load.getFreezing() * 50)) >= 0){
                    LoadDB.getInstance().setCoins(LoadDB.getInstance().getCoins() - (cost + load.getFreezing() * 50));
                    LoadDB.getInstance().setFreezing(LoadDB.getInstance().getFreezing() + 1);
                    updateData();
                }
            }
        });

        // Same purchase rule, applied to the explosion radius level.
        butExplosionRadius.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if((LoadDB.getInstance().getCoins() - (cost + load.getExplosionRadius() * 50)) >= 0){
                    LoadDB.getInstance().setCoins(LoadDB.getInstance().getCoins() - (cost + load.getExplosionRadius() * 50));
                    LoadDB.getInstance().setExplosionRadius(LoadDB.getInstance().getExplosionRadius() + 1);
                    updateData();
                }
            }
        });

        // Same purchase rule, applied to the KreepCost level; when the balance is too low the
        // click does nothing and the screen is not redrawn.
        butKreepCost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if((LoadDB.getInstance().getCoins() - (cost + load.getKreepCost() * 50)) >= 0){
                    LoadDB.getInstance().setCoins(LoadDB.getInstance().getCoins() - (cost + load.getKreepCost() * 50));
                    LoadDB.getInstance().setKreepCost(LoadDB.getInstance().getKreepCost() + 1);
                    updateData();
                }
            }
        });

        // Buttons get the same asset font as the labels so the whole screen shares one typeface.
        butTowerHP.setTypeface(fontType);
        butDemage.setTypeface(fontType);
        butSpeed.setTypeface(fontType);
        butRadius.setTypeface(fontType);
        butFreezing.setTypeface(fontType);
        butExplosionRadius.setTypeface(fontType);
        butKreepCost.setTypeface(fontType);
        buttonBack.setTypeface(fontType);
        buttonSaveAndBack.setTypeface(fontType);


        width = LoadDB.getInstance().getWidth();
        height = LoadDB.getInstance().getHeight();
        // Basing the square button size on the shorter side keeps it fitting in either
        // orientation; a 1280 by 720 screen gives 720 / 10 = 72.
        butSize = (width > height)? height/10:width/10;

        ImageView moneyImg = (ImageView) findViewById(R.id.moneyImg);
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) moneyImg.getLayoutParams();
        // Width and height are scaled separately, so the image is square only on a square screen;
        // 1280 by 720 gives 160 by 90.
        layoutParams.width = width/8;
        layoutParams.height = height/8;
        moneyImg.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams backParams=(RelativeLayout.LayoutParams) buttonBack.getLayoutParams();
        // Margins use width / 100 on all four sides and the button takes one sixth of each screen
        // dimension; 1280 by 720 gives 12 px margins and a 213 by 120 button.
        backParams.setMargins(width/100,width/100,width/100,width/100);
        backParams.width = width/6;
        backParams.height = height/6;
        buttonBack.setLayoutParams(backParams);

        RelativeLayout.LayoutParams saveParams=(RelativeLayout.LayoutParams) buttonSaveAndBack.getLayoutParams();
        // Same margins and size as the back button, so the two exit buttons match.
        saveParams.setMargins(width/100,width/100,width/100,width/100);
        saveParams.width = width/6;
        saveParams.height =  height/6;
        buttonSaveAndBack.setLayoutParams(saveParams);

        // These calls rely on butSize having been computed above; run earlier, they would size
        // every button to 0.
        setButSize(butTowerHP);
        setButSize(butDemage);
        setButSize(butSpeed);
        setButSize(butRadius);
        setButSize(butFreezing);
        setButSize(butExplosionRadius);
        setButSize(butKreepCost);
        // Fills the counts and price labels before the screen first shows, so they never show
        // their layout defaults.
        updateData();

        // Text sizes are chosen per density bucket, in sp units, so the user's font scale still
        // applies on top. Low, medium and high densities have explicit sizes, and every other
        // density falls through to the default branch.
        switch(LoadDB.getInstance().getContext().getResources().getDisplayMetrics().densityDpi){

            case DisplayMetrics.DENSITY_LOW:
                butTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                butDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                butSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                butRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                butFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                butExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                butKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                txtDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                // In the low and medium buckets the explosion radius label is one sp smaller than
                // the other labels; in high and default all labels match.
                txtExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                txtFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                txtKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                txtRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                txtSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                txtTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                countCoins.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                countDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                countExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                countFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                countKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                countRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                countSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                countTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                buttonSaveAndBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                break;

            // Medium density: one sp larger than low for every view.
            case DisplayMetrics.DENSITY_MEDIUM:
                butTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                butDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                butSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                butRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                butFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                butExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                butKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                txtDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                txtExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                txtFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                txtKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                txtRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                txtSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                txtTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                countCoins.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
                countDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                countExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                countFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                countKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                countRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                countSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                countTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                buttonSaveAndBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                break;

            // High density: buttons and counts again one sp larger, labels jump to 19 sp.
            case DisplayMetrics.DENSITY_HIGH:
                butTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                butDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                butSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                butRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                butFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                butExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                butKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                txtDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                txtExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                txtFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                txtKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                txtRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                txtSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                txtTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                countCoins.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
                countDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                countExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                countFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                countKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                countRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                countSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                countTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                buttonSaveAndBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                break;

            // Any density not matched above, including values above high, gets the largest sizes.
            default:
                butTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                butDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                butSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                butRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                butFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                butExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                butKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                txtDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                txtExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                txtFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                txtKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                txtRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                txtSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                txtTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                countCoins.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
                countDemage.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                countExplosionRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                countFreezing.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                countKreepCost.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                countRadius.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                countSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                countTowerHP.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                buttonSaveAndBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                break;
        }

	}

    /**
     * Makes a button a butSize square with width / 50 margins on each side; 1280 by 720 gives a 72
     * px square with 25 px margins. The cast requires the button's parent to be a RelativeLayout,
     * or a ClassCastException is thrown.
     */
    private void setButSize(Button but){
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) but.getLayoutParams();
        layoutParams.setMargins(width/50,width/50,width/50,width/50);
        layoutParams.width = butSize;
        layoutParams.height = butSize;
        but.setLayoutParams(layoutParams);
    }

    /**
     * Rereads the coin balance and all seven levels from LoadDB and writes them as text. Each
     * label is built from two string resources, spaces, the next-level price and a closing
     * parenthesis; it must be called after any change to coins or levels, or the shown prices go
     * stale.
     */
    public void updateData(){
        countCoins.setText(Integer.toString(LoadDB.getInstance().getCoins()));
        countDemage.setText(Integer.toString(LoadDB.getInstance().getDemage()));
        countExplosionRadius.setText(Integer.toString(LoadDB.getInstance().getExplosionRadius()));
        countFreezing.setText(Integer.toString(LoadDB.getInstance().getFreezing()));
        countKreepCost.setText(Integer.toString(LoadDB.getInstance().getKreepCost()));
        countRadius.setText(Integer.toString(LoadDB.getInstance().getRadius()));
        countSpeed.setText(Integer.toString(LoadDB.getInstance().getSpeed()));
        countTowerHP.setText(Integer.toString(LoadDB.getInstance().getTowerHP()));
        txtDemage.setText(getString(R.string.str_upgradeDemage)+" "+getString(R.string.str_cost)+" "+(cost + load.getDemage() * 50)+")");
        txtExplosionRadius.setText(getString(R.string.str_upgradeExplosionRadius)+" "+getString(R.string.str_cost)+" "+(cost + load.getExplosionRadius() * 50)+")");
        txtFreezing.setText(getString(R.string.str_upgradeFreezing)+" "+getString(R.string.str_cost)+" "+(cost + load.getFreezing() * 50)+")");
        txtKreepCost.setText(getString(R.string.str_upgradeKreepCost)+" "+getString(R.string.str_cost)+" "+(cost + load.getKreepCost() * 50)+")");
        txtRadius.setText(getString(R.string.str_upgradeRadius)+" "+getString(R.string.str_cost)+" "+(cost + load.getRadius() * 50)+")");
        txtSpeed.setText(getString(R.string.str_upgradeSpeed)+" "+getString(R.string.str_cost)+" "+(cost + load.getSpeed() * 50)+")");
        txtTowerHP.setText(getString(R.string.str_upgradeTowerHP)+" "+getString(R.string.str_cost)+" "+(cost + load.getTowerHP() * 50)+")");
    }

	/**
	 * The back key discards through loadAtributes, closes the screen and returns true to consume
	 * the event. The home key only stops the shared player and returns false. No key is passed to
	 * super.onKeyDown, so the default handling never runs for any key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flagBack = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LoadDB.getInstance().loadAtributes();
			finish();
			flagBack = true;
		} else if(keyCode == KeyEvent.KEYCODE_HOME){
            LoadDB.getInstance().player.stop();
        }

		return flagBack;
	}

    /**
     * Restarts the shared player each time this screen comes to the front and marks it as active
     * for the other screen's checks.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoadDB.getInstance().player.start();
        LoadDB.getInstance().activityUpgrade = true;
    }

    /**
     * Pauses the music only when the main activity is not active. When returning to it, the main
     * activity resumes before this one stops, so its flag is already set and the player keeps
     * playing.
     */
    @Override
    public void onStop() {
        super.onStop();
        LoadDB.getInstance().activityUpgrade = false;
        if(!LoadDB.getInstance().activityMain) {
            LoadDB.getInstance().player.pause();
        }
    }
}
