package com.sollador.jangam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the app from its launcher intent, answers the storage prompt, lets it run
 * for a few seconds and prints what shows. Run through the README's start command; -Dsdk.int=32
 * makes the device an Android 12 one, so MainActivity's own home runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	
	@Test
	public void start() {
		// Without sdk.int the device reports 35, which runs the 33-and-up home.
		App.device(Integer.getInteger("sdk.int", 35));
		Application app = RuntimeEnvironment.getApplication();
		Activity home = App.launch();
		System.out.println("Started: MainActivity" + (home instanceof MainActivity ? "" : ", which hands over to " + home.getClass().getSimpleName()));
		System.out.println("Storage prompt: " + String.join(", ", shadowOf(home).getLastRequestedPermission().requestedPermissions));
		App.start(home);
		int dialogs = 0;
		int toasts = 0;
		// 50 rounds of 100 ms, about five seconds in all.
		for (int i = 0; i < 50; i++) {
			App.run(100);
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
				// getShortClassName starts with a dot for classes in the app's package, and
				// substring drops it.
				System.out.println("Started: " + (intent.getComponent() != null ? intent.getComponent().getShortClassName().substring(1) : intent.getAction() + " " + intent.getData()));
			}
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			// The counters carry over between rounds, so each dialog and toast prints once.
			for (; dialogs < shown.size(); dialogs++) {
				System.out.println("Dialog: " + App.texts(shown.get(dialogs).getWindow().getDecorView()));
			}
			List<String> shownToasts = App.toasts();
			for (; toasts < shownToasts.size(); toasts++) {
				System.out.println("Toast: " + shownToasts.get(toasts));
			}
		}
		System.out.println("Home texts: " + App.texts(home.getWindow().getDecorView()));
	}
}
