/*
 * Shows the saved words of one vocabulary file from table MY_VOCAB and lets the user mark each
 * word as remembered or not, with text-to-speech and a dictionary popup. onCreate reads the file
 * name from the intent and calls addListViewAdapter, which queries the rows into arrMap and puts a
 * header row at index 0. ListViewAdapter draws the list straight from arrMap. A row tap goes
 * through handlerClick and updateRemember, which change both arrMap and the database and may drop
 * the row if it no longer matches the filter. The speech engine is built in onResume and shut down
 * in onPause, so it exists only while the screen is in the foreground.
 */
package game.iamdevdev.vocab_game.vocab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.PopupFullVocab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class VocabularyRememberActivity extends Activity{
	private String title = "";
	private String position = "";
	private String fileName = "";
	private int file = 0;
	private TextView txtTitle;
	private TextView txtTotal;
	private Button btFilter1;
	private Button btFilter2;
	/**
	 * The selected label itself is the filter state, compared by string equality: index 0 keeps
	 * rows with remember '0', index 1 keeps rows with '1', and index 2 keeps all rows.
	 */
	private String[] FilterItems1; 
	/**
	 * Index 0 shows meanings in data rows and index 1 blanks them; only getView reads this choice.
	 */
	private String[] FilterItems2; 
	private String strFilter1;
	private String strFilter2;
	private ListView listData;
	/**
	 * The adapter's backing list. Index 0 is the header row with id "-1" and data rows follow, so
	 * a list position is also an arrMap index.
	 */
	private ArrayList<HashMap<String, String>> arrMap;
	/**
	 * Rebuilt on each reload and then copied into arrMap, so the adapter keeps reading the same
	 * arrMap instance.
	 */
	private ArrayList<HashMap<String, String>> arrMapTemp;
	private TextView txtFilter;
	ListViewAdapter adapter;
	private int totalRemember = 0;
	private TextView txtProcess;
	TextToSpeech ttobj;
	/**
	 * Total word count passed in the intent as text. It stays "0" when there are no extras.
	 */
	private String countAll = "0";
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.vocab_remember_main_activity);
			addads();
			// Defaults are the first entries: unremembered words with meanings shown. They must be
			// set before init(), which writes them onto the filter buttons.
			FilterItems1 = new String[] {"เฉพาะที่จำไม่ได้","เฉพาะที่จำได้","แสดงทั้งหมด"};
			FilterItems2 = new String[] {"แสดงความหมาย","ไม่แสดงความหมาย"};
			strFilter1 = FilterItems1[0];
			strFilter2 = FilterItems2[0];
			arrMap= new ArrayList<HashMap<String,String>>();
			// init() finds the views that actionListener() and addListViewAdapter() then use, so
			// the three calls must stay in this order.
			init();
			actionListener();
			Bundle extras = getIntent().getExtras(); 
			if(extras !=null) {
				title = extras.getString("title");
				position = extras.getString("position");
				fileName = extras.getString("fileName");
				// Read before addListViewAdapter because fileName limits the query. Without extras
				// the query runs with an empty file name.
				countAll = extras.getString("countAll");
				
			    txtTitle.setText(title);
			} 
			addListViewAdapter();
			
			Toast.makeText(VocabularyRememberActivity.this, "สามารถแตะที่คำศัพท์ค้างไว้เพื่อเปิดดิกชันนารี", Toast.LENGTH_LONG).show();
	  }
		@Override
		public void onBackPressed() {
			finish();
		}
		private  void addads() {
			// The banner is requested only when online. Any exception from it is swallowed, so the
			// screen still opens without ads.
			if(GameResources.getInstance().isOnline(VocabularyRememberActivity.this)){
				try {
					LinearLayout linear = (LinearLayout)findViewById(R.id.linearAdmob);
					AdsManager.getInstance().showBannerAds(linear, VocabularyRememberActivity.this);
				} catch (Exception e) {}
			}
		}
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}
		private void actionListener() {
			btFilter1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogFilter1();
				}
			});
			btFilter2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {		
					dialogFilter2();
				}
			});
			listData.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, final View view, final int position, long arg3) {
					// Item clicks arrive on the UI thread, where runOnUiThread runs the runnable
					// at once.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ObjectHolder holder = (ObjectHolder)view.getTag();
							String id = arrMap.get(position).get("id");
							// Taps on the header row are ignored because it has no database
							// record.
							if(!id.equals(-1+"")) {
								 handlerClick(position,holder,id);
							} 
						}
					});
				}
			});
			listData.setOnItemLongClickListener(new OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View view,
						final int position, long arg3) {
					String id = arrMap.get(position).get("id");
					String vocab =  arrMap.get(position).get("vocab");
					String mean =  arrMap.get(position).get("mean");
					String remember =  arrMap.get(position).get("remember");
				    // QUEUE_FLUSH drops any word still being spoken, so quick taps only read the
				    // latest word. The header row (id "-1") has no record, so it is ignored.
				    if(!id.equals(-1+"")) {
				    	ttobj.speak(vocab, TextToSpeech.QUEUE_FLUSH, null);
				    	// The popup is given the database handle and the title view together with
				    	// the word's id and meaning.
				    	PopupFullVocab.getInstance().popupFullVocabMean(vocab, id, mean, VocabularyRememberActivity.this, GameResources.getInstance().DB(VocabularyRememberActivity.this), txtTitle);
				    }
				    
					return true;
				}
				
			});
		}
		/**
		 * Flips the remembered flag of a tapped row. For example, with filter index 1 a row with
		 * remember "1" is unchecked and stored as 0, then removed because it no longer matches.
		 * With filter index 2 the same row stays and only its checkbox changes.
		 */
		private void handlerClick(int position,ObjectHolder holder,String id) {
			String vocab =  arrMap.get(position).get("vocab");
			String mean =  arrMap.get(position).get("mean");
			String remember =  arrMap.get(position).get("remember");
            ttobj.speak(vocab, TextToSpeech.QUEUE_FLUSH, null);
			if(remember.equals("1")) {
				holder.checkBox1.setChecked(false);
				// updateRemember replaces the arrMap entry first, so a following remove drops the
				// updated map at that same position.
				updateRemember(true,id, 0, position, vocab, mean);
				if(strFilter1.equals(FilterItems1[1])) {
					arrMap.remove(position);
				}
			} else {
				holder.checkBox1.setChecked(true);
				updateRemember(true,id, 1, position, vocab, mean);
				if(strFilter1.equals(FilterItems1[0])) {
					arrMap.remove(position);
				}
			}
			// The list is refreshed right after a removal so that it never draws from a shorter
			// arrMap with the old count.
			try {
				adapter.notifyDataSetChanged();
				listData.invalidateViews();
				listData.refreshDrawableState();
			}catch (Exception e) {
				Log.e("err", "er : "+e);
			}
             // The count is queried from the database, not taken from arrMap, because arrMap holds
             // only the filtered rows.
             txtProcess.setText("จำได้ "+ getTotalRemember() +" คำ");;
		}
		protected void dialogFilter2() {
			AlertDialog.Builder builder = new AlertDialog.Builder(VocabularyRememberActivity.this);

			builder.setItems(FilterItems2, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	// The dialog's item index matches FilterItems2 directly, and the list is
			    	// reloaded so every row is redrawn.
			    	strFilter2 = FilterItems2[which];
			    	btFilter2.setText(strFilter2);
			    	addListViewAdapter();
			    }
			});
			builder.setTitle("เลือกการแสดงความหมาย!");
			// Showing a dialog for an activity that is finishing would fail, so it is skipped
			// then.
			if(!VocabularyRememberActivity.this.isFinishing()) {
		    	builder.show();
		    }

		}
		protected void dialogFilter1() {
			AlertDialog.Builder builder = new AlertDialog.Builder(VocabularyRememberActivity.this);

			builder.setItems(FilterItems1, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	// The chosen label becomes the filter state, and addListViewAdapter reruns the
			    	// query with the new condition.
			    	strFilter1 = FilterItems1[which];
			    	btFilter1.setText(strFilter1);
			    	addListViewAdapter();
			    }
			});
			builder.setTitle("เลือกการแสดงผล!");
			if(!VocabularyRememberActivity.this.isFinishing()) {
		    	builder.show();
		    }

		}
		/**
		 * Reloads the whole list from the database for the current fileName and filters. Any
		 * exception, such as a failed parse of countAll, is swallowed and leaves the texts
		 * unchanged.
		 */
		private void addListViewAdapter() {
			try {
				    // arrMap is cleared in place, not replaced, because the adapter holds no list
				    // of its own and reads the field.
				    arrMap.clear();
				    arrMapTemp = new ArrayList<HashMap<String,String>>();
					String where = "";
					if(strFilter1.equals(FilterItems1[2])){
						where = "";
					}else if(strFilter1.equals(FilterItems1[0])){
						where = "and remember = '0'";
					}else{
						where = "and remember = '1'";
					}
					// fileName goes through sqlEscape so that a quote in it cannot end the literal
					// early. Rows are sorted alphabetically by word.
					String sql = "select * from MY_VOCAB where filename='"+sqlEscape(fileName)+"' "+where+" order by vocab asc";
					Log.e("data","sql = "+sql);
					String arrData[][]= GameResources.getInstance().DB(VocabularyRememberActivity.this).selectRawQuery(sql, 7, "");
				
					// header row shown at the top of the list
					HashMap<String, String>map = new HashMap<String, String>();
					map.put("id", -1+"");
					map.put("vocab", "คำศัพท์");
					map.put("mean","ความหมาย");
					map.put("state", "สถานะ");
					arrMapTemp.add(map);
					
					
					if(arrData!=null){
						// Result columns are read by index: 0 as id, 1 as word, 2 as meaning and 4
						// as the remembered flag.
						for(int i=0;i<arrData.length;i++){
							map = new HashMap<String, String>();
							map.put("id", arrData[i][0]);
							map.put("vocab",arrData[i][1]);
							map.put("mean",arrData[i][2]);
							map.put("remember",arrData[i][4]);
							arrMapTemp.add(map);	
						}
					}					 
					arrMap.addAll(arrMapTemp);
					// The adapter is created on the first load only. Later loads just notify it,
					// because arrMap was refilled in place.
					if(adapter==null){
						adapter = new ListViewAdapter();
					    listData.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					// Parsed as a float and then cast, so "12" and "12.0" both display as 12.
					float total = Float.parseFloat(countAll);
					txtTotal.setText("คำศัพท์ "+(int)total+" คำ");
					txtProcess.setText("จำได้ "+getTotalRemember()+" คำ");
			}catch (Exception e) {}
			
		}

		/**
		 * Counts remembered words across the whole file, whatever the display filter is. It
		 * returns "0" when the query gives no result array.
		 */
		private String getTotalRemember() {
			String remember = "0";
			String sql = "select count(id) from MY_VOCAB where filename='"+sqlEscape(fileName)+"' and remember = '1'";
			String arrData[][] = GameResources.getInstance().DB(VocabularyRememberActivity.this).selectRawQuery(sql, 1, "");
			if(arrData!=null){
				remember = arrData[0][0];
			}
			return remember;
		}
		// doubles single quotes so the value stays inside its SQL string literal
		private String sqlEscape(String value) {
			// Example: O'Neil becomes O''Neil. A null value stays null.
			return value == null ? null : value.replace("'", "''");
		}
		private void init() {
			txtTitle = (TextView)findViewById(R.id.txtTitle);
			txtProcess = (TextView)findViewById(R.id.txtProcess);
			txtTotal = (TextView)findViewById(R.id.txtTotal);
			btFilter1 =(Button)findViewById(R.id.btFilter1);
			btFilter2 = (Button)findViewById(R.id.btFilter2);
			GameResources.getInstance().setTypeFaceTextView(this, txtTitle, 17);
			GameResources.getInstance().setTypeFaceTextView(this, txtTotal, 17);
			GameResources.getInstance().setTypeFaceTextView(this, txtProcess, 17);
			
			GameResources.getInstance().setTypeFaceButton(this, btFilter1, 17);
			GameResources.getInstance().setTypeFaceButton(this, btFilter2, 17);
			
			btFilter1.setText(strFilter1);
			btFilter2.setText(strFilter2);
			listData =(ListView)findViewById(R.id.listData);
		}
		@Override
		public void onResume(){
			super.onResume();
			// onPause shuts text-to-speech down, so it is built anew on every resume.
			// The listener runs after the constructor has returned, so ttobj is already assigned
			// when onInit reads it.
			ttobj=new TextToSpeech(getApplicationContext(), 
				      new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
				   if(status != TextToSpeech.ERROR){
					    ttobj.setLanguage(Locale.US);
					 }				
				}
			});
		}
		@Override
		public void onPause(){
			// stop() cuts off any speech in progress before shutdown() releases the engine.
			// onResume then creates a new one.
			if(ttobj !=null){
		         ttobj.stop();
		         ttobj.shutdown();
		      }
			super.onPause();
		}
		public void clicktoFinish(View view) {
			finish();
		}
		
		/**
		 * Reads arrMap live on every call, so any change to arrMap is followed by
		 * notifyDataSetChanged.
		 */
		class ListViewAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				return arrMap.size();
			}

			@Override
			public Object getItem(int position) {
				// Returns the position itself, not the row map. Callers read arrMap directly
				// instead.
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				ObjectHolder holder =null;
				// Each row's views are inflated once, and their lookups are cached in an
				// ObjectHolder stored as the view tag. Recycled rows reuse that holder.
				if(view ==null) {
					LayoutInflater inflater;
					inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater.inflate(R.layout.vocam_remember_main_listview_column,null);
					holder = new ObjectHolder();
					holder.checkBox1 = (CheckBox)view.findViewById(R.id.checkBox1);
					holder.checkBox1.setTag("checkbox");
					holder.txtMean = (TextView)view.findViewById(R.id.txtMean);
					holder.txtVocab = (TextView)view.findViewById(R.id.txtVocab);
					view.setTag(holder);
				} else {
					holder = (ObjectHolder)view.getTag();
				}
				String id = arrMap.get(position).get("id");
				String vocab =  arrMap.get(position).get("vocab");
				String mean =  arrMap.get(position).get("mean");
				String remember =  arrMap.get(position).get("remember");
				// The header row hides its checkbox and always shows its labels, even when
				// meanings are hidden.
				if(position==0){
					holder.checkBox1.setVisibility(View.GONE);
					holder.txtVocab.setText(vocab);
					holder.txtMean.setText(mean);
				} else {
					holder.checkBox1.setVisibility(View.VISIBLE);
					holder.txtVocab.setText(vocab);
					if(strFilter2.equals(FilterItems2[0])) {
						holder.txtMean.setText(mean);
					} else {
						holder.txtMean.setText("");
					}
					// The checkbox is set on every bind, because a recycled view still carries the
					// checked state of its previous row.
					if(remember.equals("1")) {
					    holder.checkBox1.setChecked(true);
					}else {
						holder.checkBox1.setChecked(false);
					}
				// The listener installed on each bind does nothing. Toggling happens through the
				// row tap in handlerClick.
				holder.checkBox1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					}
				});
				}
			
				return view;	  
			}
		}
		class ObjectHolder {
			CheckBox checkBox1;
			TextView txtVocab;
			TextView txtMean;
			
		}
		
		/**
		 * Replaces the row at position with a fresh map holding the new flag, then writes the flag
		 * to the database by record id. remember is 0 or 1 as passed by handlerClick.
		 */
		public void updateRemember(boolean istbName,String id,int remember,int position,String vocab,String mean) {
			HashMap<String, String>map = new HashMap<String, String>();
			map.put("id", id);
			map.put("vocab", vocab);
			map.put("mean", mean);
			map.put("remember", remember+"");
			arrMap.set(position, map);
			// id comes from an earlier query result, not from user input, and is placed into the
			// statement as text.
			String sql = "update MY_VOCAB set remember = '"+remember+"' where id = '"+id+"'"; 
			long code = GameResources.getInstance().DB(VocabularyRememberActivity.this).insertData(sql);
			int status = -1;
			if(code < 0 ){
				status = -1;
			}else{
				if(code==0){
					status = 0;
				}else{
					status = 1;
				}
			}
			
		}
}
