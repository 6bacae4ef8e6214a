/*
 * Shows the end-of-level result: victory or loss text chosen from LoadDB's victory flag, the money
 * earned and the current coin total, plus main menu, restart and next buttons laid out from the
 * screen size. On creation it asks LoadDB to open a new level and clears the game flag before any
 * button is pressed. Restart and next both pass a zero-based level index to LoadingScreenActivity
 * in the "lvl" extra, derived from LoadDB's one-based nowLevel. While shown it keeps LoadDB's
 * activityFinish flag set and plays music, pausing it on stop unless activityMain is set.
 */
package vellelio.tdgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import vellelio.tdgame.model.LoadDB;

public class FinishGame extends Activity {
@Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_finish_game);
  
  //реклама
  AdView adView = (AdView) this.findViewById(R.id.adViewFinishGame);
  // An ad request with default settings is sent to the banner in the layout.
  AdRequest adRequest = new AdRequest();
  adView.loadAd(adRequest);
  
  //получаем доступ к тексту победы или поражения
  TextView txt1 = (TextView) findViewById(R.id.finishText1);//...ТЕКСТ ПОБЕДА... ПОРАЖЕНИЕ
  TextView txt2 = (TextView) findViewById(R.id.finishText2); 
  TextView txtCountMoney = (TextView) findViewById(R.id.finishCountMoney);
  
  txt1.setText((LoadDB.getInstance().isVictory())?R.string.str_won:R.string.str_lose);
  txt2.setText((LoadDB.getInstance().isVictory())?R.string.str_won_txt:R.string.str_lose_txt);	
  txtCountMoney.setText(getString(R.string.str_erned1)+" "+LoadDB.getInstance().earnedMoney+" "+getString(R.string.str_erned2)+" "+LoadDB.getInstance().getCoins()+" "+getString(R.string.str_credits));
  
  LoadDB.getInstance().openNewLevel(); //откроет новый уровень, если пройден
  // Clearing the game flag marks that no level is running; LoadingScreenActivity waits for this
  // flag to be true again before it closes.
  LoadDB.getInstance().setGame(false);
  
  //доступ к кнопкам
  ImageButton mainMenu = (ImageButton)findViewById(R.id.finishMainMenu);
  ImageButton next = (ImageButton)findViewById(R.id.finishNext);
  ImageButton restart = (ImageButton)findViewById(R.id.finishRestart);
  
  final int ppuX = LoadDB.getInstance().getWidth();
  final int ppuY = LoadDB.getInstance().getHeight();
  // Button side is the smaller of a sixth of the width and a quarter of the height; on 1200x720
  // that is min(200, 180) = 180.
  int sizeElem = ((ppuX/6<ppuY/4)?ppuX/6:ppuY/4);
  int startX = ppuX/2;
  // The buttons' bottom edge sits a fifteenth of the height above the screen bottom, giving a top
  // of 720 - (48 + 180) = 492 on 1200x720.
  int startY = ppuY-(ppuY/15+sizeElem);
  
  RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  // Main menu is placed two sides left of centre, at 600 - 360 = 240 on a 1200-wide screen.
  lParams.setMargins(startX-2*sizeElem, startY, 0, 0);
  lParams.width = sizeElem;
  lParams.height = sizeElem;
  mainMenu.setLayoutParams(lParams);
  lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  // Restart is centred on the middle, at 600 - 90 = 510, so it spans 510 to 690.
  lParams.setMargins(startX-sizeElem/2, startY, 0, 0);
  lParams.width = sizeElem;
  lParams.height = sizeElem;
  restart.setLayoutParams(lParams);
  lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  // Next starts one side right of centre, at 780, which leaves half a side of gap after restart.
  lParams.setMargins(startX+sizeElem, startY, 0, 0);
  lParams.width = sizeElem;
  lParams.height = sizeElem;
  next.setLayoutParams(lParams);

  
  //зашрифтовка надписей и кнопок
  Typeface fontType = Typeface.createFromAsset(LoadDB.getInstance().getContext().getAssets(),"font/lvlfont.ttf");
  txt1.setTypeface(fontType);
  txt2.setTypeface(fontType);
  txtCountMoney.setTypeface(fontType);
  
  lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  // The title is pushed down a tenth of the screen height, 72 pixels on a 720-high screen.
  lParams.setMargins(0, ppuY/10, 0, 0);
  txt1.setLayoutParams(lParams);
  
  txt1.setWidth(ppuX);
	txt2.setWidth(ppuX);
	txtCountMoney.setWidth(ppuX);
  	
  // Densities other than low, medium and high get the largest text sizes.
  switch (LoadDB.getInstance().getContext().getResources().getDisplayMetrics().densityDpi) {
				case DisplayMetrics.DENSITY_MEDIUM:
					txt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
					txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
					txtCountMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
					break;
				case DisplayMetrics.DENSITY_LOW:
					txt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
					txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
					txtCountMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
					break;
				case DisplayMetrics.DENSITY_HIGH:
					txt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
					txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
					txtCountMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
					break;
				default:
					txt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
					txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
					txtCountMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
					break;
				}
 	
  
  mainMenu.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {				
				FinishGame.this.finish();
			}
		});
  
  restart.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Victory is cleared first so this run's result does not carry into the replay.
				LoadDB.getInstance().setVictory(false);
				Intent intent = new Intent(FinishGame.this,LoadingScreenActivity.class);
				// nowLevel is one-based and the extra is zero-based, so replaying level 3 sends
				// lvl 2.
				intent.putExtra("lvl", LoadDB.getInstance().nowLevel-1);
				startActivity(intent);
				FinishGame.this.finish();
			}
		});
  
  next.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				//если уровень пройден и следующий уровень открыт и существует, то переходим дальше
				if(LoadDB.getInstance().isVictory()&&LoadDB.getInstance().nowLevel<LoadDB.getInstance().getOpenLevel()&&
						LoadDB.getInstance().nowLevel<LoadDB.getInstance().getCountLevel()){
					// Moving on needs a win, a next level already opened (nowLevel below
					// openLevel) and a next level that exists. For example, after winning level 3
					// of 10 with openLevel 4, nowLevel becomes 4 and the extra is 3.
					LoadDB.getInstance().setVictory(false);
					Intent intent = new Intent(FinishGame.this, LoadingScreenActivity.class);
					LoadDB.getInstance().nowLevel++; //переход на следующий уровень
					intent.putExtra("lvl", LoadDB.getInstance().nowLevel-1);
					LoadDB.getInstance().player.pause();
					startActivity(intent);
				}
				// Finish runs whether or not the next level started, so a refused next acts like
				// the main menu button.
				FinishGame.this.finish();
			}
		});
  
 }
 
 @Override
 public void onResume(){
  super.onResume();
  LoadDB.getInstance().player.start();  
  // activityFinish is true only between this screen's resume and stop.
  LoadDB.getInstance().activityFinish = true;  
 }
 @Override
 public void onStop(){
  super.onStop();
  LoadDB.getInstance().activityFinish = false;
  if(!LoadDB.getInstance().activityMain)
   LoadDB.getInstance().player.pause();
 }
}
