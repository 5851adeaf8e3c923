package com.sollador.jangam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	
	@After
	public void tearDown() {
		App.device(35);
	}
	
	@Test
	public void explore() {
		Activity home = App.start();
		App.run(1500);
		System.out.println("HOME " + home.getClass() + " " + ((TextView) home.findViewById(R.id.total)).getText());
		System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
	}
}
