/*
 * Homing bullet that steers toward its NPC on each update and, when checkMonster reports arrival
 * at the NPC position, deals its damage once. After that, the stop flag keeps update returning
 * true.
 */
package vellelio.tdgame.model.bullets;

import com.badlogic.gdx.math.Vector2;

import vellelio.tdgame.model.Bullet;
import vellelio.tdgame.model.NPC;
import vellelio.tdgame.model.Tower;
import vellelio.tdgame.model.World;

/**
 * It is bullet. It follows its NPC and causes demage for it.
 */
public class Original extends Bullet{
    float angle;
    
    public Original(int demage, float shortSpeed, Vector2 position, NPC npc, Tower.Type type){
        super(demage, shortSpeed, position, npc, type);
    }
    
    @Override
    public boolean update(float deltaTime) {
        if(stop)
            return stop;
        float x = npc.getPosition().x + npc.devSize - position.x;
        float y = npc.getPosition().y + npc.devSize - position.y;
        float p = (float)Math.sqrt(x*x+y*y);
        velocity.set(shortSpeed*x/p,shortSpeed*y/p);
        // mul scales velocity in place by deltaTime, so velocity (6,8) with deltaTime 0.5 moves
        // the bullet by (3,4); velocity is rebuilt on the next call, so the scaling never builds
        // up.
        position.add(velocity.mul(deltaTime));
        stop = checkMonster(npc.getPosition().x, npc.getPosition().y);
        if(stop){
            if(!npc.isDeath())
                World.getInstance().arrEffects.setAnimation(Tower.Type.ORIGINAL,
                                            new Vector2(position)
                                            .sub(eSize.get("ORIGINAL")/2,
                                                 eSize.get("ORIGINAL")/2));
            npc.strike(demage);
        }
        return stop;
    }

}
