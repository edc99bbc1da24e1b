/*
 * Shows the splash layout with a styled title, then after 500 ms opens MyStartGame with a slide
 * transition and finishes itself. The Handler created in onCreate holds the pending runSplash,
 * which onDestroy cancels.
 */
package game.iamdevdev.vocab_game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Activity.MyStartGame;
import game.iamdevdev.vocab_game.Object.GameResources;

public class SplashScreenActivity extends FragmentActivity {
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		TextView txtTitle = (TextView)findViewById(R.id.txtTitle);

		GameResources.getInstance().setTypeFaceTextView(this, txtTitle, 40);
		txtTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		handler = new Handler();
		// The delay counts from onCreate; runSplash runs on the main thread through this Handler.
		handler.postDelayed(runSplash, 500);
	}

	Runnable runSplash = new Runnable() {

		@Override
		public void run() {
			Intent in = new Intent(SplashScreenActivity.this,MyStartGame.class);
			startActivity(in);
			overridePendingTransition(R.anim.right_in, R.anim.left_out );
			// finish() drops the splash from the back stack, so Back from the game does not return
			// here.
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		// Back within the delay: the game screen must not open after the splash is gone.
		handler.removeCallbacks(runSplash);
		super.onDestroy();
	}


	protected void ToastOnUIThread(final String message, final Activity activity)
	{
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
