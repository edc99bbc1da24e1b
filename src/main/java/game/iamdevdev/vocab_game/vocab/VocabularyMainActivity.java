/*
 * Activity that lists the vocabulary files stored in my_vocab and opens VocabularyRememberActivity
 * for the tapped one. onCreate inflates the layout and passes it to setView, which finds the list,
 * adds a banner when online and wires item clicks. onResume rebuilds arrMap from the database each
 * time: distinct file names in descending order, each with its row count. arrMap is shared by the
 * adapter, which draws the rows, and by callActivity, which reads the tapped row's values into the
 * intent extras.
 */
package game.iamdevdev.vocab_game.vocab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.util.ArrayList;
import java.util.HashMap;

public class VocabularyMainActivity extends FragmentActivity {

    /**
     * Becomes true once setView has finished its setup; getState exposes it.
     */
    private boolean state = false;
    private View v;
    private ListView ListVocabMenu;
    private ArrayList<HashMap<String, String>> arrMap;
    private Context context;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which runs later inside setView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater myInflater = getLayoutInflater();
        v = myInflater.inflate(R.layout.vocab_main_activity, null);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);

        context = this;
        activity = this;

        GameResources.getInstance().setTypeFaceTextView(context, txtTitle, 24.0F);
        setView(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so returning from another activity re-reads the
        // file names and counts from the database.
        updateListview();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void setView(View v)
    {
        this.v = v;
        setContentView(v);

        // init must run before addActionListener, because the listener is attached to the ListView
        // that init looks up.
        init();
        addAds();
        addActionListener();

        state = true;
    }

    private void addAds()
    {
        if(GameResources.getInstance().isOnline(context))
        {
            LinearLayout linearAdmob = (LinearLayout) findViewById(R.id.linearAdmob);
            AdsManager.getInstance().showBannerAds(linearAdmob, this);
        }
    }

    public boolean getState()
    {
        return state;
    }

    public void updateListview()
    {
        addListViewAdapter();
        Log.e("data", "update");
    }

    private void addActionListener()
    {
        ListVocabMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                callActivity(i);
            }
        });
    }

    /**
     * Reads the tapped row from arrMap by the same index the adapter used to draw it, so the list
     * must not change between drawing and clicking.
     */
    protected void callActivity(int position) {

        String title = arrMap.get(position).get("title");
        String fileName = arrMap.get(position).get("fileName");
        String countAll = arrMap.get(position).get("countAll");
        String percent = arrMap.get(position).get("percent");

        Intent intent = new Intent(context, VocabularyRememberActivity.class);
        intent.putExtra("title", title);
        // position goes in as an int extra; title, fileName and countAll go in as strings.
        intent.putExtra("position", position);
        intent.putExtra("fileName", fileName);
        intent.putExtra("countAll", countAll);

        context.startActivity(intent);
    }

    private void addListViewAdapter()
    {
        // A new list is built on each refresh, and a new adapter is set below so getCount reads
        // this list.
        arrMap = new ArrayList<HashMap<String, String>>();

        // add data
        Database DB = GameResources.getInstance().DB(activity);
        ArrayList<String> arrList = getAllFileName(DB);
        for(int i=0; i<arrList.size(); i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            // Every ".txt" is removed for display, for example "Animals.txt" becomes "Animals";
            // the full name stays under fileName for later queries.
            map.put("title", arrList.get(i).replace(".txt", ""));
            map.put("fileName", arrList.get(i));
            // quotes in the file name are doubled so the SQL literal stays intact
            float countAll = getCountFromQuery("select count(id) from MY_VOCAB where filename = '"+arrList.get(i).replace("'", "''")+"'");
            // countAll is a float, so "" + countAll gives text such as "25.0", not "25".
            map.put("countAll", ""+countAll);
            arrMap.add(map);
        }
        ListViewAdapter adapter = new ListViewAdapter();
        ListVocabMenu.setAdapter(adapter);
    }

    private ArrayList<String> getAllFileName(Database DB)
    {
        ArrayList<String> arrList = new ArrayList<String>();
        // Descending string order puts "Unit2" before "Unit10", since '2' sorts after '1'.
        String q = "select distinct(filename) from my_vocab order by filename desc";
        String rows[][] = DB.selectRawQuery(q, 1, "");
        if(rows!=null) {
            for (int i = 0; i < rows.length; i++) {
                arrList.add(rows[i][0]);
            }
        }
        return arrList;
    }

    /**
     * Parses the first cell of the first row as an int and widens it to float; a null result gives
     * 0.0, and a cell that is not an integer throws NumberFormatException.
     */
    private float getCountFromQuery(String query)
    {
        String rows[][] = GameResources.getInstance().DB(activity).selectRawQuery(query, 1, "");
        float result = 0.0f;
        if(rows!=null)
        {
            result = Integer.parseInt(rows[0][0]);
        }
        return result;
    }

    private void init()
    {
        ListVocabMenu = (ListView)v.findViewById(R.id.ListVocabMenu);
    }
    /**
     * Keeps a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class ObjectHolder
    {
        ProgressBar progressBar;
        TextView txtPercent;
        TextView txtTitle;
    }

    class ListViewAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            return arrMap.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the row's map; callers needing the data read arrMap
            // directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            ObjectHolder holder;

            // Only new rows are inflated and styled. The progress bar and percent text are hidden
            // here, and nothing in this activity shows them again, so recycled rows keep them
            // hidden.
            if(view == null){
                LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.vocab_main_listview_column, null);
                holder = new ObjectHolder();
                holder.progressBar = (ProgressBar)v.findViewById(R.id.progressBar);
                holder.txtPercent = (TextView)v.findViewById(R.id.txtPercent);
                holder.txtTitle = (TextView)v.findViewById(R.id.txtTitle);

                holder.progressBar.setVisibility(View.GONE);
                holder.txtPercent.setVisibility(View.GONE);

                GameResources.getInstance().setTypeFaceTextView(context, holder.txtTitle, 19.0F);
                GameResources.getInstance().setTypeFaceTextView(context, holder.txtPercent, 17.0F);

                v.setTag(holder);
            }else{
                holder = (ObjectHolder)v.getTag();
            }

            String title = arrMap.get(i).get("title");

            // Numbering starts at 1: index 0 with title "Animals" shows "1. Animals".
            holder.txtTitle.setText((i+1)+". "+title);

            return v;
        }
    }
}
