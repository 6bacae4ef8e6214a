package vellelio.tdgame.model;

import android.content.res.AssetManager;

import com.badlogic.gdx.math.Vector2;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Level data from the assets file mapinfo/mapa<n>.txt, read in this order: tower hp, money, weapon
 * count, entrance count with x y pairs, exit count with pairs, wave count, then for each wave a
 * creep count with x y pairs, then extra turns, decor X and decor Y.
 */
public class Statistics {

    private int startTowerHP;
    private int countWeapon = 2;
    int wave = 0, nowWave = 0;

    int towerHP;//количество жизней башни
    int money;
    private ArrayList<Vector2> startPos = new ArrayList<Vector2>();
    private ArrayList<Vector2> endPos = new ArrayList<Vector2>();//позиции входа и выхода

    ArrayList<ArrayList<Vector2>> npcInWaves = new ArrayList<ArrayList<Vector2>>();

    int countExtraTurns = 0;
    int decorX = 0, decorY = 0;

    public int getNowWave(){
        return nowWave;
    }
    public int getWave(){
        return wave;
    }
    public int getStartTowerHP(){
        return startTowerHP;
    }

    public Statistics(int countMap){
        AssetManager am = LoadDB.getInstance().getContext().getAssets();
        InputStream is;
        Scanner sc = null;
        try {
            is = am.open("mapinfo/mapa" + countMap + ".txt");
            sc = new Scanner(new InputStreamReader(is));//файл с информацией об уровне из assets
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // A short file makes the Scanner throw.
        towerHP = sc.nextInt();//количество жизней башни
        towerHP += LoadDB.getInstance().getTowerHP();//добавляем модификатор хп башни
        // Taken after the upgrade bonus is added, so health percentages use the boosted total.
        startTowerHP = towerHP;//исходное значение hp
        money = sc.nextInt();//количество golts
        countWeapon = sc.nextInt();//количество видов оружия
        int countPos = sc.nextInt();//количество стартавых позиций

        for (int i = 0; i < countPos; i++) {//читаем стартовые позиции
            int x = sc.nextInt();
            int y = sc.nextInt();
            startPos.add(new Vector2(x, y));//добавляем вектор стартовых позиций
        }
        countPos = sc.nextInt();//число выходов
        for (int i = 0; i < countPos; i++) {
            int x = sc.nextInt();//читаем все числа
            int y = sc.nextInt();
            endPos.add(new Vector2(x, y));//добавляем выходы
        }

        wave = sc.nextInt();//количество волн
        for (int i = 0; i < wave; i++) {
            int countNpc = sc.nextInt();
            ArrayList<Vector2> arrCoord = new ArrayList<Vector2>();
            for (int x = 0; x < countNpc; x++) {
                Vector2 coord = new Vector2();
                coord.x = sc.nextInt();
                coord.y = sc.nextInt();
                arrCoord.add(coord);
            }
            npcInWaves.add(arrCoord);
        }
        countExtraTurns = sc.nextInt();
        // Walkable tile codes run from 2 up to this value, as checked in NPC. Example: 3 in the
        // file gives 10.
        countExtraTurns += 7;
        decorX = sc.nextInt();//число по Х декораций
        decorY = sc.nextInt();//число по Y декораций
        sc.close();
    }

    public void addMoney(int count){//добавить количество денег
        money += count;
    }

    public int getMoney(){
        return money;//получить деньги
    }

    public int getCountWeapon(){
        return countWeapon;//получить количество оружий
    }

    public ArrayList<Vector2> getNpcInThisWave(){//получить крипов текущей волны
        // Valid only while nowWave < wave; after nextWave has returned true, this throws
        // IndexOutOfBoundsException.
        return npcInWaves.get(nowWave);
    }

    public int getCountTurns(){
        return countExtraTurns;//получить ковличество поворотов
    }

    /**
     * Example: with 3 waves, successive calls return false, false, true.
     */
    public boolean nextWave(){
        return ++nowWave >= wave;//добавим счётчик волн и вернём, закончились ли волны
    }

    public int getDecorX(){
        return decorX;//число по Х декораций
    }

    public int getDecorY(){
        return decorY;//число по Y декораций
    }

    public boolean subMoney(int count){//если денег не хватает, покупка не проходит
        // Spending the exact balance is allowed: 50 out of 50 succeeds and leaves 0.
        if(count > money) return false;
        money -= count;
        return true;
    }

    public boolean subHP(int demage){//отнимем от hp башни число демедж
        // HP may go below zero; a true result means the tower is destroyed.
        towerHP -= demage;
        return towerHP <= 0;//если она раньше времени умерла, отправим ответ
    }

    public ArrayList<Vector2> getStartPos(){//получить стартовые позиции
        return startPos;
    }

    public ArrayList<Vector2> getEndPos(){//получить все конечные позиции
        return endPos;
    }

    public int getHP(){//получить hp башни
        return towerHP;
    }

    public boolean isDeath(){//разрушена ли башня
        return towerHP <= 0;
    }
}
