/*
 * Lazily builds a singleton whose static maps hold scale factors for end effects, towers, NPCs and
 * start effects, keyed by type name. All four maps are created and filled on the first getInstance
 * call, so reading the static fields before that finds null. The maps use string keys, so lookups
 * must use exactly the spellings put here, and a name that is not listed, such as FREEZING in
 * startEffectSize, yields null.
 */
package vellelio.tdgame.model;

import java.util.HashMap;
import java.util.Map;

// Singleton
public class AllSize {

    private AllSize() {

    }

    private static AllSize instance;

    public static synchronized AllSize getInstance() {
        if (instance == null) {
            instance = new AllSize();

            endEffectSize = new HashMap<String, Float>();
            npcSize = new HashMap<String, Float>();
            towerSize = new HashMap<String, Float>();
            startEffectSize = new HashMap<String, Float>();

            // Размеры взрыва
            endEffectSize.put("ORIGINAL", 1.0f);
            endEffectSize.put("FREEZING", 1.0f);
            endEffectSize.put("CATAPULT", 1.5f);
            endEffectSize.put("SNIPER", 1.0f);
            endEffectSize.put("GAS", 2.5f);

            // Размеры башен
            towerSize.put("ORIGINAL", 1.0f);
            towerSize.put("FREEZING", 1.0f);
            towerSize.put("CATAPULT", 1.0f);
            towerSize.put("SNIPER", 1.0f);
            towerSize.put("GAS", 1.0f);
            towerSize.put("MAIN", 2.0f);

            // Размеры NPC
            npcSize.put("ORIGINAL", 0.9f);
            npcSize.put("BIG", 1.2f);
            npcSize.put("SPEED", 0.9f);
            npcSize.put("STRONG", 1.0f);
            npcSize.put("BOSS", 1.5f);

            // Размеры анимации выстрела
            startEffectSize.put("ORIGINAL", 1.0f);
            startEffectSize.put("CATAPULT", 1.0f);

        }
        return instance;
    }

    public static Map<String, Float> endEffectSize;
    public static Map<String, Float> npcSize;
    public static Map<String, Float> towerSize;
    public static Map<String, Float> startEffectSize;

    // Для выбора башни
    public float sizeChoiceTower = 1f;
    
    /**
     * Both camera values start at 1 and nothing in this class changes them.
     */
    public float zoomCam = 1f;
    public float maxZoom = 1f;
}
