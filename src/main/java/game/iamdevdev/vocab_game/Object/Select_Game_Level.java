/*
 * Shows a popup grid of 30 level tiles and starts the matching game scene when an unlocked tile is
 * tapped. Progress is a single "score" entry in SharedPreferences, stored under
 * GameResources.perfName, holding the highest unlocked level. Levels below it show three stars,
 * that level shows as unlocked with no stars, and later levels are locked. updateLevel raises the
 * value by one only when the level just cleared is the current highest, and setScorePreferences
 * never lowers it. addPopupSelectLevel must run before the adapter or the preference helpers,
 * because it sets the activity and the preferences object they read.
 */
package game.iamdevdev.vocab_game.Object;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1;
import game.iamdevdev.vocab_game.GameSpellVocab.GameSpellVocab;
import game.iamdevdev.vocab_game.GameVocabMeanMatching.GameVocabMeanMatchingMain;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.ResourceManager;
import game.iamdevdev.vocab_game.SceneManager;
import game.iamdevdev.vocab_game.gameMenu2.game2_1_DropBirdVocab;
import game.iamdevdev.vocab_game.gameMenu2.game2_2_SpellVocab;
import game.iamdevdev.vocab_game.gameMenu2.game2_3_MissingWord;
import game.iamdevdev.vocab_game.gameMenu2.game2_4_DropBirdVocabPhysics;

import java.util.ArrayList;
import java.util.HashMap;

public class Select_Game_Level {
	
		private static final Select_Game_Level Instance = new Select_Game_Level();
	    
		public static final Select_Game_Level getInstance(){
			return Instance;
		}
	
		/**
		 * Replaced each time addPopupSelectLevel runs; the item listener dismisses whichever popup
		 * is current.
		 */
		PopupWindow popup;

		private GridView gridLevel;
		private Activity activity;
		ArrayList<HashMap<String, String>> arrMap; 
	
		/**
		 * Stays 0 until a level is picked. The dismiss listener reads it to tell a plain close,
		 * which returns to the main menu, from a level start.
		 */
		int menu_state = 0;
		
		
		/**
		 * gametype is not read here. The scene chosen on tap comes from
		 * GameResources.SELECTED_GAME_TYPE instead.
		 */
		public void addPopupSelectLevel(final Activity activity,int gametype){
			
			menu_state = 0;
			
			popup = new PopupWindow(activity);

			View cv = LayoutInflater.from(activity).inflate(
					R.layout.quick_game_level_selector, null);

			
			LinearLayout adLayout = (LinearLayout) cv.findViewById(R.id.linearAdmob);
			
			AdsManager.getInstance().showBannerAds(adLayout, activity);
			
			// Must run before setGridViewAdapter, which reads the stored progress through
			// sharedPreferences.
			setupSharePreferences(activity);
			
			
			// Stored before the adapter is built, because getView inflates tiles and decodes
			// bitmaps through this activity.
			this.activity = activity;
			
			gridLevel = (GridView) cv.findViewById(R.id.gridLevel);
		

			setGridViewAdapter();
			
			popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (menu_state == 0){
						SceneManager.getInstance().showMainMenu();
					}
				}
			});
			
			popup.setContentView(cv);

			// Set content width and height
			popup.setWidth(LayoutParams.MATCH_PARENT);
			popup.setHeight(LayoutParams.WRAP_CONTENT);
	
			// Closes the popup window when touch outside of it - when looses
			// focus
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			
			// Show anchored to button
			popup.setBackgroundDrawable(new BitmapDrawable());
			
			popup.showAsDropDown(GameResources.getInstance().btCenterScreen);
			
		}
		
		private void setGridViewAdapter(){
			
			
			arrMap = new ArrayList<HashMap<String, String>>();
			HashMap hash; 
			
			// Gives the stored highest level as text, or "0" when it is absent or unreadable.
			String yourScore = getScorePreferences(perfScore);
			
			int new_score = Integer.parseInt(yourScore);
			// A fresh install stores nothing, so "0" is treated as level 1 being unlocked.
			if (new_score == 0){
				new_score = 1;
			}
			
			for (int i=0; i < 30;i++){
				hash = new HashMap();
				String status = "0";
				String score = "0";
				// For example, a stored 4 makes levels 1 to 3 status 1 with score 3, level 4
				// status 1 with score 0, and levels 5 to 30 status 0.
				if ((i+1) < new_score){
					status = "1";
					score = "3";
				} else if ((i+1) == new_score){
					status = "1";
					score = "0";
				}
				
				hash.put("level", "" + (i+1));
				hash.put("status", status);
				hash.put("score", score);
				
				arrMap.add(hash);
					
			}

			gridLevel.setAdapter(new GridLevelAdapter());

			
			gridLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
		
			@Override
			
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Taps on locked tiles are ignored.
				if (arrMap.get(position).get("status").equals("1")){

					ResourceManager.getInstance().musicChange();
					
					// Types 1 to 4 all open GameLevel1. Type 7 or any other unlisted value starts
					// no scene, yet the level, menu visibility and dismissal below still run.
					switch ((GameResources.getInstance().SELECTED_GAME_TYPE)) {

					case 1:
						
						SceneManager.getInstance().showScene(
								new GameLevel1());
						break;

					case 2:
						
						SceneManager.getInstance().showScene(
								new GameLevel1());
						break;

					case 3:
						
						SceneManager.getInstance().showScene(
								new GameLevel1());
						break;

					case 4:
						
						SceneManager.getInstance().showScene(
								new GameLevel1());
						break;
					case 5:
						
						SceneManager.getInstance().showScene(
								new GameSpellVocab());
													
						break;
					
					case 6:
						
						SceneManager.getInstance().showScene(
								new GameVocabMeanMatchingMain());		
						break;
						
					//Drop Word
					case 8:
						
						SceneManager.getInstance().showScene(
								new game2_1_DropBirdVocab());
						break;
						
					//Drop Word Physics
					case 11:
						
						SceneManager.getInstance().showScene(
								new game2_4_DropBirdVocabPhysics());
						break;	
						
					//Spell Word
					case 9:
						
						SceneManager.getInstance().showScene(
								new game2_2_SpellVocab());
						break;	
						
					//Missing Word
					case 10:
						
						SceneManager.getInstance().showScene(
								new game2_3_MissingWord());
						break;		
								
					}
					
					
					// Set only after the scene object is constructed, so code that runs in the
					// scene's constructor still sees the earlier value.
					GameResources.getInstance().GAME_LEVEL = position + 1;
					
						try {
							// A failing click sound is ignored so that it cannot stop the
							// transition.
							ResourceManager.clickSound.play();
						} catch (Exception e) {
						}
					
					
					GameResources.getInstance().linearMenu.setVisibility(View.GONE);
					
					// not going on main menu
					menu_state = 1;
					
					// Must come after menu_state = 1, because dismiss fires the listener, which
					// would otherwise show the main menu.
					popup.dismiss();
					
				}
				
			}

		});
		
			
		}
		
		
		/**
		 * Caches a tile's three child views on its tag so that recycled tiles skip findViewById.
		 */
		class ObjectHolder {
			ImageView imageLevel;
			ImageView imageLock;
			TextView txtLevel;
		}

		/**
		 * Backed by arrMap; getItem and getItemId both return the position itself, not the map
		 * entry.
		 */
		class GridLevelAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				return arrMap.size();
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}
			
			

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				ObjectHolder listHolder = null;
				if (convertView == null) {
					convertView = activity.getLayoutInflater().inflate(R.layout.quick_game_level_selector_column, null);
					listHolder = new ObjectHolder();
					
					listHolder.imageLevel = (ImageView) convertView.findViewById(R.id.imageLevel);
					listHolder.imageLock = (ImageView) convertView.findViewById(R.id.imageLock);
					listHolder.txtLevel =  (TextView) convertView.findViewById(R.id.txtLevel);
					
					GameResources.getInstance().setTypeFaceTextView(activity, listHolder.txtLevel, 23);
					
					convertView.setTag(listHolder);
				} else {
					listHolder = (ObjectHolder) convertView.getTag();
				}
				
				
				String status = arrMap.get(position).get("status");
				String score = arrMap.get(position).get("score");
				// A bitmap is decoded on every getView call, sized down towards a 90 by 90 target.
				// This one is the default image.
				Bitmap bmpLevel = decodeBitmapFromResource(R.drawable.level_unlocked,90,90);
				
				// Unlocked tiles hide the lock and pick an image by star score from 0 to 3, and
				// any other score keeps the default. Locked tiles show the lock over the default
				// image.
				if (status.equals("1")){
					listHolder.imageLock.setVisibility(View.GONE);
					
					
					if (score != null){
						switch (Integer.parseInt(score)) {
							case 0:
								 bmpLevel = decodeBitmapFromResource(R.drawable.level_unlocked,90,90);
								 break;
							case 1:
								 bmpLevel = decodeBitmapFromResource(R.drawable.level1star,90,90);
								 break;
							case 2:
								 bmpLevel = decodeBitmapFromResource(R.drawable.level2star,90,90);
								 break;
							case 3:
								 bmpLevel = decodeBitmapFromResource(R.drawable.level3star,90,90);
								 break;
						}
					}
				} else {
					listHolder.imageLock.setVisibility(View.VISIBLE);
					listHolder.imageLevel.setImageBitmap(bmpLevel);
				}
				listHolder.imageLevel.setImageBitmap(bmpLevel);
				listHolder.txtLevel.setText(""+(position+1));
				
				return convertView;
			}

		}
		
		/**
		 * Decodes in two passes: the first reads only the dimensions, and the second decodes using
		 * the sample size computed from them.
		 */
		private Bitmap decodeBitmapFromResource(int resId, int reqWidth, int reqHeight) {
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeResource(activity.getResources(), resId, options);
	        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	        options.inJustDecodeBounds = false;
	        return BitmapFactory.decodeResource(activity.getResources(),resId, options);
	    }

	    /**
	     * Divides the shorter side by its target and rounds. For example, a 300x200 image with a
	     * 90x90 request gives round(200/90) = 2. A long, thin image such as 300x40 rounds to 0,
	     * which BitmapFactory treats as 1.
	     */
	    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	        final int height = options.outHeight;
	        final int width = options.outWidth;
	        int inSampleSize = 1;

	        if (height > reqHeight || width > reqWidth) {
	            if (width > height) {
	                inSampleSize = Math.round((float)height / (float)reqHeight);
	            } else {
	                inSampleSize = Math.round((float)width / (float)reqWidth);
	            }
	        }

	        return inSampleSize;
	    }
		
		// setting highest level
		
		private String perfScore = "score";
		SharedPreferences sharedPreferences;
		
		public void setupSharePreferences(Context context) {
	        // Mode 0 is Context.MODE_PRIVATE. perfName must already hold the intended file name.
	        sharedPreferences = context.getSharedPreferences(GameResources.getInstance().perfName, 0);
	        try {
	            String your_score = getScorePreferences(perfScore);
	        } catch (Exception e) {

	        }
	    }

	    /**
	     * Reads a missing, empty or unreadable value as "0". That includes calls made before
	     * sharedPreferences is set up, since the resulting exception is caught.
	     */
	    public String getScorePreferences(String score_key) {
	        String _scorefinal;
	        try {
	            _scorefinal = sharedPreferences.getString(score_key, "");
	            if(_scorefinal == null || _scorefinal.equals("")){
	                _scorefinal = "0";
	            }
	        } catch (Exception e) {
	            _scorefinal = "0";
	        }
	        return _scorefinal;
	    }

		/**
		 * Writes only when the new value is strictly greater, so stored progress never decreases.
		 * Both values must parse as integers, and commit writes synchronously.
		 */
		public void setScorePreferences(String score_final, String score_key) {
	        int your_score;
	        int final_score = Integer.parseInt(score_final);
	        your_score = Integer.parseInt(getScorePreferences(score_key));
	        if (final_score > your_score) {
	            SharedPreferences.Editor ed = sharedPreferences.edit();
	            ed.putString(score_key, score_final);
	            ed.commit();
	        }
	    }

	    /**
	     * For example, a stored 0 counts as 1. Clearing level 1 stores "2", and replaying level 1
	     * afterwards changes nothing because 1 no longer equals 2.
	     */
	    public void updateLevel(int levelid) {
	        String yourScore = getScorePreferences(perfScore);
	        int new_score = Integer.parseInt(yourScore);
	        if (new_score == 0){
	            new_score = 1;
	        }
	        
	        if (levelid == new_score) {
	            setScorePreferences((levelid + 1) + "", perfScore);
	        }
	        
	    }

}
