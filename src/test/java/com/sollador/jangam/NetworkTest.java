/*
 * Runs the network side of both homes against a local panel. Each test edits the panel's bgm.json
 * config, starts the home and waits two seconds for its requests to finish. The tests then check
 * the update dialog and its buttons, the one-time rules, the error toast, the visit counter, the
 * adblocker dialog and the offline path.
 */
package com.sollador.jangam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The jobs of both homes that go to the network, against the panel stand-in (started by the
 * README's test command) and the hosts file that points the app's hosts at this machine.
 */
public class NetworkTest extends OnBothHomes {
	
	/**
	 * The folder the panel serves from, taken from the panel.data system property.
	 */
	private static final Path DATA = Paths.get(System.getProperty("panel.data"));
	private HashMap<String, Object> config;
	
	public NetworkTest(int sdkInt, Class<?> home) {
		super(sdkInt, home);
	}
	
	/** Each test starts from the config that the panel ships with, and leaves it so. */
	@Before
	@After
	public void shippedConfig() throws Exception {
		// The shipped copy under stubs/panel is read into a map, so a test can change single keys
		// and serve the result.
		config = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/panel/data/projects/bgm.json"))), new TypeToken<HashMap<String, Object>>(){}.getType());
		serve();
	}
	
	/** Has the panel serve the config as it stands now. */
	private void serve() throws Exception {
		// Overwrites the served bgm.json with the map as it stands.
		Files.write(DATA.resolve("projects/bgm.json"), new Gson().toJson(config).getBytes());
	}
	
	private static Activity startAndWait() {
		Activity home = App.start();
		App.run(2000);
		return home;
	}
	
	@Test
	public void remoteDialogShowsTheConfigAndStoresUrlAndServer() {
		startAndWait();
		Dialog dialog = App.dialogsWith("New version").get(0);
		// The texts in layout order: title, message, then the two buttons.
		assertEquals("[New version, A new version of Gfx Tool is out., Later, Update]", App.texts(dialog.getWindow().getDecorView()).toString());
		assertTrue(shadowOf(dialog).isCancelable());
		// The start stores these values from the served config in UCSP, under bhi and view.
		assertEquals("https://panel.example/", App.prefs("UCSP").getString("bhi", ""));
		assertEquals("gfx", App.prefs("UCSP").getString("view", ""));
	}
	
	@Test
	public void dialogButtonsDoWhatTheirClickSays() throws Exception {
		startAndWait();
		Dialog dialog = App.dialogsWith("Later").get(0);
		App.click(dialog, "Later");
		assertFalse("dismiss", dialog.isShowing());
		
		// Dialogs pile up across the starts of one test, so index 1 and then index 2 are the
		// dialogs of the later starts.
		config.put("dialogBtnMainClick", "exit");
		serve();
		Activity home = startAndWait();
		App.click(App.dialogsWith("Update").get(1), "Update");
		assertTrue("exit", home.isFinishing());
		
		config.put("dialogBtnMainClick", "browser");
		// With isCancelable set to false, the browser button opens the link and leaves the home
		// running.
		config.put("isCancelable", "false");
		serve();
		home = startAndWait();
		shadowOf(home).clearNextStartedActivities();
		Dialog browser = App.dialogsWith("Update").get(2);
		assertFalse(shadowOf(browser).isCancelable());
		App.click(browser, "Update");
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://panel.example/gfx.apk", link.getDataString());
		assertFalse("browser stays when not cancelable", home.isFinishing());
	}
	
	@Test
	public void oneTimeKeyShowsOnceAndTheSameVersionNever() throws Exception {
		config.put("isOneTime", "true");
		config.put("isOneTimeKey", "k1");
		serve();
		// With isOneTime and the key k1, two starts show the dialog only once.
		startAndWait();
		startAndWait();
		assertEquals(1, App.dialogsWith("New version").size());
		config.put("isOneTime", "false");
		// With isOneTime off and newVersion set to 1.0, a third start still adds no dialog.
		config.put("newVersion", "1.0");
		serve();
		startAndWait();
		assertEquals(1, App.dialogsWith("New version").size());
	}
	
	@Test
	public void aConfigMissingAKeyToastsTheException() throws Exception {
		config.remove("dialogTitle");
		serve();
		startAndWait();
		// A missing dialogTitle makes the first toast a NullPointerException message, and no
		// dialog shows.
		assertTrue(App.toasts().toString(), App.toasts().get(0).startsWith("java.lang.NullPointerException"));
		assertTrue(App.dialogsWith("Later").isEmpty());
	}
	
	@Test
	public void visitCounterPostsTheStoredCountPlusOne() throws Exception {
		// The stored count is 41 for the view gfx; the home posts 41 + 1, so the panel writes 42.
		Files.write(DATA.resolve("visit/gfx.json"), "41".getBytes());
		App.prefs("UCSP").edit().putString("view", "gfx").commit();
		startAndWait();
		App.run(1000);
		assertEquals("42", new String(Files.readAllBytes(DATA.resolve("visit/gfx.json"))));
	}
	
	@Test
	public void adblockerDialogShowsOnlyOnTheZeroAddressFailureAndItsOkCloses() throws Exception {
		Activity home = startAndWait();
		Dialog dialog = App.dialogsWith("Adblocker Detected  ").get(0);
		assertFalse(shadowOf(dialog).isCancelable());
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// run(0) still idles the main looper, so the work the click posted gets to run.
		App.run(0);
		assertTrue(home.isFinishing());
		RequestNetwork.RequestListener probe = ReflectionHelpers.getField(home, "_re_request_listener");
		// A failure with any other message, here timeout, adds no second adblocker dialog.
		probe.onErrorResponse("", "timeout");
		assertEquals(1, App.dialogsWith("Adblocker Detected  ").size());
	}
	
	@Test
	public void offlineOpensNetActivityAndStillBuildsTheHome() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the start opens NetActivity, and the gauge is still filled in 600
		// ms later.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity home = App.start();
		Intent net = shadowOf(home).getNextStartedActivity();
		assertEquals(NetActivity.class.getName(), net.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(NetActivity.class, net).setup().get();
		assertEquals("No internet connection", App.text(screen, R.id.label));
		App.run(600);
		assertTrue(App.text(home, R.id.total).startsWith("Total : "));
	}
}
