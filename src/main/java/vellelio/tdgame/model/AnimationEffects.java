/*
 * A single effect playing at a position; the controller's nextAnim advances iFrame from 0 and
 * removes the effect after the last frame for its bulletType.
 */
package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;

public class AnimationEffects {

    public Vector2 position = new Vector2();
    public int iFrame = 0;
    public Tower.Type bulletType;

    public AnimationEffects(Tower.Type bulletType, Vector2 position) {
        this.bulletType = bulletType;
        this.position = position;
    }
}
