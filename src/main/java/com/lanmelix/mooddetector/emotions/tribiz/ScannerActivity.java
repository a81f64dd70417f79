/*
 * Runs a hold-to-scan screen. Pressing the scanner image vibrates, switches the background and
 * sweeps a line, and holding for 2500 ms marks a long press. Releasing after a long press plays a
 * frame animation and a sound for 4930 ms, then picks a random code from 1 to 17 and opens
 * ResultActivity with it; a shorter press restarts the blink and shows a hint. ACTION_DOWN creates
 * the timer that ACTION_UP and ACTION_CANCEL cancel, so a press must begin with DOWN.
 */
package com.lanmelix.mooddetector.emotions.tribiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Random;

public class ScannerActivity extends Activity implements Animation.AnimationListener{

	ImageView scan,line;
	ImageView animationhear;

	Animation animMove, animBlink;
	MediaPlayer mpbtn;

	RelativeLayout scanerbg;
	CountDownTimer timer;
	Handler myanimationHandler;
	AnimationDrawable frameAnimation;
	private boolean isBlinking = true;

	Vibrator vibrat;
	public Random ran;
	int count = 0;

	private boolean longclicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanner);

		// This must run after setContentView, since the views are looked up in the inflated layout
		// and used right after.
		idInitialization();

		scanerbg.setBackgroundResource(R.drawable.off);
		animMove = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move);
		animMove.setAnimationListener(this);
		vibrat = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mpbtn = MediaPlayer.create(getApplicationContext(), R.raw.maybe);


		if (isBlinking) {
			animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.blink);
			animBlink.setAnimationListener(this);
			scan.startAnimation(animBlink);
			isBlinking = false;
		}
		scan.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch(event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					scan.clearAnimation();
					// The vibration length matches the 2500 ms long-press timer.
					vibrat.vibrate(2500);
					scanerbg.setBackgroundResource(R.drawable.on);
					// keeps restarting while the thumb is held; a finish marks a long press
					timer = new CountDownTimer(2500, 3000) {
						public void onTick(long millisUntilFinished) {


						}

						public void onFinish() {
							// Restarting keeps the timer running while the thumb stays down; the
							// flag is set again at each 2500 ms finish.
							timer.start();
							longclicked = true ;

						}
					};
					timer.start();
					line.startAnimation(animMove);
					break;

				case MotionEvent.ACTION_UP:
					line.clearAnimation();
					vibrat.cancel();
					timer.cancel();
					scanerbg.setBackgroundResource(R.drawable.off);

					// Only the timer's onFinish sets this, so a release before 2500 ms takes the
					// else path.
					if(longclicked){
						longclicked= false ;

						animationhear.setBackgroundResource(R.drawable.frame_animation_list); 

						frameAnimation = (AnimationDrawable) animationhear.getBackground();

						scanerbg.setBackgroundResource(R.drawable.off);


						// A disabled view does not call its touch listener, so no second scan can
						// start during the 4930 ms wait.
						scan.setEnabled(false);
						frameAnimation.start();

						// The player made in onCreate or by a previous scan is released before a
						// new one is created and started.
						if (mpbtn != null) {
							mpbtn.release();
						}
						mpbtn = MediaPlayer.create(getApplicationContext(),
								R.raw.maybe);
						mpbtn.start();

						

						myanimationHandler = new Handler();
						myanimationHandler.postDelayed(new Runnable() {
							@Override
							public void run() {

								frameAnimation.stop();


								scan.setEnabled(true);


								ran  = new Random();
								// nextInt(17) gives 0 to 16, so moodCode is 1 to 17, one for each
								// branch in ResultActivity.
								int moodCode = ran.nextInt(17) + 1;

								mpbtn.stop();
								Intent resultint = new Intent(ScannerActivity.this, ResultActivity.class);
								// The code is sent as a string because ResultActivity reads it
								// with getStringExtra and parses it back to an int.
								resultint.putExtra("val", String.valueOf(moodCode));

								startActivity(resultint);

								// Finishing removes this screen, so the result screen's button
								// starts a fresh ScannerActivity.
								finish();

							}
						}, 4930);

					}else{
						
						// The blink was cleared on ACTION_DOWN, so it is started again for the
						// next try.
						scan.startAnimation(animBlink);
						Toast.makeText(getApplicationContext(), "Place your thumb to Check your mood", Toast.LENGTH_SHORT).show();
					}
				break;

				case MotionEvent.ACTION_CANCEL:
					// The system took the gesture: end the hold without a scan or a hint.
					line.clearAnimation();
					vibrat.cancel();
					timer.cancel();
					longclicked = false;
					scanerbg.setBackgroundResource(R.drawable.off);
					scan.startAnimation(animBlink);
					break;
				}
				return true;
			}
		});
		
		scan.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

	}


	public void idInitialization(){

		scanerbg=findViewById(R.id.scannerbg);	
		scan=findViewById(R.id.scanner);	
		animationhear=findViewById(R.id.hearanimation);	
		line=findViewById(R.id.line);	

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.scanner, menu);
		return true;
	}
	@Override
	protected void onDestroy() {
		// A scan still pending opens no result once the screen is gone, and the player is freed.
		if (myanimationHandler != null) {
			myanimationHandler.removeCallbacksAndMessages(null);
		}
		if (mpbtn != null) {
			mpbtn.release();
		}
		super.onDestroy();
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}


	@Override
	public void onAnimationRepeat(Animation animation) {

	}


	@Override
	public void onAnimationStart(Animation animation) {

	}

}
