/*
 * Radial menu of seven items shown around a tapped tile: five tower types to build, then level-up
 * and sell. setPosition lays out base positions in arr around the tile, moving items inward near
 * the map edges, and copies them into arrRes. updatePosition then rescales arrRes toward the tile
 * as the camera zooms. buildNewTower hit-tests touch points against arrRes and buys, upgrades or
 * sells through the World singleton. setRadiusAndLenght must run before updatePosition, since
 * startZoom stays 0 until then and is used as a divisor.
 */
package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class ArrChoice {
    /**
     * Tower on the menu's tile, looked up by setPosition when towerOn is true; its level is read
     * before an upgrade.
     */
    private Tower tower;
    /**
     * Unscaled item positions; the order matches the cost indices buildNewTower uses: 0 ORIGINAL,
     * 1 FREEZING, 2 CATAPULT, 3 SNIPER, 4 GAS, 5 LEVEL_UP, 6 SELL.
     */
    private ArrayList<ChoiceTower> arr = new ArrayList<ChoiceTower>();
    /**
     * Zoom-adjusted copies of arr, used for hit tests, for costs and by getChoiceTower;
     * updatePosition rebuilds it from arr on each call.
     */
    private ArrayList<ChoiceTower> arrRes = new ArrayList<ChoiceTower>();
    private float radius = 1.5f;
    /**
     * Per-axis offset for diagonal items, set to radius/√2 in the constructor so they sit radius
     * away from the tile, e.g. 1.5/1.414 ≈ 1.06.
     */
    private float lenght = 1;
    /**
     * Blocks selection while true. setPosition raises it, a tap whose two points fall in the same
     * whole cell clears it, and a failed purchase or a level-up press raises it again.
     */
    private boolean enable = false;
    private Vector2 pos = new Vector2(0,0);
    private boolean towerOn = false;
    /**
     * Only resZoom starts at 1; size and startZoom start at 0.
     */
    float size, startZoom, resZoom = 1f;

    public ArrChoice(){
        arr.add(new ChoiceTower(ChoiceTower.Type.ORIGINAL, 75));
        arr.add(new ChoiceTower(ChoiceTower.Type.FREEZING, 55));
        arr.add(new ChoiceTower(ChoiceTower.Type.CATAPULT, 105));
        arr.add(new ChoiceTower(ChoiceTower.Type.SNIPER, 65));
        arr.add(new ChoiceTower(ChoiceTower.Type.GAS, 150));
        arr.add(new ChoiceTower(ChoiceTower.Type.LEVEL_UP, 0));
        arr.add(new ChoiceTower(ChoiceTower.Type.SELL, 0));

        arrRes.add(new ChoiceTower(ChoiceTower.Type.ORIGINAL, 75));
        arrRes.add(new ChoiceTower(ChoiceTower.Type.FREEZING, 55));
        arrRes.add(new ChoiceTower(ChoiceTower.Type.CATAPULT, 105));
        arrRes.add(new ChoiceTower(ChoiceTower.Type.SNIPER, 65));
        arrRes.add(new ChoiceTower(ChoiceTower.Type.GAS, 150));
        arrRes.add(new ChoiceTower(ChoiceTower.Type.LEVEL_UP, 0));
        arrRes.add(new ChoiceTower(ChoiceTower.Type.SELL, 0));
        lenght = radius / (float)Math.sqrt(2);
    }

    /**
     * Scales radius and lenght by startzoom/25, never below 1: a start zoom of 50 gives factor 2,
     * radius 3 and lenght about 2.12. It multiplies the current values, so a second call compounds
     * the scaling. The clamped value before division is also published as AllSize.maxZoom.
     */
    public void setRadiusAndLenght(float startzoom){
        if (startzoom < 1)
            startzoom = 1;
        startZoom = startzoom;
        AllSize.getInstance().maxZoom = startzoom;
        startzoom /= 25f;
        if (startzoom < 1)
            startzoom = 1;
        lenght*=startzoom;
        radius*=startzoom;
    }

    /**
     * Remaps the camera zoom, publishes it and the item size to AllSize, then pulls each arrRes
     * item toward the tile by the factor (startZoom - zoom)/startZoom. With startZoom 50 and zoom
     * 20: remapped zoom 20*(50-10)/50 = 16, item size (50-16)/25 = 1.36, factor 34/50 = 0.68, so
     * an item 1.5 above the tile ends 1.02 above it.
     */
    public void updatePosition(float zoom){
        zoom = zoom * ((startZoom - zoom/2f)/50f);
        AllSize.getInstance().zoomCam = zoom;
        AllSize.getInstance().sizeChoiceTower = (startZoom - zoom)/25f;
        if (AllSize.getInstance().sizeChoiceTower < 1)
            AllSize.getInstance().sizeChoiceTower = 1;
        zoom = (startZoom - zoom)/startZoom;
        // Each pass starts from arr, so repeated calls don't compound; the scaling centre is pos
        // truncated to whole numbers.
        for (int i = 0; i < 7; i++) {
            arrRes.get(i).setPosition(arr.get(i).getPosition().cpy());
            arrRes.get(i).subPosition((int)pos.x, (int)pos.y);
            arrRes.get(i).mulPosition(zoom);
            arrRes.get(i).addPosition((int)pos.x, (int)pos.y);
        }
    }

    public Vector2 getPosition(){
        return pos;
    }

    /**
     * True when the target point lies inside a circle of radius sizeChoiceTower/2 centred on the
     * item at (npcX, npcY) shifted by that radius. With size 1, an item at (3, 4) has centre (3.5,
     * 4.5), and a touch at (3.7, 4.2) is about 0.36 away, so it hits.
     */
    public boolean checkMonster(float npcX, float npcY, float targetX, float targetY){
        size = AllSize.getInstance().sizeChoiceTower/2;
        return (Math.sqrt((size + npcX - targetX) * (size + npcX - targetX) + (size + npcY - targetY) * (size + npcY - targetY)) <= size);
    }

    /**
     * Both points must land on the same item and enable must be false; only the first matching
     * item acts, then the loop breaks.
     */
    public void buildNewTower(float targetX, float targetY, float npcX, float npcY){
        // Two points that truncate to the same whole cell count as a tap and arm the selection.
        if (((int) npcX == (int) targetX && (int) npcY == (int) targetY) )
            enable = false;
        // With a tower on the tile, only the last two items, LEVEL_UP and SELL, are tested.
        if (towerOn) {
            for (int i = arrRes.size() - 2; i < arrRes.size(); i++) {
                if (checkMonster(arrRes.get(i).getPosition().x, arrRes.get(i).getPosition().y, targetX, targetY) && checkMonster(arrRes.get(i).getPosition().x, arrRes.get(i).getPosition().y, npcX, npcY) && !enable) {
                    switch (arr.get(i).getType()) {
                        case SELL:
                            World.getInstance().arrTower.sellTower(pos);
                            break;
                        case LEVEL_UP:
                            // Raised even at level 3 or when levelUp can't pay, so another tap is
                            // needed before the next action.
                            enable = true;
                            // Upgrades stop at level 3; ArrTower.levelUp charges the upgrade cost
                            // itself.
                            if (tower.getLevel() < 3)
                                World.getInstance().arrTower.levelUp(pos);
                            break;
                    }

                    break;
                }
            }
        }
         else {
            // Only the first getCountWeapon items are tested, so build types past that count can't
            // be picked.
            for (int i = 0; i < World.getInstance().statistics.getCountWeapon(); i++) {
                if (checkMonster(arrRes.get(i).getPosition().x, arrRes.get(i).getPosition().y, targetX, targetY) && checkMonster(arrRes.get(i).getPosition().x, arrRes.get(i).getPosition().y, npcX, npcY) && !enable) {
                    switch (arr.get(i).getType()) {
                        case ORIGINAL:
                            setTower(new Tower(Tower.Type.ORIGINAL, new Vector2(pos)), 0);
                            break;
                        case FREEZING:
                            setTower(new Tower(Tower.Type.FREEZING, new Vector2(pos)), 1);
                            break;
                        case CATAPULT:
                            setTower(new Tower(Tower.Type.CATAPULT, new Vector2(pos)), 2);
                            break;
                        case GAS:
                            // The second argument indexes arrRes for the cost, so it follows list
                            // order, not switch order: GAS is 4 and SNIPER is 3.
                            setTower(new Tower(Tower.Type.GAS, new Vector2(pos)), 4);
                            break;
                        case SNIPER:
                            setTower(new Tower(Tower.Type.SNIPER, new Vector2(pos)), 3);
                            break;
                    }
                    break;

                }
            }
        }

    }

    /**
     * Charges the cost of arrRes item i, e.g. 55 for FREEZING at index 1; the tower is added only
     * if subMoney returns true, otherwise enable is raised.
     */
    private void setTower(Tower tower, int i){
        if (World.getInstance().statistics.subMoney(arrRes.get(i).getCost()))
            World.getInstance().arrTower.setTower(tower);
        else
            enable = true;
    }

    public boolean isEnable(){
        return enable;
    }

    public boolean isTowerOn(){
        return towerOn;
    }

    public Tower getTower(){
        return tower;
    }

    /**
     * Opens the menu at (x, y): raises enable, records the tile, and lays out arr. On the left
     * half of the map the defaults run up, right-up, right, right-down and down; the right half
     * mirrors them.
     */
    public void setPosition(float x, float y, boolean towerON){
        enable = true;
        pos.set(x,y);
        towerOn = towerON;
        if (towerON) {
            // Leaves tower at the first tower whose truncated position matches; with no match it
            // keeps the last tower scanned, and with no towers its previous value.
            for (int i = 0; i < World.getInstance().arrTower.getCount(); i++) {
                tower = World.getInstance().arrTower.getTower(i);
                if ((int)tower.getPosition().x == (int)x && (int)tower.getPosition().y==(int)y)
                    break;
            }
        }
        arr.get(0).setPosition(new Vector2(x, radius + y));
        arr.get(4).setPosition(new Vector2(x, y - radius));
        // Near the bottom rows (y < 2) or the top rows (y above tile count minus 3), items that
        // would leave the map are moved; in a corner they go two radii out along the open axis.
        // Example: radius 1.5 at (3, 1) on the left half moves item 3 to (1.94, 2.06) and item 4
        // to (1.5, 1).
        if ((int)x < (World.getInstance().getCountTileX())/2){
            arr.get(1).setPosition(new Vector2(lenght + x, lenght + y));
            arr.get(2).setPosition(new Vector2(radius + x, y));
            arr.get(3).setPosition(new Vector2(lenght + x, y - lenght));
            if (y < 2){
                if (x < 2){
                    arr.get(3).setPosition(new Vector2(radius*2 + x, y));
                    arr.get(4).setPosition(new Vector2(x, radius*2 + y));
                }
                else{
                    arr.get(3).setPosition(new Vector2(x - lenght, lenght + y));
                    arr.get(4).setPosition(new Vector2(x - radius, y));
                }
            }
            else
                if (y > World.getInstance().getCountTileY() - 3){
                    if (x < 2){
                        arr.get(1).setPosition(new Vector2(radius*2 + x, y));
                        arr.get(0).setPosition(new Vector2(x, y - radius*2));
                    }
                    else{
                        arr.get(1).setPosition(new Vector2(x - lenght, y - lenght));
                        arr.get(0).setPosition(new Vector2(x - radius, y));
                    }
                }
        }
        else{
            arr.get(1).setPosition(new Vector2(x - lenght, lenght + y));
            arr.get(2).setPosition(new Vector2(x - radius, y));
            arr.get(3).setPosition(new Vector2(x - lenght, y - lenght));
            if (y < 2){
                if (x > World.getInstance().getCountTileX() - 3){
                    arr.get(3).setPosition(new Vector2(x - radius*2, y));
                    arr.get(4).setPosition(new Vector2(x, radius*2 + y));
                }
                else{
                    arr.get(3).setPosition(new Vector2(lenght + x, lenght + y));
                    arr.get(4).setPosition(new Vector2(radius + x, y));
                }
            }
            else
                if (y > World.getInstance().getCountTileY() - 3){
                    if (x > World.getInstance().getCountTileX() - 3){
                        arr.get(1).setPosition(new Vector2(x - radius*2, y));
                        arr.get(0).setPosition(new Vector2(x, y - radius*2));
                    }
                    else{
                        arr.get(1).setPosition(new Vector2(lenght + x, y - lenght));
                        arr.get(0).setPosition(new Vector2(radius + x, y));
                    }
                }
        }
        // LEVEL_UP sits above and SELL below the tile, on the same spots as items 0 and 4, which
        // buildNewTower only tests when no tower is there; near an edge one of them moves to the
        // open side, two radii out.
        arr.get(5).setPosition(new Vector2(x, radius + y));
        arr.get(6).setPosition(new Vector2(x, y - radius));
        if (y < 2) {
            arr.get(6).setPosition(new Vector2(x, radius * 2 + y));
        }
        else
            if  (y > World.getInstance().getCountTileY() - 3){
                arr.get(5).setPosition(new Vector2(x, y - radius * 2));
            }
        // arrRes starts unscaled here; updatePosition applies zoom afterwards.
        for (int i = 0; i < 7; i++) {
            arrRes.get(i).setPosition(arr.get(i).getPosition().cpy());
        }
    }

    /**
     * Always 7, the items added in the constructor.
     */
    public int getCount(){
        return arrRes.size();
    }

    public ChoiceTower getChoiceTower(int i){
        return arrRes.get(i);
    }
}
