package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

import java.io.IOException;

/**
 * A single shared holder for the map grid, the statistics and all object collections of the
 * current level.
 */
public class World implements Disposable {
    //Класс, в котором инициализруются все параметры, которые будут нужны для отрисовки, получения урона, отрисовки снарядов и прочего
    private static World instance;          //Экземпляр синглтона
    /**
     * Static so that getInstance(int) can set it before the constructor reads it. getInstance()
     * and restart reuse the last value.
     */
    private static int level = 0;
    public Statistics statistics;           //Статистика уровня
    private int countTileX;                 //Количество клеток по х
    private int countTileY;                 //Количество клеток по у
    public int left;                        //Размеры в экранных координатах (Нужно для выяснения в какую клетку тыкнк на карте (мышь или тач))
    public int right;
    public int up;
    public int down;
    public int width;
    public int height;
    private int infoMap[][];                //Матрица инфы о карте мира

    //Коллекции игровых объектов
    public ArrEffects arrEffects = new ArrEffects();
    public ArrNPC arrNPC = new ArrNPC();
    public ArrTower arrTower = new ArrTower();
    public ArrBullets arrBullets = new ArrBullets();
    public ArrChoice arrChoice = new ArrChoice();

    private World() {
        createWorld(level);                               //Вызов метода, что создает мир
    }

    public static synchronized World getInstance() {
        if(instance == null) {
            instance = new World();
        }
        return instance;
    }
    /**
     * Always builds a new World, even when one already exists.
     */
    public static synchronized World getInstance(int level) {
        World.level = level;
            instance = new World();
        return instance;
    }

    /**
     * Adds MAIN towers to the current arrTower without clearing it, so calling this again on a
     * live World adds duplicate MAIN towers.
     */
    public void createWorld(int level){         //Заполнение данными файла карты
        MapLoader mapload = null;               //Загрузка карты по номеру уровня
        try {
            mapload = new MapLoader(level);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        infoMap = mapload.getArr();             //Матрица клеток карты
        countTileX = mapload.getCountTileX();
        countTileY = mapload.getCountTileY();

        statistics = new Statistics(level);

        for (int i = 0; i < statistics.getEndPos().size(); i++)
        {
            // Copies each end position, so the towers do not share vectors with statistics.
            arrTower.setTower(new Tower(Tower.Type.MAIN, new Vector2(statistics.getEndPos().get(i))));
        }

    }

    //Получение того, что у меня стоит на карте
    public int getBrick(int i, int j){      //На входе номер строки и столбца клетки
        // i is the row, checked against countTileY. j is the column, checked against countTileX.
        if(j < countTileX && i < countTileY && i >= 0 && j >= 0) {  //Вылезли мы вообще за поле или нет?
            return infoMap[i][j];//Нет, возвращаем то, что стоит в матрице данной позиции
        }else {
            // -5 is the value for any cell outside the grid.
            return -5;//Иначе возвращаем код клетки за пределами карты
        }
    }

    /**
     * Replaces every collection before adding MAIN towers again, so none are duplicated. infoMap
     * and the tile counts are kept and not reloaded.
     */
    public void restart (){                     //Сброс состояния уровня
        arrChoice = new ArrChoice();
        arrBullets = new ArrBullets();
        arrTower = new ArrTower();
        arrNPC = new ArrNPC();
        arrEffects = new ArrEffects();
        statistics = new Statistics(level);
        for (int i = 0; i < statistics.getEndPos().size(); i++) {
            arrTower.setTower(new Tower(Tower.Type.MAIN, new Vector2(statistics.getEndPos().get(i))));
        }
    }

    public int getCountTileX() {
        return countTileX;
    }

    public int getCountTileY() {
        return countTileY;
    }

    public int getLevel(){
        return level;
    }

    @Override
    public void dispose() {
        // The next getInstance() then builds a fresh World for the last level that was set.
        instance = null;
        AllMusic.getInstance().dispose();
    }


}
