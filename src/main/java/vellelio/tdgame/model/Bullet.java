/*
 * Base projectile state: a bullet starts at the centre of the firing tower's tile and carries
 * damage, speed and an optional target NPC. Its size depends on the tower type. update here only
 * reports the stop flag.
 */
package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;

import java.util.Map;

public abstract class Bullet {
    public Vector2 position = new Vector2();
    public Vector2 velocity = new Vector2();
    public boolean stop = false;
    public float size = 0.13f;
    public int demage;
    public float shortSpeed;
    private Tower.Type type;
    public Map<String, Float> eSize;
    public NPC npc;

    public Bullet(int demage, float speed, Vector2 towerPos, NPC npc, Tower.Type type){
        // The return value is discarded; the call runs before the static endEffectSize map is
        // read.
        AllSize.getInstance();
        eSize = AllSize.endEffectSize;
        this.demage = demage;
        shortSpeed = speed;
        this.position = new Vector2(towerPos);
        // Offsets half a tile so the bullet starts at the tower tile's centre.
        position.add(0.5f, 0.5f);
        this.npc = npc;
        this.type = type;
        // CATAPULT and FREEZING get larger sizes; every other type keeps 0.13.
        switch (type){
            case CATAPULT: size = 0.19f; break;
            case FREEZING: size = 0.25f;
        }
    }

    /**
     * Always true with no target NPC; otherwise the bullet hits within 0.2 of the NPC position
     * shifted by devSize.
     */
    public boolean checkMonster(float npcX, float npcY){
        if (npc == null)
            return true;
        return (Math.sqrt((position.x - (npcX + npc.devSize)) * (position.x - (npcX + npc.devSize)) + (position.y - (npcY + npc.devSize)) * (position.y - (npcY + npc.devSize))) <= 0.2f);
    }

    public Tower.Type getType(){
        return type;
    }

    public Vector2 getPosition(){
        return position;
    }

    public float getSize(){
        return size;
    }

    public boolean isStop(){
        return stop;
    }

    public boolean update(float deltaTime){
        return stop;
    }
}
