/*
 * Makes sure an SQLite view exists, then reads every row of it into a list of string maps.
 * queryListWord calls createViewVocab_for_pick first, so the view is created on the first call and
 * reused after that. The view keeps only rows of my_vocab whose vocab has at least two spaces and
 * no '/' or '.', and whose filename does not start with 'Opposite'. Each row becomes a map with
 * the keys id, vocab, mean and filename.
 */
package game.iamdevdev.vocab_game.gameMenu4;

import android.content.Context;

import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.util.ArrayList;
import java.util.HashMap;

public class Game4_logics {
    // Fields
    private static Game4_logics Instance;

    public static Game4_logics getInstance() {
        if (Instance == null) {
            Instance = new Game4_logics();
        }
        return Instance;
    }

    /**
     * Counts views of this name in sqlite_master and runs CREATE VIEW only when the count comes
     * back as "0"; when the check query returns null, nothing is created.
     */
    private void createViewVocab_for_pick(Context context) {
        Database DB = GameResources.getInstance().DB(context);
        String[][] check = DB.selectRawQuery("SELECT count(*)  FROM sqlite_master WHERE type='view' AND name like 'vocab_for_pick'", 1, "");
        if (check != null) {
            String result = check[0][0];
            if (result.equals("0")) {
                //create view
                DB.insertData("CREATE VIEW vocab_for_pick as SELECT * FROM my_vocab where vocab like '% % %' and filename not like 'Opposite%' and vocab not like '%/%' and vocab not like '%.%' and vocab not like '%//%'");
            } else if (result.equals("1")) {
                //view is created.
            }
        }
    }

    public ArrayList<HashMap<String, String>> queryListWord(Context context) {
        ArrayList<HashMap<String, String>> arraySelected = new ArrayList<HashMap<String, String>>();

        // The select below reads from the view, so the view must exist before it runs; after the
        // first call this check creates nothing.
        createViewVocab_for_pick(context);
        // select all vocab
        String q = "select * from vocab_for_pick";
        String[][] rows = GameResources.getInstance().DB(context).selectRawQuery(q, 7, "");
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                // The view selects *, so indices 0, 1, 2 and 5 follow my_vocab's column order;
                // reordering that table's columns would change which values land under each key.
                String id = rows[i][0];
                String vocab = rows[i][1];
                String mean = rows[i][2];
                String filename = rows[i][5];

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", id);
                map.put("vocab", vocab);
                map.put("mean", mean);
                map.put("filename", filename);

                arraySelected.add(map);
            }
        }
        // When the query returns null, the list comes back empty rather than null.
        return arraySelected;
    }
}
