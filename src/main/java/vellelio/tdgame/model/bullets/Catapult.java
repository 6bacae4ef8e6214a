package vellelio.tdgame.model.bullets;

import com.badlogic.gdx.math.Vector2;

import vellelio.tdgame.model.AllMusic;
import vellelio.tdgame.model.Bullet;
import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.NPC;
import vellelio.tdgame.model.Tower;
import vellelio.tdgame.model.World;

/**
 * Bullet type. Used only by Catapult tower. It flies to point, and after strike it causes demage to all NPC in r.
 */
public class Catapult extends Bullet{
    private float r;    //strike radius
    public Vector2 finish = new Vector2();  //strike point
    /**
     * Direction to the aim point at firing time, fixed for the whole flight. For example, x=3 and
     * y=4 give p=5.
     */
    private float x,y,p;    //helping variable
    
    public Catapult(int demage, float speed, Vector2 pos, NPC mob, Tower.Type type, float r){
        super(demage, speed, pos, mob, type);
        this.r = r;
        //count helping variables:
        x = npc.getPosition().x + npc.devSize - position.x;
        y = npc.getPosition().y + npc.devSize - position.y;
        p = (float)Math.sqrt(x*x+y*y);
        velocity.set(shortSpeed*x/p,shortSpeed*y/p);
        finish.set(npc.getPosition());
    }
    
    @Override
    public boolean update(float deltaTime) {
        if(stop)
            return stop;
        
        //update vilocity:
        velocity.set(shortSpeed*x/p,shortSpeed*y/p);
        // mul scales velocity in place, so velocity is rebuilt from x, y and p every frame before
        // scaling.
        position.add(velocity.mul(deltaTime));
        // The bullet hits when it reaches finish, the NPC position at firing time. It does not
        // follow an NPC that moves.
        stop = checkMonster(finish.x, finish.y);
        
        //make effects and strike monsters in r:
        if(stop){
            World.getInstance().arrEffects.setAnimation(Tower.Type.CATAPULT,
                                                new Vector2(position)
                                                .sub(eSize.get("CATAPULT")/2,
                                                     eSize.get("CATAPULT")/2));
            // The area damage is centered on the bullet, not on finish.
            World.getInstance().arrNPC.strikeAllNPCInR(position.x, position.y, r, demage);
            AllMusic.getInstance().getCatapultEnd().play(LoadDB.getInstance().effectsVolume*LoadDB.getInstance().soundOnOff);
        }
        return stop;
    }
    
}
