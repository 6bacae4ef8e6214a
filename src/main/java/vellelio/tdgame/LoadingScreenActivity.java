/*
 * Shows a loading screen while the world for the requested level is built off the UI thread, then
 * hands over to StartGame. The level index arrives in the "lvl" extra (default 0), victory is
 * cleared, and two threads start. One builds the World and launches StartGame. The other polls
 * until that builder has ended and LoadDB reports a running game, then closes this screen. The
 * back key is swallowed for the whole wait.
 */
package vellelio.tdgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.World;

public class LoadingScreenActivity extends Activity{

	//длина времени ожидания в ms
	private final int WAIT_TIME=250; 
	LoadWorldMap loadWorldMap;
	WaitProcess waitProcess;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		
		//реклама
		AdView adView = (AdView) this.findViewById(R.id.adViewLoading);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.loadingProgress);
			
		progressBar.setVisibility(View.VISIBLE);
		
		//размещение и размеры progressBar'а
		int ppuX = LoadDB.getInstance().getWidth()/8;
		int ppuY = LoadDB.getInstance().getHeight()/5;
		// The spinner side is the smaller of an eighth of the width and a fifth of the height; on
		// 1200x720 that is min(150, 144) = 144.
		ppuX = ppuX<ppuY?ppuX:ppuY;
		int screenWidth = LoadDB.getInstance().getWidth();
		int screenHeight = LoadDB.getInstance().getHeight();
		
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = ppuX;
		layoutParams.height = ppuX;
		// The margins put the spinner in the bottom-right corner with a tenth of its side as a
		// gap: 1200 - 158 = 1042 and 720 - 158 = 562.
		layoutParams.setMargins(screenWidth-(int)(ppuX*1.1f), screenHeight-(int)(ppuX*1.1f), 0, 0);
		progressBar.setLayoutParams(layoutParams);
		
		//зашрифтовка текста
		TextView txt = (TextView)findViewById(R.id.loadingTxt);
		Typeface fontType = Typeface.createFromAsset(LoadDB.getInstance().getContext().getAssets(),"font/lvlfont.ttf");
		txt.setTypeface(fontType);		
		// Text size steps up by density class, and unlisted densities get the largest size.
		switch (LoadDB.getInstance().getContext().getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:
				txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 41);						
				break;
			case DisplayMetrics.DENSITY_LOW:
				txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
				break;
			case DisplayMetrics.DENSITY_HIGH:
				txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				break;
			default:
				txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 43);
				break;			
		}
			
		//получаем информацию о новом создаваемом уровне
		int level = this.getIntent().getIntExtra("lvl", 0);
		
		//данные для создания уровня		
		loadWorldMap = new LoadWorldMap(level);
		waitProcess = new WaitProcess();
		
		//сбрасываем флаг победы
		LoadDB.getInstance().setVictory(false);
		
		//стартуем процесс создания MAP в отдельном потоке
		loadWorldMap.start();
		// loadWorldMap is assigned and started before the waiter, because WaitProcess calls
		// isAlive on it in its first loop check.
		waitProcess.start();
	}
	//блокируем кнопку назад
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
	    // Back returns true so the key is consumed; any other key returns false without calling
	    // the superclass, so it is reported as unhandled.
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	            return true;
	   }
	    return false;
	}
	// класс отвечающий за процесс создания StartGame (используется из LoadWorldMap) при ожидании в WaitProcess 
	class LoadWorldMap extends Thread{
		private int level;	
		public LoadWorldMap(int level){
			this.level = level;
		}
		public void run(){		
			// The world is built on this thread, and StartGame is started only after getInstance
			// returns.
			World.getInstance(level);
			Intent mainIntent = new Intent(LoadingScreenActivity.this,StartGame.class);
			startActivity(mainIntent);
		}
	}
	// класс отвечающий за ожидание окончания процесса создания StartGame
	class WaitProcess extends Thread{
		public void run(){
			// Both conditions must be met: the builder thread has ended and LoadDB's game flag is
			// true. GameLevel and FinishGame clear that flag before a load, so the wait lasts
			// until something sets it again.
			while(loadWorldMap.isAlive()||!LoadDB.getInstance().isGame()){ //будет ожидание до создания активити
				try{
					// A thread joining itself can never finish early, so each call acts as a 250
					// ms pause between checks.
					this.join(WAIT_TIME);//ожидаем WAIT_TIME, затем снова проверяем условие цикла
				}catch(InterruptedException e){}						
			}
			// finish is called from this background thread once both conditions hold.
			LoadingScreenActivity.this.finish();
		}
	}
}
