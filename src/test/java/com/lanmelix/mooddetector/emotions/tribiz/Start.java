/*
 * launch is shared with ScannerActivityTest, which reuses it to get a started scanner. run asserts
 * that the launcher is ScannerActivity and that its pad carries the blink animation, then prints a
 * confirmation line.
 */
package com.lanmelix.mooddetector.emotions.tribiz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start. Robolectric is the Android host here: this resolves the launcher activity
 * from the manifest's MAIN/LAUNCHER filter and starts it, as a home screen would. Run it with
 * {@code mvn -q test -Dtest=Start}; it fails unless the scanner screen comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Starts the manifest's launcher activity and brings it to the resumed, visible state. */
	static Activity launch() throws ClassNotFoundException {
		// The application context supplies the package name and the package manager built from the
		// manifest Robolectric loaded.
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// resolveActivity returns null when no activity matches, and the next line would then
		// throw NullPointerException.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
		// asSubclass throws ClassCastException if the manifest names a class that is not an
		// Activity.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// The same MAIN intent is handed over so the activity sees the intent a home screen would
		// send.
		return Robolectric.buildActivity(type, main).setup().get();
	}

	@Test
	public void run() throws Exception {
		Activity activity = launch();
		assertTrue("the launcher is not the scanner: " + activity, activity instanceof ScannerActivity);
		ScannerActivity scanner = (ScannerActivity) activity;
		// Reference comparison: the running animation must be the very object held in animBlink.
		assertTrue("the scanner is not blinking", scanner.scan.getAnimation() == scanner.animBlink);
		System.out.println("Started " + activity.getComponentName().flattenToShortString()
				+ ": the scanner screen is up, its pad blinking; hold a thumb on it to scan.");
	}
}
