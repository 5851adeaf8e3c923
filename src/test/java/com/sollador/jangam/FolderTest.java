/*
 * Drives the folder prompt of both homes under Robolectric. After the storage grant and the folder
 * check, a non-cancelable Allow dialog opens document-tree pickers with request code 43, and each
 * picked tree is fed back as that picker's result. The tests check where each picker starts on
 * each Android version, which URIs land in the PERMISSIONS preferences, the toasts after a wrong
 * folder or a cancel, and that a stored grant stops the prompt on the next start.
 */
package com.sollador.jangam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The folder grants of both homes, through the documents provider stand-in. */
public class FolderTest extends OnBothHomes {
	
	/**
	 * Tree URIs of the external storage documents provider; DATA is the initial-URI form of
	 * Android/data.
	 */
	private static final String TREE = "content://com.android.externalstorage.documents/tree/";
	private static final String DATA = "content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata";
	
	public FolderTest(int sdkInt, Class<?> home) {
		super(sdkInt, home);
	}
	
	/** Starts the home and waits past its folder check at 700 ms. */
	private static Activity startAndWait() {
		Activity home = App.start();
		App.run(800);
		return home;
	}
	
	private static List<IntentForResult> pickers(Activity home) {
		List<IntentForResult> pickers = new ArrayList<>();
		// Takes every started-for-result intent off the queue and keeps only the tree pickers. The
		// queue gives them back newest first, so inserting each at the front restores start order,
		// with data before obb.
		for (IntentForResult picker; (picker = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
			if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.intent.getAction())) {
				pickers.add(0, picker);
			}
		}
		return pickers;
	}
	
	/** The picker's answer for a tree the user picked. */
	private static void pick(Activity home, IntentForResult picker, String tree) {
		// Carries the read, write and persistable grant flags that a picker result carries, so the
		// home can keep the grant.
		Intent answer = new Intent().setData(Uri.parse(tree)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
		shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, answer);
	}
	
	@Test
	public void permissionDialogOpensThePickersOrClosesTheApp() {
		Activity home = startAndWait();
		// The dialogs shown so far include those of earlier starts in the same test, so index 0 is
		// this start's prompt.
		Dialog dialog = App.dialogsWith("Allow").get(0);
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		App.click(dialog, "Allow");
		assertFalse(dialog.isShowing());
		List<IntentForResult> pickers = pickers(home);
		List<String> initial = new ArrayList<>();
		for (IntentForResult picker : pickers) {
			assertEquals(43, picker.requestCode);
			initial.add(picker.intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString());
		}
		// From 33 a single picker opens at Android/data/<package>; below 33, two open, at
		// Android/data and at Android/obb.
		assertEquals(sdkInt >= 33 ? List.of(DATA + "%2Fcom.sollador.jangam") : List.of(DATA, DATA.replace("data", "obb")), initial);
		
		// The second start shows a second prompt at index 1, and its Exit finishes that home.
		Activity again = startAndWait();
		App.click(App.dialogsWith("Allow").get(1), "Exit");
		assertTrue(again.isFinishing());
	}
	
	@Test
	public void pickedFoldersAreStoredAndPassTheNextStartsCheck() {
		Activity home = startAndWait();
		App.click(App.dialogsWith("Allow").get(0), "Allow");
		List<IntentForResult> pickers = pickers(home);
		SharedPreferences sp = App.prefs("PERMISSIONS");
		// The home stores the picked tree as FOLDER_URI, and below 33 the obb tree as FOLDER_URI2,
		// plus document URIs built from each tree, exactly as asserted.
		if (sdkInt >= 33) {
			pick(home, pickers.get(0), TREE + "primary%3AAndroid%2Fdata%2Fcom.sollador.jangam");
			assertEquals(TREE + "primary%3AAndroid%2Fdata%2Fcom.sollador.jangam", sp.getString("FOLDER_URI", ""));
			assertEquals(TREE + "primary%3AAndroid%2Fdata%2Fcom.sollador.jangam/document/primary%3AAndroid%2Fdata%2Fcom.sollador.jangam%2F", sp.getString("PACKAGE _DATA_URI", ""));
		}
		else {
			pick(home, pickers.get(0), TREE + "primary%3AAndroid%2Fdata");
			pick(home, pickers.get(1), TREE + "primary%3AAndroid%2Fobb");
			assertEquals(TREE + "primary%3AAndroid%2Fdata", sp.getString("FOLDER_URI", ""));
			assertEquals(TREE + "primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2F", sp.getString("DIRECT_FOLDER_URI", ""));
			assertEquals(TREE + "primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.sollador.jangam", sp.getString("PACKAGE _DATA_URI", ""));
			assertEquals(TREE + "primary%3AAndroid%2Fobb", sp.getString("FOLDER_URI2", ""));
			assertEquals(TREE + "primary%3AAndroid%2Fobb/document/primary%3AAndroid%2Fobb%2F", sp.getString("DIRECT_FOLDER_URI2", ""));
		}
		File android = new File(Environment.getExternalStorageDirectory(), "Android");
		// The home's checks must leave no test.file probe anywhere under Android.
		assertEquals(List.of(), probes(android, new ArrayList<>()));
		startAndWait();
		// Only one prompt after the next start, because the stored grants pass its check.
		assertEquals(1, App.dialogsWith("Allow").size());
	}
	
	@Test
	public void aWrongFolderOrACancelToastsAndAsksAsTheCodeSays() {
		Activity home = startAndWait();
		App.click(App.dialogsWith("Allow").get(0), "Allow");
		List<IntentForResult> pickers = pickers(home);
		// A Download tree is neither of the expected folders, so one toast follows and the prompt
		// shows again.
		pick(home, pickers.get(0), TREE + "primary%3ADownload");
		assertEquals(List.of(sdkInt >= 33 ? "please choose our app folder " : "please choose data folder "), App.toasts());
		assertEquals(2, App.dialogsWith("Allow").size());
		// Cancelling the same picker toasts again; from 33 no new prompt shows, while below 33 one
		// does.
		shadowOf(home).receiveResult(pickers.get(0).intent, Activity.RESULT_CANCELED, null);
		assertEquals(sdkInt >= 33 ? "please choose our data folder " : "please choose data folder ", App.toasts().get(1));
		assertEquals(sdkInt >= 33 ? 2 : 3, App.dialogsWith("Allow").size());
	}
	
	/** The probe files left anywhere under the folder. */
	private static List<File> probes(File folder, List<File> found) {
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				probes(file, found);
			}
			else if (file.getName().equals("test.file")) {
				found.add(file);
			}
		}
		return found;
	}
}
