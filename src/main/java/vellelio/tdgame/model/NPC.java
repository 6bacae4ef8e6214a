package vellelio.tdgame.model;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

/**
 * A creep that walks the map tile by tile. At each tile center it picks a random walkable
 * neighbour, never turning straight back, and it damages the tower once no way is left.
 */
public class NPC {
    public Vector2 velocity = new Vector2(0,0);
    final float PROCESS_RADIUS_2 = 0.8f * 0.8f;//квадрат радиуса обработки
    private Vector2 pointOfDestination = new Vector2(0,0);//точка куда должен приблизиться НПЦ
    /**
     * Starts at (-1,-1) so the first tile the creep stands on counts as not yet visited.
     */
    private Vector2 lastUpdatedPosition = new Vector2(-1,-1);//его последнее положение когда метод update искал побдбную позицию

    public State state=State.NONE;//состояние NPC
    public Direction direction=Direction.NONE;//направление NPC
    ArrayList<Direction> arr = new ArrayList<Direction>();
    Random rand = new Random();
    private boolean endWay = false;//конец ли пути?
    private float frameTime = 0.1f;//длительность одного кадра
    private float timeToNextFrame = 0;//время до следующего фрейма
    private int frame = 0;
    public int npcFrame = 0;// тот же frame, но лишь с учётом ракурса, т.е. добавим счётчики к frame
    private int countFrame = 5;//число кадров для определённого направления движения
    private boolean firstStrike=false;//был первый удар ?
    private float procentHP=1;//процент жизни от максимального
    public float speed = 0.3f;//скорость
    public float size = 0.9f;//размер кубика (сколько кирпичей равны одной стороне нашего кубика)
    public float devSize = 0.45f;//размер кубика делённый на 2
    public float freezingTime = 0;//время замедления
    public float freezing = 1;//коэфициент замедления
    private int hp;//жизнь NPC
    private int cost;//стоимость гибели крипа
    private int startHP;//начальный уровень жизней крипа
    private int demage;//на сколько тыкнет в башку нашу
    private Vector2 position = new Vector2();//координаты угловой точки кубика

    Type type;
    World world;

    /**
     * position is the lower-left corner and y grows upward, so half the size is added on both
     * axes. Example: size 1.1 at (2,3) gives (2.55,3.55).
     */
    private Vector2 getCenter(){//центр нашего кубика
        return new Vector2(position.x + (size) / 2, position.y + (size) / 2);
    }

    /**
     * True when the straight-line distance between the two points is at most 0.64 units; the
     * creep's size plays no part.
     */
    public boolean isOverlapped(Vector2 checkedPoint, Vector2 circleCenter){//проверка на попадание точки в наш кубик
        float distance = (float)(Math.sqrt((checkedPoint.x - circleCenter.x) * (checkedPoint.x - circleCenter.x) + (checkedPoint.y - circleCenter.y) * (checkedPoint.y - circleCenter.y)));

        if (distance <= PROCESS_RADIUS_2) {
            //point is within radius of circle
            return true;
        }
        return false;
    }

    /**
     * Rejects the reverse of the current direction so a creep never walks back. While direction is
     * NONE, every direction is accepted.
     */
    private boolean addDirection(Direction dir){//добавим направление для движения
        if (direction == getOppositeDirection(dir)) return false;//направление противоположно уже существующему?
        arr.add(dir);//иначе всё хорошо
        return true;
    }

    /**
     * Returns a new vector one BRICK_SIZE away; NONE returns an unchanged copy.
     */
    private Vector2 getNextBrickByDirection(Vector2 brick, Direction dir){
        Vector2 nextPoint = new Vector2(brick);

        switch (dir) {
            case UP:
                nextPoint.add(0, LoadDB.getInstance().BRICK_SIZE);//eсли наверху то по Y увеличится
                break;
            case DOWN:
                nextPoint.add(0, -LoadDB.getInstance().BRICK_SIZE);//если снизу то уменьшится
                break;
            case LEFT:
                nextPoint.add(-LoadDB.getInstance().BRICK_SIZE, 0);//если слева то левее
                break;
            case RIGHT:
                nextPoint.add(LoadDB.getInstance().BRICK_SIZE, 0);//если справа то правее
                break;
        }
        return nextPoint;
    }

    //выбор кадра анимации с учётом направления движения
    private void setNewFrame(){
        // The sprite strip has four rows: DOWN at 0, LEFT at countFrame, RIGHT at 2×countFrame, UP
        // at 3×countFrame. Example: countFrame 12, frame 4, moving RIGHT gives 28. With NONE the
        // previous value stays.
        switch (direction) {//смещение кадра по направлению
            case LEFT:
                npcFrame = frame + countFrame;
                break;
            case RIGHT:
                npcFrame = frame + countFrame * 2;
                break;
            case UP:
                npcFrame = frame + countFrame * 3;
                break;
            case DOWN:
                npcFrame = frame;
                break;
        }
    }

    /**
     * position is kept by reference, so moving the creep also changes the caller's vector.
     * Example: ORIGINAL in wave 2 with kreepCost 10 gets cost (int)(10/1.3)+5 = 12, hp 125 and
     * speed 2.1.
     */
    public  NPC(Vector2 position, Type type, int wave){//конструктор класса
        this.position = position;//присвоение данных
        this.type = type;
        switch (type) {//установка параметров в зависимости от типа NPC
            case ORIGINAL:
                cost = (int)(LoadDB.getInstance().getKreepCost() / 1.3f) + 5;
                demage = 1;
                hp = 75 + wave * 25;
                speed = 1.9f + (float)wave / 10;
                countFrame = 12;
                size = 1.1f;
                break;
            case BIG:
                cost = LoadDB.getInstance().getKreepCost() + 9;
                demage = 1;
                hp = 150 + wave * 50;
                speed = 1.5f + (float)wave / 10;
                countFrame = 16;
                frameTime = 0.042f;
                size = 1.3f;
                break;
            case SPEED:
                cost = (int)(LoadDB.getInstance().getKreepCost() / 1.5f) + 4;
                demage = 1;
                hp = 38 + wave * 12;
                speed = 4.4f + (float)wave / 10;
                countFrame = 16;
                frameTime = 0.09f;
                size = 1.2f;
                break;
            case STRONG:
                cost = (int)(LoadDB.getInstance().getKreepCost() * 1.3f) + 12;
                demage = 1;
                hp = 300 + wave * 100;
                speed = 3.15f + (float)wave / 10;
                countFrame = 12;
                frameTime = 0.09f;
                size = 1.1f;
                break;
            case BOOS:
                cost = LoadDB.getInstance().getKreepCost() * 2 + 30;
                demage = 2;
                hp = 2720 + wave * 480;//беда
                speed = 1.15f + (float)wave / 10;
                countFrame = 16;
                frameTime = 0.05f;
                size = 1.9f;
                break;
        }
        startHP = hp;//исходное значение hp
        devSize = size / 2;
        // Animation speeds up with movement: ORIGINAL at speed 2.1 shows a new frame every 0.1/2.1
        // ≈ 0.048 s.
        frameTime /= speed;

        world = World.getInstance();//ссылка на игровой мир
    }

    /**
     * The strongest slow (smallest factor) and the longest time are kept independently. Example:
     * 0.7 for 1 s followed by 0.5 for 0.5 s gives 0.5 for 1 s.
     */
    public void setFreezing(float freezing, float freezingTime){//установка замедления
        if(freezing < this.freezing){//если текущий коэфициент замедления увеличился
            this.freezing = freezing;
        }
        if(freezingTime > this.freezingTime){//увеличим время замедления
            this.freezingTime = freezingTime;
        }
    }

    public boolean isDeath(){//мертв ли крип (для удаления из массива)
        return state == State.DEAD;
    }

    public Vector2 getPosition(){//получение позиции крипа
        return new Vector2(position);
    }

    public float getProcentHP(){//получить процент хп
        return procentHP;
    }

    public Type getType(){//получить тип крипа
        return type;
    }

    public State getState(){//получить состояние
        return state;
    }

    public boolean getFirstStrike(){//получить был ли первый удар
        return firstStrike;
    }

    /**
     * Death is handled once, and only while WALKING; that is when the creep count drops and money
     * is paid. Every call lowers hp, and the result is true whenever hp is at most 0, repeat hits
     * included.
     */
    public boolean strike(int demage){//нанесение удара
        hp -= demage;//уменьшаем значение hp
        firstStrike = true;//первый удар баф
        if(hp <= 0 && state == State.WALKING){//если хп меньше 0
            state = State.DEAD;//убиваем крипа
            direction = Direction.NONE;//остановка движения крипа
            procentHP = 0;
            World.getInstance().arrNPC.subCountNPC();//отнимаем единицу от количества крипов в World'е
            World.getInstance().statistics.addMoney(cost);//выдача denjezhek
        }
        else {
            procentHP = (float)hp / startHP;//вычисление процента HP
        }
        return hp <= 0;//и заодно вернём умер крип или не
    }

    private Direction getOppositeDirection(Direction dir){//получить противоположное направление
        Direction returnDir;
        switch (dir) {
            case UP:
                returnDir = Direction.DOWN;
                break;
            case DOWN:
                returnDir = Direction.UP;
                break;
            case LEFT:
                returnDir = Direction.RIGHT;
                break;
            case RIGHT:
                returnDir = Direction.LEFT;
                break;
            default:
                returnDir = Direction.NONE;
        }
        return returnDir;
    }

    //направление движение
    public enum Direction{
        LEFT, RIGHT, UP, DOWN, NONE

    }

    //состояние NPC
    public enum State{
        NONE, WALKING, DEAD
    }

    //тип NPC
    public enum Type{
        ORIGINAL, BIG, SPEED, STRONG, BOOS
    }

    public void update(float dt){
        //анимация
        timeToNextFrame += dt;
        // Resets to 0 instead of carrying over the excess, so at most one frame advances per
        // update.
        if (timeToNextFrame >= frameTime) {
            timeToNextFrame = 0;
            frame++;
            if (frame >= countFrame) frame = 0;
        }

        setNewFrame();

        Vector2 center = getCenter();//центр NPC

        if (!endWay) {//если не конец пути пройден
            // The direction is recomputed every update from the current center toward
            // pointOfDestination. Its magnitude is taken from velocity, not from the speed field.
            final float len = velocity.len();//вытаскиваем скорость из вектора
            velocity.set(pointOfDestination).sub(center);//чтобы получить направление
            velocity.div(velocity.len()).mul(len);//нормировали (к единице) и вернули прежнюю скорость
            if(freezingTime > 0){
                velocity.mul(freezing);//учтём замедление
                freezingTime -= dt;//отнимаем время замедления
            }
            else{//если времени замедления больше нет
                freezing = 1;//снимаем замедление
            }
        }
        position.add(velocity.mul(dt));//увеличиваем позицию с учётом скорости и смещения времени

        // Tile logic runs only when the truncated center differs from the last processed tile.
        if ((int)center.x != (int)lastUpdatedPosition.x || (int)center.y != (int)lastUpdatedPosition.y) {//если мы не посещали это место в прошлый раз
            if (endWay) {//и конец пути, то печаль и разрушение NPC
                destroyNPC();
            } else {
                final Vector2 tileCenter = new Vector2((int)center.x + LoadDB.getInstance().BRICK_SIZE / 2,(int)center.y + LoadDB.getInstance().BRICK_SIZE / 2);//центр тайла, на котором мы сейчас находимся

                    // lastUpdatedPosition is set only inside this branch, so the check repeats
                    // every update until the center comes within 0.64 of the tile center.
                    if (isOverlapped(center, tileCenter)) {//если мы в центре
                        lastUpdatedPosition = new Vector2(center);
                        arr.clear();//тогда новый путь
                        // The first index passed to getBrick is countTileY-1 minus the tile y, so
                        // y grows upward while rows count from the first map row. Example: with
                        // countTileY 10 and center y 3 the index is 6, and the tile below gives 7.
                        int lastRow = world.getCountTileY() - 1;
                        world.down = world.getBrick(lastRow - ((int) center.y - 1), (int) center.x);
                        world.left = world.getBrick(lastRow - ((int) center.y), (int) center.x - 1);
                        world.up = world.getBrick(lastRow - ((int) center.y + 1), (int) center.x);
                        world.right = world.getBrick(lastRow - ((int) center.y), (int) center.x + 1);//получим все кирпичи рядом
                        // Tile values from 2 to getCountTurns() are walkable. Example: extra turns
                        // 3 in the level file give the range 2..10.
                        if (world.down >= 2 && (world.down <= world.statistics.getCountTurns())) addDirection(Direction.DOWN);//необходимо проверить все вокруг (исключая текущий)
                        if (world.left >= 2 && (world.left <= world.statistics.getCountTurns())) addDirection(Direction.LEFT);
                        if (world.up >= 2 && (world.up <= world.statistics.getCountTurns())) addDirection(Direction.UP);
                        if (world.right >= 2 && (world.right <= world.statistics.getCountTurns())) addDirection(Direction.RIGHT);
                        // When no walkable neighbour remains except the reverse, the path ends.
                        // The creep moves on without steering and is destroyed when it enters the
                        // next tile.
                        if (arr.isEmpty()) {//если массив пустое
                            endWay = true;
                        } else {
                            // Uniform random choice among the accepted directions.
                            direction = arr.get(rand.nextInt(arr.size()));
                        }
                        pointOfDestination = getNextBrickByDirection(tileCenter, direction);//получение следующего подходящего кирпича

                    }
            }
        }
    }

    /**
     * Reaching the end damages the tower by demage and removes the creep from the count without
     * paying money.
     */
    private void destroyNPC(){//уничтожение NPC
        World.getInstance().statistics.subHP(demage);//отнимаем демедж от hp башни
        state = State.DEAD;
        direction = Direction.NONE;//убираем движение
        velocity.set(0, 0);//убираем скорость
        World.getInstance().arrNPC.subCountNPC();//отнимаем единицу от количеста крипов в World'e
    }
}
