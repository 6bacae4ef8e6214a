/*
 * Shows a settings screen whose controls read and write shared audio state in the LoadDB
 * singleton. Two 0–100 seek bars map to musicsVolume and effectsVolume as 0.0–1.0 fractions, and a
 * check box stores soundOnOff as 1 or 0. Music changes go through setVolumn at once, while the
 * effect volume is only heard by replaying a local sample when the user releases its bar. The back
 * button passes getOpenLevel() to writeInTmpFile and closes the screen, and the lifecycle methods
 * start or pause the shared LoadDB player.
 */
package vellelio.tdgame;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import vellelio.tdgame.model.LoadDB;

public class Settings extends Activity {
	
	/**
	 * Preview sample for the effects bar; it is created in onCreate and released in onDestroy.
	 */
	MediaPlayer player;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hide Title Bar
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
 		
		setContentView(R.layout.activity_settings);
		
		TextView txtMusic = (TextView) findViewById(R.id.textMusicVolume);
		TextView txtEffects = (TextView) findViewById(R.id.textEffectsVolume);
		CheckBox soundOnOff = (CheckBox) findViewById(R.id.soundsOnOff);
		SeekBar musicVolume = (SeekBar) findViewById(R.id.musicVolume);
		SeekBar effectsVolume = (SeekBar) findViewById(R.id.effectsVolume);
		Button buttonBack = (Button) findViewById(R.id.buttonSettingsBack);
		
		// Set Linear Layout
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Both bars share this params object: width is 75% of the LoadDB width and height a tenth
		// of its height, so 800x480 gives 600x48.
		linearParams.width = (int) (LoadDB.getInstance().getWidth()*0.75f);
		linearParams.height = LoadDB.getInstance().getHeight()/10;
		linearParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL;
		
		musicVolume.setLayoutParams(linearParams);
		effectsVolume.setLayoutParams(linearParams);
		
		musicVolume.setMax(100);
		// Stored volumes are 0.0–1.0 fractions, and scaling by 100 matches setMax(100); 0.555
		// truncates to 55.
		musicVolume.setProgress((int) (LoadDB.getInstance().musicsVolume * 100));
		effectsVolume.setMax(100);
		effectsVolume.setProgress((int) (LoadDB.getInstance().effectsVolume * 100));
		soundOnOff.setChecked(LoadDB.getInstance().soundOnOff==1);
		
		player = MediaPlayer.create(Settings.this, R.raw.effect);
		
		musicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				
				// Dividing by 100.0f keeps the result fractional, since integer division would
				// give 0 for every value below 100.
				LoadDB.getInstance().musicsVolume = progress/100.0f;
				LoadDB.getInstance().setVolumn();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		
		effectsVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Only stores the value; the sample plays once tracking stops.
				LoadDB.getInstance().effectsVolume = progress/100.0f;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				// A stopped MediaPlayer cannot start again until prepare succeeds, so the sample
				// is rewound, stopped and re-prepared before each replay.
				player.seekTo(0);
				player.stop();
				
				try {
					player.prepare();
				} catch (IllegalStateException e) {
				} catch (IOException e) {
				}
				

				// Multiplying by the soundOnOff flag mutes the preview when sound is off: 0.8*0 is
				// 0, and 0.8*1 is 0.8.
				player.setVolume(LoadDB.getInstance().effectsVolume*LoadDB.getInstance().soundOnOff, 
						LoadDB.getInstance().effectsVolume*LoadDB.getInstance().soundOnOff);
				player.start();
			}
		});
		
		Typeface fontType = Typeface.createFromAsset(LoadDB.getInstance().getContext().getAssets(),"font/lvlfont.ttf");
		
		buttonBack.setTypeface(fontType);
		txtMusic.setTypeface(fontType);
		txtEffects.setTypeface(fontType);
		soundOnOff.setTypeface(fontType);
		
		
		// Only exact low, medium and high density buckets get their own sizes; every other density
		// takes the largest ones.
		switch (LoadDB.getInstance().getContext().getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
				txtMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				txtEffects.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				soundOnOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
				txtMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				txtEffects.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				soundOnOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				break;
			case DisplayMetrics.DENSITY_HIGH:
				buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
				txtMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
				txtEffects.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
				soundOnOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
				break;
			default:
				buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
				txtMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
				txtEffects.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
				soundOnOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
				break;
		}
		
		soundOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Calling setVolumn applies the switch to the music immediately.
				LoadDB.getInstance().soundOnOff = isChecked?1:0;
				LoadDB.getInstance().setVolumn();
			}
		});
		
		buttonBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				LoadDB.getInstance().writeInTmpFile(LoadDB.getInstance().getOpenLevel());
				finish();
			}
		});
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The music player belongs to LoadDB rather than this activity, so the same track
		// continues across screens.
		LoadDB.getInstance().player.start();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// The music is paused on stop only when activityMain is false.
		if(!LoadDB.getInstance().activityMain) {
			LoadDB.getInstance().player.pause();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the preview player's native resources.
		player.release();
	}
	
	
}
