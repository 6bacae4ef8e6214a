/*
 * Runs one level of the tower-defence loop: it builds each wave of NPCs from the statistics,
 * releases them one by one on a timer, turns each NPC's direction into a velocity, moves walking
 * NPCs, lets towers fire, moves bullets and steps effect animations. The constructor builds the
 * first wave, and update must then be called every frame with the elapsed seconds. The fields
 * newWave, npcNumber, countNpcInNewWave and timeNPC are reset by newNpcInWave and advanced by
 * processInput. The game ends in defeat when the statistics report death, or in victory when the
 * wave is empty and no further wave can be built; isGameFinish exposes that flag.
 */
package vellelio.tdgame.controller;

import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import vellelio.tdgame.model.LoadDB;
import vellelio.tdgame.model.NPC;
import vellelio.tdgame.model.Statistics;
import vellelio.tdgame.model.World;

public class WorldController {

    /**
     * Index of the next NPC to release from the current wave; it is reset to 0 whenever a wave is
     * built.
     */
    int npcNumber;
    /**
     * True while the current wave still has NPCs waiting to be released; processInput clears it
     * after the last one goes.
     */
    public boolean newWave = true;
    /**
     * Holds the result of statistics.nextWave(); once it is true, newNpcInWave refuses to build
     * another wave.
     */
    public boolean gameEnd = false;
    private boolean finishAllGame = false;
    /**
     * timeNPC counts seconds since the last release and timeForRespawn is the wait before the next
     * one; 0.8 applies only to the first NPC of the first wave, and later waves start with
     * whatever delay was set last.
     */
    private float timeNPC = 0, timeForRespawn = 0.8f;
    /**
     * Size of the NPC list right after a wave is built, so processInput knows when every NPC has
     * been released.
     */
    int countNpcInNewWave;
    Random rand = new Random();
    public Statistics statistics;
    /**
     * countStartPos is how many spawn points exist; gameLevel is the value passed to every new
     * NPC.
     */
    private int countStartPos, gameLevel;
    World world;
    /**
     * Direction given to each NPC on release; it is NONE after construction, so processInput
     * leaves a freshly released NPC's velocity at zero.
     */
    NPC.Direction startDirection;

    // Клавиши возможных нажатий
    enum Keys {
        LEFT, RIGHT, UP, DOWN
    }

    // Словарь нажатых клавиш
    static Map<Keys, Boolean> keys = new HashMap<Keys, Boolean>();

    public WorldController(World w) {
        statistics = w.statistics;
        // This must be above zero whenever a wave contains NPCs, because
        // rand.nextInt(countStartPos) throws IllegalArgumentException for zero.
        countStartPos = statistics.getStartPos().size();
        
        gameLevel = LoadDB.getInstance().gameLevel;
        // The stored difficulty is remapped before use: 2 becomes 3 and 3 becomes 5, while any
        // other value, such as 1, passes through unchanged.
        switch(gameLevel) {
            case 2: // среднее
                gameLevel = 3;
                break;
            case 3: // сложно
                gameLevel = 5;
                break;
        }
        
        world = w;
        // Needs statistics and countStartPos set above, since building the wave reads both.
        newNpcInWave();// Новая волна
        startDirection = NPC.Direction.NONE;
    }

    // Проверяем не окончена ли игра
    public boolean isGameFinish() {
        return finishAllGame;
    }

    // Новая волна
    public boolean newNpcInWave() {
        // Once the final wave has been built this returns false and changes nothing; update treats
        // that false as the victory signal.
        if (!gameEnd) {
            newWave = true;
            // The previous wave's NPCs are dropped before the new ones are added.
            World.getInstance().arrNPC.clearAll();
            for (int i = 0; i < statistics.getNpcInThisWave().size(); i++) {
                NPC.Type t = NPC.Type.ORIGINAL;
                // Each entry's x is a type code from 1 to 5 (any other code leaves ORIGINAL) and
                // its y is how many to add; an entry (3, 4) adds four SPEED NPCs.
                switch ((int) statistics.getNpcInThisWave().get(i).x) {
                    case 1:
                        t = NPC.Type.ORIGINAL;
                        break;
                    case 2:
                        t = NPC.Type.BIG;
                        break;
                    case 3:
                        t = NPC.Type.SPEED;
                        break;
                    case 4:
                        t = NPC.Type.STRONG;
                        break;
                    case 5:
                        t = NPC.Type.BOOS;
                        break;
                }
                for (int j = 0; j < statistics.getNpcInThisWave().get(i).y; j++) {
                    // Each NPC gets its own copy of a randomly chosen start position, so moving it
                    // never shifts the shared spawn point.
                    World.getInstance().arrNPC.addNPC(new NPC(new Vector2(statistics.getStartPos().get(rand.nextInt(countStartPos))), t, gameLevel));
                }
                // Runs once per entry, after that entry's NPCs have been added.
                World.getInstance().arrNPC.newWave();
            }
            countNpcInNewWave = World.getInstance().arrNPC.getCount();// Количество нового NPC
            // nextWave reports whether the statistics have run out of waves; the wave just built
            // is still played, and the next call to this method returns false.
            gameEnd = World.getInstance().statistics.nextWave();// Если все уровни закончились, то проверяем на конец уровня
            npcNumber = 0;// Начинаем с первого NPC
            // Starting the timer at -2 adds a two-second pause before the first release: with the
            // 0.8 s delay the first NPC walks after 2.8 s.
            timeNPC = -2f;
            return true;
        } else {
            return false;
        }

    }
    
    private float pastTime = 0f;// Для анимации
    
    // Отслеживаем время каждой frame из массива анимации эффектов
    private void nextAnim(float delta) {
        // Time is banked until 0.02 s passes and is then reset rather than reduced, so at most one
        // frame step happens per call; a 0.05 s frame still advances each effect by only one
        // frame.
        pastTime += delta;
        if(pastTime >= 0.02f) {
            pastTime = 0f;
            // Индекс сдвигается только если эффект не удалён
            int i = 0;
            // Each effect advances one frame per step until its index reaches the last frame
            // (frame count minus one), when it is removed instead; a 16-frame ORIGINAL effect
            // therefore lasts 16 steps, about 0.32 s.
            while (i < World.getInstance().arrEffects.getCountAnimEffects()) {
                switch (World.getInstance().arrEffects.getAnimationEffects(i).bulletType) {
                    case ORIGINAL:
                        if(World.getInstance().arrEffects.getAnimationEffects(i).iFrame >= 15) {// 16 frame всего
                            World.getInstance().arrEffects.delAnimationEffects(i);
                        } else {
                            World.getInstance().arrEffects.getAnimationEffects(i).iFrame++;
                            i++;
                        }
                        break;
                    case FREEZING:
                        if(World.getInstance().arrEffects.getAnimationEffects(i).iFrame >= 19) {// 20 frame всего
                            World.getInstance().arrEffects.delAnimationEffects(i);
                        } else {
                            World.getInstance().arrEffects.getAnimationEffects(i).iFrame++;
                            i++;
                        }
                        break;
                    case CATAPULT:
                        if(World.getInstance().arrEffects.getAnimationEffects(i).iFrame >= 39) {// 40 frame всего
                            World.getInstance().arrEffects.delAnimationEffects(i);
                        } else {
                            World.getInstance().arrEffects.getAnimationEffects(i).iFrame++;
                            i++;
                        }
                        break;
                    case GAS:
                        if(World.getInstance().arrEffects.getAnimationEffects(i).iFrame >= 24) {// 25 frame всего
                            World.getInstance().arrEffects.delAnimationEffects(i);
                        } else {
                            World.getInstance().arrEffects.getAnimationEffects(i).iFrame++;
                            i++;
                        }
                        break;
                    case SNIPER:
                        if(World.getInstance().arrEffects.getAnimationEffects(i).iFrame >= 15) {// 16 frame всего
                            World.getInstance().arrEffects.delAnimationEffects(i);
                        } else {
                            World.getInstance().arrEffects.getAnimationEffects(i).iFrame++;
                            i++;
                        }
                        break;
                }
            }
        }
    }

    // Update
    public void update(float delta) {
        
        // Если убили главную башню, то завершаем игру
        if (World.getInstance().statistics.isDeath()) {
            // Defeat is checked first, so losing the main tower ends the game even if the last
            // wave is also empty.
            LoadDB.getInstance().setVictory(false);
            finishAllGame = true;
        } else {
            
            // Если закончилась последняя волна, то заканчиваем игру победой
            if ((World.getInstance().arrNPC.getCountNPCinWave() == 0) && (!newNpcInWave())) {
                // Thanks to the short-circuit &&, newNpcInWave is only called once the current
                // wave has no NPCs left; if more waves remain, that call builds the next one and
                // play continues, otherwise victory is recorded.
                LoadDB.getInstance().setVictory(true);
                finishAllGame = true;
            } else {
                
                // Проверяем на анимацию
                nextAnim(delta);
                
                // The spawn timer is advanced before processInput so this frame's time counts
                // toward the next release.
                timeNPC += delta;
                
                // Выпускаем NPC и задаём их скорости
                processInput();
                
                // Update всех NPC
                for (int i = 0; i < World.getInstance().arrNPC.getCount(); i++) {
                    // Only released, walking NPCs move; those still waiting stay at their spawn
                    // point.
                    if (World.getInstance().arrNPC.getNPC(i).state == NPC.State.WALKING) {
                        World.getInstance().arrNPC.getNPC(i).update(delta);
                    }
                }
                
                // Стрельба
                World.getInstance().arrTower.fireTowers(delta);
                
                // Update всех пуль
                for (int i = 0; i < World.getInstance().arrBullets.getCount(); i++) {
                    // Stopped bullets are removed only after this loop, so the indexes stay valid
                    // while iterating.
                    World.getInstance().arrBullets.getBullet(i).update(delta);
                }
                
                // Удаляем закончивших путь пуль
                World.getInstance().arrBullets.clearStopBullet();
                
            }
        }
    }

    
    // Перемещение и направление
    private void processInput() {
        if (newWave) {
            // At most one NPC is released per frame, and the timer is reset to 0, so any time past
            // the delay is dropped.
            if (timeNPC >= timeForRespawn) {
                timeNPC = 0f;
                World.getInstance().arrNPC.getNPC(npcNumber).direction = startDirection;
                World.getInstance().arrNPC.getNPC(npcNumber).state = NPC.State.WALKING;
                npcNumber++;
                if (npcNumber >= countNpcInNewWave) {
                    newWave = false;
                } else {
                    // The wait before the next release depends on the type of the NPC next in
                    // line: if that one is SPEED, it leaves 0.2 s after this one.
                    switch (World.getInstance().arrNPC.getNPC(npcNumber).getType()) {
                        case ORIGINAL:
                            timeForRespawn = 0.4f;
                            break;
                        case BIG:
                            timeForRespawn = 0.65f;
                            break;
                        case SPEED:
                            timeForRespawn = 0.2f;
                            break;
                        case STRONG:
                            timeForRespawn = 0.6f;
                            break;
                        case BOOS:
                            timeForRespawn = 1f;
                            break;
                    }
                }
            }
        }
        // Velocity is rebuilt every frame for every NPC, released or not, from its direction and
        // speed along one axis; speed 2 facing UP gives (0, 2), and NONE leaves (0, 0).
        for (int i = 0; i < World.getInstance().arrNPC.getCount(); i++) {
            World.getInstance().arrNPC.getNPC(i).velocity.x = 0;
            World.getInstance().arrNPC.getNPC(i).velocity.y = 0;
            
            if (World.getInstance().arrNPC.getNPC(i).direction == NPC.Direction.RIGHT) {
                World.getInstance().arrNPC.getNPC(i).velocity.x = World.getInstance().arrNPC.getNPC(i).speed;
            } else if (World.getInstance().arrNPC.getNPC(i).direction == NPC.Direction.LEFT) {
                World.getInstance().arrNPC.getNPC(i).velocity.x = -World.getInstance().arrNPC.getNPC(i).speed;
            } else if (World.getInstance().arrNPC.getNPC(i).direction == NPC.Direction.UP) {
                World.getInstance().arrNPC.getNPC(i).velocity.y = World.getInstance().arrNPC.getNPC(i).speed;
            } else if (World.getInstance().arrNPC.getNPC(i).direction == NPC.Direction.DOWN) {
                World.getInstance().arrNPC.getNPC(i).velocity.y = -World.getInstance().arrNPC.getNPC(i).speed;
            }
        }
    }
}
