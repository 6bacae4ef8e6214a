/*
 * Shows a level-selection grid of three rows with one cell per level, plus a back button and a
 * banner ad. Levels up to LoadDB's open level get an unlocked icon and the rest get a locked icon.
 * Cell size, spacing and grid size are computed from the screen dimensions so the three rows fit
 * the height. Tapping an unlocked cell clears LoadDB's game and victory flags, sets its one-based
 * nowLevel, and starts LoadingScreenActivity with the zero-based position. While shown it keeps
 * activityLvl set and plays music, pausing it on stop unless activityMain is set.
 */
package vellelio.tdgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import vellelio.tdgame.model.LoadDB;

import view.adapter.GridViewAdapter;

public class GameLevel extends Activity {
	private GridViewAdapter gridViewAdapter; // адаптер для представления выбора уровней
	/**
	 * Read once in onCreate; openLevel is capped at countLevel so the grid never marks more cells
	 * unlocked than there are levels.
	 */
	private int countLevel, openLevel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_level);
		
		//реклама
		AdView adView = (AdView) this.findViewById(R.id.adViewChoiceLvl);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		GridView levelGrid = (GridView)findViewById(R.id.gridViewLevel);
		Button buttonBack = (Button)findViewById(R.id.buttonLvlBack);
		countLevel = LoadDB.getInstance().getCountLevel(); //получаем общее кол. уровней	
		openLevel = LoadDB.getInstance().getOpenLevel(); //получаем открытые уровни
		openLevel = (openLevel>countLevel)?countLevel:openLevel;		
		
		//Подготовка значений для дальнейших расчетов
		int ppuX = LoadDB.getInstance().getWidth(); //экран по X
		int ppuY = LoadDB.getInstance().getHeight(); //экран по Y	
		//Создание адаптера
		int sizeElem = ((ppuY/5<ppuX/7)?ppuY/5:ppuX/7); //сторона отдного элемента в адаптере
		this.gridViewAdapter = new GridViewAdapter(this,sizeElem);
		levelGrid.setColumnWidth(sizeElem);
		// Levels fill three rows, so the column count is the level count divided by three and
		// rounded up: 10 levels give 4 columns.
		levelGrid.setNumColumns((int) Math.ceil(countLevel/3f));		
		
		
		levelGrid.setVerticalSpacing(sizeElem/25);
		levelGrid.setHorizontalSpacing(sizeElem/3);
		
		ViewGroup.LayoutParams layoutParams = levelGrid.getLayoutParams();// задаем размеры GridView для расположения элементов
		// Each row and column is given a cell plus a third of a cell, so with 144-pixel cells the
		// grid is (48 + 144) * 3 = 576 high and, for 4 columns, 768 wide.
		layoutParams.height = (sizeElem/3+sizeElem)*3;
		layoutParams.width = (int) Math.ceil(countLevel/3f)*(sizeElem/3+sizeElem);
		levelGrid.setLayoutParams(layoutParams);
		levelGrid.setStretchMode(GridView.NO_STRETCH); //убираем растяжение
		levelGrid.setAdapter(gridViewAdapter);
		 // определяем параметры кнопки выхода
		 LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		 layParams.setMargins(sizeElem/5, 0, 0, 0);
		 buttonBack.setLayoutParams(layParams);
		 layoutParams = buttonBack.getLayoutParams();
		 // The back button is a fifth of the screen width (240 at 1200) and takes the height left
		 // below three rows of a cell plus a 2.5th of a cell: 720 - (57 + 144) * 3 = 117.
		 layoutParams.width = LoadDB.getInstance().getWidth()/5;
		 layoutParams.height =ppuY-((int)(sizeElem/2.5f)+sizeElem)*3;
		 buttonBack.setLayoutParams(layoutParams);
		
		//Зашрифтовка кнопки
		Typeface fontType = Typeface.createFromAsset(LoadDB.getInstance().getContext().getAssets(),"font/lvlfont.ttf");
		buttonBack.setTypeface(fontType);
		
		// Sizes step up by density class, and unlisted densities get the largest size.
		switch (LoadDB.getInstance().getContext().getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:
					buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);						
					break;
					case DisplayMetrics.DENSITY_LOW:
					buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
										break;
					case DisplayMetrics.DENSITY_HIGH:
					buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
										break;
					default:
					buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);									break;		
					}					
	
		invalidateAll();//помечаем заблокированные уровни
		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameLevel.this.finish();
			}
		});
		
		levelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startNewLevel(position);
			}
		});
	}
	
	// помечаем заблокированные уровни
	public void invalidateAll(){
		int i;
		// Positions 0 to openLevel-1 get the unlocked icon and the remaining positions up to
		// countLevel get the locked one, so 10 levels with openLevel 4 show 4 unlocked cells and
		// then 6 locked.
		for(i=0;i<openLevel;i++)
			this.gridViewAdapter.addItem(R.drawable.unlock, GridViewAdapter.Type.LEVEL);
				for(i=openLevel;i<countLevel;i++)
					this.gridViewAdapter.addItem(R.drawable.lock, GridViewAdapter.Type.LEVEL);	
		this.gridViewAdapter.notifyDataSetChanged();//обновляем адаптер после вставки данных
	}
	
	//запускаем заданный уровень по позиции в адаптере, сбрасывая флаги победы и игры
	private void startNewLevel(int lvl){
		// The check reads LoadDB again rather than the capped field; taps on locked cells fail it
		// and do nothing.
		if(lvl < LoadDB.getInstance().getOpenLevel() && lvl < LoadDB.getInstance().getCountLevel()){
		 LoadDB.getInstance().player.pause();
		 LoadDB.getInstance().setGame(false);
		 LoadDB.getInstance().setVictory(false);
		 // Position 0 becomes nowLevel 1, while the zero-based position itself travels in the
		 // "lvl" extra.
		 LoadDB.getInstance().nowLevel = lvl+1;
		 Intent intent = new Intent(this,LoadingScreenActivity.class);
		 
		 //передача параметра уровня
		 intent.putExtra("lvl", lvl);
		 
		 //запускаем новый мир
		 startActivity(intent);
		 // This screen is finished after starting the loader, so it does not stay in the back
		 // stack.
		 GameLevel.this.finish();
		}
	}
	@Override
	public void onResume(){
		super.onResume();
		LoadDB.getInstance().player.start();   
		// activityLvl is true only between this screen's resume and stop.
		LoadDB.getInstance().activityLvl = true;
	}
	@Override
	public void onStop(){
		super.onStop();
		LoadDB.getInstance().activityLvl = false;
		if(!LoadDB.getInstance().activityMain)
		 LoadDB.getInstance().player.pause();
	}
}
