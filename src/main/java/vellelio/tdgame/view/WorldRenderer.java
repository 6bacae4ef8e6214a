package vellelio.tdgame.view;

import android.content.Context;
import android.util.DisplayMetrics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import vellelio.tdgame.R;
import vellelio.tdgame.model.AllSize;
import vellelio.tdgame.model.ChoiceTower;
import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.NPC;
import vellelio.tdgame.model.World;

public class WorldRenderer {

	public static final float BRICK_SIZE = 1.0f;
	public static float countTileX, countTileY;
	String imgPath;// путь к текстурам


	private World world;
	public float maxPPU;
	float sizeBut;
	// Текстуры
	Texture texture;
	private TextureRegion[][] frames;
	private ShapeRenderer renderer = new ShapeRenderer();

	public Map<String,TextureRegion> npc = new HashMap<String, TextureRegion>();
	public Map<String,TextureRegion> towers = new HashMap<String, TextureRegion>();
	public Map<String,TextureRegion> map = new HashMap<String, TextureRegion>();
	public Map<String,TextureRegion> bullets = new HashMap<String, TextureRegion>();
	public Map<String,TextureRegion> endEffects = new HashMap<String, TextureRegion>();
	public Map<String,TextureRegion> staticAtributes = new HashMap<String, TextureRegion>();
	float scaleAtributeY = 0f, sizeAtribute = 0f;
	
	// Размеры
	public int width = 0, height = 0;
	float atributesScale = 2.0f;
	
	// Дополнительно
	String endEffectName = "", startEffectName = "";
	float effectsSize = 1f;
	String text = "";
	int brick = 1;
	int count = 0;
	// Шрифты
	BitmapFont bitmap_font;
	BitmapFont bitmap_atributes;

	// Спрайты
	private SpriteBatch spriteBatch;
	private SpriteBatch spriteAtribut;
	
	// Цвета шрифтов
	Color mainFont;
	Color choiceFont;
	Color atributeFont;
	Color sellFont;
	Context cont;
	
	public WorldRenderer(){
		
	}
	
	public WorldRenderer(World world) {
		
		// Инициализируем фонты и спрайты
		bitmap_font = new BitmapFont(Gdx.files.internal("font/atributeFont2.fnt"), Gdx.files.internal("font/atributeFont2.png"), false);
		bitmap_atributes = new BitmapFont(Gdx.files.internal("font/atributeFont2.fnt"), Gdx.files.internal("font/atributeFont2.png"), false);
		spriteBatch = new SpriteBatch();
		spriteAtribut = new SpriteBatch();
		
		// Запоминаем мир
		this.world = world;
		renderer.setColor(new Color(1,0,0,1));
		
		// Загружаем текстуры
		loadTextures();
		cont = LoadDB.getInstance().getContext();
		/*
		 * В зависимости от цветовой гаммы выбираем шрифты
		 */
		int lvl = (LoadDB.getInstance().nowLevel-1)/3;
		mainFont = new Color(0.2f,0.75f,1,1);
		choiceFont = new Color(0,0.9f,0.1f,1);

		switch (lvl){
		case 1: {
			atributeFont = new Color(0.05f,0.10f,0.4f,1);
			sellFont = new Color(0.05f,0.10f,0.4f,1);
		}break;
		case 2:{
			atributeFont = new Color(0.05f,0.10f,0.4f,1);
			sellFont = new Color(0.05f,0.10f,0.4f,1);
		}break;
		case 3:{
			atributeFont = new Color(0.95f,0.75f,0.5f,1);
			sellFont = new Color(0.95f,0.90f,0.00f,1);
			// Only this group also changes the colour of the tile-choice highlight.
			choiceFont = new Color(0.3f,0.8f,1,1);
		}break;
		case 5:{
			atributeFont = new Color(1,0.75f,0.5f,1);
			sellFont = new Color(1,0.90f,0.0f,1);
		}break;
		case 6:{
			atributeFont = new Color(0.3f,0.8f,1,1);
			sellFont = new Color(0.3f,0.8f,1,1);
		}break;
		case 9:{
			atributeFont = new Color(0.95f,0.90f,0.0f,1);
			sellFont = new Color(0.95f,0.90f,0.0f,1);
		}break;
		default:{
			atributeFont = new Color(0.95f,0.75f,0.5f,1);
			sellFont = new Color(0.95f,0.90f,0.00f,1);
		}break;
		}// switch
	}// WorldRenderer
	
	public float getMaxPPU(){
		return maxPPU;
	}// getMaxPPU
	
	/**
	 * Needs the world from the one-argument constructor, because the tile counts are read from it.
	 */
	public void setSize(int w, int h) {
		width = w;// Ширина
		height = h;// Высота

		// Высота, ширина кнопки
		float pX = width / 15;
		float pY = height / 10;
		sizeBut = pX < pY ? pX: pY;
		
		// Координата Y атрибутов
		scaleAtributeY = height - height / 8.5f;
		sizeAtribute = height-scaleAtributeY;
		
		// Количество блоков в мире
		countTileX = world.getCountTileX();
		countTileY = world.getCountTileY();
		
		// Считаем максимальные пиксели на юнит
		float ppuX = w / countTileX;
		float ppuY = h / countTileY;
		// Taking the larger ratio makes the tiles fill both axes, so the other axis may run off
		// screen. For example, 800/16=50 and 480/10=48 gives 50.
		maxPPU = ppuX > ppuY ? ppuX : ppuY;
		
		// Цветовое оформление
		bitmap_font.setColor(250, 100, 150, 1);// Цвет
		bitmap_atributes.setColor(250, 100, 150, 1);//Цвет
		
		// масштабирование текста в зависимости от разрешения
		switch (LoadDB.getInstance().getContext().getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW://ldpi
               atributesScale = 0.25f;
                break;
            case DisplayMetrics.DENSITY_MEDIUM://mDPI
            	atributesScale = 0.4f;
                break;
            case DisplayMetrics.DENSITY_HIGH://hdpi
            	atributesScale = 0.55f;
                break;
            // Densities above hdpi all use the largest text scale.
            default:
            	atributesScale = 0.7f;
            	break;
        }
	}// setSize


	/**
	 * Splits the sheet into x by y equal cells and stores them row by row under name+index from 0.
	 * A key that already exists in the same map is replaced.
	 */
	private void loadFrames(String path, String name, int x, int y, Map<String,TextureRegion>  mapTextures){
		texture = new Texture(Gdx.files.internal(imgPath + path));
		// The cell size uses integer division, so any remainder pixels on the right or bottom edge
		// are not part of any frame.
		frames = TextureRegion.split(texture, texture.getWidth() / x, texture.getHeight()/ y);
		count=0;
		for (int i = 0; i < y; i++) {
			for (int j = 0; j < x; j++) {
				mapTextures.put(name + count, frames[i][j]);
				count++;
			}
		}
	}// loadFrames
	
	/**
	 * When append is false, countFrame is how many columns of each row to keep, and it must not
	 * exceed x. For example, 16x4 with 12 gives keys 0..47 and skips the last four columns. When
	 * append is true, all x columns are kept and numbering starts at countFrame, so the new frames go
	 * after ones already loaded under the same name.
	 */
	private void loadFrames(String path, String name, int x, int y, Map<String,TextureRegion>  mapTextures, int countFrame, boolean append){
		texture = new Texture(Gdx.files.internal(imgPath + path));
		frames = TextureRegion.split(texture, texture.getWidth() / x, texture.getHeight()/ y);
		count=0;
		if (append){count = countFrame;
		countFrame = x;
		}
		// Заносим в массив мап все
		for (int i = 0; i < y; i++) {
			for (int j = 0; j < countFrame; j++) {
				mapTextures.put(name + count, frames[i][j]);
				count++;
			}
		}
	}// loadFrames
	
	/**
	 * imgPath must be set before the first loadFrames, because every path is appended to it.
	 */
	private void loadTextures() {
		// Путь к текстурам в зависимости от разрешения
		
		switch (LoadDB.getInstance().getContext().getResources().getDisplayMetrics().densityDpi) {
	    case DisplayMetrics.DENSITY_LOW://ldpi
	       imgPath = "images/ldpi";
	        break;
	    case DisplayMetrics.DENSITY_MEDIUM://mDPI
	    	 imgPath = "images/mdpi";
	        break;
	    default://hdpi
	    	imgPath = "images/hdpi";
	        break;
		}
		// Фоновая текстура
		loadFrames("/mapTextures/map" + (LoadDB.getInstance().nowLevel-1)/3 + ".jpg", "MAP", 2, 4, map);
		
		// The extra sheet has countTurns-7 columns numbered from 8. For example, 10 turns gives
		// MAP8..MAP10. The column count is only positive when there are more than 7 turns.
		if (World.getInstance().statistics.getCountTurns() != 7) {
			// Если поворотов не 7, подгружаем дополнительные текстуры начиная с номера 8
			loadFrames("/mapTextures/extra/map" + (LoadDB.getInstance().nowLevel-1)/3 + ".jpg", 
					"MAP",World.getInstance().statistics.getCountTurns()-7, 1, map, 8, true);
		}// if countTurns != 7
		if (World.getInstance().statistics.getDecorX() + World.getInstance().statistics.getDecorY() != 0) {
			// Если задан декор, добавляем его текстуры после уже загруженных
			loadFrames("/mapTextures/decor/map" + (LoadDB.getInstance().nowLevel-1)/3 + ".png","MAP", 
					World.getInstance().statistics.getDecorX(), World.getInstance().statistics.getDecorY(), 
					map,map.size(),true);
		}// if decor != 0
		// Главная башня
		loadFrames("/towers/main.png", "MAIN", 1, 1, towers);
		
		/* Текстуры монстров
		 * x - количество спрайтов горизонтально
		 * y - количество спрайтов вертикально
		 * countFrame - количество кадров в строке, либо начальный номер кадра при append
		 */
		loadFrames("/npc/original.png", "ORIGINAL", 16, 4, npc, 12, false);
		// Big, speed and boss use all 16 columns, giving 64 frames (0..63). Original and strong
		// keep 12 columns, giving 48 frames (0..47).
		loadFrames("/npc/big.png", "BIG", 16, 4, npc);
		loadFrames("/npc/speed.png", "SPEED", 16, 4, npc);
		loadFrames("/npc/strong.png", "STRONG", 16, 4, npc, 12, false);
		// The key prefix is "BOOS", so the boss type name must match it exactly for drawNPC to
		// find its frames.
		loadFrames("/npc/boss.png", "BOOS", 16, 4, npc);
		
		/* Текстуры башен
		 * x - количество спрайтов горизонтально
		 * y - количество спрайтов вертикально
		 * countFrame - количество кадров в строке, либо начальный номер кадра при append
		 */
		loadFrames("/towers/original1.png", "ORIGINAL", 8, 4, towers);
		// Appended after ORIGINAL0..31 from the 8x4 sheet, so tower states run from ORIGINAL0 to
		// ORIGINAL35. The same holds for catapult and sniper.
		loadFrames("/towers/original2.png", "ORIGINAL", 4, 1, towers,32, true);
		loadFrames("/towers/freezing.png", "FREEZING", 8, 4, towers);
		loadFrames("/towers/catapult1.png", "CATAPULT", 8, 4, towers);
		loadFrames("/towers/catapult2.png", "CATAPULT", 4, 1, towers, 32, true);
		loadFrames("/towers/sniper1.png", "SNIPER", 8, 4, towers);
		loadFrames("/towers/sniper2.png", "SNIPER", 4, 1, towers, 32, true);
		loadFrames("/towers/gas.png", "GAS", 8, 4, towers);
		
		/* Текстуры взрыва
		 * x - количество спрайтов горизонтально
		 * y - количество спрайтов вертикально
		 */
		loadFrames("/endOfBullets/original.png", "ORIGINAL", 4, 4, endEffects);
		loadFrames("/endOfBullets/freezing.png", "FREEZING", 4, 5, endEffects);
		loadFrames("/endOfBullets/catapult.png", "CATAPULT", 10, 4, endEffects);
		// Sniper reuses the original explosion sheet under its own key prefix.
		loadFrames("/endOfBullets/original.png", "SNIPER", 4, 4, endEffects);
		loadFrames("/endOfBullets/gas.png", "GAS", 5, 5, endEffects);
		
		/* Текстуры пули
		 * x - количество спрайтов горизонтально
		 * y - количество спрайтов вертикально
		 */
		loadFrames("/bullets/original/original0.png", "ORIGINAL", 1, 1, bullets);
		// Sniper bullets reuse the original bullet image.
		loadFrames("/bullets/original/original0.png", "SNIPER", 1, 1, bullets);
		loadFrames("/bullets/freezing/freez2.png", "FREEZING", 1, 1, bullets);
		loadFrames("/bullets/catapult/catapult0.png", "CATAPULT", 1, 1, bullets);
		loadFrames("/bullets/gas/gas.png", "GAS", 1, 1, bullets);
		
		// Текстуры атрибутов. Все для них подгружаются сразу
		loadFrames("/atributes/sell.png", "SELL", 1, 1, staticAtributes);
		loadFrames("/atributes/lvlup.png", "LEVEL_UP", 1, 1, staticAtributes);
		loadFrames("/atributes/maxlvl.png", "MAX_LVL", 1, 1, staticAtributes);
		loadFrames("/atributes/hp.png", "HP", 1, 1, staticAtributes);
		loadFrames("/atributes/money.png", "MONEY", 1, 1, staticAtributes);
		
		loadFrames("/atributes/original.png", "ORIGINAL", 1, 1, staticAtributes);
		loadFrames("/atributes/freezing.png", "FREEZING", 1, 1, staticAtributes);
		loadFrames("/atributes/catapult.png", "CATAPULT", 1, 1, staticAtributes);
		loadFrames("/atributes/sniper.png", "SNIPER", 1, 1, staticAtributes);
		loadFrames("/atributes/gas.png", "GAS", 1, 1, staticAtributes);
		
		loadFrames("/atributes/lvlup_0.png", "LVL", 1, 1, staticAtributes);
		// Each level badge is a single frame appended under LVL, giving LVL0..LVL3. drawTower
		// looks these up by tower level.
		loadFrames("/atributes/lvlup_1.png", "LVL", 1, 1, staticAtributes, 1, true);
		loadFrames("/atributes/lvlup_2.png", "LVL", 1, 1, staticAtributes, 2, true);
		loadFrames("/atributes/lvlup_3.png", "LVL", 1, 1, staticAtributes, 3, true);
	}// loadTextures
	
	// Включаем прозрачность
	private void enableTransparency() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}// enableTransparency
	
	/**
	 * The draw order sets the layering: tiles, towers, monsters, bullets, explosions, then range
	 * circle, HP bars, choice buttons and counters on top. Each batch ends before a ShapeRenderer
	 * begins, because the two cannot be drawn at the same time.
	 */
	public void render(Matrix4 uiMatrix) {
		spriteBatch.setProjectionMatrix(uiMatrix);
		renderer.setProjectionMatrix(uiMatrix);
		
		/// SpriteBatch Отрисовка текстур
		spriteBatch.begin();
		drawBricks();// Блоки
		drawTower();// Башни
		drawNPC();// Монстры
		drawBullets();// Снаряды
		drawEffects();// Эффекты
		spriteBatch.end();
		
		// Включаем прозрачность
		enableTransparency();
		// ShapeRenderer Отрисовка радиуса действия
		if (World.getInstance().arrChoice.isEnable() && World.getInstance().arrChoice.isTowerOn()){
			renderer.begin(ShapeRenderer.ShapeType.Filled);
			// Отрисовка радиуса действия
			drawRadius();
			renderer.end();// Окончание отрисовывание
		}// if drawRadius
		
		renderer.begin(ShapeRenderer.ShapeType.Filled);
		// Отрисовка хп
		drawHP();
		renderer.end();// Окончание отрисовывание

		// SpriteBatch Отрисовка атрибутов выбора башни
		spriteBatch.begin();// Начало отрисовывания
		drawChoiceTower();
		spriteBatch.end();// Окончание отрисовывание
		
		// SpriteBatch Отрисовка атрибутов игры
		spriteAtribut.begin();	
		drawAtributs();
		spriteAtribut.end();
	}// render
	
	// Освобождаем текстуры, шрифты и спрайты
	public void dispose() {
		for (Map<String,TextureRegion> textures : Arrays.asList(npc, towers, map, bullets, endEffects, staticAtributes))
			for (TextureRegion region : textures.values())
				region.getTexture().dispose();
		bitmap_font.dispose();
		bitmap_atributes.dispose();
		spriteBatch.dispose();
		spriteAtribut.dispose();
		renderer.dispose();
	}// dispose
	
	private void drawEffects() {
		// Перебираем все эффекты взрывов
		for (int i = 0; i < World.getInstance().arrEffects.getCountAnimEffects(); i++){
			
			// Определяем имя нынешнего эффекта
			endEffectName = World.getInstance().arrEffects.getAnimationEffects(i).bulletType.name();
			
			// Извлекаем размер эффекта из мап
			effectsSize = AllSize.getInstance().endEffectSize.get(endEffectName).floatValue();
			
			// Рисуем
			spriteBatch.draw(
					endEffects.get(endEffectName + 
							World.getInstance().arrEffects.getAnimationEffects(i).iFrame),// Определяем порядковый номер кадра
					World.getInstance().arrEffects.getAnimationEffects(i).position.x * maxPPU, 
					World.getInstance().arrEffects.getAnimationEffects(i).position.y * maxPPU, 
					effectsSize * maxPPU, effectsSize*maxPPU);
		}// for
		// Resets the batch tint so that later batches draw in normal colour.
		spriteBatch.setColor(1,1,1,1);
	}// drawEffects

	private void drawHP() {
		for (int i = 0; i < World.getInstance().arrNPC.getCount(); i++) {
			// Проверяем условие для отображения хп
			if (World.getInstance().arrNPC.getNPC(i).state == NPC.State.WALKING && 
					World.getInstance().arrNPC.getNPC(i).getFirstStrike()){
				
				// Пололичество максимального хп
				renderer.setColor(0.9f, 0.1f, 0.2f, 0.8f);
				renderer.rect(
						(World.getInstance().arrNPC.getNPC(i).getPosition().x) * maxPPU, 
						(World.getInstance().arrNPC.getNPC(i).getPosition().y + World.getInstance().arrNPC.getNPC(i).size) * maxPPU, 
						World.getInstance().arrNPC.getNPC(i).size * maxPPU, 
						(World.getInstance().arrNPC.getNPC(i).size / 10f) * maxPPU);	
				
				// Отрисовка оставшегося хп
				renderer.setColor(0.1f, 0.9f, 0.2f, 0.8f);
				renderer.rect(
						(World.getInstance().arrNPC.getNPC(i).getPosition().x) * maxPPU, 
						(World.getInstance().arrNPC.getNPC(i).getPosition().y + 
						World.getInstance().arrNPC.getNPC(i).size) * maxPPU, // Координата
						World.getInstance().arrNPC.getNPC(i).size * World.getInstance().arrNPC.getNPC(i).getProcentHP() * maxPPU, 
						(World.getInstance().arrNPC.getNPC(i).size / 10f) * maxPPU);// Размеры
			}// if HP
		}//for
	}
	
	private void drawAtributs() {
		// Атрибуты башня
		if (World.getInstance().arrChoice.isEnable() && World.getInstance().arrChoice.isTowerOn()) {
			bitmap_atributes.setScale(0.9f*atributesScale);//Размеры
			bitmap_atributes.setColor(atributeFont);// Цвет
			switch(World.getInstance().arrChoice.getTower().getType()){
			case ORIGINAL:{
				 text = cont.getString(R.string.str_original);
			}break;
			case FREEZING:{
				// Shows 100 minus the freezing factor as a percentage. For example, 0.7 shows
				// "30.0%.".
				text = cont.getString(R.string.str_freezing) +" " + (100.0-Math.rint(World.getInstance().arrChoice.getTower().getFreezing()*100.0))+"%.";
			}break;
			case CATAPULT:{
				text = cont.getString(R.string.str_catapult);
			}break;
			case GAS:{
				text = cont.getString(R.string.str_gas);
			}break;
			case SNIPER:{
				text = cont.getString(R.string.str_sniper);
			}break;
			default:
				break;
			}// switch
			
			// Название башни
			bitmap_atributes.draw(
					spriteAtribut, text, 
					width / 40, height / 10 + sizeBut);// Координаты
			
			// текущий уровень башни, урон, скорость атаки, радиус действия
			text = cont.getString(R.string.str_levelGame)+" "+ (World.getInstance().arrChoice.getTower().getLevel() +1) + 
					cont.getString(R.string.str_demage) +" "+ (World.getInstance().arrChoice.getTower().getDamage()) + 
					cont.getString(R.string.str_speed) +" "+ (Math.rint(World.getInstance().arrChoice.getTower().getRestartSpeed()*100.0))/100.0 +" " +
					cont.getString(R.string.str_radius) +" "+
					(Math.rint(10*World.getInstance().arrChoice.getTower().getRadius()))/10.0+";";			
			// Вывод
			bitmap_atributes.draw(spriteAtribut,
					text, width / 40, height / 20 + sizeBut);
		}// if displayAtributesChoice
		
		// Общие счетчики игры
		//Size
		bitmap_atributes.setScale(1.4f * atributesScale);
		//Color
		bitmap_atributes.setColor(mainFont);
		
		// Деньги
		spriteAtribut.draw(staticAtributes.get("MONEY0"), 0, scaleAtributeY, sizeAtribute, sizeAtribute);
		// Сколько денег
		bitmap_atributes.draw(spriteAtribut, "" + World.getInstance().statistics.getMoney(), 
				sizeAtribute, scaleAtributeY + sizeAtribute * 0.7f);
		
		// Сердечко
		spriteAtribut.draw(
				staticAtributes.get("HP0"), width - width / 4, scaleAtributeY, 
				sizeAtribute, sizeAtribute);
		// Сколько хп
		bitmap_atributes.draw( 
				spriteAtribut, "" + World.getInstance().statistics.getHP(), 
				width - width / 4 + sizeAtribute, scaleAtributeY + sizeAtribute * 0.7f);
		
		// Сколько монстров
		bitmap_atributes.draw(
				spriteAtribut, 
				cont.getString(R.string.str_wave)+" " + World.getInstance().statistics.getNowWave()+"/" +World.getInstance().statistics.getWave(), 
				width / 2.5f, scaleAtributeY + sizeAtribute * 0.7f);
	}// drawAtributes

	private void drawRadius() {
		// Цвет
		renderer.setColor(0.2f, 0.7f, 0.9f, 0.3f);
		// отрисовка радиуса действия
		renderer.circle(
			(World.getInstance().arrChoice.getTower().getPosition().x + World.getInstance().arrChoice.getTower().size / 2f) * maxPPU, 
			(World.getInstance().arrChoice.getTower().getPosition().y + World.getInstance().arrChoice.getTower().size / 2f) * maxPPU, 
			(World.getInstance().arrChoice.getTower().getRadius()) * maxPPU);
	}

	private void drawChoiceTower() {
		// Определяем размер
    	bitmap_atributes.setScale((atributesScale-(AllSize.getInstance().zoomCam/130f)) / 1.2f);
		bitmap_atributes.setColor(sellFont);
		if (World.getInstance().arrChoice.isEnable()) {
			
			// Отрисовываем кнопку продажи/перехода на следующий уровень
			if(World.getInstance().arrChoice.isTowerOn()){
				// For a selected tower, the last two choice entries are the level-up and sell
				// buttons.
				for (int i = World.getInstance().arrChoice.getCount()-2; 
					i < World.getInstance().arrChoice.getCount(); i++){
					
					// Определяем имя текстуры
					text = World.getInstance().arrChoice.getChoiceTower(i).getType().name()+"0";
					
					// Если на кнопке уровень максимальный пишем максимальный уровень, а не продолжение
					if (text.equals("LEVEL_UP0") && 
							World.getInstance().arrChoice.getTower().getLevel()>=3){
						
						spriteBatch.draw(
								staticAtributes.get("MAX_LVL0"), 
								World.getInstance().arrChoice.getChoiceTower(i).getPosition().x * maxPPU, 
								World.getInstance().arrChoice.getChoiceTower(i).getPosition().y * maxPPU,
								AllSize.getInstance().sizeChoiceTower * maxPPU, 
								AllSize.getInstance().sizeChoiceTower *  maxPPU);
					}// if level==3 max
					else{
						// Не максимальный уровень рисуем продолжение/продажу
						spriteBatch.draw(
								staticAtributes.get(text), 
								World.getInstance().arrChoice.getChoiceTower(i).getPosition().x * maxPPU, 
								World.getInstance().arrChoice.getChoiceTower(i).getPosition().y * maxPPU,
								AllSize.getInstance().sizeChoiceTower * maxPPU, 
								AllSize.getInstance().sizeChoiceTower *  maxPPU);
						bitmap_atributes.draw(
								spriteBatch, 
								World.getInstance().arrChoice.getChoiceTower(i).getType() == ChoiceTower.Type.LEVEL_UP?
								""+World.getInstance().arrChoice.getTower().getCostUpdate():
								""+World.getInstance().arrChoice.getTower().getSell(), 
								World.getInstance().arrChoice.getChoiceTower(i).getPosition().x * maxPPU, 
								World.getInstance().arrChoice.getChoiceTower(i).getPosition().y * maxPPU + maxPPU / 5f);	
					}// else normal levels
				}// for
			}// if drawing sell and levelup tower
			else{
				
				// For an empty cell, the chosen tile is redrawn as MAP1 tinted with choiceFont.
				// The tint is reset before the buttons are drawn.
				spriteBatch.setColor(choiceFont);
				Vector2 choice = World.getInstance().arrChoice.getPosition();
				spriteBatch.draw(
						map.get("MAP1"), 
						choice.x * maxPPU, choice.y * maxPPU, 
						maxPPU * BRICK_SIZE, 
						maxPPU * BRICK_SIZE);
				spriteBatch.setColor(1,1,1,1);
				
				// Отрисовываем кнопки выбора орудий
				for (
					// Перебираем массив с кнопками 
					int i = 0; 
					i < World.getInstance().statistics.getCountWeapon(); 
					i++
				) { // for
					// Определяем имя текстуры
					text = World.getInstance().arrChoice.getChoiceTower(i).getType().name()+"0";
					
					// Рисуем
					spriteBatch.draw(
							staticAtributes.get(text), 
							World.getInstance().arrChoice.getChoiceTower(i).getPosition().x * maxPPU, 
							World.getInstance().arrChoice.getChoiceTower(i).getPosition().y * maxPPU,
							AllSize.getInstance().sizeChoiceTower * maxPPU, 
							AllSize.getInstance().sizeChoiceTower *  maxPPU);

					bitmap_atributes.draw(
							spriteBatch, "" + World.getInstance().arrChoice.getChoiceTower(i).getCost(), 
							World.getInstance().arrChoice.getChoiceTower(i).getPosition().x * maxPPU, 
							World.getInstance().arrChoice.getChoiceTower(i).getPosition().y * maxPPU + maxPPU / 5f);
				}// for
			}// else draw new tower
		}// if display atributes choise tower
	}

	// Отрисовываем пули
	private void drawBullets() {
		for (
			// Перебираем все пули
			int i = 0; 
			i < World.getInstance().arrBullets.getCount(); 
			i++){
			
			// Если пуля не в стадии взрыва
			if (!World.getInstance().arrBullets.getBullet(i).stop){
				
				// Определяем имя текстуры
				text = World.getInstance().arrBullets.getBullet(i).getType().name();
				
				// Рисуем пулю
				spriteBatch.draw(
						bullets.get(text+"0"), 
						World.getInstance().arrBullets.getBullet(i).getPosition().x * maxPPU,
						World.getInstance().arrBullets.getBullet(i).getPosition().y * maxPPU, 
						World.getInstance().arrBullets.getBullet(i).getSize() * maxPPU, 
						World.getInstance().arrBullets.getBullet(i).getSize() * maxPPU);
			}// if not stop
		}// for
	}// drawBullets

	/*
	 * - Отрисовываем блоки
	 */
	private void drawBricks() {
		for (int i = 0; i < countTileY; i++) {
			for (int j = 0; j < countTileX; j++) {
				// Определяем номер блока
				brick = world.getBrick((int) countTileY - i - 1, j);
				
				// Определяем текстуру блока
				text = "MAP" + (brick == 0 ? 1 : brick);

				// Если номер блока больше числа поворотов, сначала подкладываем базовую текстуру
				if (brick > world.statistics.getCountTurns()){
					spriteBatch.draw(
						map.get("MAP1"), 
						j * maxPPU, i * maxPPU, 
						maxPPU * BRICK_SIZE, 
						maxPPU * BRICK_SIZE);
				}// if brick>nowBrick

				// Рисуем блок
				spriteBatch.draw(
						map.get(text), j * maxPPU, i * maxPPU, 
						maxPPU * BRICK_SIZE, 
						maxPPU * BRICK_SIZE);
			}// for x
		}// for y
	}// drawBricks

	private void drawTower() {
		for (int i = 0; i < World.getInstance().arrTower.getCount(); i++){
			text = World.getInstance().arrTower.getTower(i).getType().name();
			
			// Определяем размер нужной текстуры
			effectsSize = AllSize.getInstance().towerSize.get(text).floatValue();
			
			// Рисуем
			spriteBatch.draw(towers.get(text + World.getInstance().arrTower.getTower(i).getStateTower()), 
					(World.getInstance().arrTower.getTower(i).getPosition().x - (effectsSize-1) * 0.5f)  * maxPPU, 
					(World.getInstance().arrTower.getTower(i).getPosition().y - (effectsSize-1) * 0.3f) * maxPPU, 
					effectsSize * maxPPU, effectsSize*maxPPU);
			
			// Если это не главная башня выводим уровень башни
			if (!text.equals("MAIN")){
			text = "LVL" + World.getInstance().arrTower.getTower(i).getLevel();
			
			spriteBatch.draw(staticAtributes.get(text), 
					World.getInstance().arrTower.getTower(i).getPosition().x * maxPPU, 
					World.getInstance().arrTower.getTower(i).getPosition().y * maxPPU, 
					effectsSize * maxPPU, 
					effectsSize*maxPPU);
			}
		}// for
	}
	
	private void drawNPC() {
		for (int i = 0; i < World.getInstance().arrNPC.getCount(); i++) {
			if (World.getInstance().arrNPC.getNPC(i).state == NPC.State.WALKING){
			// The key is the type name plus npcFrame, which must stay within the frames loaded for
			// that type.
			text = World.getInstance().arrNPC.getNPC(i).getType().name()+
					World.getInstance().arrNPC.getNPC(i).npcFrame;
			spriteBatch.draw(
					npc.get(text), 
					World.getInstance().arrNPC.getNPC(i).getPosition().x * maxPPU,
					World.getInstance().arrNPC.getNPC(i).getPosition().y * maxPPU, 
					World.getInstance().arrNPC.getNPC(i).size * maxPPU, 
					World.getInstance().arrNPC.getNPC(i).size * maxPPU);// рисуем в зависимости от вида и направления движения монстра
			}
		}// for

	}// drawNPC
	
}// class WorldRenderer
