package vellelio.tdgame.model;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;

/**
 * Holds one tower's stats, its aim frame and its reload timer. All stats are rebuilt from type,
 * level and LoadDB values in setAtributes.
 */
public class Tower {

    public enum Type {
        ORIGINAL, FREEZING, CATAPULT, GAS, SNIPER, MAIN
        // ORIGINAL - Оригинальная башня
        // FREEZING - Замораживающая башня
        // CATAPULT - Катапульта - урон по площади взрыва
        // GAS - Газовая башня
        // SNIPER - Снайперская башня с большим радиусом обстрела
        // MAIN - Главная башня в конечных точках пути
    }

    Bullet bullet;

    private Sound bulletSound;

    private float frameAngle;                                               //Каждому из углов башне даётся кадр. Какова будет разница по углам у соседних кадров?
    private int sell = 0;                                                   //Сколько стоит
    private int level = 0;                                                  //Уровень
    int damage = 0;                                                         //Урон из башни
    float shortSpeed = 0;                                                   //Скорость полета "снаряда"
    private float restartSpeed = 0;                                         //Время перезарядки
    private float seeRadius = 0;                                            //Радиус поиска цели (единицы - клетки)
    private int costUpdate = 1;                                             //Сколько стоит апдейт до следующего уровеня
    private float frameTime = 1;                                            //Время между 2 кадрами (Если есть анимация)
    private float nowTime = 0;                                              //Время с последней смены кадра (Заморозка либо анимация)
    public float size = 1;                                                  //Размер башни
    public float devSize = .5f;                                             //Половина размера
    private float timeFire = 0.f;                                           //Время, прошедшее с последнего выстрела
    private float freezingTime = 1.5f;                                      //Длительность заморозки (frost)
    private float freezing = 0f;                                            //Замедление NPC
    private float explosionRadius = 0.f;                                    //Радиус взрыва
    private Vector2 position = new Vector2();                               //Позиция башни на карте
    private int countFrame = 1;                                             //Сколько кадров на картинке
    NPC npc = null;                                                         //На кого нацеливается будет башня
    private int stateTower = 0;                                             //Номер кадра, в который прорисовывается твоя башня
    /**
     * About (-1, -11.43), which is 5° off the negative y axis. setStateTower measures the
     * clockwise angle to the target from this vector.
     */
    private Vector2 startVector = new Vector2(-1, -1 /(float)Math.tan(Math.toRadians(5)));//Вектор, от которого отсчитывается угол поворота башни
    private Type type;                                                      //Тип твоей башни

    /**
     * The position vector is stored by reference, not copied. World passes a new Vector2 for each
     * MAIN tower.
     */
    public Tower(Type type, Vector2 position) {
        this.type = type;
        this.position = position;
        setAtributes();
    }

    public int getStateTower() {
        return stateTower;
    }

    public int getDamage(){
        return damage;
    }

    public float getRestartSpeed(){
        return restartSpeed;
    }

    public int getLevel(){
        return level;
    }

    public int getCostUpdate() {
        return costUpdate;
    }

    public void setCostUpdate(int cost){
        this.costUpdate = cost;
    }

    public Type getType() {
        return type;
    }

    public float getFreezing(){
        return freezing;
    }

    //Установка параметров башни по её типу, уровню и данным из LoadDB
    private void setAtributes(){
        // MAIN matches no case here, so it never calls World.getInstance(). World builds MAIN
        // towers while its own instance is still being constructed.
        LoadDB load = LoadDB.getInstance();
        switch (type) {
            case ORIGINAL:
                // Uses +=, so each levelUp adds to the sell value. With a cost of 30 (integer 30/2
                // = 15): level 0 gives 15, and after the first levelUp 15 + 30 = 45.
                sell += World.getInstance().arrChoice.getChoiceTower(0).getCost() / 2 * (level + 1);
                // A cost of 30 at level 0 gives (int)(1.5 * 30 * 1) = 45.
                costUpdate = (int) (1.5f * World.getInstance().arrChoice.getChoiceTower(0).getCost() * (level + 1));
                // Each part is truncated to int separately. At level 1 with getDemage() 6: 3 + 25
                // + 6 + 1 = 35.
                damage = (int) (3.75f * level) + 25  + load.getDemage() + (int)( level * load.getDemage()/4.0);
                // Seconds between shots. At level 0 with getSpeed() 0 this is 1 / 2.67, about
                // 0.375 s.
                restartSpeed = 1 / (2.67f + level + .4f * load.getSpeed());
                shortSpeed = 7;
                seeRadius = 2 + .11f * level + .11f * load.getRadius();

                countFrame = 36;
                bulletSound = AllMusic.getInstance().getOriginalStart();
                break;
            case FREEZING:
                sell += World.getInstance().arrChoice.getChoiceTower(1).getCost() / 2 * (level + 1);
                costUpdate = (int) (1.5f * World.getInstance().arrChoice.getChoiceTower(1).getCost() * (level + 1));
                damage = (int) (1.5 * level) + 15 + load.getDemage() + (int)(level * load.getDemage() / 5.0);
                restartSpeed = 1 / (2.25f + 0.8f * level + .3f * load.getSpeed());
                shortSpeed = 6;
                seeRadius = 1.5f + .1f * level + .1f * load.getRadius();

                bulletSound = AllMusic.getInstance().getFreezingStart();
                countFrame = 32;
                frameTime = .05f;
                freezingTime = 1.5f + .75f * level;
                // At level 0 with getFreezing() 0 this is 1 / 1.53, about 0.65.
                freezing = 1/(1.53f + .5f * level + .2f * load.getFreezing());
                break;
            case CATAPULT:
                sell += World.getInstance().arrChoice.getChoiceTower(2).getCost() / 2 * (level + 1);
                costUpdate = (int) (1.5f * World.getInstance().arrChoice.getChoiceTower(2).getCost() * (level + 1));
                damage = 55 + 14*level + load.getDemage() + (int)(load.getDemage() * level / 1.5f);
                restartSpeed = 1 / (0.5f + .2f * level + .1f * load.getSpeed());
                shortSpeed = 5;
                seeRadius = 2.25f + .17f * level + .15f * load.getRadius();
                countFrame = 36;

                bulletSound = AllMusic.getInstance().getCatapultStart();

                explosionRadius = 1f + .1f * level + .3f * load.getExplosionRadius();
                break;
            case GAS:
                // The choice slots do not follow enum order: GAS reads slot 4 and SNIPER reads
                // slot 3.
                sell += World.getInstance().arrChoice.getChoiceTower(4).getCost() / 2 * (level + 1);
                costUpdate = (int) (1.5f * World.getInstance().arrChoice.getChoiceTower(4).getCost() * (level + 1));
                damage = 20 + level*3 + load.getDemage() + (int)(level * load.getDemage() / 4.0);
                restartSpeed = 1/(2 + .6f * level + .25f * load.getSpeed());
                shortSpeed = 10;
                seeRadius = 1.5f + .1f * level + .1f * load.getRadius();

                bulletSound = AllMusic.getInstance().getGasStart();

                countFrame = 32;
                frameTime = .05f;
                break;
            case SNIPER:
                sell += World.getInstance().arrChoice.getChoiceTower(3).getCost() / 2 * (level + 1);
                costUpdate = (int) (1.5f * World.getInstance().arrChoice.getChoiceTower(3).getCost() * (level + 1));
                damage = 17 + level*2 + load.getDemage()+ (int)(level * load.getDemage() / 4.0);
                restartSpeed = 1/(1.3f + .4f * level + .2f * load.getSpeed());
                shortSpeed = 8;
                seeRadius = 4 + .17f * level + .17f * load.getRadius();

                bulletSound = AllMusic.getInstance().getSniperStart();

                countFrame = 36;
                break;
        }
        // MAIN keeps the field defaults: countFrame 1, damage 0, seeRadius 0.
        devSize = size / 2f;
        // 36 frames give 10° per frame, and 32 frames give 11.25°.
        frameAngle = 360f / countFrame;
    }

    //Получение позыции твоей башни
    public Vector2 getPosition() {
        return position;
    }

    //Прокачка своей башни до следующего уровня
    public void levelUp() {
        // Recomputes every stat from the new level. Only sell builds on its previous value.
        level += 1;
        setAtributes();
    }

    //Получение продажной стоимости твоей башни
    public int getSell() {
        return sell;
    }

    //Получение радиуса обстрела твоей башни
    public float getRadius() {
        return seeRadius;
    }

    //Проверка NPC на то, попадает ли он в твой радиус обстрела
    public boolean checkMonster(float x, float y){
        // Measures from the tower centre (position + devSize). A target exactly on seeRadius
        // counts as in range.
        return Math.sqrt(
                (position.x + devSize - x) * (position.x + devSize - x) +
                        (position.y + devSize - y) * (position.y + devSize - y)
        ) <= seeRadius;
    }

    //Определение того, в какой кадр отрисовывается твоя башня (Зависит от направления обстрела)
    private void setStateTower() {                  //Метод для того, чтобы определить, в каком кадре находится твоя башня. Нужно для отрисовки башен
        // Needs npc to be non-null. Fire only calls this after a target has been found.
        Vector2 curPoint = npc.getPosition();       //Определение текущей позиции (x, y), на которую будет стрелять снаряд
        curPoint.add(npc.devSize, npc.devSize);     //Позиция NPC соотвествует точнке (x, y)
        Vector2 towerCenter = new Vector2(position);//Центр стреляющей башни
        towerCenter.add(devSize, devSize);          //Определение позиции центра твоей стреляющей башни
        curPoint.sub(towerCenter);                  //Точка текущей позиции минус центр твоей стреляющей башни = вектор снаряд - положение башни

        // If the target sits exactly on the tower centre, curPoint.len() is 0 and dot becomes NaN.
        // (int)NaN is 0, so the frame becomes 1.
        float dot = startVector.dot(curPoint) / (startVector.len() * curPoint.len());   //Скалярное произведение i на вектор текущей позиции деленное на произведения модулей i и текущего вектора (координат)
        float alpha = (float) Math.acos(dot);                                           //Вычисление угла

        // acos only gives 0..π. A positive cross product means the target is counter-clockwise
        // from startVector, so alpha is mirrored to keep it clockwise over 0..2π.
        if (startVector.crs(curPoint) > 0) {                                            //Т.к. угол можно обнаружить в промежутке от 0 до 3.14
            alpha = (float) (2 * Math.PI) - alpha;                                      //Вычитается из 2π, чтобы получить угол в промежутке от 0 до 2π
        }
        // With 36 frames and alpha of 95°: 95 / 10 = 9, plus 1 gives frame 10. Angles just under
        // 360° give 36 % 36 = 0.
        stateTower = ((int)(alpha / Math.toRadians(frameAngle)) + 1) % countFrame;      //Тот самый кадр, который нужно вывести на экран
    }

    //Отрисовка следующего кадра (Для фризы и газовой башни)
    public void nextFrame(float delta) {
        // nowTime is reset to 0 rather than reduced by frameTime. The leftover time is dropped,
        // and at most one frame advances per call.
        nowTime += delta;                   //Время с последней отрисовки кадра
        if (nowTime >= frameTime) {         //Если прошло больше, чем frametime (Время отрисовки 1 кадра)
            stateTower++;
            nowTime = 0;
            if (stateTower >= countFrame) {
                stateTower = 0;
            }
        }
    }

    //Наведение на цель и выстрел
    public boolean Fire(float delta) {
        // timeFire stops growing once it passes restartSpeed. Idle time therefore never stores
        // extra shots, so at most one shot fires per call. A newly found target is shot at once if
        // the tower has been idle.
        if (timeFire <= restartSpeed){                      //Пока время с последнего выстрела меньше, чем время перезарядки
            timeFire += delta;                              //Время прошедшего кадра
        }

        // Runs before the target search, so these towers keep animating with no target.
        if (type == Type.FREEZING || type == Type.GAS){     //Анимация кадров нужна только фризе и газовой башне
            nextFrame(delta);
        }

        if(npc == null) {                                                       //Если нет NPC, на который осуществляется наводка
            npc = World.getInstance().arrNPC.findNPC(position.x + devSize, position.y + devSize, seeRadius);//Ищем NPC (radius - радиус поиска монстра, центр твоей башни на карте)
            if(npc == null){                                                                                //Если не найден
                return false;                                                                               //Конец
            }
        }

        // Re-searches when the target died or left the circle around the tower centre.
        if (npc.isDeath() || !checkMonster(npc.getPosition().x + npc.devSize, npc.getPosition().y + npc.devSize) ){     //Если NPC, на который идет наводка уже неактивен или вышел за радус обстрела
            npc = World.getInstance().arrNPC.findNPC(position.x + devSize, position.y + devSize, seeRadius);            //То наводимся на другого NPC
            if(npc == null){                                                                                            //Если не найден
                return false;
            }
        }
        else if(type == Type.FREEZING){                                                                                                         //Если не вышел и ты фриза
            npc = World.getInstance().arrNPC.getFreezNPC(position.x + devSize, position.y + devSize, seeRadius);                                //Фриза выбирает цель для заморозки отдельно
        }

        // Rotating towers re-aim on every call, even when they are not ready to fire.
        if(type != Type.FREEZING && type != Type.GAS) {             //Если твоя башня не фриза и не газовая
            setStateTower();                                        //Значит, ей нужно определиться, в какой кадр она будет рисоваться
        }

        if (timeFire >= restartSpeed) {                             //Если время с последнего выстрела больше, чем время перезарядки
            timeFire = 0;                                           //Заряд восстановлен
            bullet = BulletsFactory.getInstance().getBullet(type, damage, shortSpeed, position, npc, freezing, freezingTime, explosionRadius, seeRadius);
            World.getInstance().arrBullets.setBullet(bullet);       //Создается твой снаряд
            // The volume is the product of both settings, so a zero in either one plays silently.
            bulletSound.play(LoadDB.getInstance().effectsVolume * LoadDB.getInstance().soundOnOff);                             //Проигрывка звук выстрела
        }
        // Returns true whenever a target is held, even if no shot was fired on this call.
        return true;
    }
}
