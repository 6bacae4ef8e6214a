/*
 * Holds placed towers and finds them by exact position to upgrade, sell or test whether a spot is
 * taken. fireTowers lets every tower except MAIN fire with the given time step.
 */
package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class ArrTower {
    ArrayList<Tower> arr = new ArrayList<Tower>();

    public int getCount(){
        return arr.size();
    }

    public void setTower(Tower tower){
        arr.add(tower);
    }

    public Tower getTower(int i){
        return arr.get(i);
    }

    /**
     * Matches on exact float equality; the first matching tower is upgraded only if subMoney
     * accepts its upgrade cost, and the search stops either way.
     */
    public void levelUp(Vector2 towerPos){
        for (int i = 0; i < arr.size(); i++){
            if (arr.get(i).getPosition().x == towerPos.x && arr.get(i).getPosition().y == towerPos.y){
                if (World.getInstance().statistics.subMoney(arr.get(i).getCostUpdate()))
                    arr.get(i).levelUp();
                break;
            }
        }
    }

    /**
     * Refunds the first matching tower's sell value and removes it; nothing happens if no tower
     * matches.
     */
    public void sellTower(Vector2 towerPos){
        for (int i = 0; i < arr.size(); i++){
            if (arr.get(i).getPosition().x == towerPos.x && arr.get(i).getPosition().y == towerPos.y){
                    World.getInstance().statistics.addMoney(arr.get(i).getSell());
                    arr.remove(i);
                break;
            }
        }
    }

    public void fireTowers(float delta){
        for (int i= 0; i < arr.size(); i++){
            if (arr.get(i).getType() != Tower.Type.MAIN)
                arr.get(i).Fire(delta);
        }
    }

    public boolean isHaveTower(Vector2 towerPos){
        for (int i = 0; i < arr.size(); i++)
            if (arr.get(i).getPosition().x == towerPos.x && arr.get(i).getPosition().y == towerPos.y)
                return true;
        return false;
    }
}
