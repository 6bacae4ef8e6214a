/*
 * Single, lazily created factory that turns a tower type into the matching bullet subclass.
 * getBullet takes every tower parameter and passes each subclass only the ones it uses: freezing
 * and freezingTime for FREEZING, explosionRadius for CATAPULT and burnRadius for GAS.
 */
package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;

import vellelio.tdgame.model.bullets.Catapult;
import vellelio.tdgame.model.bullets.Freezing;
import vellelio.tdgame.model.bullets.Gas;
import vellelio.tdgame.model.bullets.Original;
import vellelio.tdgame.model.bullets.Sniper;

public class BulletsFactory {
    private static BulletsFactory instance;

    private BulletsFactory(){}

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized BulletsFactory getInstance() {
        if(instance == null){
            instance = new BulletsFactory();
        }
        return instance;
    }

    /**
     * Any type not listed in the switch, such as MAIN, returns null.
     */
    public Bullet getBullet(Tower.Type type, int demage, float speed, Vector2 towerPos, NPC npc, float freezing, float freezingTime, float explosionRadius, float burnRadius){
        Bullet bullet = null;
        switch (type){
            case ORIGINAL:
                bullet = new Original(demage,speed,towerPos,npc, type);
                break;
            case FREEZING:
                bullet = new Freezing(demage,speed,towerPos,npc,freezing, type, freezingTime);
                break;
            case CATAPULT:
                bullet = new Catapult(demage,speed,towerPos,npc, type, explosionRadius);
                break;
            case GAS:
                bullet = new Gas(demage,speed,towerPos,npc, type, burnRadius);
                break;
            case SNIPER:
                bullet = new Sniper(demage,speed,towerPos,npc, type);
                break;
        }

        return bullet;
    }
}
