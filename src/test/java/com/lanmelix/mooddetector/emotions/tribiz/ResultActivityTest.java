/*
 * Drives ResultActivity under Robolectric with a code passed as the "val" extra and checks the
 * screen it builds. For codes 1 to 17 the res view shows the matching MOODS drawable and keeps the
 * blink animation until about three seconds after showing, while a code past the list leaves res
 * bare. The on-screen back view starts ScannerActivity and finishes, but the device back key
 * leaves the activity running. idleUntil measures every wait from the moment a screen was shown.
 */
package com.lanmelix.mooddetector.emotions.tribiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	/** The moods in the order of the comment list in ResultActivity: code 1 is angry. */
	private static final int[] MOODS = {
		R.drawable.angry, R.drawable.bored, R.drawable.delite, R.drawable.disappoint, R.drawable.drunk,
		R.drawable.flirt, R.drawable.frustrated, R.drawable.guilty, R.drawable.happy, R.drawable.killing,
		R.drawable.dishearted, R.drawable.pound, R.drawable.proud, R.drawable.read, R.drawable.rejected,
		R.drawable.romance, R.drawable.wistful,
	};

	/**
	 * Runs a fresh activity through setup (create, start, resume, visible) with the code as a
	 * string extra, so each call gives a screen with no state left over from an earlier one.
	 */
	private static ResultActivity show(String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("val", code);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private static void idleUntil(long uptime) {
		// idleFor counts from now, so the current uptime is subtracted to reach an absolute
		// target: shown 1000, now 1004 after creation, target 3900 idles 2896 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
	}

	/** Creating the screen moves the host's clock a few milliseconds, hence the 100 ms margins. */
	@Test
	public void eachCodeShowsItsMoodBlinkingForThreeSeconds() {
		for (int code = 1; code <= 17; code++) {
			// Taken before show() so the three-second window includes the time spent creating the
			// screen.
			long shown = SystemClock.uptimeMillis();
			ResultActivity result = show(String.valueOf(code));

			// MOODS is zero-based, so code 5 maps to index 4, drunk; the check compares the
			// resource id the background was loaded from.
			assertEquals("code " + code, MOODS[code - 1], shadowOf(result.res.getBackground()).getCreatedFromResId());
			assertSame("code " + code, result.animBlink, result.res.getAnimation());
			// 2900 and 3100 ms bracket the three-second mark: the blink is still attached just
			// before and removed just after.
			idleUntil(shown + 2900);
			assertSame("code " + code, result.animBlink, result.res.getAnimation());
			idleUntil(shown + 3100);
			assertNull("code " + code, result.res.getAnimation());
		}
	}

	@Test
	public void codeOutsideTheListShowsNoMood() {
		// 18 is one past the last entry of MOODS.
		ResultActivity result = show("18");

		assertNull(result.res.getBackground());
		assertNull(result.res.getAnimation());
	}

	@Test
	public void backButtonOpensANewScanner() {
		ResultActivity result = show("1");

		result.back.performClick();

		// getNextStartedActivity pops the intent the shadow recorded when the activity was
		// started.
		assertEquals(ScannerActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}

	@Test
	public void deviceBackKeyKeepsTheResult() {
		ResultActivity result = show("1");

		// Called directly, with no key event, to check that the key by itself does not finish the
		// screen.
		result.onBackPressed();

		assertFalse(result.isFinishing());
	}
}
