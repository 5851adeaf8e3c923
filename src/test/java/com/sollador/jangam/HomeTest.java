/*
 * Checks the behavior of both homes that stays on the device: which home the launcher intent
 * reaches and its storage request, the game tiles and their touch scaling, the memory gauge
 * measured against /proc/meminfo, the boost dialog, the ad id preferences, back, and the public
 * helpers called by reflection. Each test starts the app through App and then runs the main looper
 * for set times so the home's timers fire.
 */
package com.sollador.jangam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.R.anim;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of both homes that stay on the device: start, tiles, gauge, boost, ad ids, back, helpers. */
public class HomeTest extends OnBothHomes {
	
	public HomeTest(int sdkInt, Class<?> home) {
		super(sdkInt, home);
	}
	
	@Test
	public void startsTheHomeForTheDeviceAndContinuesAfterTheStoragePrompt() {
		// Before the grant linear17 is visible; answering request 1000 hides it.
		Activity activity = App.launch();
		assertEquals(home, activity.getClass());
		assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertArrayEquals(App.STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear17).getVisibility());
		App.start(activity);
		assertEquals(View.GONE, activity.findViewById(R.id.linear17).getVisibility());
	}
	
	@Test
	public void tilesOpenTheirGameWithAZoomAndScaleOnPress() {
		Activity activity = App.start();
		String[] games = sdkInt >= 33 ? new String[] {"Bgm13", "Gl13", "Kr13", "Vn13", "Tai13"} : new String[] {"Bgmi", "Glo", "Krv", "Vng", "Taiw"};
		int[] tiles = {R.id.linear8, R.id.linear7, R.id.linear9, R.id.linear13, R.id.linear15};
		String[] names = {"BGMI", "GLOBAL", "KOREA", "VIETNAM", "TAIWAN"};
		// Drops the intents the start already queued, so each click's intent is read on its own.
		shadowOf(activity).clearNextStartedActivities();
		for (int i = 0; i < tiles.length; i++) {
			activity.findViewById(tiles[i]).performClick();
			Intent game = shadowOf(activity).getNextStartedActivity();
			// Each click must start exactly one screen.
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertEquals("com.sollador.jangam." + games[i] + "Activity", game.getComponent().getClassName());
			assertEquals(anim.animate_zoom_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
			// The game screen shows its manifest label, and the name is the same for the plain and
			// the 13 screens.
			Activity screen = Robolectric.buildActivity(App.activityClass(game), game).setup().get();
			assertEquals(names[i], App.text(screen, R.id.label));
		}
		View tile = activity.findViewById(R.id.linear8);
		// A press at (1, 1) scales the tile to 0.98 within 100 ms, and the release brings it back
		// to 1.
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(0.98f, tile.getScaleX(), 0.001f);
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1f, tile.getScaleX(), 0.001f);
	}
	
	@Test
	public void gaugeShowsTheMemoryFiguresOfProcMeminfoUntilTheScreenGoes() throws Exception {
		Activity activity = App.start();
		App.run(700);
		// Reads the meminfo of the machine that runs the test; the digits of the first line are
		// the total in kB, so 8,000,000 kB shows as 7812MB.
		String[] lines = new String(Files.readAllBytes(Paths.get("/proc/meminfo"))).split("\n");
		long totalKb = Long.parseLong(lines[0].replaceAll("[^0-9]", ""));
		assertEquals("Total : " + totalKb / 1024 + "MB", App.text(activity, R.id.total));
		long used = Long.parseLong(App.text(activity, R.id.usage).replaceAll("[^0-9]", ""));
		long free = Long.parseLong(App.text(activity, R.id.free).replaceAll("[^0-9]", ""));
		// Used plus free may differ from the total by 1 MB because each is rounded on its own.
		assertTrue(used > 0 && free > 0 && Math.abs(used + free - totalKb / 1024) <= 1);
		assertTrue(((android.widget.ImageView) activity.findViewById(R.id.gauge)).getDrawable() instanceof BitmapDrawable);
		// After recreate, a blank set on this instance stays blank past the refresh period, so the
		// timer no longer writes to it.
		activity.recreate();
		App.run(100);
		((TextView) activity.findViewById(R.id.total)).setText("");
		App.run(700);
		assertEquals("", App.text(activity, R.id.total));
	}
	
	@Test
	public void boostShowsItsDialogTostsTheFreedMemoryAndCloses() {
		Activity activity = App.start();
		App.run(600);
		activity.findViewById(R.id.button2).performClick();
		Dialog boost = ShadowDialog.getLatestDialog();
		assertEquals("Boosting... ", ((TextView) boost.findViewById(R.id.textview1)).getText().toString());
		// By 2.5 s the freed-memory toast is out, and its figure may be negative, while the dialog
		// still shows; the dialog is closed by 3.5 s.
		App.run(2500);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("Freed -?[0-9]+ MB Ram"));
		assertTrue(boost.isShowing());
		App.run(1000);
		assertFalse(boost.isShowing());
	}
	
	@Test
	public void adUnitIdsAreWrittenOnEveryStart() {
		SharedPreferences all = App.prefs("all");
		// The four pieces join in order: ca-app- + pub-1/ + 23 + 45 gives ca-app-pub-1/2345, and
		// the old applovin_inter value gets overwritten.
		all.edit().putString("aaa", "ca-app-").putString("bbb", "pub-1/").putString("ccc", "23").putString("ddd", "45").putString("applovin_inter", "old").commit();
		App.start();
		assertEquals(sdkInt >= 33 ? "YOUR_APPLOVIN_INTERSTITIAL_ID" : "YOUR_APPLOVIN_INTER_AD_UNIT_ID", all.getString("applovin_inter", ""));
		assertEquals("ca-app-pub-1/2345", all.getString("admob_inter", ""));
		assertEquals("com.sollador.jangam", all.getString("packages_strofen", ""));
	}
	
	@Test
	public void backClosesTheTask() {
		Activity activity = App.start();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void helpersWorkWhenCalled() throws Exception {
		Activity activity = App.start();
		call(activity, "_loadingMenu", true, "Loading");
		ProgressDialog menu = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		call(activity, "_loadingMenu", false, "");
		assertFalse(menu.isShowing());
		call(activity, "_telegramLoaderDialog", true);
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(((ViewGroup) loader.findViewById(R.id.layout_progress)).getChildAt(0) instanceof RadialProgressView);
		call(activity, "_telegramLoaderDialog", false);
		assertFalse(loader.isShowing());
		call(activity, "_Applovin_Main_Ads");
		// _obb_online stores the JSON's jangam_aplovin_inter value as applovin_inter_online.
		call(activity, "_obb_online", "{\"jangam_aplovin_inter\": \"unit-7\"}");
		assertEquals("unit-7", App.prefs("all").getString("applovin_inter_online", ""));
		ArrayList<HashMap<String, Object>> games = new ArrayList<>();
		for (String name : new String[] {"BGMI", "KOREA", "LITE"}) {
			HashMap<String, Object> game = new HashMap<>();
			game.put("name", name);
			games.add(game);
		}
		// _delete with 1.0 removes the entry at index 1, KOREA, and writes the rest to
		// selectedgames.json.
		call(activity, "_delete", 1.0, games);
		File list = new File(activity.getExternalFilesDir(null), "selectedgames.json");
		assertEquals("[{\"name\":\"BGMI\"},{\"name\":\"LITE\"}]", new String(Files.readAllBytes(list.toPath())));
		call(activity, "_admob_ads");
		// On MainActivity, _admob_ads stores the 12-hour clock hour under admob1/dd, and
		// _askPermission2 opens a tree picker at Android/obb.
		if (activity instanceof MainActivity) {
			assertEquals(new java.text.SimpleDateFormat("hh").format(new java.util.Date()), App.prefs("admob1").getString("dd", ""));
			((MainActivity) activity)._askPermission2(null);
			Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
			assertEquals("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fobb", picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString());
		}
	}
	
	/** Calls one of the home's public helpers, which both homes write under the same name. */
	private static void call(Activity activity, String name, Object... args) throws Exception {
		// getMethods lists public methods, inherited ones included; the first one with the name is
		// invoked with the args unboxed to its parameters, and a missing name fails the test.
		for (java.lang.reflect.Method method : activity.getClass().getMethods()) {
			if (method.getName().equals(name)) {
				method.invoke(activity, args);
				return;
			}
		}
		fail(name);
	}
}
