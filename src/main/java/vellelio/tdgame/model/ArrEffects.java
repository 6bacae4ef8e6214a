/*
 * Holds active animation effects in creation order; each setAnimation appends one for a tower type
 * and position, and callers read, count and remove them by index.
 */
package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class ArrEffects {
    private ArrayList<AnimationEffects> animationEffects = new ArrayList<AnimationEffects>();

    public void setAnimation(Tower.Type type, Vector2 pos){
        animationEffects.add(new AnimationEffects(type, pos));
    }

    public AnimationEffects getAnimationEffects(int i){
        return animationEffects.get(i);
    }

    /**
     * Removing shifts every later effect down one index.
     */
    public void delAnimationEffects(int i){
        animationEffects.remove(i);
    }

    public int getCountAnimEffects(){
        return animationEffects.size();
    }
}
