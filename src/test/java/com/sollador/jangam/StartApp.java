package com.sollador.jangam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: launches the app from its launcher intent, answers the storage prompt, lets it run
 * for a few seconds and prints what shows. Run through the README's start command; -Dsdk.int=32
 * makes the device an Android 12 one, so MainActivity's own home runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	
	@Test
	public void start() {
		App.device(Integer.getInteger("sdk.int", 35));
		Application app = RuntimeEnvironment.getApplication();
		Activity home = App.launch();
		System.out.println("Started: MainActivity" + (home instanceof MainActivity ? "" : ", which hands over to " + home.getClass().getSimpleName()));
		System.out.println("Storage prompt: " + String.join(", ", shadowOf(home).getLastRequestedPermission().requestedPermissions));
		App.start(home);
		int dialogs = 0;
		int toasts = 0;
		for (int i = 0; i < 50; i++) {
			App.run(100);
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
				System.out.println("Started: " + (intent.getComponent() != null ? intent.getComponent().getShortClassName().substring(1) : intent.getAction() + " " + intent.getData()));
			}
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			for (; dialogs < shown.size(); dialogs++) {
				System.out.println("Dialog: " + texts(shown.get(dialogs).getWindow().getDecorView(), new ArrayList<>()));
			}
			List<Toast> shownToasts = shadowOf(app).getShownToasts();
			for (; toasts < shownToasts.size(); toasts++) {
				System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(shownToasts.get(toasts)), "text"));
			}
		}
		System.out.println("Home texts: " + texts(home.getWindow().getDecorView(), new ArrayList<>()));
	}
	
	/** The texts of the view's visible TextViews, in layout order. */
	private static List<String> texts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
		return texts;
	}
}
