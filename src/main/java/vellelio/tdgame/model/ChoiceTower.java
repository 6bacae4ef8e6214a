/*
 * One item of the tower menu: its action type, its price and a mutable position that the menu lays
 * out, shifts and scales in place.
 */
package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;

public class ChoiceTower {
    private Vector2 position;
    /**
     * Starts at 1, but the constructor always overwrites it.
     */
    private int cost = 1;
    private Type type;

    public enum Type{
        ORIGINAL, FREEZING, CATAPULT, GAS, SNIPER, SELL, LEVEL_UP
    }

    public ChoiceTower(Type TYPE, int cost){
        position = new Vector2(0,0);
        this.type = TYPE;
        this.cost = cost;
    }

    public int getCost(){
        return cost;
    }

    public Vector2 getPosition(){
        return position;
    }

    public Type getType(){
        return type;
    }

    /**
     * Copies the components, so later edits don't reach the caller's vector.
     */
    public void setPosition(Vector2 positionSet){
        position.set(positionSet);
    }

    public void subPosition(int x, int y){
        position.sub(x, y);
    }

    public void addPosition(int x, int y){
        position.add(x, y);
    }

    /**
     * Scales both coordinates by zoom.
     */
    public void mulPosition(float zoom){
        position.mul(zoom);
    }
}
