/*
 * Builds the main game menu on a given activity and view: it loads stored ad settings into
 * AdsManager, ties a seek bar to the music volume, labels the buttons and wires each one to a
 * popup, an activity or the store page. The three category popups each inflate a layout and show a
 * banner. On a game button press, each records the choice in GameResources as a perfName string
 * with a matching SELECTED_GAME_TYPE number, usually hides the shared menu layout, then either
 * opens the level picker or shows a scene through SceneManager, dismisses the popup and requests a
 * full-screen ad. The popups keep themselves in the fields dialogMenu1 and dialogMenu2 so their
 * listeners can dismiss them, and all of them anchor on GameResources.btCenterScreen, so that view
 * must be set before any category button is pressed. The third set adds a category picker that
 * writes the chosen word list's file name and word count into VocabLogics.
 */
package game.iamdevdev.vocab_game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Activity.MyStartGame;
import game.iamdevdev.vocab_game.GameSpeak.GameSpeakMain;
import game.iamdevdev.vocab_game.GameSpellVocab.GameSpellVocab;
import game.iamdevdev.vocab_game.GameVocabMeanMatching.GameVocabMeanMatchingMain;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Manager.PrefManager;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.Select_Game_Level;
import game.iamdevdev.vocab_game.Object.VocabLogics;
import game.iamdevdev.vocab_game.gameMenu2.Game2_5_FlappyFly;
import game.iamdevdev.vocab_game.gameMenu3.Game3_1SimpleChooceVocab;
import game.iamdevdev.vocab_game.gameMenu3.Game3_2SimpleChooceMean;
import game.iamdevdev.vocab_game.gameMenu3.Game3_3SimpleListenChooceVocab;
import game.iamdevdev.vocab_game.gameMenu3.Game3_4SimpleListenChooceMean;
import game.iamdevdev.vocab_game.gameMenu4.MenuGame4_ChooseGameDialog;
import game.iamdevdev.vocab_game.gameMenu4.ObjectGameMenu4;
import game.iamdevdev.vocab_game.vocab.VocabularyMainActivity;

public class MenuGame {

    /**
     * Created lazily by getInstance; callers of getInstance share this one object, so the popup
     * fields below are shared by every menu built through it.
     */
    private static MenuGame Instance;

    public static MenuGame getInstance() {
        // Creates the instance on the first call and returns that same object on later calls; the
        // assignment inside the conditional both stores and yields the new object.
        return Instance == null ? Instance = new MenuGame() : Instance;
    }

    protected void goToGooglePlay(Activity activity) {
        // The market scheme targets the store app, and the package name comes from the activity,
        // so the link opens this app's own listing.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the market scheme, startActivity throws
        // ActivityNotFoundException, which is caught and ignored, so the rate button then does
        // nothing visible.
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Expects a view containing every id looked up below; findViewById returns null for a missing
     * id and the next call on it would throw. Each call attaches fresh listeners and re-reads
     * preferences, so it is meant to run once per menu view.
     */
    public void setupMenu(final Activity activity, View view) {
        TextView txtMusic = (TextView) view.findViewById(R.id.txtMusic);
        GameResources.getInstance().setTypeFaceTextView(activity, txtMusic, 25);
        txtMusic.setTextColor(Color.BLACK);

        // Preferences must be set up with this activity before the reads below; each stored ad
        // setting is then copied by its key into the public AdsManager field of the same name.
        PrefManager.getInstance().setupSharePreferences(activity);
        AdsManager.getInstance().AM_STATUS = PrefManager.getInstance().getStringValue("AM_STATUS");
        AdsManager.getInstance().AM_BANNER = PrefManager.getInstance().getStringValue("AM_BANNER");
        AdsManager.getInstance().AM_FULL_SCREEN = PrefManager.getInstance().getStringValue("AM_FULL_SCREEN");
        AdsManager.getInstance().AM_ANALYTIC_ID = PrefManager.getInstance().getStringValue("AM_ANALYTIC_ID");
        AdsManager.getInstance().AM_FBAN_BANNER = PrefManager.getInstance().getStringValue("AM_FBAN_BANNER");
        AdsManager.getInstance().AM_FBAN_FULLSCREEN = PrefManager.getInstance().getStringValue("AM_FBAN_FULLSCREEN");
        AdsManager.getInstance().AM_MOD = PrefManager.getInstance().getStringValue("AM_MOD");


        SeekBar seekMusic = (SeekBar) view.findViewById(R.id.seekMusic);
        linearMusic = (LinearLayout) view.findViewById(R.id.linearMusic);
        seekMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the bar position to a volume fraction: progress 50 gives 0.5f, and 100
                // gives 1.0f. The value is saved under the key volume and applied to the music on
                // every change, whether it comes from the user or from setProgress.
                float vol = progress * 0.01f;
                Log.e("volume", "volume = " + vol);
                PrefManager.getInstance().setFloatValue("volume", vol);
                ResourceManager.getInstance().setVolumMusic(vol);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The saved volume is applied directly before the bar is positioned, so the music gets the
        // stored level even when setting the bar's position triggers no change callback.
        float vol = PrefManager.getInstance().getFloatValue("volume");
        ResourceManager.getInstance().setVolumMusic(vol);
        // This is the reverse of the listener's mapping. It rounds, since a stored 0.4f times 100
        // comes out just under 40 and a cast would show 39. The listener is already attached, so
        // setProgress can fire it again and re-save the volume as shown.
        int progress = Math.round(vol * 100);
        seekMusic.setProgress(progress);
        Log.e("volume","default volume = "+progress+" | volume = "+vol);

        // Every one of these ids must exist in the menu layout; each button then gets the shared
        // typeface at size 25.
        Button btGameMenu1 = (Button) view.findViewById(R.id.btGameMenu1);
        Button btGameMenu2 = (Button) view.findViewById(R.id.btGameMenu2);
        Button btGameMenu3 = (Button) view.findViewById(R.id.btGameMenu3);
        Button btGameMenu4 = (Button) view.findViewById(R.id.btGameMenu4);
        Button btGameVocab = (Button) view.findViewById(R.id.btGameVocab);
        Button btHome = (Button) view.findViewById(R.id.btHome);
        Button btGameLeaderBoard = (Button) view.findViewById(R.id.btGameLeaderBoard);
        Button btRate = (Button) view.findViewById(R.id.btRate);

        GameResources.getInstance().setTypeFaceButton(activity, btRate, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGameVocab, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGameMenu1, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGameMenu2, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGameMenu3, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGameMenu4, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGameLeaderBoard, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btHome, 25);
        Log.e("setupAds", "menu old game setup ads " +
                "| status = " + AdsManager.getInstance().AM_STATUS +
                " | banner = " + AdsManager.getInstance().AM_BANNER +
                " | fullScreen = " + AdsManager.getInstance().AM_FULL_SCREEN +
                " | mod = " + AdsManager.getInstance().AM_MOD +
                " | fbanBanner = " + AdsManager.getInstance().AM_FBAN_BANNER +
                " | fbanFullScreen = " + AdsManager.getInstance().AM_FBAN_FULLSCREEN
        );
        btHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the start screen and finishes this activity, so going back from there
                // does not return to this menu.
                Intent go = new Intent(activity, MyStartGame.class);
                activity.startActivity(go);
                activity.finish();
            }
        });

        btGameMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each category button opens its popup first and then requests a full-screen ad
                // from AdsManager, so the ad request always comes after the popup is already on
                // screen.
                dialogMenuGame1(activity);
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGameMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMenuGame2(activity);
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });

        // These labels are set in code and replace whatever text the layout gives the buttons.
        btGameMenu1.setText("เกมทายศัพท์ชุดที่ 1");
        btGameMenu2.setText("เกมทายศัพท์ชุดที่ 2");
        btGameMenu3.setText("เกมทายศัพท์ชุดที่ 3");
        btGameMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMenuGame3(activity);
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGameMenu4.setText("เกมทายศัพท์ชุดที่ 4");
        btGameMenu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The life count for the fourth set is reset to 5 before its chooser opens, so
                // each run started from this menu begins with five lives, however the previous run
                // ended.
                ObjectGameMenu4.getInstance().life = 5;
                MenuGame4_ChooseGameDialog.getInstance().dialogMenuGame4(activity);
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });

        btGameVocab.setText("คลังคำศัพท์");
        btGameVocab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go = new Intent(activity, VocabularyMainActivity.class);
                // The vocabulary screen is started with FLAG_ACTIVITY_NEW_TASK, and unlike Home
                // this activity is not finished, so the menu remains behind it.
                go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(go);
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btRate.setText("ให้คะแนน");
        btRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the store listing; no ad is requested for this button.
                goToGooglePlay(activity);
            }
        });

        // The leaderboard button is drawn at 30% opacity and only shows a toast when pressed; it
        // opens no screen.
        btGameLeaderBoard.setAlpha(0.3f);
        btGameLeaderBoard.setText("ตารางคะแนน Leader Board");
        btGameLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastOnUIThread("ขออภัย อยู่ในช่วงพัฒนา",activity);
            }
        });
        autoClick();
    }

    /**
     * Holds the popup built by dialogMenuGame1; its listeners read this field at click time to
     * dismiss it, and each opening replaces it.
     */
    PopupWindow dialogMenu1;
    private void autoClick() {
    }

    private LinearLayout linearMusic;

    protected void dialogMenuGame3(Activity activity) {
        // Stores the popup in dialogMenu2, the same field dialogMenuGame2 uses; the listeners
        // below read the field when clicked, so they dismiss whichever of the two popups was
        // assigned last.
        dialogMenu2 = new PopupWindow();
        final View view = activity.getLayoutInflater().inflate(R.layout.menu_game_leader_board, null);
        Button btGame1 = (Button) view.findViewById(R.id.btGame1);
        Button btGame2 = (Button) view.findViewById(R.id.btGame2);
        Button btGame3 = (Button) view.findViewById(R.id.btGame3);
        Button btGame4 = (Button) view.findViewById(R.id.btGame4);
        Button btGame5 = (Button) view.findViewById(R.id.btGame5);
        Button btGame6 = (Button) view.findViewById(R.id.btGame6);
        Button btGame7 = (Button) view.findViewById(R.id.btGame7);

        GameResources.getInstance().setTypeFaceButton(activity, btGame1, 24);
        GameResources.getInstance().setTypeFaceButton(activity, btGame2, 24);
        GameResources.getInstance().setTypeFaceButton(activity, btGame3, 24);
        GameResources.getInstance().setTypeFaceButton(activity, btGame4, 24);
        GameResources.getInstance().setTypeFaceButton(activity, btGame5, 24);
        GameResources.getInstance().setTypeFaceButton(activity, btGame6, 24);
        GameResources.getInstance().setTypeFaceButton(activity, btGame7, 24);

        final Button btSelectVocab = (Button) view.findViewById(R.id.btSelectVocab);
        // The label shows the category VocabLogics currently holds and its word count in brackets;
        // dialogChooceCategoryVocab rewrites this same button after a pick, so the popup always
        // reflects the latest choice.
        btSelectVocab.setText("เลือกคำศัพท์ " + VocabLogics.getInstance().getFileName() + " (" + VocabLogics.getInstance().vocabCount + ")");
        GameResources.getInstance().setTypeFaceButton(activity, btSelectVocab, 24);
        btSelectVocab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogChooceCategoryVocab(btSelectVocab,activity);
            }
        });

        LinearLayout linearAdmob = (LinearLayout) view.findViewById(R.id.linearAdmob);
        // The banner is placed in this popup's own container, so a new banner request is made each
        // time the popup opens.
        AdsManager.getInstance().showBannerAds(linearAdmob,activity);

        // Only the first four games are offered in this set; buttons 5 to 7 are hidden, so the
        // fifth label and the empty listeners below are never reached by the user.
        btGame5.setVisibility(View.GONE);
        btGame6.setVisibility(View.GONE);
        btGame7.setVisibility(View.GONE);

        btGame1.setText("1. เกมทายศัพท์");
        btGame2.setText("2. เกมทายความหมาย");
        btGame3.setText("3. เกมทายคำศัพท์จากการฟัง");
        btGame4.setText("4. เกมทายความหมายจากการฟัง");
        btGame5.setText("5. เกททายศัพท์ช่วยนก Flappy บิน");


        btGame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the shared menu container before the scene appears, then writes perfName
                // and SELECTED_GAME_TYPE as a matching pair, game_type_13 with 13; the next three
                // buttons follow the same pattern with 14, 15 and 16. Each press creates a new
                // scene object.
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_13";
                GameResources.getInstance().SELECTED_GAME_TYPE = 13;
                SceneManager.getInstance().showScene(new Game3_1SimpleChooceVocab());
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_14";
                GameResources.getInstance().SELECTED_GAME_TYPE = 14;
                SceneManager.getInstance().showScene(new Game3_2SimpleChooceMean());
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_15";
                GameResources.getInstance().SELECTED_GAME_TYPE = 15;
                SceneManager.getInstance().showScene(new Game3_3SimpleListenChooceVocab());
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_16";
                GameResources.getInstance().SELECTED_GAME_TYPE = 16;
                SceneManager.getInstance().showScene(new Game3_4SimpleListenChooceMean());
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });

        btGame5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btGame6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btGame7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Full width and wrap-content height; with a background drawable set together with
        // outside-touchable and focusable, a touch outside the popup or the back key dismisses it.
        dialogMenu2.setContentView(view);
        dialogMenu2.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        dialogMenu2.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        dialogMenu2.setOutsideTouchable(true);
        dialogMenu2.setFocusable(true);
        dialogMenu2.setBackgroundDrawable(new BitmapDrawable());
        // Shown centred in the window that holds GameResources.btCenterScreen, offset by one pixel
        // each way; that view must already be attached to a window for the popup to appear.
        dialogMenu2.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER, 1, 1);
    }

    /**
     * Shared by dialogMenuGame2 and dialogMenuGame3; each of them replaces it before wiring the
     * listeners that dismiss it.
     */
    private PopupWindow dialogMenu2;

    protected void dialogMenuGame2(Activity activity) {
        dialogMenu2 = new PopupWindow();
        // Uses the same menu_1 layout as the first set, but the labels are set in code here, while
        // the first set keeps the text the layout gives.
        final View view = activity.getLayoutInflater().inflate(R.layout.menu_1, null);
        Button btGame1 = (Button) view.findViewById(R.id.btGame1);
        Button btGame2 = (Button) view.findViewById(R.id.btGame2);
        Button btGame3 = (Button) view.findViewById(R.id.btGame3);
        Button btGame4 = (Button) view.findViewById(R.id.btGame4);
        Button btGame5 = (Button) view.findViewById(R.id.btGame5);
        Button btGame6 = (Button) view.findViewById(R.id.btGame6);
        Button btGame7 = (Button) view.findViewById(R.id.btGame7);

        GameResources.getInstance().setTypeFaceButton(activity, btGame1, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame2, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame3, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame4, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame5, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame6, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame7, 25);

        LinearLayout linearAdmob = (LinearLayout) view.findViewById(R.id.linearAdmob);
        AdsManager.getInstance().showBannerAds(linearAdmob, activity);

        // Five games are offered in this set; buttons 6 and 7 are hidden.
        btGame6.setVisibility(View.GONE);
        btGame7.setVisibility(View.GONE);

        btGame1.setText("1. เกมทายศัพท์");
        btGame2.setText("2. เกมสะกดคำศัพท์");
        btGame3.setText("3. เกมทายตัวอักษรที่หายไป");
        btGame4.setText("4. เกมทายศัพท์ปล่อยนก Flappy");
        btGame5.setText("5. เกททายศัพท์ช่วยนก Flappy บิน");


        btGame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Games 8 to 11 hide the menu, record the pair (for example game_type_8 with 8)
                // and open the level picker on the passed activity with a second argument of 1; no
                // scene is shown from this handler.
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_8";
                GameResources.getInstance().SELECTED_GAME_TYPE = 8;
                Select_Game_Level.getInstance().addPopupSelectLevel(activity, 1);
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_9";
                GameResources.getInstance().SELECTED_GAME_TYPE = 9;
                Select_Game_Level.getInstance().addPopupSelectLevel(activity, 1);
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_10";
                GameResources.getInstance().SELECTED_GAME_TYPE = 10;
                Select_Game_Level.getInstance().addPopupSelectLevel(activity, 1);
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_11";
                GameResources.getInstance().SELECTED_GAME_TYPE = 11;
                Select_Game_Level.getInstance().addPopupSelectLevel(activity, 1);
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });

        btGame5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fifth game skips the level picker: it switches the music and sets
                // gameFlappyChoice to 2 in VocabLogics before the scene is created and shown under
                // type 12.
                ResourceManager.getInstance().musicChange();
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_12";
                GameResources.getInstance().SELECTED_GAME_TYPE = 12;
                VocabLogics.getInstance().gameFlappyChoice = 2;
                SceneManager.getInstance().showScene(new Game2_5_FlappyFly());
                dialogMenu2.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btGame7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialogMenu2.setContentView(view);
        dialogMenu2.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        dialogMenu2.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        dialogMenu2.setOutsideTouchable(true);
        dialogMenu2.setFocusable(true);
        dialogMenu2.setBackgroundDrawable(new BitmapDrawable());
        dialogMenu2.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER, 1, 1);
    }
    protected void ToastOnUIThread(final String msg, final Activity activity) {
        // Posts the toast to the activity's UI thread, so this can be called from any thread; a
        // call made on the UI thread runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void dialogMenuGame1(final Activity activity) {
        // Unlike the other two popups, this one is built with the activity as its context and kept
        // in dialogMenu1, so opening it leaves dialogMenu2 untouched.
        dialogMenu1 = new PopupWindow(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.menu_1, null);
        Button btGame1 = (Button) view.findViewById(R.id.btGame1);
        Button btGame2 = (Button) view.findViewById(R.id.btGame2);
        Button btGame3 = (Button) view.findViewById(R.id.btGame3);
        Button btGame4 = (Button) view.findViewById(R.id.btGame4);
        Button btGame5 = (Button) view.findViewById(R.id.btGame5);
        Button btGame6 = (Button) view.findViewById(R.id.btGame6);
        Button btGame7 = (Button) view.findViewById(R.id.btGame7);

        LinearLayout linearAdmob = (LinearLayout) view.findViewById(R.id.linearAdmob);
        AdsManager.getInstance().showBannerAds(linearAdmob, activity);

        GameResources.getInstance().setTypeFaceButton(activity, btGame1, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame2, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame3, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame4, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame5, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame6, 25);
        GameResources.getInstance().setTypeFaceButton(activity, btGame7, 25);

        // Games 1 to 4 leave the shared menu visible and open the level picker on
        // GameResources.activity rather than the passed activity, so that field must already be
        // set; each records its perfName and SELECTED_GAME_TYPE pair before the popup is
        // dismissed.
        btGame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().perfName = "game_type_1";
                GameResources.getInstance().SELECTED_GAME_TYPE = 1;
                Select_Game_Level.getInstance().addPopupSelectLevel(GameResources.getInstance().activity, 1);
                dialogMenu1.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().perfName = "game_type_2";
                GameResources.getInstance().SELECTED_GAME_TYPE = 2;
                Select_Game_Level.getInstance().addPopupSelectLevel(GameResources.getInstance().activity, 1);
                dialogMenu1.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().perfName = "game_type_3";
                GameResources.getInstance().SELECTED_GAME_TYPE = 3;
                Select_Game_Level.getInstance().addPopupSelectLevel(GameResources.getInstance().activity, 1);
                dialogMenu1.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().perfName = "game_type_4";
                GameResources.getInstance().SELECTED_GAME_TYPE = 4;
                Select_Game_Level.getInstance().addPopupSelectLevel(GameResources.getInstance().activity, 1);
                dialogMenu1.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Games 5 to 7 hide the menu and go straight to a scene; game 5 also switches the
                // music first, as the Flappy game in the second set does.
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                ResourceManager.getInstance().musicChange();
                GameResources.getInstance().perfName = "game_type_5";
                GameResources.getInstance().SELECTED_GAME_TYPE = 5;
                SceneManager.getInstance().showScene(new GameSpellVocab());
                dialogMenu1.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_6";
                GameResources.getInstance().SELECTED_GAME_TYPE = 6;
                SceneManager.getInstance().showScene(new GameVocabMeanMatchingMain());
                dialogMenu1.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        btGame7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);
                GameResources.getInstance().perfName = "game_type_7";
                GameResources.getInstance().SELECTED_GAME_TYPE = 7;
                // The speaking game is stored in GameResources.gameSpeakMain before it is shown,
                // so other code can reach the running instance; each press replaces it with a new
                // one.
                GameResources.getInstance().gameSpeakMain = new GameSpeakMain();
                SceneManager.getInstance().showScene(GameResources.getInstance().gameSpeakMain);
                dialogMenu1.dismiss();
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });

        dialogMenu1.setContentView(view);
        dialogMenu1.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        dialogMenu1.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        dialogMenu1.setOutsideTouchable(true);
        dialogMenu1.setFocusable(true);
        dialogMenu1.setBackgroundDrawable(new BitmapDrawable());
        dialogMenu1.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER, 1, 1);
    }

    /**
     * Offers a fixed list of word categories and applies the chosen one to VocabLogics and to the
     * button that opened the picker.
     */
    protected void dialogChooceCategoryVocab(final Button btSelectVocab,final Activity activity) {
        // Parallel to the count array below: entry i here pairs with count i there, and both
        // arrays hold 21 entries. Any category added or removed must change both arrays at the
        // same position, or labels and counts drift apart or an index runs past the shorter array.
        final String[] ARY_DIALOG_CATEGORY_VOCAB_FILE = {
                "Longman_2000.txt","Verb600.txt",
                "Adjective คำคุณศัพท์","Adverbs คำกริยาวิเศษณ์","Auxiliaries กริยาช่วย","Conjunction คำสันธาน","CU-TEP ศัพท์ CU-TEP",
                "GRE ศัพท์ GRE","Interjection คำอุทาน","Phrasal Verbs กริยาวลี","Preposition คำบุพบท",
                "Pronoun คำสรรพนาม","SAT ศัพท์ SAT","Slang สแลง",
                "Synonyms คำที่มีความหมายเหมือนกัน","TOEFL ศัพท์ TOEFL","Verb Tenses คำกริยา  (มีเวลาเกี่ยวข้อง)",
                "Ofen Used คำที่ใช้บ่อย","Verb คำกริยา","Idiom สำนวน","NOUN คำนาม"
        };
        // Word counts shown in the labels and copied into VocabLogics.vocabCount; they are fixed
        // numbers, and nothing here reads the files to confirm them.
        final int[] ARY_DIALOG_CATEGORY_VOCAB_COUNT = {
                2178,586,12441,2437,37,96,854,2788,138,12975,216,112,4699,2470,723,1579,8686,1000,4258,4210,34420
        };
        String[] items = new String[ARY_DIALOG_CATEGORY_VOCAB_FILE.length];

        // list label: file name followed by its word count
        for (int i = 0; i < items.length; i++) {
            items[i] = ARY_DIALOG_CATEGORY_VOCAB_FILE[i] + " (" + ARY_DIALOG_CATEGORY_VOCAB_COUNT[i] + ")";
        }

        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        build.setTitle("เลือกหมวดหมู่คำศัพท์");
        // whichButton is the index of the tapped row, so it indexes both arrays directly: tapping
        // the second row gives index 1, which sets the file to Verb600.txt, the count to 586 and
        // the button label to the prefix followed by Verb600.txt (586).
        build.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                btSelectVocab.setText("เลือกคำศัพท์ " + ARY_DIALOG_CATEGORY_VOCAB_FILE[whichButton] + " (" + ARY_DIALOG_CATEGORY_VOCAB_COUNT[whichButton] + ")");
                // The file name goes through setFilename while the count is written straight to
                // the field; both are set on the same tap so the label, the list and the count
                // agree.
                VocabLogics.getInstance().setFilename(ARY_DIALOG_CATEGORY_VOCAB_FILE[whichButton]);
                VocabLogics.getInstance().vocabCount = ARY_DIALOG_CATEGORY_VOCAB_COUNT[whichButton];
                AdsManager.getInstance().showModFullScreenAds(activity);
            }
        });
        build.create();
        // Showing a dialog on an activity that is finishing cannot attach its window, so the
        // picker is skipped in that case and the tap that opened it has no effect.
        if (!activity.isFinishing()) {
            build.show();
        }
    }
}
