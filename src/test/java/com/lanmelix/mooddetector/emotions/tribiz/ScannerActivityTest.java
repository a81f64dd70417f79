/*
 * Exercises ScannerActivity's touch-driven scan under Robolectric. touch dispatches a synthetic
 * event stamped with the current uptime, and idle advances the main looper so delayed work and
 * animations run. background reads the resource a view's background came from. A press released
 * after 2 seconds shows a hint toast, restores the off pad and its blink, and starts nothing. A
 * press held 2.5 seconds turns the pad on, moves the line, then plays a sound, runs a frame
 * animation, disables the pad and opens ResultActivity exactly 4930 ms after release.
 */
package com.lanmelix.mooddetector.emotions.tribiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now; the point 10,10 lies inside the view and the meta
		// state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheBlinkingScannerWithItsMenu() throws Exception {
		ScannerActivity scanner = (ScannerActivity) Start.launch();

		assertEquals(R.drawable.off, background(scanner.scanerbg));
		assertSame(scanner.animBlink, scanner.scan.getAnimation());
		// True means the activity supplied a menu to show.
		assertTrue(scanner.onCreateOptionsMenu(new RoboMenu(scanner)));
	}

	@Test
	public void shortPressShowsTheHintAndBlinksAgain() {
		ScannerActivity scanner = Robolectric.setupActivity(ScannerActivity.class);

		touch(scanner.scan, MotionEvent.ACTION_DOWN);
		// Held 2000 ms counts as short here while 2500 ms in the long-press test counts as long,
		// so the threshold lies between.
		idle(2000);
		touch(scanner.scan, MotionEvent.ACTION_UP);

		assertEquals("Place your thumb to Check your mood", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.off, background(scanner.scanerbg));
		assertSame(scanner.animBlink, scanner.scan.getAnimation());
		// 5000 ms runs past the 4930 ms delay of a real scan, so nothing started means no scan was
		// scheduled.
		idle(5000);
		assertNull(shadowOf(scanner).getNextStartedActivity());
	}

	@Test
	public void longPressScansThenOpensAResult() {
		// The media player shadow only prepares sources registered with it; this registers the raw
		// resource maybe, addressed by package and resource id, as 900 ms long with no preparation
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ "com.lanmelix.mooddetector.emotions.tribiz/" + R.raw.maybe), new ShadowMediaPlayer.MediaInfo(900, 0));
		ScannerActivity scanner = Robolectric.setupActivity(ScannerActivity.class);

		touch(scanner.scan, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.on, background(scanner.scanerbg));
		assertSame(scanner.animMove, scanner.line.getAnimation());
		idle(2500);
		touch(scanner.scan, MotionEvent.ACTION_UP);

		assertTrue(((AnimationDrawable) scanner.animationhear.getBackground()).isRunning());
		assertTrue(scanner.mpbtn.isPlaying());
		assertFalse(scanner.scan.isEnabled());
		// 4929 ms and then 1 ms pin the start of the result to exactly 4930 ms after release.
		idle(4929);
		assertNull(shadowOf(scanner).getNextStartedActivity());
		idle(1);
		Intent result = shadowOf(scanner).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		// The code arrives as a decimal string, so parsing also checks that it is numeric.
		int code = Integer.parseInt(result.getStringExtra("val"));
		assertTrue("code " + code, code >= 1 && code <= 17);
		assertTrue(scanner.isFinishing());
	}
}
