package com.sollador.jangam;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.externalstorage.ExternalStorageProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a user does under Robolectric: from its launcher intent, through the hand-over
 * to the home for the device's Android version, answering the storage prompt.
 */
final class App {
	
	/**
	 * Both permissions are asked for and granted together, in the same order as the two grant
	 * results passed in start.
	 */
	static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
	/** The two homes, each with the Android version of the device that runs it. */
	static Collection<Object[]> homes() {
		// 32 and 35 sit on either side of 33, the version the tests use to tell the homes apart.
		return Arrays.asList(new Object[][] {{32, MainActivity.class}, {35, Home13Activity.class}});
	}
	
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
	}
	
	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// A class name from the intent that does not load fails the test.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
	
	/** Makes the device report the given Android version; 32 keeps MainActivity's own home. */
	static void device(int sdkInt) {
		// The static field stays set for the whole JVM, so OnBothHomes puts it back after each
		// test.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
	}
	
	/**
	 * Starts MainActivity from the launcher and returns the home that ends up in front. The
	 * device's documents provider stand-in serves its storage, where Android/data/<package> and
	 * Android/obb are there as on a device.
	 */
	static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		// The provider is registered before launch, so the home's folder checks can reach it.
		Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
		// Both folders are created before launch, so they exist when the home looks at them.
		new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName()).mkdirs();
		new File(Environment.getExternalStorageDirectory(), "Android/obb").mkdirs();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		Intent next = shadowOf(home).getNextStartedActivity();
		// MainActivity finishing after starting another activity means it handed over; the next
		// home is built from that intent.
		if (home.isFinishing() && next != null) {
			home = Robolectric.buildActivity(Home13Activity.class, next).setup().get();
		}
		return home;
	}
	
	/** Launches and answers the storage prompt (request 1000) with a grant, when it asks. */
	static Activity start() {
		return start(launch());
	}
	
	static Activity start(Activity home) {
		Application app = RuntimeEnvironment.getApplication();
		// Granted before the callback, so a permission check inside it already sees a grant.
		shadowOf(app).grantPermissions(STORAGE);
		// Without a request the home asked nothing, so no result is sent.
		if (shadowOf(home).getLastRequestedPermission() != null) {
			home.onRequestPermissionsResult(1000, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		}
		return home;
	}
	
	/** Lets the app run for the given time: its timers and network answers reach the UI thread. */
	static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			// idle runs only what is due now; the sleep gives background threads, such as network
			// callbacks, time to post their work.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early and skips the final idle.
				return;
			}
		} while (System.currentTimeMillis() < end);
		// One last idle, so work posted during the final sleep still runs.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** The text of the activity's TextView with the given id. */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	/** The texts of the view's visible TextViews, in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		for (TextView textView : textViews(view, new ArrayList<>())) {
			texts.add(textView.getText().toString());
		}
		return texts;
	}
	
	/** Clicks what shows the text in the dialog: the text itself, or the layout it labels. */
	static void click(Dialog dialog, String text) {
		for (TextView textView : textViews(dialog.getWindow().getDecorView(), new ArrayList<>())) {
			if (textView.getText().toString().equals(text)) {
				View button = textView;
				// Walks up to the nearest ancestor that has a click listener; the walk breaks at
				// the root if none has one.
				while (!button.hasOnClickListeners()) {
					button = (View) button.getParent();
				}
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no " + text);
	}
	
	/** The view's visible TextViews that have a text, in layout order. */
	static List<TextView> textViews(View view, List<TextView> found) {
		// A hidden view hides its children too, so the whole branch is skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return found;
		}
		// Empty TextViews are left out of every list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				textViews(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}
	
	/** The dialogs shown so far whose texts include the given one. */
	static List<Dialog> dialogsWith(String text) {
		List<Dialog> found = new ArrayList<>();
		// The shown dialogs include those dismissed since, so the list grows with each start
		// inside one test.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (texts(dialog.getWindow().getDecorView()).contains(text)) {
				found.add(dialog);
			}
		}
		return found;
	}
	
	/** The texts of the toasts shown so far. */
	static List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// The toast's text is read from a field of its shadow by reflection.
			texts.add(ReflectionHelpers.getField(shadowOf(toast), "text"));
		}
		return texts;
	}
}
