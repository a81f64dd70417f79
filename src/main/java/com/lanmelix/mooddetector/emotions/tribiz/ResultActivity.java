/*
 * Shows the mood picture chosen by a numeric code passed in the launching Intent's "val" string
 * extra, and makes it blink for about three seconds. onCreate parses the code, picks one of
 * seventeen drawables through an if-else chain, starts the blink animation on the image and posts
 * a delayed task that cancels it. The isBlinking flag links that start and stop. The device back
 * key is ignored, and the on-screen button returns to ScannerActivity and finishes this screen.
 */
package com.lanmelix.mooddetector.emotions.tribiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Acts as the blink animation's listener through the three callbacks at the end of the class.
 */
public class ResultActivity extends Activity implements Animation.AnimationListener{

	/**
	 * Loaded by whichever branch matches, and read again by that branch's delayed stop task.
	 */
	Animation animBlink;
	/**
	 * Gets the mood drawable as its background and carries the blink.
	 */
	ImageView res;
	Button back;
    /**
     * Stays 0 until onCreate parses the extra. Any value outside 1 to 17 matches no branch, so the
     * image gets no drawable and no blink.
     */
    int result = 0;

    /**
     * True means no blink is running. A branch sets it false once the blink starts, and the
     * delayed task sets it back to true after stopping it, so the stop acts only on a blink that
     * was started.
     */
    private boolean isBlinking = true;

	@SuppressLint("NewApi")  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		// ScannerActivity sets this as the string form of a code from 1 to 17.
		String s = getIntent().getStringExtra("val");

		// Integer.valueOf throws NumberFormatException if the extra is missing or is not a decimal
		// integer, so the screen needs a valid "val".
		result = Integer.valueOf(s);
		// These lookups work only after setContentView has inflated the layout holding the ids.
		res =findViewById(R.id.resultimg);
		back =findViewById(R.id.backbtn);

     //angry - 1
     //bored - 2
     //delite - 3
     //disappoint - 4
     //drunk -5
     //flirt - 6
		//frustrated - 7
		//guilty - 8
		//happy - 9
		//killing - 10
		//dishearted - 11
		//pound - 12
		//proud - 13
		//read - 14
		//rejected - 15
		//romance - 16
		//wistful - 17

		if(result == 1){
			// Code 1. Each of the 17 branches repeats the same blink start and 3000 ms stop, and
			// only the drawable differs, so a change to the effect must be made in every branch.
			res.setBackgroundResource(R.drawable.angry);


			// This is always true here, since isBlinking starts true and only one branch runs per
			// onCreate.
			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				// Marks the blink as running so the delayed task knows there is one to stop.
				isBlinking = false;
			}
			// A Handler created here binds to the main thread's looper, so the posted task runs on
			// the UI thread, where the view may be changed.
			Handler animhandler = new Handler();
			// Example: the blink starts at time 0, and 3000 ms later this task cancels it and
			// clears it from the image, leaving the drawable shown still.
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						// cancel ends the animation object and clearAnimation detaches it from the
						// view; both are done before the flag is reset.
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);

		}else if(result == 2){
			// Code 2 uses the same blink and stop as code 1.
			res.setBackgroundResource(R.drawable.bored);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);

		}
		else if(result == 3){
			res.setBackgroundResource(R.drawable.delite);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}
		else if(result == 4){
			res.setBackgroundResource(R.drawable.disappoint);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 5){
			res.setBackgroundResource(R.drawable.drunk);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 6){
			res.setBackgroundResource(R.drawable.flirt);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 7){
			res.setBackgroundResource(R.drawable.frustrated);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 8){
			res.setBackgroundResource(R.drawable.guilty);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 9){
			res.setBackgroundResource(R.drawable.happy);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 10){
			res.setBackgroundResource(R.drawable.killing);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 11){
			res.setBackgroundResource(R.drawable.dishearted);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 12){
			res.setBackgroundResource(R.drawable.pound);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}
		else if(result == 13){
			// Codes 12 and 13 sit in separate else-if blocks, but the chain still tests the codes
			// in order and runs at most one branch.
			res.setBackgroundResource(R.drawable.proud);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 14){
			res.setBackgroundResource(R.drawable.read);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 15){
			res.setBackgroundResource(R.drawable.rejected);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}else if(result == 16){
			res.setBackgroundResource(R.drawable.romance);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}
		else if(result == 17){
			// Code 17 is the last branch. A code above 17 or below 1 falls past here with no image
			// set.
			res.setBackgroundResource(R.drawable.wistful);


			if (isBlinking) {
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.blink);
				animBlink.setAnimationListener(this);
				res.startAnimation(animBlink);
				isBlinking = false;
			}
			Handler animhandler = new Handler();
			animhandler.postDelayed(new Runnable() {
				
				// The annotation only silences a lint check and does not change what run does.
				@SuppressLint("NewApi")
				public void run() {
					if (!isBlinking) {
						animBlink.cancel();
						res.clearAnimation();
						isBlinking = true;
					} 
				}
			}, 3000);



		}
		// Registered after the chain, so the button works for every code, including one that
		// matched no branch.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts a new ScannerActivity, since the scanner finished itself before opening
				// this screen.
				Intent i = new Intent(getApplicationContext(), ScannerActivity.class);
				startActivity(i);
				// Finishing here, like the scanner's own finish, keeps only the current screen of
				// the pair on the stack between scans.
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.result, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
	/**
	 * With no call to super, the device back key does nothing, so the button above is the only way
	 * out of this screen.
	 */
	@Override
	public void onBackPressed() {
		//this will disable back button of device
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == animBlink) {
			
		}

	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	@Override
	public void onAnimationStart(Animation animation) {

	}

}
