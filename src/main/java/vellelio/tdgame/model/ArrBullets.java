/*
 * Keeps the live bullets in insertion order. clearStopBullet removes every bullet whose stop flag
 * is set and moves its index past kept bullets only, because each removal shifts the rest down.
 */
package vellelio.tdgame.model;

import java.util.ArrayList;

public class ArrBullets {
    
    ArrayList<Bullet> arr = new ArrayList<Bullet>();
    
    public void setBullet(Bullet bul) {
        arr.add(bul);
    }
    
    public Bullet getBullet(int index) {
        return arr.get(index);
    }
    
    public int getCount(){
        return arr.size();
    }
    
    public void clearStopBullet(){
        int i = 0;
        while (i < arr.size()) {
            if(arr.get(i).stop){
                arr.remove(i);
            } else {
                i++;
            }
        }
    }  
    
}
