/*
 * Holds the five tower firing sounds and the catapult impact sound in a lazily created singleton.
 * The first getInstance call loads all six files from internal storage into static fields, so the
 * libGDX audio and file modules must already be available. The getters and the public fields hand
 * out the same objects. dispose clears only the instance reference, so a later getInstance call
 * loads all six sounds again and overwrites the fields.
 */
package vellelio.tdgame.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

// Singleton (звуки для стрельбы всех типов башен + разрывы у Catapult'ы)
public class AllMusic implements Disposable{
    
    private AllMusic(){}
    
    private static AllMusic instance;
    
    /**
     * Synchronized so that two threads making the first call at the same time cannot both create
     * an instance and load the sounds.
     */
    public static synchronized AllMusic getInstance() {
        if (instance == null) {
            instance = new AllMusic();
            
            // Начало выстрела
            originalStart = Gdx.audio.newSound(Gdx.files.internal("sounds/startOfBullets/original.mp3"));
            freezingStart = Gdx.audio.newSound(Gdx.files.internal("sounds/startOfBullets/freezing.mp3"));
            catapultStart = Gdx.audio.newSound(Gdx.files.internal("sounds/startOfBullets/catapult.mp3"));
            sniperStart = Gdx.audio.newSound(Gdx.files.internal("sounds/startOfBullets/sniper.mp3"));
            gasStart = Gdx.audio.newSound(Gdx.files.internal("sounds/startOfBullets/gas.mp3"));
            
            // Взрыв пули
            catapultEnd = Gdx.audio.newSound(Gdx.files.internal("sounds/endOfBullets/catapult.mp3"));
        }
        return instance;
    }
    
    @Override
    public void dispose() {
        instance = null;
    }
    
    /**
     * These are static and public, so they stay null until the first getInstance call.
     */
    public static Sound originalStart;
    public static Sound freezingStart;
    public static Sound catapultStart;
    public static Sound sniperStart;
    public static Sound gasStart;
    
    public static Sound catapultEnd;
    
    public Sound getOriginalStart() {
        return originalStart;
    }
    public Sound getFreezingStart() {
        return freezingStart;
    }
    public Sound getCatapultStart() {
        return catapultStart;
    }
    public Sound getSniperStart() {
        return sniperStart;
    }
    public Sound getGasStart() {
        return gasStart;
    }
    public Sound getCatapultEnd() {
        return catapultEnd;
    }
    
}
