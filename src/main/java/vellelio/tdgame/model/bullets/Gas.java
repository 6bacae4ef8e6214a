package vellelio.tdgame.model.bullets;

import com.badlogic.gdx.math.Vector2;

import vellelio.tdgame.model.Bullet;
import vellelio.tdgame.model.NPC;
import vellelio.tdgame.model.Tower;
import vellelio.tdgame.model.World;

/**
 * Bullet type. Used only by Gas tower. It stays at point, and after strike it causes demage to all NPC in r
 */
public class Gas extends Bullet{
    float r;    //strike radius
    
    public Gas(int demage, float shortSpeed, Vector2 position, NPC npc, Tower.Type type, float r){
        super(demage, shortSpeed, position, npc, type);
        this.r = r;
    }
    
    @Override
    public boolean update(float deltaTime) {
        // After the first update the bullet only reports that it has stopped, so damage is dealt
        // once.
        if(stop)
            return stop;
        
        //make effects and strike monsters in r:
        World.getInstance().arrEffects.setAnimation(Tower.Type.GAS,
                                                new Vector2(position)
                                                .sub(eSize.get("GAS")/2,
                                                     eSize.get("GAS")/2));
        // Strikes every NPC within r of the bullet's position. Speed and the target NPC are not
        // used here.
        World.getInstance().arrNPC.strikeAllNPCInR(position.x, position.y, r, demage);
        stop =true;
        return stop;
    }
    
}
