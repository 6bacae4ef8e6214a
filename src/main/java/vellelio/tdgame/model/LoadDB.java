package vellelio.tdgame.model;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;

import vellelio.tdgame.R;

/**
 * Process-wide holder of settings, level progress, coins and tower upgrade modifiers. loadUserDB
 * must run first, because it stores the Context that the file methods, MapLoader and Statistics
 * use.
 */
public class LoadDB {
    private Resources resources;//ресурс приложения
    private Context context;//контекст
    /**
     * Side of one map tile in game units; NPC steps exactly this far from tile to tile.
     */
    public final float BRICK_SIZE = 1;//размер кирпичика в игре

    private int openLevel;//число открытых уровней (будет записываться и считываться)
    private int countLevel;//число всех уровней

    private int width = 0, height = 0;//размер игрового поля в игровых единицах
    private boolean backKey = false;//нажата ли кнопка BACK
    public int nowLevel = 1;//номер стартового левела

    private boolean victory = false;//победа(для открытия нового уровня)
    private boolean game = false;//в игре или на экране выбора?

    public boolean activityMain = false, activityFinish = false, activityLvl = false, activityUpgrade = false;

    private boolean defLang = true;//язык приложения (default = true)

    /**
     * These defaults are repeated in the reset block of loadUserDB, so change both together.
     */
    public float musicsVolume = 0.5f, effectsVolume = 0.85f;//громкость музыки и эффектов
    public int soundOnOff = 1;//вкл или выкл звук
    public int gameLevel = 1;

    public int earnedMoney = 0;
    private int coins = 100;

    //начальные значения модификаторов башни
    private int demage = 0;
    private int speed = 0;
    private int radius = 0;
    private int freezing = 0;
    private int kreepCost = 0;
    private int towerHp = 0;
    private int explosionRadius = 0;

    public MediaPlayer player;

    private static LoadDB instance;

    private LoadDB(){
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized LoadDB getInstance() {
        if(instance == null) {
            instance = new LoadDB();
        }
        return instance;
    }

    public void setGame(boolean game){//установка состояния "В игре"
        this.game = game;
    }

    public boolean isGame(){//получение состояния "В игре"
        return game;
    }

    public void setBackKey(boolean backKey){//записать в приложении событие нажатия кнопки BACK
        this.backKey = backKey;
    }

    public boolean getBackKey(){//получение нажал ли кто кнопка назад или нет
        return backKey;
    }


    public void setLang(boolean lang){//установка языка (default = true)
        defLang = lang;
    }

    public boolean getLang(){//получение параметра "default"
        return defLang;
    }

    public void setSize(int width, int height){//установка размера экрана
        this.width = width;
        this.height = height;
    }

    public int getWidth(){//получение ширины экрана
        return width;
    }

    public int getHeight(){//получение высоты экрана
        return height;
    }

    public void setVictory(boolean victory){//записать состояние "Победа"
        this.victory = victory;
    }

    public boolean isVictory(){//получить состояние "Победа"
        return victory;
    }

    public void openNewLevel(){//откроем новый уровень
        // Opens the next level only after winning the highest open level. Example: with openLevel
        // 3 and countLevel 10, winning level 3 makes openLevel 4 and saves it; winning level 2
        // changes nothing.
        if(victory == true && nowLevel >= openLevel && nowLevel <= countLevel){//если выиграли и можем открыть уровень
            openLevel++;
            writeInTmpFile(openLevel);//запишем в файл
        }
    }

    public void setCoins(int count){//установить количество исходного количества монет
        coins = count;
    }

    public void setDemage(int demage) {
        this.demage = demage;
    }//установить модификатор повреждения

    public void setSpeed(int speed) {
        this.speed = speed;
    }//установить модификатор скорости атаки

    public void setRadius(int radius) {
        this.radius = radius;
    }//установить модификатор радиуса атаки

    public void setFreezing(int freezing) {
        this.freezing = freezing;
    }//установить модификатор замедления атаки

    public void setKreepCost(int kreepCost) {
        this.kreepCost = kreepCost;
    }//установить модификатор стоимости крипа

    public void setTowerHP(int towerHp) {
        this.towerHp = towerHp;
    }//установить модификатор хп башни

    public void setExplosionRadius(int explosionRadius) {
        this.explosionRadius = explosionRadius;
    }//установить модификатор радиуса взрыва атаки

    public int getCoins() {
        return coins;
    }//получить исходное количество монет

    public int getDemage() {
        return demage;
    }//получить модификатор повреждения

    public int getSpeed() {
        return speed;
    }//получить модификатор скорости атаки

    public int getRadius() {
        return radius;
    }//получить модификатор радиуса атаки

    public int getFreezing() {
        return freezing;
    }//получить модификатор замедления атаки

    public int getKreepCost() {
        return kreepCost;
    }//получить модификатор стоимости крипа

    public int getTowerHP() {
        return towerHp;
    }//получить модификатор хп башни

    public int getExplosionRadius() {
        return explosionRadius;
    }//получить модификатор радиуса взрыва

    public void writeInTmpFile(int number){//метод отвечает за сохранение в поток информации, для считывания её при следующем
        //запуске приложения (а именно информацию об открытых уровнях)
        try{
            // dbfile holds five single bytes in this order: open level, music volume and effects
            // volume as whole percents, sound flag, game level. write(int) keeps only the low 8
            // bits and loadUserDB reads them as signed bytes, so each value must stay within
            // 0..127. Example: musicsVolume 0.5 is stored as 50. Any exception is swallowed.
            FileOutputStream fos = context.openFileOutput("dbfile", Context.MODE_PRIVATE);
            fos.write(number);//номер открытого уровня
            fos.write((int) (musicsVolume * 100));
            fos.write((int) (effectsVolume * 100));
            fos.write(soundOnOff);
            fos.write(gameLevel);
            fos.close();
        }catch (Exception exc){
        }
    }

    public void writeAtributes(){//метод запишет в файл атрибуты и значение монет
        try {
            // Eight big-endian ints; loadAtributes reads them in exactly this order, so add or
            // reorder fields in both methods together.
            FileOutputStream fos = context.openFileOutput("atributesDB", Context.MODE_PRIVATE);
            DataOutputStream dos = new DataOutputStream(fos);
            dos.writeInt(coins);
            dos.writeInt(demage);
            dos.writeInt(speed);
            dos.writeInt(radius);
            dos.writeInt(freezing);
            dos.writeInt(kreepCost);
            dos.writeInt(towerHp);
            dos.writeInt(explosionRadius);
            dos.close();
            fos.close();
        }catch (Exception e){

        }
    }

    /**
     * A missing file changes nothing. With a short file, the fields read before the end get new
     * values and the rest keep their old ones; the error is swallowed.
     */
    public void loadAtributes(){//прочитаем данные об атрибутах башни и монет и запишем в переменные
        try {
            FileInputStream fis = context.openFileInput("atributesDB");
            DataInputStream dis = new DataInputStream(fis);
            coins = dis.readInt();
            demage = dis.readInt();
            speed = dis.readInt();
            radius = dis.readInt();
            freezing = dis.readInt();
            kreepCost = dis.readInt();
            towerHp = dis.readInt();
            explosionRadius = dis.readInt();
            dis.close();
            fis.close();
        }catch (Exception e){

        }
    }

    public void loadUserDB(Resources res, Context cont){//метод отвечает за загрузку файла с диска
        resources = res;
        context = cont;
        try {
            // The first integer of the count_level raw resource is the total number of levels. If
            // reading fails, countLevel keeps its previous value, which is 0 on a fresh instance.
            InputStream is = res.openRawResource(R.raw.count_level);//получим посредством InputStream доступ к файлу с количеством всех уровней
            Scanner fis = new Scanner(is);//сложним Scanner для считывания данных из файла

            countLevel = fis.nextInt();//считываем число всех уровней
            fis.close();
        }catch(Exception e){
        }
        // The buffer starts zeroed, so a file shorter than five bytes yields 0 for the missing
        // fields. A missing file leaves all five fields unchanged.
        byte buffer[] = new byte[100];
        try{
            FileInputStream fis = context.openFileInput("dbfile");
            fis.read(buffer);
            openLevel = buffer[0];//число открытых уровней
            musicsVolume = buffer[1] / 100f;
            effectsVolume = buffer[2] / 100f;
            soundOnOff = buffer[3];
            gameLevel = buffer[4];
            fis.close();
        }catch(Exception e){
        }
        // openLevel stays 0 when dbfile could not be read, and that is how a first launch is
        // detected. All settings and coins go back to defaults and both files are written;
        // atributesDB gets the current modifiers, which are 0 on a fresh instance.
        if(openLevel <= 0){//если минимальный уровень слишком мал
            openLevel = 1;//пусть будет 1
            musicsVolume = 0.5f;
            effectsVolume = 0.85f;
            soundOnOff = 1;
            gameLevel = 1;
            coins = 100;
            writeInTmpFile(openLevel);//будем сохранять число открытых уровней
            writeAtributes();
        }
        // Runs after the reset so that coins and modifiers come from atributesDB whenever it can
        // be read.
        loadAtributes();
    }

    public void setVolumn(){//настройка громкости музыки из при из меню
        // soundOnOff is 0 or 1 and acts as a mute factor; for example 0.5 × 0 gives silence.
        player.setVolume(musicsVolume * soundOnOff, musicsVolume * soundOnOff);
    }

    public void onMenuMusic() {//включить музыку меню
        // Each call creates a new player and replaces the reference held in player; context must
        // already be set.
        player = MediaPlayer.create(context, R.raw.menumusic);
        player.setLooping(true);
        setVolumn();
    }

    public int getCountLevel() {
        return countLevel;//всего существует уровней
    }

    public int getOpenLevel() {
        return openLevel;//открыто игроку уровней
    }

    public Resources getResources() {
        return resources;//ресурс приложения
    }

    public Context getContext(){
        return context;//контекст
    }
}
