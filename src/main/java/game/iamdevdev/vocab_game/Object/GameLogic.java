/*
 * Builds question data for the vocabulary games by picking random ids and reading rows from
 * MY_VOCAB and eng2thai through Database.selectRawQuery. Each builder returns a list of string
 * maps keyed by names such as "id", "vocab" and "mean". Three of the builders also mark one entry
 * with "answer" set to "yes" and keep it in mapAnswer for getHashmapAnswer. setupDB must run
 * before any builder, since db is null until then. All state sits in one eagerly built singleton,
 * so mapAnswer and hideWord reflect whichever builder ran last.
 */
package game.iamdevdev.vocab_game.Object;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class GameLogic {

    private final static GameLogic Instance = new GameLogic();

    public final static GameLogic getInstance() {
        return Instance;
    }

    private Database db;

    public void setupDB(Context context) {
        db = GameResources.getInstance().DB(context);
    }

    /**
     * Read once, when the singleton is built during class initialisation, so later changes to
     * COUNT_VOCAB are not seen here.
     */
    final int count_vocab = GameResources.getInstance().COUNT_VOCAB;

    HashMap<String,String> map;

    /**
     * Holds the entry marked "yes" by the most recent builder; it stays null until such a builder
     * has run.
     */
    HashMap<String, String> mapAnswer;

    /**
     * เกมแปลคำศัพท์
     * เตรียมข้อมูลคำถาม Vocab และ Mean โดยไม่ซ้ำ
     */
    public ArrayList<HashMap<String, String>> getRandomeVocabAndMeaningNodup(int numberArr) {
        // The ids arrive in TreeSet string order and the first becomes the answer: for ids 12, 305
        // and 7 the order is "12", "305", "7", so id 12 is marked "yes". numberArr must stay below
        // COUNT_VOCAB, or getRandomIDNoDup cannot collect enough distinct ids.
        ArrayList<HashMap<String, String>> mainList = new ArrayList<>();
        try {
            ArrayList<String> listRandom = getRandomIDNoDup(numberArr);

            for (int k = 0; k < numberArr; k++) {
                String sql = "select * from MY_VOCAB where id = '" + Integer.parseInt(listRandom.get(k)) + "' ";
                String[][] dataList = db.selectRawQuery(sql, 7,"");
                if (dataList != null) {
                    for (int i = 0; i < dataList.length; i++) {
                        HashMap<String, String> data = new HashMap<>();
                        String answer = "no";
                        if (k == 0) {
                            answer = "yes";
                        }
                        data.put("id", "" + dataList[i][0].trim());
                        data.put("vocab", dataList[i][1].trim());
                        data.put("mean", dataList[i][2].trim());
                        // All 7 columns are read, so remember (index 4) and more (index 6) are
                        // filled.
                        data.put("remember", dataList[i][4]);
                        data.put("more", dataList[i][6]);
                        data.put("answer", answer);
                        if (answer.equals("yes")) {
                            mapAnswer = data;
                        }
                        mainList.add(data);
                    }
                }else{
                    // A missing row makes the method return the result of a call with 0, which is
                    // an empty list.
                    db.insertData(sql);
                    return getRandomeVocabAndMeaningNodup(0);
                }
            }



        } catch (Exception ex) {
            Log.e("er getRandomeVocabAndMeaningNodup", "er : " + ex);
        }
        return mainList;
    }

    public ArrayList<HashMap<String, String>> getRandomeVocabAndMeaningSimilar(int numberArr) {
        // Picks myRandom between 4 and count_vocab - 5 and reads numberArr consecutive ids
        // starting one below it, so when numberArr is at least 2 and both rows exist the answer is
        // the second entry. Example: count_vocab 100 and Math.random() 0.5 give myRandom 50, and
        // for numberArr 4 this reads ids 49 to 52 with id 50 marked "yes".
        ArrayList<HashMap<String, String>> mainList = new ArrayList<>();
        try {
              int count_vocab = GameResources.getInstance().COUNT_VOCAB;

            // Uses the field snapshot this.count_vocab, not the local value read above.
            int myRandom = (int) (Math.random() * (this.count_vocab - 4 - 4)) + 4;
            int myid = myRandom - 1;

            for (int k = 0; k < numberArr; k++) {
                String sql = "select * from MY_VOCAB where id = '" + myid + "' ";
                String[][] dataList = db.selectRawQuery(sql, 7,"");
                if (dataList != null) {
                    for (int i = 0; i < dataList.length; i++) {
                        HashMap<String, String> data = new HashMap<>();
                        String answer = "no";
                        if (dataList[i][0].trim().equals("" + myRandom)) {
                            answer = "yes";
                        }
                        data.put("id", "" + dataList[i][0].trim());
                        data.put("vocab", dataList[i][1].trim());
                        data.put("mean", dataList[i][2].trim());
                        data.put("remember", dataList[i][4]);
                        data.put("more", dataList[i][6]);
                        data.put("answer", answer);
                        if (answer.equals("yes")) {
                            mapAnswer = data;
                        }
                        mainList.add(data);
                    }
                }
                myid++;
            }
            Log.e("data", "getRandomeVocabAndMeaningSimilar id : " + myid);
        } catch (Exception ex) {
            Log.e("er getRandomeVocabAndMeaningNodup", "er : " + ex);
        }
        return mainList;
    }

    public HashMap<String, String> getHashmapAnswer() {
        return mapAnswer;
    }

    /**
     * Returns numbers from 1 to COUNT_VOCAB - 1 as strings; the TreeSet drops repeats, and
     * pollFirst empties it in lexical order, so "10" comes before "9".
     */
    private ArrayList<String> getRandomIDNoDup(int limitArrayList) {
        long count = GameResources.getInstance().COUNT_VOCAB - 1;
        Log.e("data", "count leng DB : " + count);
        ArrayList<String> ids = new ArrayList<String>();
        TreeSet<String> set = new TreeSet<>();
        while (set.size() < limitArrayList) {
            set.add(String.valueOf((int) ((Math.random() * count) + 1)));
        }
        while (set.size() > 0) {
            ids.add(set.pollFirst());
        }
        return ids;
    }

    /**
     * Returns 26 maps, one per letter from A to Z under the key "char", in alphabetical order.
     */
    public ArrayList<HashMap<String, String>> getRandomA_Z() {
        ArrayList<HashMap<String, String>> mainList = new ArrayList<>();
        for (char k = 'A'; k <= 'Z'; k++) {
            HashMap<String, String> data = new HashMap<>();
            data.put("char", ("" + k).toUpperCase());
            mainList.add(data);
        }
        return mainList;
    }

    /**
     * เกมช้อยศัพท์
     */
    public ArrayList<HashMap<String, String>> getRandomeVocabAndMeaning(int numberArr) {
        // No entry is marked as the answer. A failed query returns null and that id is skipped,
        // but a null db throws NullPointerException to the caller.
        ArrayList<Integer> listRandom = getRandomID(numberArr);
        ArrayList<HashMap<String, String>> mainList = new ArrayList<>();

        for (int k = 0; k < numberArr; k++) {
            String sql = "select id,vocab,mean,more from MY_VOCAB where id = '" + listRandom.get(k) + "'";

            String[][] dataList = db.selectRawQuery(sql,4,"");
            if (dataList != null) {
                for (int i = 0; i < dataList.length; i++) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("id", "" + dataList[i][0].trim());
                    data.put("vocab", dataList[i][1].trim());
                    data.put("mean", dataList[i][2].trim());
                    data.put("more", dataList[i][3]);
                    mainList.add(data);
                }
            }
        }
        return mainList;
    }

    /**
     * Truncation toward zero gives ids from 1 to COUNT_VOCAB - 2, or 0 only when Math.random()
     * returns exactly 0: with COUNT_VOCAB 100, count is 99 and (int)(r*99 - 1) + 1 spans 1 to 98.
     * The ids are sorted as strings before parsing, so 10 comes before 9.
     */
    private ArrayList<Integer> getRandomID(int limitArrayList) {
        long count = GameResources.getInstance().COUNT_VOCAB - 1;
        TreeSet<String> set = new TreeSet<>();
        ArrayList<Integer> ids = new ArrayList<Integer>();

        while (set.size() < limitArrayList) {
            set.add(String.valueOf((int) (Math.random() * count - 1) + 1));
        }
        while (set.size() > 0) {
            ids.add(Integer.parseInt(set.pollFirst()));
        }
        Log.e("data", "size : " + ids.size());
        return ids;
    }


    /**
     * เกมดิก
     */
    public ArrayList<HashMap<String, String>> getRandomDictionaryVocab(int limit) {
        // Ids run from 1 to 83232 - limit - 1 with no duplicate check, so the same entry can
        // appear twice; with limit 10, myid spans 1 to 83221.
        long getCount = 83232 - limit - 1;

        ArrayList<HashMap<String, String>> mainList = new ArrayList<>();

        for (int k = 0; k < limit; k++) {
            int myid = (int) ((Math.random() * getCount) + 1);
            String sql = "select * from eng2thai where id = '" + myid + "'";

            // Eight columns are read, only the first matching row is used, and column 2 is
            // skipped.
            String[][] dataList = db.selectRawQuery(sql, 8,"");
            if (dataList != null) {
                HashMap<String, String> data = new HashMap<>();
                data.put("id", "" + dataList[0][0].trim());
                data.put("vocab", dataList[0][1].trim());
                data.put("mean", dataList[0][3].trim());
                data.put("ecat", "" + dataList[0][4].trim());
                data.put("ethai", "" + dataList[0][5].trim());
                data.put("esyn", "" + dataList[0][6].trim());
                data.put("eant", "" + dataList[0][7].trim());
                mainList.add(data);
            }
        }
        return mainList;
    }


    /**
     * Hides one letter of the first word and builds four letter choices, one of them the hidden letter.
     */
    public ArrayList<HashMap<String, String>> getListWord(ArrayList<HashMap<String, String>> list) {
        // list must be non-empty and its first "vocab" non-empty, since charAt on an empty word
        // throws StringIndexOutOfBoundsException. posi spans 0 to length - 1; for "cat" and
        // Math.random() 0.7 it is 2, which hides 't'.
        ArrayList<HashMap<String, String>> mainList = new ArrayList<>();
        String vocabStr = list.get(0).get("vocab");
        int posi = (int) ((Math.random() * vocabStr.length())) + 0;
        char charSelected = vocabStr.charAt(posi);
        hideWord = "" + charSelected;
        // The four choices come back in TreeSet order, so the answer's position follows its place
        // among the letters: hiding 'e' with random 'q', 'b' and 'x' yields b, e, q, x. An
        // uppercase hidden letter sorts before all lowercase fillers.
        ArrayList<String> mLetter = getRandomA_ZNoDup(4, 26, "" + charSelected);

        for (int col = 0; col < mLetter.size(); col++) {
            HashMap<String, String> map;
            map = new HashMap<>();
            String answer = "no";
            if (mLetter.get(col).equals("" + charSelected)) {
                answer = "yes";
            }
            map.put("id", list.get(0).get("id"));
            map.put("vocab", list.get(0).get("vocab"));
            map.put("mean", list.get(0).get("mean"));
            map.put("remember", list.get(0).get("remember"));
            // The letter choice is stored under "more", replacing the word's own "more" value that
            // the other builders fill.
            map.put("more", "" + mLetter.get(col));
            map.put("answer", answer);
            if (mLetter.get(col).equals("" + charSelected)) {
                mapAnswer = map;
            }
            mainList.add(map);
        }
        return mainList;

    }

    /**
     * Set by getListWord to the hidden character and read through getHideWord.
     */
    String hideWord = "";

    public String getHideWord() {
        return hideWord;
    }

    /**
     * Seeds the set with the answer so that it is always among the choices; with limitArrayList 4
     * the result is the answer plus three other letters.
     */
    private ArrayList<String> getRandomA_ZNoDup(int limitArrayList, int max, String ansStr) {
        ArrayList<String> letters = new ArrayList<String>();
        TreeSet<String> set = new TreeSet<>();
        set.add(ansStr);
        // fill with random lowercase letters a-z
        while (set.size() < limitArrayList) {
            set.add(String.valueOf((char) ((int) (Math.random() * 26) + 97)));
        }

        while (set.size() > 0) {
            letters.add(set.pollFirst());
        }
        return letters;
    }
}
