/*
 * Keeps the NPCs on the field and answers range queries over them: finding a target, striking all
 * within a radius and picking a freeze target. Only WALKING NPCs ever match. A separate counter
 * tracks how many of the current wave remain.
 */
package vellelio.tdgame.model;

import java.util.ArrayList;

public class ArrNPC {
    ArrayList<NPC> arr = new ArrayList<NPC>();
    /**
     * Reset to the list size by newWave and lowered by one in subCountNPC, with no lower bound.
     */
    private int countNPCinWave = 0;
    NPC freezNPC;

    public int getCountNPCinWave(){
        return countNPCinWave;
    }

    public void subCountNPC(){
        countNPCinWave--;
    }

    public void newWave(){
        countNPCinWave = arr.size();
    }

    /**
     * Returns the first WALKING NPC in list order whose centre (position plus half its size) is
     * within R of (x, y), or null.
     */
    public NPC findNPC(float x, float y, float R){
        for (int i = 0; i < arr.size(); i++ ) {
            if ((float)Math.sqrt((x - (arr.get(i).getPosition().x + arr.get(i).size/2f))*(x - (arr.get(i).getPosition().x + arr.get(i).size/2f)) + (y - (arr.get(i).getPosition().y + arr.get(i).size/2f))*(y - (arr.get(i).getPosition().y + arr.get(i).size/2f))) <= R && arr.get(i).getState() == NPC.State.WALKING)
                return arr.get(i);
        }
        return null;
    }

    /**
     * Strikes every WALKING NPC within R, measuring from its position plus devSize on both axes.
     */
    public void strikeAllNPCInR(float x, float y, float R, int demage){
        for (int i = 0; i < arr.size(); i++ ) {
            if (Math.sqrt((x - (arr.get(i).getPosition().x + arr.get(i).devSize))*(x - (arr.get(i).getPosition().x + arr.get(i).devSize)) + (y - (arr.get(i).getPosition().y + arr.get(i).devSize))*(y - (arr.get(i).getPosition().y + arr.get(i).devSize))) <= R && arr.get(i).getState() == NPC.State.WALKING)
                arr.get(i).strike(demage);
        }
    }

    public void addNPC(NPC npc){
        arr.add(npc);
    }

    public int getCount(){
        return arr.size();
    }

    public void deleteDeathNPC(){
        int i = 0;
        // The index advances only when nothing was removed, so the element shifted into slot i is
        // still checked.
        while (i < arr.size()) {
            if (arr.get(i).isDeath())
                arr.remove(i);
            else
                i++;
        }
    }

    /**
     * Prefers the first in-range WALKING NPC that isn't frozen (freezingTime ≤ 0); if all are
     * frozen it returns the last one in range, and null if none is in range.
     */
    public NPC getFreezNPC(float x, float y, float R) {
        freezNPC = null;
        for (int i = 0; i < arr.size(); i++) {
            if ((float) Math.sqrt((x - (arr.get(i).getPosition().x + arr.get(i).size / 2f)) * (x - (arr.get(i).getPosition().x + arr.get(i).size / 2f)) + (y - (arr.get(i).getPosition().y + arr.get(i).size / 2f)) * (y - (arr.get(i).getPosition().y + arr.get(i).size / 2f))) <= R && arr.get(i).getState() == NPC.State.WALKING) {
                freezNPC = arr.get(i);
                if (freezNPC.freezingTime <= 0)
                    return freezNPC;
            }
        }
        return freezNPC;
    }

    public NPC getNPC(int i){
        return arr.get(i);
    }

    public void clearAll(){
        arr.clear();
    }
}
