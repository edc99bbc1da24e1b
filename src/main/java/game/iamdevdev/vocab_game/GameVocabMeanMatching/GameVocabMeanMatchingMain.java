/*
 * Runs a word-meaning matching round: five vocabulary entries fill one column of Android TextViews
 * in fetched order, their meanings fill a second column in shuffled order, and the player taps one
 * of each to pair them. onLoadScene gathers the engine, activity and views and shows the stored
 * score as an AndEngine Text. It then binds the views and starts a round with dialogStart on the
 * UI thread. Each tap goes through clickEvent, which keeps the current selection in arrClick and
 * tree, compares ids in checkCorrect, and then hides or resets the pair. After five matches a
 * delayed Runnable calls dialogStart for a new round, while four animated sprites drift across the
 * scene.
 */
package game.iamdevdev.vocab_game.GameVocabMeanMatching;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameSpellVocab.ResourceGameSpell;
import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameLogic;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class GameVocabMeanMatchingMain extends ManagedGameScene {

    Text txtScore;
    TextView txtVocab1, txtVocab2, txtVocab3, txtVocab4, txtVocab5;
    TextView txtMean1, txtMean2, txtMean3, txtMean4, txtMean5;
    /**
     * Initial label value; addTextScore replaces it with the stored score before the Text is
     * built.
     */
    String score = "0";
    /**
     * Name of the SharedPreferences file that setupSharePreferences opens and hands to
     * ResourceGameSpell for score reads and writes.
     */
    String PREFS_NAME = "GameVocabMeanMatching";
    int countClick = 0;
    /**
     * True while a first selection waits for a tile from the other column; until then clickEvent
     * ignores further taps in the same column.
     */
    boolean isClick;
    /**
     * The round's five records, each with id, vocab and mean keys, in the order the vocab column
     * shows them; index i feeds txtVocab(i+1).
     */
    ArrayList<HashMap<String, String>> arrMap;
    /**
     * Starts as the same list object as arrMap; once dialogStart replaces arrMap, it holds a
     * separate shuffled copy that orders the meaning column.
     */
    ArrayList<HashMap<String, String>> arrMap2;
    /**
     * Records of the tiles picked in the current attempt: zero, one or two entries, each with
     * type, id, vocab, mean and pos.
     */
    ArrayList<HashMap<String, String>> arrClick = new ArrayList<HashMap<String, String>>();
    /**
     * Distinct column types ("vocab", "mean") in the current attempt; being a set, a second tap in
     * the same column leaves its size at 1, which is how clickEvent tells the cases apart.
     */
    TreeSet<String> tree = new TreeSet<String>();
    /**
     * Pairs matched this round; reaching 5 schedules the next round, and defaultParameter sets it
     * back to 0.
     */
    int countCorrect = 0;

    private VertexBufferObjectManager vertex;
    private Engine engine;
    private Scene scene;
    private Database db;
    private Activity activity;
    private View rootView;
    /**
     * Built on the UI thread in initParameter, so runnables posted to it, such as runContinueGame,
     * run on the thread allowed to touch the TextViews.
     */
    Handler handler;

    /**
     * The four drifting sprites made in addFlappyBird.
     */
    private AnimatedSprite[] CloudSprites;

    @Override
    public void onLoadScene() {
        super.onLoadScene();

        ResourceGameSpell.getInstance().curGame9Vocab = "";

        initParameter();

        // The score text reads these preferences, and dialogStart writes to the score text, so
        // both come before the posted round setup.
        setupSharePreferences(activity);

        addTextScore();

        // initObject and dialogStart change Android views, which only the UI thread may do;
        // initObject must run first because dialogStart uses the TextView fields it fills.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                initObject();

                dialogStart();

            }
        });

        addFlappyBird();
    }

    @Override
    public void onShowScene() {
        super.onShowScene();
        // Android views must be changed on the UI thread, so the container visibility change is
        // posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameResources.getInstance().linearGameType3.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setupSharePreferences(Context ctx){

        // Mode 0 is Context.MODE_PRIVATE; the preferences object is kept on the shared
        // ResourceGameSpell instance, through which the score reads and updates in this class go.
        ResourceGameSpell.getInstance().sharedPreferences = ctx.getSharedPreferences(PREFS_NAME, 0);

        // A first score read; any exception here is ignored so scene loading goes on, and
        // addTextScore reads the value again outside any try.
        try {
            ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr);
        } catch (Exception e) {

        }

    }

    private void addTextScore() {

        score = ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr);

        // The argument 100 caps the Text at 100 characters, so "Score : " plus the stored score
        // must fit within that for later setText calls.
        txtScore = new Text(100, 200, ResourceManager.getInstance().fontGame32White, "Score : "+score, 100, vertex);
        scene.attachChild(txtScore);

    }

    protected void dialogStart(){

        // Refreshes the label from preferences at the start of every round, including rounds
        // started by runContinueGame.
        txtScore.setText("Score : " + ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr));

        // defaultParameter empties arrMap, so the loop below fetches at least once per round.
        defaultParameter();

        // Fetches again until at least five records come back, since the code below reads indices
        // 0 to 4 of both lists.
        while (arrMap.size() < 5){
            arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(5);
        }

        countClick = 0;

        // arrMap now refers to the fetched list while arrMap2 is still the list emptied by
        // defaultParameter, so addAll gives it the same five records and shuffle reorders only
        // this list. A meaning in row k therefore need not belong to vocab row k; only matching
        // ids count as a pair.
        arrMap2.addAll(arrMap);
        Collections.shuffle(arrMap2);

        // Vocab row n shows arrMap.get(n-1), the same index its click listener passes, so shown
        // text and tap data stay in step.
        txtVocab1.setText(arrMap.get(0).get("vocab"));
        txtVocab2.setText(arrMap.get(1).get("vocab"));
        txtVocab3.setText(arrMap.get(2).get("vocab"));
        txtVocab4.setText(arrMap.get(3).get("vocab"));
        txtVocab5.setText(arrMap.get(4).get("vocab"));

        // The meaning column reads from the shuffled arrMap2, using the same indices its listeners
        // use.
        txtMean1.setText(arrMap2.get(0).get("mean"));
        txtMean2.setText(arrMap2.get(1).get("mean"));
        txtMean3.setText(arrMap2.get(2).get("mean"));
        txtMean4.setText(arrMap2.get(3).get("mean"));
        txtMean5.setText(arrMap2.get(4).get("mean"));


    }

    /**
     * Clears one round's selection state and gives every tile its unselected background and
     * visible state back, undoing what clickEvent, turnDefaultButton and turnVisibleButton
     * changed.
     */
    private void defaultParameter() {

        // On the first round arrMap and arrMap2 name one list.
        arrMap.clear();
        arrMap2.clear();
        arrClick.clear();
        tree.clear();
        isClick = false;
        countCorrect = 0;

        txtMean1.setBackgroundResource(R.drawable.button_blue_rect_transparent);
        txtMean2.setBackgroundResource(R.drawable.button_blue_rect_transparent);
        txtMean3.setBackgroundResource(R.drawable.button_blue_rect_transparent);
        txtMean4.setBackgroundResource(R.drawable.button_blue_rect_transparent);
        txtMean5.setBackgroundResource(R.drawable.button_blue_rect_transparent);

        txtVocab1.setBackgroundResource(R.drawable.button_blue_rect_transparent);
        txtVocab2.setBackgroundResource(R.drawable.button_blue_rect_transparent);
        txtVocab3.setBackgroundResource(R.drawable.button_blue_rect_transparent);
        txtVocab4.setBackgroundResource(R.drawable.button_blue_rect_transparent);
        txtVocab5.setBackgroundResource(R.drawable.button_blue_rect_transparent);

        txtMean1.setVisibility(View.VISIBLE);
        txtMean2.setVisibility(View.VISIBLE);
        txtMean3.setVisibility(View.VISIBLE);
        txtMean4.setVisibility(View.VISIBLE);
        txtMean5.setVisibility(View.VISIBLE);

        txtVocab1.setVisibility(View.VISIBLE);
        txtVocab2.setVisibility(View.VISIBLE);
        txtVocab3.setVisibility(View.VISIBLE);
        txtVocab4.setVisibility(View.VISIBLE);
        txtVocab5.setVisibility(View.VISIBLE);

    }

    /**
     * Looks up the ten TextViews in the shared main-menu view and sets their font; must run on the
     * UI thread before dialogStart uses them.
     */
    protected void initObject() {

        isClick = false;

        txtMean1 = (TextView) rootView.findViewById(R.id.txtMean1);
        txtMean2 = (TextView) rootView.findViewById(R.id.txtMean2);
        txtMean3 = (TextView) rootView.findViewById(R.id.txtMean3);
        txtMean4 = (TextView) rootView.findViewById(R.id.txtMean4);
        txtMean5 = (TextView) rootView.findViewById(R.id.txtMean5);

        txtVocab1 = (TextView) rootView.findViewById(R.id.txtVocab1);
        txtVocab2 = (TextView) rootView.findViewById(R.id.txtVocab2);
        txtVocab3 = (TextView) rootView.findViewById(R.id.txtVocab3);
        txtVocab4 = (TextView) rootView.findViewById(R.id.txtVocab4);
        txtVocab5 = (TextView) rootView.findViewById(R.id.txtVocab5);

        GameResources.getInstance().setTypeFaceTextView(activity, txtVocab1, 24);
        GameResources.getInstance().setTypeFaceTextView(activity, txtVocab2, 24);
        GameResources.getInstance().setTypeFaceTextView(activity, txtVocab3, 24);
        GameResources.getInstance().setTypeFaceTextView(activity, txtVocab4, 24);
        GameResources.getInstance().setTypeFaceTextView(activity, txtVocab5, 24);

        GameResources.getInstance().setTypeFaceTextView(activity, txtMean1, 24);
        GameResources.getInstance().setTypeFaceTextView(activity, txtMean2, 24);
        GameResources.getInstance().setTypeFaceTextView(activity, txtMean3, 24);
        GameResources.getInstance().setTypeFaceTextView(activity, txtMean4, 24);
        GameResources.getInstance().setTypeFaceTextView(activity, txtMean5, 24);

        // Each listener passes its 1-based row, its column type and the record at row-1 of the
        // list that fills that column; turnDefaultButton and turnVisibleButton map the row back to
        // the view.
        txtVocab1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(1, "vocab", arrMap.get(0), txtVocab1);

            }
        });
        txtVocab2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(2, "vocab", arrMap.get(1), txtVocab2);

            }
        });

        txtVocab3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(3, "vocab", arrMap.get(2), txtVocab3);

            }
        });

        txtVocab4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(4, "vocab", arrMap.get(3), txtVocab4);

            }
        });

        txtVocab5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(5, "vocab", arrMap.get(4), txtVocab5);

            }
        });

        // Meaning listeners read arrMap2, the shuffled list, so their records match the text
        // shown.
        txtMean1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(1, "mean", arrMap2.get(0), txtMean1);

            }
        });

        txtMean2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(2, "mean", arrMap2.get(1), txtMean2);

            }
        });

        txtMean3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(3, "mean", arrMap2.get(2), txtMean3);

            }
        });

        txtMean4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(4, "mean", arrMap2.get(3), txtMean4);

            }
        });

        txtMean5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickEvent(5, "mean", arrMap2.get(4), txtMean5);

            }
        });

    }

    /**
     * Handles one tap; tree's size gives the state. Size 1 is the first tap of an attempt or a
     * repeat in the same column, and size 2 means the tap came from the other column and completes
     * a pair. For example, vocab row 2 then vocab row 3 keeps size 1 with isClick true, so the
     * second tap is ignored; a following meaning row 4 makes size 2 and the pair is checked.
     */
    protected void clickEvent(int num, String type, HashMap<String, String> map, TextView tv) {

        tree.add(type);

        String id = map.get("id");
        String vocab = map.get("vocab");
        String mean = map.get("mean");

        // A per-tap record that adds the column type and 1-based row, which the highlight, reset
        // and hide methods need to find the view again.
        HashMap<String, String> mapInfo = new HashMap<String, String>();
        mapInfo.put("type", type);
        mapInfo.put("id", id);
        mapInfo.put("vocab", vocab);
        mapInfo.put("mean", mean);
        mapInfo.put("pos", num+"");

        switch (tree.size()) {

            case 1:

                // Without this check a second tap in the same column would replace the first
                // selection.
                if (!isClick) {

                    // Pronounces the word of the tapped record, whether the tap was on the word or
                    // on its meaning.
                    GameResources.getInstance().speak(vocab);

                    arrClick.add(mapInfo);

                    countClick++;
                    isClick = true;
                    tv.setBackgroundResource(R.drawable.button_brown_rect);

                }

                break;

            case 2:

                if (isClick) {

                    tv.setBackgroundResource(R.drawable.button_brown_rect);

                    // The first selection is already in arrClick, so this add gives checkCorrect
                    // exactly two entries.
                    arrClick.add(mapInfo);

                    countClick++;

                    boolean check = checkCorrect();

                    // isClick, and below arrClick and tree, are reset whether or not the pair
                    // matched, so the next tap starts a fresh attempt.
                    isClick = false;

                    if (check) {

                        ResourceManager.getInstance().soundCorrect.play();
                        countCorrect++;
                        // Matched tiles become INVISIBLE, which keeps their layout space so other
                        // rows do not shift, and an invisible view takes no taps.
                        turnVisibleButton(arrClick);

                        updateScore();

                    } else {

                        ResourceManager.getInstance().soundIncorrect.play();
                        // A wrong pair gets the unselected background back so both tiles can be
                        // picked again.
                        turnDefaultButton(arrClick);

                    }

                    arrClick.clear();

                    tree.clear();
                }

                break;

            default:

                break;

        }

        Log.e("count", "correct : "+countCorrect);

        // After the fifth match the next round starts 1500 ms later; dialogStart then sets
        // countCorrect back to 0.
        if (countCorrect >= 5){

            handler.postDelayed(runContinueGame, 1500);

        }

    }

    /**
     * Posted through handler, so the new round is set up on the UI thread.
     */
    Runnable runContinueGame = new Runnable() {

        @Override
        public void run() {

            dialogStart();

        }
    };

    private void updateScore() {

        // ResourceGameSpell changes the stored score and the label then reads it back from
        // preferences, so it shows the stored value, not countCorrect.
        ResourceGameSpell.getInstance().updateCorrectListenGame();

        txtScore.setText("Score : " + ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr));
        Log.e("printCurScoew", "curSCore : " + ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr));

    }

    /**
     * Gives each tile named in arr its unselected background, found by type and 1-based pos; a pos
     * outside 1 to 5 matches no case and changes nothing.
     */
    private void turnDefaultButton(ArrayList<HashMap<String, String>> arr) {

        for(int i=0; i<arr.size(); i++){

            String type = arr.get(i).get("type");
            int pos = Integer.parseInt(arr.get(i).get("pos"));

            if (type.equals("vocab")){

                switch (pos){

                    case 1:
                        txtVocab1.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                    case 2:
                        txtVocab2.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                    case 3:
                        txtVocab3.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                    case 4:
                        txtVocab4.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                    case 5:
                        txtVocab5.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                }

            }

            if (type.equals("mean")){

                switch (pos){

                    case 1:
                        txtMean1.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                    case 2:
                        txtMean2.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                    case 3:
                        txtMean3.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                    case 4:
                        txtMean4.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                    case 5:
                        txtMean5.setBackgroundResource(R.drawable.button_blue_rect_transparent);
                        break;

                }

            }

        }

    }

    /**
     * Hides each tile named in arr, found the same way as in turnDefaultButton.
     */
    private void turnVisibleButton(ArrayList<HashMap<String, String>> arr) {

        for(int i=0; i<arr.size(); i++){

            String type = arr.get(i).get("type");
            int pos = Integer.parseInt(arr.get(i).get("pos"));

            if (type.equals("vocab")){

                switch (pos){

                    case 1:
                        txtVocab1.setVisibility(View.INVISIBLE);
                        break;

                    case 2:
                        txtVocab2.setVisibility(View.INVISIBLE);
                        break;

                    case 3:
                        txtVocab3.setVisibility(View.INVISIBLE);
                        break;

                    case 4:
                        txtVocab4.setVisibility(View.INVISIBLE);
                        break;

                    case 5:
                        txtVocab5.setVisibility(View.INVISIBLE);
                        break;

                }

            }

            if (type.equals("mean")){

                switch (pos){

                    case 1:
                        txtMean1.setVisibility(View.INVISIBLE);
                        break;

                    case 2:
                        txtMean2.setVisibility(View.INVISIBLE);
                        break;

                    case 3:
                        txtMean3.setVisibility(View.INVISIBLE);
                        break;

                    case 4:
                        txtMean4.setVisibility(View.INVISIBLE);
                        break;

                    case 5:
                        txtMean5.setVisibility(View.INVISIBLE);
                        break;

                }

            }

        }

    }

    /**
     * Expects arrClick to hold two entries, one per column. A pair is right when both came from
     * the same record, judged by the id key alone; for example vocab row 1 with id "12" and a
     * meaning row whose record id is also "12" match.
     */
    private boolean checkCorrect() {

        boolean check = false;

        String id1 = arrClick.get(0).get("id");
        String id2 = arrClick.get(1).get("id");
        String vocab1 = arrClick.get(0).get("vocab");
        String vocab2 = arrClick.get(1).get("vocab");
        String mean1 = arrClick.get(0).get("mean");
        String mean2 = arrClick.get(1).get("mean");

        if (id1.equals(id2)){

            check = true;

            Log.e("checkCorrect", "yes correct "+id1+" | "+id2+" | "+vocab1+" | "+vocab2+" | "+mean1+" | "+mean2);

        }else{

            Log.e("checkCorrect", "no incorrect "+id1+" | "+id2+" | "+vocab1+" | "+vocab2+" | "+mean1+" | "+mean2);

        }


        return check;

    }

    /**
     * Collects the engine, activity, database and root view from the shared singletons; must run
     * before anything that uses activity, vertex or rootView.
     */
    private void initParameter() {

        engine = ResourceManager.getInstance().engine;
        scene = this;
        vertex = engine.getVertexBufferObjectManager();
        activity = GameResources.getInstance().activity;
        db = GameResources.getInstance().DB(activity);

        rootView = GameResources.getInstance().mainMenuView;

        // Handler() binds to the looper of the thread that creates it, so it is created on the UI
        // thread; this post is issued before the one in onLoadScene that wires the click
        // listeners.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                handler = new Handler();
            }
        });

        arrMap = new ArrayList<HashMap<String, String>>();
        // Both names refer to one list until dialogStart replaces arrMap.
        arrMap2 = arrMap;
    }

    public void addFlappyBird(){
        // The array sets how many sprites are made, four; each loop pass builds and attaches a new
        // sprite.
        CloudSprites = new AnimatedSprite[4];

        for (AnimatedSprite sprites : CloudSprites) {

            AnimatedSprite savedObjectSprites;
            // Starts at a random x across the camera width with a half-scaled-width margin on each
            // side, and a random y from a range 240 shorter than the camera height.
            savedObjectSprites = new AnimatedSprite(MathUtils.random(-getWidth() * getScaleX() / 2, ResourceManager.getInstance().cameraWidth + getWidth() * getScaleX() / 2), MathUtils.random(-getHeight() * getScaleY() / 2, ResourceManager.getInstance().cameraHeight - 240 + getHeight() * getScaleY() / 2), ResourceManager.tiledFlappy_bird_menu, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

                private boolean initialized = false;
                // Horizontal pixels moved per 1/60 s, picked from 0.2 to 2; it also sets the
                // sprite's size and draw order.
                private float XSpeed = MathUtils.random(0.2f, 2f);

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {

                    super.onManagedUpdate(pSecondsElapsed);

                    // Runs on the first update only: scale becomes XSpeed/2 and z index
                    // round(XSpeed*1000)-4000, so XSpeed 1.0 gives scale 0.5 and z -3000 and
                    // faster sprites are larger and drawn over slower ones; sortChildren makes the
                    // new z index take effect.
                    if (!initialized) {
                        initialized = true;

                        setScale(XSpeed / 2);                                                       //Scale by speed
                        setZIndex(    Math.round(XSpeed * 1000 )      -4000   );
                        scene.sortChildren();


                    }

                    // Past x 800 the sprite gets a new speed, size and z index and moves to
                    // cameraWidth - 800 plus half its scaled width, at a random y; with
                    // cameraWidth 800 and a scaled width of 100 that is x 50.
                    if (getX() > 800) {
                        XSpeed = MathUtils.random(0.2f, 2f);
                        setScale(XSpeed / 2);
                        setPosition(ResourceManager.getInstance().cameraWidth - 800 + getWidth() * getScaleX() / 2, MathUtils.random(-getHeight() * getScaleY() / 2, ResourceManager.getInstance().cameraHeight  + getHeight() * getScaleY() / 2));
                        setZIndex(    Math.round(XSpeed * 1000 )      -4000   );
                        scene.sortChildren();
                    }

                    // Dividing elapsed time by 0.016666 counts 60 fps frames, so speed per second
                    // holds at any frame rate: at 30 fps, 0.0333 s gives a factor of 2 and XSpeed
                    // 1.0 moves 2 pixels.
                    setPosition(getX() + XSpeed * (pSecondsElapsed / 0.016666f), this.getY()); // 60 FPS
                }
            };
            attachChild(savedObjectSprites);
            // Two frames of 300 ms each, looping.
            savedObjectSprites.animate(new long[]{300, 300}, true);
        }
    }

}
