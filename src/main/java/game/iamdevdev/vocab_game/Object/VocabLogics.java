/*
 * Holds shared game settings and fetches vocabulary rows for play through one lazily created
 * instance. Callers get that instance with getInstance, and its public fields and file name are
 * shared state seen by every caller. Score storage needs setupSharePreferences to run first with a
 * Context, because both score methods use the preferences handle it sets. Vocabulary lookups
 * usually start from getStartID, whose result serves as the startId passed to getArrMapVocab
 * (random distinct ids) or getArrMapVocabSimilar (a consecutive run), and each row becomes a map
 * keyed mID to mMore.
 */
package game.iamdevdev.vocab_game.Object;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class VocabLogics {

    /**
     * Created on the first getInstance call and returned by every later call, so all fields below
     * live as long as the process keeps this class loaded.
     */
    private static VocabLogics Instance;
    /**
     * Default source name, which can be passed to getStartID to find where that file's rows begin
     * in my_vocab.
     */
    private String filename = "Longman_2000.txt";
    public int vocabCount = 2178;
    public boolean isFirstGameFlappy = true;
    private SharedPreferences sharedPreferences;
    String PREFS_NAME = "game_data";
    public int gameFlappyChoice = 2;
    public void setFilename(String filename) {

        this.filename = filename;
    }

    public String getFileName(){
        return this.filename;
    }

    public static VocabLogics getInstance(){
        if (Instance == null){
            Instance = new VocabLogics();
        }
        return  Instance;
    }
	
	public void setupSharePreferences(Context context) {
        // MODE_PRIVATE keeps the "game_data" file readable only by this app. Calling this again
        // replaces the handle with one for the same file.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when the key has no stored value. Any exception, including a missing handle
     * because setup was not called, is swallowed and also gives 0.
     */
    public Long getScorePreferences(String scoreKey) {
        long score = 0;
        try {
            score = sharedPreferences.getLong(scoreKey, score);
        } catch (Exception e) {
        }
        return score;
    }

    /**
     * Stores score plus number, so a caller can pass the current total and an increment, for
     * example 40 and 5 to save 45. commit writes synchronously. Unlike the getter, this throws if
     * setupSharePreferences was not called first.
     */
    public void setScorePreferences(String scoreKey, long score, int number) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(scoreKey, score + number);
        editor.commit();
    }

    public ArrayList<HashMap<String,String>> getArrMapVocab(int startId, int maxVocab, int listCount, Context context){
        Database db = GameResources.getInstance().DB(context);
        ArrayList<HashMap<String, String>> arrVocab = new ArrayList<>();
        String sql;


        TreeSet<Integer> ts = new TreeSet<>();
        // Draws random ids until listCount distinct ones are held; the TreeSet drops repeats, so a
        // repeat just draws again. Ids fall in startId to startId + maxVocab - 1, so listCount must not exceed
        // maxVocab or the loop never ends.
        while (ts.size() < listCount){
            int randCouting = 0;
            randCouting = (int) (Math.random() * maxVocab);
            ts.add(randCouting + startId);
        }
        // pollFirst empties the set in ascending order, so rows come back sorted by id rather than
        // in draw order.
        while (ts.size() > 0){
            sql = "select * from my_vocab where id = '" + ts.pollFirst() + "'";

            Log.e("sql","sql : " + sql);

            String[][] dataTmp;
            // Asks for seven columns per row, which become the seven map entries below. A null
            // result, such as an id with no row, adds nothing, so the list can hold fewer than
            // listCount entries.
            dataTmp = db.selectRawQuery(sql, 7, "");
            if (dataTmp != null){

                for (int i = 0 ; i < dataTmp.length ; i++){

                    String mID = dataTmp[0][0];
                    String mVocab = dataTmp[0][1];
                    String mMean = dataTmp[0][2];
                    String mEcat = dataTmp[0][3];
                    String mRemember = dataTmp[0][4];
                    String mFilename = dataTmp[0][5];
                    String mMore = dataTmp[0][6];

                    HashMap<String, String> map = new HashMap<>();

                    map.put("mID", mID);
                    map.put("mVocab", mVocab);
                    map.put("mMean", mMean);
                    map.put("mEcat", mEcat);
                    map.put("mRemember", mRemember);
                    map.put("mFilename", mFilename);
                    map.put("mMore", mMore);


                    arrVocab.add(map);
                }
            }

        }

        return arrVocab;
    }

    public ArrayList<HashMap<String,String>> getArrMapVocabSimilar(int startId, int maxVocab, int listCount, Context context) {
        Database db = GameResources.getInstance().DB(context);
        ArrayList<HashMap<String, String>> arrVocab = new ArrayList<>();
        String sql;

        // a run of consecutive ids starting near a random position
        int nearRandCount = (int) (Math.random() * (maxVocab - 2));
        TreeSet<Integer> ts = new TreeSet<>();
        // Takes listCount consecutive ids starting at nearRandCount + startId. For example, with
        // maxVocab 10 and a random value of 0.5, nearRandCount is (int)(0.5 * 8) = 4, giving ids
        // startId+4, startId+5 and so on; a run of three stays within startId to startId + maxVocab - 1.
        while (ts.size() < listCount){
            ts.add(nearRandCount + startId);
            nearRandCount++;
        }
        while (ts.size() > 0) {
            sql = "select * from my_vocab where id = '" + ts.pollFirst() + "'";

            Log.e("sql", "sql : " + sql);

            String[][] dataTmp;
            dataTmp = db.selectRawQuery(sql, 7, "");
            if (dataTmp != null) {

                for (int i = 0; i < dataTmp.length; i++) {

                    String mID = dataTmp[0][0];
                    String mVocab = dataTmp[0][1];
                    String mMean = dataTmp[0][2];
                    String mEcat = dataTmp[0][3];
                    String mRemember = dataTmp[0][4];
                    String mFilename = dataTmp[0][5];
                    String mMore = dataTmp[0][6];

                    HashMap<String, String> map = new HashMap<>();

                    map.put("mID", mID);
                    map.put("mVocab", mVocab);
                    map.put("mMean", mMean);
                    map.put("mEcat", mEcat);
                    map.put("mRemember", mRemember);
                    map.put("mFilename", mFilename);
                    map.put("mMore", mMore);


                    arrVocab.add(map);
                }
            }

        }

        return arrVocab;
    }

    public int getStartID(String filename, Context context){
        Database db = GameResources.getInstance().DB(context);
        // Single quotes in the name are doubled so it stays one SQL string literal. limit 1 takes
        // the first matching row the database returns.
        String sql = "select id from my_vocab where filename =  " + "'" + String.valueOf(filename).replace("'", "''") + "'" + " limit 1";
        String[][] id = db.selectRawQuery(sql, 1, "");
        // With no matching row, "0" parses to a start id of 0. The default of 1 is kept only when
        // the stored id does not parse as an int.
        String result = "0";
        if (id != null){
            result = id[0][0];
        }
        int startId = 1;
        try {
            startId = Integer.parseInt(result);
        }catch (Exception e){}
        return startId;
    }

}
