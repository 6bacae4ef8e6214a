package vellelio.tdgame.model;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

/**
 * Reads the assets file map/map<n>.txt: tile count in X, tile count in Y, then Y rows of X
 * integers.
 */
public class MapLoader {
    private int[][] arr;//карта

    private int countTileX;//размер карты
    private int countTileY;

    public int[][] getArr(){//получить карту
        return arr;
    }

    public MapLoader(int map) throws IOException {
        final LoadDB db = LoadDB.getInstance();
        //так-с, сейчас поставим сканер, чтобы мы смогли прочитать карту
        AssetManager am = db.getContext().getAssets();//получим AssetManager для доступа в assets (которые не являются res)
        InputStream is = am.open("map/map" + map + ".txt");//получим InputStream на наш файл
        Scanner sc = null;
        try {
            sc = new Scanner(new InputStreamReader(is));
        } catch (Exception exe){

        }

        countTileX = sc.nextInt();//узнаём размер карты
        countTileY = sc.nextInt();

        // Indexed as arr[row][column], where row 0 is the first row in the file. Example: header
        // "3 2" gives arr[2][3]. A missing file throws IOException, and too few numbers make the
        // Scanner throw.
        arr = new int[countTileY][countTileX];//ну и создавайтесь массив

        for(int i = 0; i < countTileY; i++){//читаем, читаем
            for(int t = 0; t < countTileX; t++) {
                arr[i][t] = sc.nextInt();//читаем число
            }
        }
        sc.close();
    }

    public int getCountTileX(){//получить размер карты по Х
        return countTileX;
    }

    public int getCountTileY(){//получить размер карты по У
        return countTileY;
    }
}
