/*
 * Builds and shows a popup that lists the word-ordering games. It inflates the menu layout, gives
 * every button the shared typeface, hides the vocabulary button and buttons 5 to 7, and sets the
 * labels of buttons 1 to 4. Each of those four buttons hides GameResources.linearMenu, stores a
 * value in SELECTED_GAME_TYPE, shows a new scene through SceneManager and then dismisses the
 * popup. GameResources.linearMenu and btCenterScreen must already be set before dialogMenuGame4
 * runs, because the listeners and the final show call use them.
 */
package game.iamdevdev.vocab_game.gameMenu4;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.VocabLogics;
import game.iamdevdev.vocab_game.SceneManager;

public class MenuGame4_ChooseGameDialog {
    /**
     * Refers to the popup from the latest dialogMenuGame4 call. Listeners read this field when
     * they are clicked, so they dismiss whichever popup it holds at that moment.
     */
    private PopupWindow dialogMenu2;

    private static MenuGame4_ChooseGameDialog Instance;
    public static MenuGame4_ChooseGameDialog getInstance()
    {
        if(Instance == null)
        {
            Instance = new MenuGame4_ChooseGameDialog();
        }
        return Instance;
    }

    public void dialogMenuGame4(final Activity activity)
    {
        // Each call makes a new popup and assigns it to the field; any earlier popup is left as it
        // is.
        dialogMenu2 = new PopupWindow();

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated with a null parent, so the root's XML layout parameters are not applied; the
        // popup's own width and height, set at the end, decide its size.
        View view2 = layoutInflater.inflate(R.layout.menu_game_leader_board, null);
        final Button btGame1 = (Button)view2.findViewById(R.id.btGame1);
        final Button btGame2 = (Button)view2.findViewById(R.id.btGame2);
        final Button btGame3 = (Button)view2.findViewById(R.id.btGame3);
        final Button btGame4 = (Button)view2.findViewById(R.id.btGame4);
        final Button btGame5 = (Button)view2.findViewById(R.id.btGame5);
        final Button btGame6 = (Button)view2.findViewById(R.id.btGame6);
        final Button btGame7 = (Button)view2.findViewById(R.id.btGame7);
        GameResources.getInstance().setTypeFaceButton(activity, btGame1, 24.0F);
        GameResources.getInstance().setTypeFaceButton(activity, btGame2, 24.0F);
        GameResources.getInstance().setTypeFaceButton(activity, btGame3, 24.0F);
        GameResources.getInstance().setTypeFaceButton(activity, btGame4, 24.0F);
        GameResources.getInstance().setTypeFaceButton(activity, btGame5, 24.0F);
        GameResources.getInstance().setTypeFaceButton(activity, btGame6, 24.0F);
        GameResources.getInstance().setTypeFaceButton(activity, btGame7, 24.0F);
        Button btSelectVocab = (Button)view2.findViewById(R.id.btSelectVocab);
        // Label built from VocabLogics' current file name and vocabCount; the button is hidden on
        // the next line, so this text is only seen if that visibility is changed.
        String selectedVocab = "เลือกคำศัพท์ "+ VocabLogics.getInstance().getFileName()+" ("+ VocabLogics.getInstance().vocabCount +")";
        btSelectVocab.setText(selectedVocab);
        btSelectVocab.setVisibility(View.GONE);
        GameResources.getInstance().setTypeFaceButton(activity, btSelectVocab, 24.0F);
        btSelectVocab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The banner ad is placed inside the popup's own linearAdmob container.
        LinearLayout linearAdmob = (LinearLayout) view2.findViewById(R.id.linearAdmob);
        AdsManager.getInstance().showBannerAds(linearAdmob, activity);

        //set element
        btGame5.setVisibility(View.GONE);
        // Together with btGame5 above, buttons 5 to 7 are hidden and keep the empty listeners set
        // further down.
        btGame6.setVisibility(View.GONE);
        btGame7.setVisibility(View.GONE);

        // These labels replace whatever text the layout gives buttons 1 to 4.
        btGame1.setText("1. เกมเรียงคำศัพท์ให้ถูกต้อง");
        btGame2.setText("2. เกมเรียงคำศัพท์ให้ถูกต้องจากความหมาย");
        btGame3.setText("3. เกมเรียงคำศัพท์ให้ถูกต้อง 2");
        btGame4.setText("4. เกมเรียงคำศัพท์ให้ถูกต้องจากความหมาย 2");

        // Every game button runs the same steps in the same order: hide the shared menu, set
        // SELECTED_GAME_TYPE, show a new scene instance, dismiss the popup. Buttons 1, 3 and 4
        // store 15; button 2 stores 16.
        btGame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);

                GameResources.getInstance().SELECTED_GAME_TYPE = 15;
                SceneManager.getInstance().showScene(new Game4_1_PutTheWordFromListen());
                dialogMenu2.dismiss();
            }
        });
        btGame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);

                GameResources.getInstance().SELECTED_GAME_TYPE = 16;
                // A new scene object is created on each click, so game state kept inside a scene
                // does not carry over from an earlier play.
                SceneManager.getInstance().showScene(new Game4_2PutTheWordFromMean());
                dialogMenu2.dismiss();
            }
        });
        btGame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);

                GameResources.getInstance().SELECTED_GAME_TYPE = 15;
                SceneManager.getInstance().showScene(new Game4_3_PutTheWordFromListenDummy());
                dialogMenu2.dismiss();
            }
        });
        btGame4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameResources.getInstance().linearMenu.setVisibility(View.GONE);

                GameResources.getInstance().SELECTED_GAME_TYPE = 15;
                SceneManager.getInstance().showScene(new Game4_4PutTheWordFromMeanDummy());
                dialogMenu2.dismiss();
            }
        });
        // Buttons 5 to 7 are hidden above, so these empty listeners cannot be reached unless that
        // visibility is changed.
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

        dialogMenu2.setContentView(view2);
        dialogMenu2.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        dialogMenu2.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // The background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it; focusable lets the popup take key events such as back.
        dialogMenu2.setBackgroundDrawable(new BitmapDrawable());
        dialogMenu2.setOutsideTouchable(true);
        dialogMenu2.setFocusable(true);
        // btCenterScreen only supplies the window to attach to; the popup is centred in that
        // window and moved one pixel on each axis.
        dialogMenu2.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER, 1, 1);
    }
}
