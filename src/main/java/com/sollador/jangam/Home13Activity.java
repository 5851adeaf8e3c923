/*
 * Runs the main screen of the app: a grid of tiles that open other screens, a RAM gauge, and a
 * boost button. On start it asks for storage permission. It then asks for access to the app's
 * Android/data folder through the document-tree picker and saves the granted URIs in preferences.
 * A single shared Timer does all delayed and repeating work, and each task posts back to the UI
 * thread. One of those tasks rereads /proc/meminfo every 500 ms and redraws the gauge bitmap, and
 * the boost routine compares its readings before and after killing background processes. Remote
 * JSON fetched at start drives an optional announcement dialog and a three-step visit-counter
 * exchange. initialize() must run before initializeLogic(), because the latter uses the views and
 * request objects the former creates.
 */
package com.sollador.jangam;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The screen's state lives in fields shared between click handlers, network callbacks and timer
 * tasks. All timer work goes through _timer, and anything touching views is posted with
 * runOnUiThread, so that work runs on the main thread.
 */
public class Home13Activity extends AppCompatActivity {
	
	/**
	 * One Timer, and so one background thread, for every scheduled task in this screen. onDestroy
	 * cancels it, and after that any further schedule call on it throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Path of the JSON file that _delete rewrites. It is set in initializeLogic to
	 * selectedgames.json inside the package data directory.
	 */
	private String myFile = "";
	/**
	 * Value of mem_usage taken when a boost starts. It is compared with mem_usage one second later
	 * to report how much memory was freed.
	 */
	private double mem_last = 0;
	/**
	 * Used memory in kB, worked out as the first /proc/meminfo value minus the third. The gauge
	 * task rewrites it every 500 ms.
	 */
	private double mem_usage = 0;
	
	/**
	 * Parsed remote dialog configuration. Click handlers of the announcement dialog read it again
	 * when tapped, so it has to stay set after _KaziComponent returns.
	 */
	private HashMap<String, Object> KaziMap = new HashMap<>();
	/**
	 * Step counter for the visit exchange in _Views: 0 means the config response comes next, 1
	 * means the count GET, 2 means the repeat GET before the POST, and 3 or more means do nothing
	 * further.
	 */
	private double kazi_num = 0;
	private HashMap<String, Object> viewMap = new HashMap<>();
	/**
	 * Visit count parsed from the server response at step 1. At step 2 it is incremented and
	 * posted back.
	 */
	private double kazi_num2 = 0;
	private String visits = "";
	private HashMap<String, Object> map2 = new HashMap<>();
	private HashMap<String, Object> obb_onlinee = new HashMap<>();
	private String package_name = "";
	private String dataDir = "";
	private double mem_max = 0;
	
	private ScrollView vscroll4;
	private LinearLayout main_ui;
	private LinearLayout linear135;
	private LinearLayout linear27;
	private LinearLayout linear2;
	private LinearLayout linear21;
	private LinearLayout linear4;
	private LinearLayout linear12;
	private LinearLayout linear8;
	private LinearLayout linear7;
	private LinearLayout linear9;
	private LinearLayout linear13;
	private LinearLayout linear15;
	private LinearLayout linear17;
	private LinearLayout linear159;
	private LinearLayout linear160;
	private LinearLayout linear158;
	private LinearLayout linear3;
	private CircleImageView circleimageview2;
	private TextView textview2;
	private ImageView imageview2;
	private LinearLayout linear11;
	private LinearLayout linear10;
	private CircleImageView circleimageview4;
	private CircleImageView circleimageview5;
	private CircleImageView circleimageview6;
	private CircleImageView circleimageview3;
	private CircleImageView circleimageview7;
	private CircleImageView circleimageview8;
	private TextView textview4;
	private TextView textview3;
	private TextView textview5;
	private TextView textview7;
	private TextView textview6;
	private TextView textview8;
	private ImageView gauge;
	private TextView total;
	private TextView usage;
	private TextView free;
	private Button button2;
	private LinearLayout download1;
	private LinearLayout download2;
	private LinearLayout show_90;
	
	private RequestNetwork kazi_request;
	private RequestNetwork.RequestListener _kazi_request_request_listener;
	private RequestNetwork view_request;
	private RequestNetwork.RequestListener _view_request_request_listener;
	/**
	 * Preferences holding the folder URIs: FOLDER_URI and "PACKAGE _DATA_URI". The second key,
	 * space included, must match exactly where it is read in initializeLogic and written in
	 * onActivityResult.
	 */
	private SharedPreferences permissionPrefs;
	/**
	 * Preferences holding values taken from the remote config (bhi, view) and the one-time dialog
	 * key. _Views also checks them for a "dd" entry.
	 */
	private SharedPreferences UCSP;
	/**
	 * Preferences holding ad unit identifiers written by _adsAll and _obb_online.
	 */
	private SharedPreferences all;
	private Vibrator vbt;
	private RequestNetwork re;
	private RequestNetwork.RequestListener _re_request_listener;
	private AlertDialog.Builder adblockerDialog;
	/**
	 * Reused for two tasks: first the delayed folder-access check, then the repeating gauge task.
	 * Reassigning the field does not cancel the task already scheduled.
	 */
	private TimerTask t;
	private TimerTask freedTask;
	private TimerTask boostTask;
	private TimerTask time;
	private TimerTask timer;
	/**
	 * Used only to open NetActivity when there is no connection. The tile clicks use launchIntent
	 * instead.
	 */
	private Intent intent = new Intent();
	private Intent url = new Intent();
	/**
	 * Captured once when the activity is created. _Views formats its day of month, so a screen
	 * left open past midnight still reports the earlier day.
	 */
	private Calendar kazicc = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initialize binds views and creates the request objects before the permission check. Both
		// paths into initializeLogic depend on them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home13);
		initialize(savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		// If either storage permission is missing, both are requested together under code 1000.
		// Setup then continues in onRequestPermissionsResult instead of here.
		if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	/**
	 * Any result for request code 1000 starts initializeLogic, whether or not the permissions were
	 * granted. Other request codes are passed only to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)  {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Looks up every view from home13 and creates the three RequestNetwork instances, the
	 * preference stores, the vibrator and the adblock dialog builder. It also attaches all click
	 * and network listeners. No requests are sent here.
	 */
	private void initialize(Bundle savedInstanceState) {
		linear27 = findViewById(R.id.linear27);
		main_ui = findViewById(R.id.main_ui);
		vscroll4 = findViewById(R.id.vscroll4);
		linear135 = findViewById(R.id.linear135);
		linear2 = findViewById(R.id.linear2);
		circleimageview2 = findViewById(R.id.circleimageview2);
		textview2 = findViewById(R.id.textview2);
		linear21 = findViewById(R.id.linear21);
		linear4 = findViewById(R.id.linear4);
		linear12 = findViewById(R.id.linear12);
		imageview2 = findViewById(R.id.imageview2);
		linear8 = findViewById(R.id.linear8);
		linear11 = findViewById(R.id.linear11);
		linear7 = findViewById(R.id.linear7);
		linear10 = findViewById(R.id.linear10);
		linear9 = findViewById(R.id.linear9);
		circleimageview3 = findViewById(R.id.circleimageview3);
		textview4 = findViewById(R.id.textview4);
		circleimageview4 = findViewById(R.id.circleimageview4);
		textview3 = findViewById(R.id.textview3);
		circleimageview5 = findViewById(R.id.circleimageview5);
		textview5 = findViewById(R.id.textview5);
		linear13 = findViewById(R.id.linear13);
		linear160 = findViewById(R.id.linear160);
		linear15 = findViewById(R.id.linear15);
		linear17 = findViewById(R.id.linear17);
		circleimageview6 = findViewById(R.id.circleimageview6);
		textview7 = findViewById(R.id.textview7);
		circleimageview7 = findViewById(R.id.circleimageview7);
		textview6 = findViewById(R.id.textview6);
		circleimageview8 = findViewById(R.id.circleimageview8);
		textview8 = findViewById(R.id.textview8);
		linear159 = findViewById(R.id.linear159);
		linear3 = findViewById(R.id.linear3);
		gauge = findViewById(R.id.gauge);
		linear158 = findViewById(R.id.linear158);
		total = findViewById(R.id.total);
		usage = findViewById(R.id.usage);
		free = findViewById(R.id.free);
		button2 = findViewById(R.id.button2);
		// kazi_request carries the dialog config and view_request carries every step of the visit
		// exchange. re is used once, as a probe whose error message is checked.
		kazi_request = new RequestNetwork(this);
		view_request = new RequestNetwork(this);
		permissionPrefs = getSharedPreferences("PERMISSIONS", Activity.MODE_PRIVATE);
		UCSP = getSharedPreferences("UCSP", Activity.MODE_PRIVATE);
		all = getSharedPreferences("all", Activity.MODE_PRIVATE);
		vbt = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		re = new RequestNetwork(this);
		adblockerDialog = new AlertDialog.Builder(this);
		
		// Each tile reuses the shared launchIntent, changing only its target class, then starts
		// the screen with a zoom transition.
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(), Bgm13Activity.class);
				startActivity(launchIntent);
				Animatoo.animateZoom(Home13Activity.this);
			}
		});
		
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(), Gl13Activity.class);
				startActivity(launchIntent);
				Animatoo.animateZoom(Home13Activity.this);
			}
		});
		
		linear9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(), Kr13Activity.class);
				startActivity(launchIntent);
				Animatoo.animateZoom(Home13Activity.this);
			}
		});
		
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(), Vn13Activity.class);
				startActivity(launchIntent);
				Animatoo.animateZoom(Home13Activity.this);
			}
		});
		
		linear15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(), Tai13Activity.class);
				startActivity(launchIntent);
				Animatoo.animateZoom(Home13Activity.this);
			}
		});
		
		linear17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(), Lite13Activity.class);
				startActivity(launchIntent);
				Animatoo.animateZoom(Home13Activity.this);
			}
		});
		
		// Starts the boost, which waits one second before doing anything, and shows a
		// "Boosting..." dialog that a timer task dismisses after 3000 ms. The freed-memory toast
		// comes from _boost about two seconds after the tap, so it appears while the dialog is
		// still up.
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_boost();
				final AlertDialog CustomDialog = new AlertDialog.Builder(Home13Activity.this).create();
				View convertView = getLayoutInflater().inflate(R.layout.boost, null);
				CustomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				CustomDialog.setView(convertView);
				
				TextView button1 = convertView.findViewById(R.id.button1);
				TextView button2 = convertView.findViewById(R.id.button2);
				TextView textview1 = convertView.findViewById(R.id.textview1);
				textview1.setVisibility(View.GONE);
				
				LinearLayout backgroundlinear = convertView.findViewById(R.id.backgroundlinear);
				// Color.alpha(50) takes the top byte of 50, which is 0, so the card fill is fully
				// transparent, with a corner radius of 8.
				backgroundlinear.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(8, Color.alpha(50)));
				
				textview1.setVisibility(View.VISIBLE);
				textview1.setTextColor(Color.WHITE);
				textview1.setText("Boosting... ");
				// Dismissal is posted to the UI thread because the Timer runs the task on its own
				// thread, and dialogs must be touched from the main thread.
				time = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CustomDialog.dismiss();
							}
						});
					}
				};
				_timer.schedule(time, 3000);
				CustomDialog.show();
			}
		});
		
		// Success passes the body to _KaziComponent. Errors are ignored, so with no response no
		// announcement dialog appears.
		_kazi_request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				_KaziComponent(_tag, _response);
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Every response on view_request, including the follow-up GETs and the POST, comes back
		// here and moves _Views one step on.
		_view_request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				_Views(_response, _tag);
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Only the error path matters for this probe. A success response does nothing.
		_re_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				if (_message.equals("Failed to connect to dash.applovin.com/0.0.0.0:443")) {
					adblockerDialog.setCancelable(false);
					adblockerDialog.setTitle("Adblocker Detected  ");
					adblockerDialog.setMessage("Please Turn Off Your Adblocker To Continue Use Gfx Tool ");
					adblockerDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							// The dialog cannot be cancelled, and its only button closes every
							// activity in the task.
							finishAffinity();
						}
					});
					adblockerDialog.create().show();
				}
				else {
					
				}
			}
		};
	}
	
	/**
	 * Runs once after permissions are settled. It checks folder access after a delay, starts the
	 * config requests or opens NetActivity when offline, styles the views, fires the probe
	 * request, stores ad ids, and starts the repeating gauge task.
	 */
	private void initializeLogic() {
		linear17.setVisibility(View.GONE);
		imageview2.setVisibility(View.GONE);
		package_name = "com.sollador.jangam";
		// Points at Android/data/<package> in the external storage document tree. _askPermission
		// rebuilds the same URI as the picker's starting place.
		muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata%2F".concat(package_name));
		try {
			// Reads the URI saved by onActivityResult. On first run the default is an empty
			// string, and the resulting error sends control to the catch, which asks for folder
			// access.
			packageDataUri = Uri.parse(permissionPrefs.getString("PACKAGE _DATA_URI", ""));
			packageFolder = DocumentFile.fromTreeUri(getApplicationContext(), packageDataUri);
			// Waits 700 ms before checking, then checks on the UI thread. If the saved folder
			// cannot be both read and written, or the check throws, the folder-access dialog is
			// shown.
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								if (!packageFolder.canWrite() || !packageFolder.canRead()) {
									_askPermission(linear27);
									
								}
								else {
									
								}
							} catch(Exception e) {
								_askPermission(linear27);
								
							}
						}
					});
				}
			};
			_timer.schedule(t, 700);
		} catch(Exception e) {
			_askPermission(linear27);
			
		}
		// The same config URL is fetched twice with tag "1". One response builds the announcement
		// dialog and the other starts the visit exchange in _Views.
		if (SketchwareUtil.isConnected(getApplicationContext())) {
			kazi_request.startRequestNetwork("GET", "https://dialog.example/projects/bgm.json", "1", _kazi_request_request_listener);
			view_request.startRequestNetwork("GET", "https://dialog.example/projects/bgm.json", "1", _view_request_request_listener);
		}
		else {
			intent.setClass(getApplicationContext(), NetActivity.class);
			startActivity(intent);
		}
		// getIns on an anonymous GradientDrawable subclass sets the radius and colour and returns
		// itself, so one expression builds each tile background: radius 17 and a light lavender
		// fill.
		linear7.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(17, 0xFFEDE7F6));
		linear8.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(17, 0xFFEDE7F6));
		linear9.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(17, 0xFFEDE7F6));
		linear13.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(17, 0xFFEDE7F6));
		linear15.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(17, 0xFFEDE7F6));
		linear17.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(17, 0xFFEDE7F6));
		// The four-argument variant adds a stroke: radius 30, a 4 px violet outline and a
		// transparent fill.
		linear4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(30, 4, 0xFF651FFF, Color.TRANSPARENT));
		linear12.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(30, 4, 0xFF651FFF, Color.TRANSPARENT));
		linear21.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(30, 4, 0xFF651FFF, Color.TRANSPARENT));
		vscroll4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(30, 4, 0xFF651FFF, Color.TRANSPARENT));
		// Sent only so that its error message can be matched in _re_request_listener.
		re.startRequestNetwork("GET", "https://dash.applovin.com/login", "", _re_request_listener);
		_adsAll();
		// Gives each tile the press animation. Because _touch returns false, the click listeners
		// set in initialize still fire.
		_touch(linear7);
		_touch(linear8);
		_touch(linear9);
		_touch(linear13);
		_touch(linear15);
		_touch(linear17);
		// Both gradient stops are the same violet, so the fill is solid. The radii array lists x,y
		// pairs for top-left, top-right, bottom-right and bottom-left, so only the bottom-left
		// corner is rounded, by 91 px.
		int[] colors8 = new int[]{Color.parseColor("#651FFF"), Color.parseColor("#651FFF")};
		GradientDrawable gd8 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors8);
		gd8.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 91, 91});
		gd8.setStroke(0,  Color.parseColor("#651FFF") );
		main_ui.setElevation(60);
		main_ui.setBackground(gd8);
		linear3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(30, 4, Color.YELLOW, Color.WHITE));
		button2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(20, 4, 0xFFF50057, 0xFF18FFFF));
		// FileUtil.getPackageDataDir supplies the directory. _delete writes to this file.
		myFile = FileUtil.getPackageDataDir(getApplicationContext()).concat("/selectedgames.json");
		// One 250×200 dp bitmap and canvas are created once and redrawn in place on every tick,
		// instead of being allocated each time.
		Bitmap bitmap = Bitmap.createBitmap(dptopx(250), dptopx(200), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		// The arc's bounding box is 150 dp wide and 158 dp tall, centred horizontally at 125 dp,
		// which is also the x used for the percentage text.
		final RectF oval = new RectF(dptopx(50), dptopx(50), dptopx(200), dptopx(208));
		// Repeats every 500 ms, starting immediately. Each tick refreshes mem_max and mem_usage,
		// which _boost also reads.
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Read total memory (first line) and available memory (third line) from /proc/meminfo
						_execute_shell("cat /proc/meminfo");
						// Assumes the output has at least three lines, with the total on the first
						// and the available amount on the third. A shorter output, such as "Error
						// occurred", fails here.
						String[] y=out.split("\n");
						// A line like "MemTotal:   3867000 kB" splits on single spaces into many
						// empty tokens, but the last two are always the number and "kB", so
						// length-2 gives 3867000.
						String[] a=y[0].split(" ");
						mem_max = Integer.parseInt(a[a.length-2]);
						String[] a2=y[2].split(" ");
						// Example: total 3867000 kB and 1500000 kB available give used = 2367000
						// kB.
						mem_usage = (mem_max - Integer.parseInt(a2[a2.length-2]));
						// Values are in kB, so dividing by 1024 gives MB. Example: 3867000 / 1024
						// gives 3776 MB after the long cast, and used 2367000 gives 2311 MB.
						total.setText("Total : ".concat(String.valueOf((long)(mem_max / 1024)).concat("MB")));
						usage.setText("Used : ".concat(String.valueOf((long)(mem_usage / 1024)).concat("MB")));
						free.setText("Free : ".concat(String.valueOf((long)((mem_max - mem_usage) / 1024)).concat("MB")));
						// CLEAR mode wipes the previous frame, including alpha. Without it, old
						// arcs and text would stay underneath the new drawing.
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setAntiAlias(true);
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(20f);
						paint.setStrokeCap(Paint.Cap.ROUND);
						paint.setColor(Color.parseColor("#d5d5d5"));
						// Starts at 180° (the left side) and sweeps 180° clockwise, drawing the
						// grey upper half-ring as the track.
						canvas.drawArc(oval, 180, 180, false, paint);
						paint.setColor(Color.parseColor("#0ca3d6"));
						// The blue sweep is the used fraction of 180°. Example: 2367000 / 3867000
						// ≈ 0.612 gives about 110°.
						canvas.drawArc(oval, 180, (float)(mem_usage/mem_max) * 180 , false, paint);
						Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setAntiAlias(true);
						text.setColor(Color.BLACK);
						text.setStyle(Paint.Style.FILL);
						text.setTextAlign(Paint.Align.CENTER);
						text.setTextSize(dptopx(42));
						// The percentage is truncated, not rounded. Example: 0.612 × 100 gives
						// "61%".
						canvas.drawText(String.valueOf((int)(mem_usage/mem_max * 100))+"%", dptopx(125), dptopx(125), text);
						text.setTextSize(dptopx(10));
						canvas.drawText("RAM Usage", dptopx(125), dptopx(137), text);
						gauge.setImageBitmap(bitmap);
					}
				});
			}
		};
		// Fixed-rate scheduling keeps a 500 ms rhythm measured from the first run, not from the
		// end of each run.
		_timer.scheduleAtFixedRate(t, 0, 500);
	}
	
	/**
	 * Converts dp to px with the display density and truncates. Example: 250 dp at density 2.75 is
	 * 687.5, which becomes 687.
	 */
	private int dptopx(int s) {
		return (int) (s * getApplicationContext().getResources().getDisplayMetrics().density);
	}
	/**
	 * Returns null if no installed package has that name.
	 */
	public Drawable getAppIconByPackageName(String packageName) {
		Drawable drawable = null;
		try {
			drawable = getApplicationContext().getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return drawable;
	}
	
	
	
	/**
	 * Passed with the folder picker intent. onActivityResult does not check it, and handles every
	 * result the same way.
	 */
	private static final int NEW_FOLDER_REQUEST_CODE = 43;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshed on every result, whatever its outcome.
		dataDir = FileUtil.getPackageDataDir(getApplicationContext());
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				muri = data.getData();
				// The chosen tree must contain the package name once decoded. Otherwise the user
				// is told so and the access dialog is shown again.
				if (Uri.decode(muri.toString()).contains(package_name)) {
					// Keeps only the read and write grant bits from pickerIntent, which
					// _askPermission set. takePersistableUriPermission needs these to keep access
					// after a restart.
					final int takeFlags = (pickerIntent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
					getContentResolver().takePersistableUriPermission(muri, takeFlags);
					// commit writes synchronously, so the value is on disk before the probe file
					// is created below.
					permissionPrefs.edit().putString("FOLDER_URI", muri.toString()).commit();
					// Create a probe file to learn the folder's document URI, store that URI without "test.file", then delete the probe
					packageFolder = DocumentFile.fromTreeUri(getApplicationContext(), muri);
					createdFile = packageFolder.createFile("*/*", "test.file");
					packageDataUri = createdFile.getUri();
					permissionPrefs.edit().putString("PACKAGE _DATA_URI", packageDataUri.toString().substring(0, packageDataUri.toString().length() - 9)).commit();
					try {
						DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), packageDataUri);
					} catch(FileNotFoundException e) {} 
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "please choose our app folder ");
					_askPermission(linear27);
				}
			}
			else {
				SketchwareUtil.showMessage(getApplicationContext(), "something went wrong......  invalid response.");
			}
		}
		else {
			SketchwareUtil.showMessage(getApplicationContext(), "please choose our data folder ");
		}
	}
	
	/**
	 * Back closes every activity in this task instead of returning to a previous screen.
	 */
	@Override
	public void onBackPressed() {
		finishAffinity();
	}
	
	/**
	 * Cancelling the shared timer stops the gauge loop and any pending boost or dismissal tasks,
	 * so they do not run against a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	/**
	 * One Intent shared by every tile click. Each click overwrites its target class before
	 * starting it.
	 */
	private Intent launchIntent = new Intent();
	private ProgressDialog prog;
	
	/**
	 * The progress dialog is created on first show and then reused. Each show updates only the
	 * message, and hiding before any show does nothing.
	 */
	public void _loadingMenu(final boolean _visible, final String _text) {
		if (_visible) {
			if (prog == null) {
				prog = new ProgressDialog(Home13Activity.this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_text);
			prog.show();
		}
		else {
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	
	/**
	 * Shows a blocking dialog offering to open the folder picker or quit. Any exception while
	 * building it is swallowed, so no dialog appears in that case.
	 */
	public void _askPermission(final View _view) {
		try {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			View convertView = getLayoutInflater().inflate(R.layout.permission, null);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setView(convertView);
			dialog.setCancelable(false);
			LinearLayout download2 = convertView.findViewById(R.id.download2);
			LinearLayout download1 = convertView.findViewById(R.id.download1);
			LinearLayout show_90 = convertView.findViewById(R.id.show_90);
			ImageView icon = convertView.findViewById(R.id.imageview2);
			icon.setElevation(5);
			try {
				// The styling calls are wrapped on their own so that a bad colour string leaves
				// the buttons unstyled but still usable.
				_rippleRoundStroke(show_90, "#651fff", "#651fff", 15.0d, 0, "#000000");
				download1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(40, 4, 0xFFFFD740, 0xFF651FFF));
				download2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(40, 4, 0xFFFFD740, Color.BLACK));
			} catch(Exception e) {}
			;
			download2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					dialog.dismiss();
					// These flags are later read back by onActivityResult to decide which
					// permissions to persist, so they must be set before the picker starts.
					pickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					pickerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
					// EXTRA_INITIAL_URI opens the picker at the app's Android/data folder, the
					// location onActivityResult requires.
					muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata%2F".concat(package_name));
					pickerIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, muri);
					startActivityForResult(pickerIntent, NEW_FOLDER_REQUEST_CODE);
				}
			});
			// Declining closes the whole task, because folder access is a precondition for this
			// screen.
			download1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					dialog.dismiss();
					finishAffinity();
				}
			});
			dialog.show();
		} catch(Exception e) {} 
	}
	
	/**
	 * Shrinks the view to 98% and drops its elevation from 15 to 0 over 50 ms on touch down, then
	 * reverses on touch up. ACTION_CANCEL is not handled, so a cancelled gesture leaves the view
	 * shrunk.
	 */
	public void _touch(final View _view) {
		_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					ObjectAnimator scaleX = new ObjectAnimator();
					scaleX.setTarget(_view);
					scaleX.setPropertyName("scaleX");
					scaleX.setFloatValues(1, 0.98f);
					scaleX.setDuration(50);
					scaleX.start();
					
					ObjectAnimator scaleY = new ObjectAnimator();
					scaleY.setTarget(_view);
					scaleY.setPropertyName("scaleY");
					scaleY.setFloatValues(1, 0.98f);
					scaleY.setDuration(50);
					scaleY.start();
					
					ObjectAnimator elevation = new ObjectAnimator();
					elevation.setTarget(_view);
					elevation.setPropertyName("elevation");
					elevation.setFloatValues(15, 0);
					elevation.setDuration(50);
					elevation.start();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					
					ObjectAnimator scaleX = new ObjectAnimator();
					scaleX.setTarget(_view);
					scaleX.setPropertyName("scaleX");
					scaleX.setFloatValues(0.98f, 1);
					scaleX.setDuration(50);
					scaleX.start();
					
					ObjectAnimator scaleY = new ObjectAnimator();
					scaleY.setTarget(_view);
					scaleY.setPropertyName("scaleY");
					scaleY.setFloatValues(0.98f, 1);
					scaleY.setDuration(50);
					scaleY.start();
					
					ObjectAnimator elevation = new ObjectAnimator();
					elevation.setTarget(_view);
					elevation.setPropertyName("elevation");
					elevation.setFloatValues(0, 15);
					elevation.setDuration(50);
					elevation.start();
				}
				// Returning false leaves the event unconsumed, so the view's click listener still
				// receives the tap.
				return false;
			}
		});
	}
	
	
	/**
	 * Runs the command and stores its standard output in the field out, with one trailing newline
	 * per line. The caller must read out afterwards, and stderr is not collected.
	 */
	public void _execute_shell(final String _code) {
		StringBuilder output = new StringBuilder();
		try {
			Process process = Runtime.getRuntime().exec(_code);
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				output.append(line).append("\n");
			}
			reader.close();
			process.destroy();
			// Results go through a field instead of a return value, so the gauge task reads out
			// right after the call on the same thread.
			out = output.toString();
		} catch (IOException e) {
			// On failure, out holds this single-line text instead of real output.
			out = "Error occurred";
		}
	}
	
	
	/**
	 * Output of the last _execute_shell call.
	 */
	private String out = "";
	private ArrayList<HashMap<String, Object>> selection = new ArrayList<>();
	/**
	 * Shared between _askPermission, which fills its action, flags and starting URI, and
	 * onActivityResult, which reads its flags back.
	 */
	private Intent pickerIntent = new Intent();
	private Uri muri;
	private DocumentFile packageFolder;
	private Uri treeUri;
	private Uri folderUri;
	private Uri packageDataUri;
	private DocumentFile createdFile;
	private Uri savedUri;
	private Uri tempUri;
	private Uri resultUri;
	
	/**
	 * Vibrates for 50 ms, removes the entry at the given position and rewrites myFile with the
	 * remaining list as JSON. The position is truncated to an int, and an out-of-range value
	 * throws IndexOutOfBoundsException.
	 */
	public void _delete(final double _position, final ArrayList<HashMap<String, Object>> _selectedlist) {
		vbt.vibrate(50);
		// Assigning the parameter makes selection the same list object the caller passed, so the
		// removal is also visible to the caller.
		selection = _selectedlist;
		selection.remove((int)(_position));
		FileUtil.writeFile(myFile, new Gson().toJson(selection));
	}
	
	/**
	 * After a one-second delay it snapshots mem_usage and asks the system to kill the background
	 * processes of installed packages. One second later it toasts the difference between the
	 * snapshot and the gauge's latest reading.
	 */
	public void _boost() {
		boostTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// mem_usage is refreshed by the gauge task every 500 ms, so this
							// snapshot and the later reading bracket the kill step.
							mem_last = mem_usage;
							List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(0);
							ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
							// getInstalledApplications(0) returns packages without extra metadata.
							// Each one except the single skipped name is passed to
							// killBackgroundProcesses.
							for (ApplicationInfo app : apps) {
								if (app.packageName.equals("jokhio.booster")) {
									continue;
								}
								manager.killBackgroundProcesses(app.packageName);
							}
							freedTask = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											SketchwareUtil.showMessage(getApplicationContext(), "Freed " + String.valueOf((long)((mem_last - mem_usage) / 1024)).concat(" MB Ram"));
										}
									});
								}
							};
							// Example: a snapshot of 2367000 kB and a later reading of 2162200 kB
							// give 204800 / 1024 = "Freed 200 MB Ram". If usage rose instead, the
							// figure is negative.
							_timer.schedule(freedTask, 1000);
						} catch(Exception e) {
							SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
						}
					}
				});
			}
		};
		_timer.schedule(boostTask, 1000);
	}
	
	/**
	 * Builds a rounded fill in the _focus colour with a stroke, wrapped in a ripple of the
	 * _pressed colour. The stroke colour works with or without a leading '#', because any '#' is
	 * removed and one is added back.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int)_stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		// A single empty state set means the ripple colour applies in every state.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Parses the remote config, stores two of its values, and picks colours by dialogOption. It
	 * builds and shows the announcement dialog only when the config's newVersion differs from the
	 * installed versionName. Any missing key or bad colour throws, and the single catch shows the
	 * exception as a toast.
	 */
	public void _KaziComponent(final String _tag, final String _response) {
		try {
			// versionName is compared as a string, so the config must hold exactly the installed
			// name to suppress the dialog.
			String version =  this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			KaziMap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
			
			String dialogTitle = KaziMap.get("dialogTitle").toString();
			String dialogSubtitle = KaziMap.get("dialogSubtitle").toString();
			String btnExtraText = KaziMap.get("dialogBtnExtraTxt").toString();
			String btnMainText = KaziMap.get("dialogBtnMainTxt").toString();
			// These are stored before the version check, so they are saved even when no dialog is
			// shown. _Views reads "view" back to build its URL.
			UCSP.edit().putString("bhi", KaziMap.get("url").toString()).commit();
			UCSP.edit().putString("view", KaziMap.get("server").toString()).commit();
			String accentColor ;
			String backColor; 
			double cornerRadius ;
			String mainTextColor; 
			String btnTextColor;
			// Three preset options fix the colours and a radius of 60. Any other value, including
			// "custom", reads all five style values from the config.
			String dialogOption = KaziMap.get("dialogOption").toString();
			if (dialogOption.equals("warning")) {
				accentColor = "#BD081C";
				backColor = "#FFFFFF";
				cornerRadius = 60;
				mainTextColor = "#212121";
				btnTextColor = "#FFFFFF";
			} else if (dialogOption.equals("update")) {
				accentColor = "#0084FF";
				backColor = "#FFFFFF";
				cornerRadius = 60;
				mainTextColor = "#212121";
				btnTextColor = "#FFFFFF";
			} else if (dialogOption.equals("message")) {
				accentColor = "#00B489";
				backColor = "#FFFFFF";
				cornerRadius = 60;
				mainTextColor = "#212121";
				btnTextColor = "#FFFFFF";
			} else {
				accentColor = KaziMap.get("customDialogAccent").toString();
				backColor = KaziMap.get("customDialogBack").toString();
				cornerRadius = Double.parseDouble(KaziMap.get("customDialogRound").toString());
				mainTextColor = KaziMap.get("customDialogMainTxtColor").toString();
				btnTextColor = KaziMap.get("customDialogBtnTxtColor").toString();
			}
			// If newVersion equals the installed version, nothing more happens.
			if (! KaziMap.get("newVersion").toString().equals(version)) {
				
				// With isOneTime "true", the dialog appears only when isOneTimeKey differs from
				// the key saved last time. The new key is saved before the dialog is built, so it
				// shows once per key. Otherwise it shows on every call.
				if (KaziMap.get("isOneTime").toString().equals("true")) {
					if (! UCSP.getString("isOneTime", "").equals(KaziMap.get("isOneTimeKey").toString())) {
						// Saved before display, so the key counts as seen even if building the
						// dialog then fails.
						UCSP.edit().putString("isOneTime", KaziMap.get("isOneTimeKey").toString()).commit();
						LinearLayout dialogMainLayout = new LinearLayout(this);
						dialogMainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
						dialogMainLayout.setPadding(0, 0, 0, 0);
						dialogMainLayout.setOrientation(LinearLayout.VERTICAL);
						dialogMainLayout.setGravity(Gravity.CENTER);
						
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setView(dialogMainLayout);
						final AlertDialog nDialog = builder.create();
						nDialog.getWindow().setBackgroundDrawableResource(
							android.R.color.transparent);
						
						GradientDrawable gdCircle = new GradientDrawable();
						gdCircle.setColor(Color.parseColor(accentColor));
						// A radius of 100 on a 175 px square makes a circle for the icon badge.
						gdCircle.setCornerRadius(100);
						
						LinearLayout iconLayout = new LinearLayout(this);
						iconLayout.setLayoutParams(new LinearLayout.LayoutParams(
								175, 175, 0));
						iconLayout.setPadding(0, 0, 0, 0);
						iconLayout.setOrientation(LinearLayout.VERTICAL);
						iconLayout.setGravity(Gravity.CENTER);
						iconLayout.setBackground(gdCircle);
						dialogMainLayout.addView(iconLayout);
						
						GradientDrawable gdBackground = new GradientDrawable();
						gdBackground.setColor(Color.parseColor(backColor));
						gdBackground.setCornerRadius((float) cornerRadius);
						
						LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// A 60 px horizontal margin narrows the card, while the circular badge
						// above it stays centred.
						mainParams.setMargins(60, 0, 60, 0);
						
						LinearLayout mainLayout = new LinearLayout(this);
						mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
						// The 140 px top padding leaves room inside the card for the badge that
						// overlaps its top edge.
						mainLayout.setPadding(45, 140, 45, 45);
						mainLayout.setLayoutParams(mainParams);
						mainLayout.setOrientation(LinearLayout.VERTICAL);
						mainLayout.setGravity(Gravity.CENTER);
						mainLayout.setBackground(gdBackground);
						dialogMainLayout.addView(mainLayout);
						// Shifting the card up by 87.5 px, half the 175 px badge, makes the badge
						// sit across the card's top edge.
						mainLayout.setTranslationY(-87.5f);
						
						//title layout
						TextView title = new TextView(this);
						title.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT, 0));
						title.setPadding(0, 0, 0, 0);
						title.setGravity(Gravity.CENTER);
						title.setText(dialogTitle);
						title.setTextSize(15);
						title.setTypeface(title.getTypeface(), Typeface.BOLD);
						title.setTextColor(Color.parseColor(mainTextColor));
						title.setSingleLine(true);
						mainLayout.addView(title);
						
						LinearLayout space = new LinearLayout(this);
						space.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, 15, 0));
						space.setPadding(10, 10, 10, 10);
						space.setOrientation(LinearLayout.HORIZONTAL);
						space.setGravity(Gravity.CENTER);
						mainLayout.addView(space);
						//end title
						
						//subtitle layout
						TextView subtitle = new TextView(this);
						subtitle.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT, 0));
						subtitle.setPadding(0, 20, 0, 20);
						subtitle.setGravity(Gravity.CENTER_VERTICAL);
						subtitle.setText(dialogSubtitle);
						subtitle.setTextSize(13);
						subtitle.setTextColor(Color.parseColor(mainTextColor));
						mainLayout.addView(subtitle);
						//end subtitle
						
						
						ImageView dialogIconImg = new ImageView(this);
						dialogIconImg.setLayoutParams(new LinearLayout.LayoutParams(90, 90, 0));
						dialogIconImg.setPadding(0, 0, 0, 0);
						// "custom" loads the icon from the config. The presets load fixed remote
						// images and are tinted white, while custom icons keep their own colours.
						if (KaziMap.get("dialogOption").toString().equals("custom")) {
							Glide.with(getApplicationContext()).load(Uri.parse(KaziMap.get("customDialogIcon").toString())).into(dialogIconImg);
						} else {
							if (KaziMap.get("dialogOption").toString().equals("message")) {
								Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/1L1fc20.png")).into(dialogIconImg);
							} else if (KaziMap.get("dialogOption").toString().equals("warning")) {
								Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/H6JtunA.png")).into(dialogIconImg);
							} else {
								Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/UZhQY2V.png")).into(dialogIconImg);
							}
							// Both the pressed and unpressed states map to white, so the tint is
							// white in every state.
							dialogIconImg.setImageTintList(new ColorStateList(
								new int[][] {new int[] {-android.R.attr.state_pressed}, new int[] {android.R.attr.state_pressed}},
								new int[] {Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")}));
						}
						iconLayout.addView(dialogIconImg);
						// The extra button is added only when dialogBtnExtra is "true". In this
						// one-time branch it is filled with the accent colour, whereas the
						// repeating branch below fills it with the back colour.
						if (KaziMap.get("dialogBtnExtra").toString().equals("true")) {
							LinearLayout btnHorizontalTwo = new LinearLayout(this);
							btnHorizontalTwo.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 50, 0));
							btnHorizontalTwo.setPadding(8, 8, 8, 8);
							btnHorizontalTwo.setOrientation(LinearLayout.HORIZONTAL);
							mainLayout.addView(btnHorizontalTwo);
							
							TextView btnTwo = new TextView(this);
							btnTwo.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 100, 1));
							btnTwo.setPadding(16, 8, 16, 8);
							btnTwo.setText(btnExtraText);
							btnTwo.setTextSize(13);
							btnTwo.setTextColor(Color.parseColor(mainTextColor));
							btnTwo.setGravity(Gravity.CENTER);
							mainLayout.addView(btnTwo);
							
							GradientDrawable gdBtnTwo = new GradientDrawable();
							gdBtnTwo.setColor(Color.parseColor(accentColor));
							gdBtnTwo.setCornerRadius( (float)cornerRadius);
							gdBtnTwo.setStroke(0, Color.parseColor(accentColor));
							
							android.graphics.drawable.RippleDrawable GG = new android.graphics.drawable.RippleDrawable(
								new android.content.res.ColorStateList(new int[][]{new int[]{}},
								new int[]{Color.parseColor("#EEEEEE")}), gdBtnTwo, null);
							btnTwo.setBackground(GG);
							
							btnTwo.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									// The click action is read from KaziMap when tapped: "exit"
									// closes the task, "browser" opens openLinkExtra, and
									// "dismiss" closes the dialog. Any other value shows an error
									// toast.
									if (KaziMap.get("dialogBtnExtraClick").toString().equals("exit")) {
										finishAffinity();
									} else {
										if (KaziMap.get("dialogBtnExtraClick").toString().equals("browser")) {
											// Here a browser open leaves the app running in both
											// cases. Only a failed open with isCancelable "false"
											// closes the task.
											if (KaziMap.get("isCancelable").toString().equals("true")) {
												try {
													Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkExtra").toString()));
													startActivity(intent);
												} catch (Exception e) {
													SketchwareUtil.showMessage(getApplicationContext(), e.toString());
												}
												
												} else if (KaziMap.get("isCancelable").toString().equals("false")){
												try {
													Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkExtra").toString()));
													startActivity(intent);
													
												} catch (Exception e) {
													SketchwareUtil.showMessage(getApplicationContext(), e.toString());
													finishAffinity();
												}
												} else {
												SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [CANCEL]");
											}
											} else {
											if (KaziMap.get("dialogBtnExtraClick").toString().equals("dismiss")) {
												nDialog.dismiss();
											} else {
												SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [DISMISS]");
											}
										}
									}
								}
							});
						}
						// The main button's text colour is btnTextColor, not mainTextColor,
						// because it sits on the accent fill.
						if (KaziMap.get("dialogBtnMain").toString().equals("true")) {
							LinearLayout btnHorizontalOne = new LinearLayout(this);
							btnHorizontalOne.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 30, 0));
							btnHorizontalOne.setPadding(8, 8, 8, 8);
							btnHorizontalOne.setOrientation(LinearLayout.HORIZONTAL);
							mainLayout.addView(btnHorizontalOne);
							
							TextView btnOne = new TextView(this);
							btnOne.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 100, 0));
							btnOne.setPadding(16, 8, 16, 8);
							btnOne.setText(btnMainText);
							btnOne.setTextSize(13);
							btnOne.setTextColor(Color.parseColor(btnTextColor));
							btnOne.setGravity(Gravity.CENTER);
							mainLayout.addView(btnOne);
							
							GradientDrawable gdBtnOne = new GradientDrawable();
							gdBtnOne.setColor(Color.parseColor(accentColor));
							gdBtnOne.setCornerRadius((float)cornerRadius);
							gdBtnOne.setStroke(0, Color.parseColor(accentColor));
							
							android.graphics.drawable.RippleDrawable GG = new android.graphics.drawable.RippleDrawable(
								new android.content.res.ColorStateList(new int[][]{new int[]{}},
								new int[]{Color.parseColor("#EEEEEE")}), gdBtnOne, null);
							btnOne.setBackground(GG);
							
							btnOne.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									// For "browser", isCancelable "true" opens openLinkMain and
									// then closes the task, while "false" opens it and keeps the
									// app running.
									if (KaziMap.get("dialogBtnMainClick").toString().equals("exit")) {
										finishAffinity();
									} else {
										if (KaziMap.get("dialogBtnMainClick").toString().equals("browser")) {
											if (KaziMap.get("isCancelable").toString().equals("true")) {
												try {
													Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkMain").toString()));
													startActivity(intent);
													finishAffinity();
												} catch (Exception e) {
													SketchwareUtil.showMessage(getApplicationContext(), e.toString());
												}
												} else if (KaziMap.get("isCancelable").toString().equals("false")){
												try {
													Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkMain").toString()));
													startActivity(intent);
													
												} catch (Exception e) {
													SketchwareUtil.showMessage(getApplicationContext(), e.toString());
												}
												} else {
												SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [CANCEL]");
											}
											} else {
											if (KaziMap.get("dialogBtnMainClick").toString().equals("dismiss")) {
												nDialog.dismiss();
											} else {
												SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [DISMISS]");
											}
										}
									}
								}
							});
						}
						iconLayout.setElevation(2);
						nDialog.show();
						// Applied after show. isCancelable must be exactly "true" or "false", and
						// any other value leaves the default and shows an error toast.
						if (KaziMap.get("isCancelable").toString().equals("false")) {
							nDialog.setCancelable(false);
							} else if (KaziMap.get("isCancelable").toString().equals("true")){
							nDialog.setCancelable(true);
							} else {
							SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [CANCEL]");
						}
						// Reapplies the white tint after show, including for custom icons. The
						// result is that custom icons end up white as well.
						dialogIconImg.setImageTintList(new ColorStateList(
							new int[][] {new int[] {-android.R.attr.state_pressed}, new int[] {android.R.attr.state_pressed}},
							new int[] {Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")}));
					}
					} else {
					// Same dialog as the one-time branch, built on every call once the version
					// check has passed. The differences are the extra button's fill and what its
					// "browser" action does afterwards.
					LinearLayout dialogMainLayout = new LinearLayout(this);
					dialogMainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
					dialogMainLayout.setPadding(0, 0, 0, 0);
					dialogMainLayout.setOrientation(LinearLayout.VERTICAL);
					dialogMainLayout.setGravity(Gravity.CENTER);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setView(dialogMainLayout);
					final AlertDialog nDialog = builder.create();
					nDialog.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);
					
					GradientDrawable gdCircle = new GradientDrawable();
					gdCircle.setColor(Color.parseColor(accentColor));
					gdCircle.setCornerRadius(100);
					
					LinearLayout iconLayout = new LinearLayout(this);
					iconLayout.setLayoutParams(new LinearLayout.LayoutParams(
							175, 175, 0));
					iconLayout.setPadding(0, 0, 0, 0);
					iconLayout.setOrientation(LinearLayout.VERTICAL);
					iconLayout.setGravity(Gravity.CENTER);
					iconLayout.setBackground(gdCircle);
					dialogMainLayout.addView(iconLayout);
					
					GradientDrawable gdBackground = new GradientDrawable();
					gdBackground.setColor(Color.parseColor(backColor));
					gdBackground.setCornerRadius((float) cornerRadius);
					
					LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					mainParams.setMargins(60, 0, 60, 0);
					
					LinearLayout mainLayout = new LinearLayout(this);
					mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
					mainLayout.setPadding(45, 140, 45, 45);
					mainLayout.setLayoutParams(mainParams);
					mainLayout.setOrientation(LinearLayout.VERTICAL);
					mainLayout.setGravity(Gravity.CENTER);
					mainLayout.setBackground(gdBackground);
					dialogMainLayout.addView(mainLayout);
					mainLayout.setTranslationY(-87.5f);
					
					//title layout
					TextView title = new TextView(this);
					title.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 0));
					title.setPadding(0, 0, 0, 0);
					title.setGravity(Gravity.CENTER);
					title.setText(dialogTitle);
					title.setTextSize(15);
					title.setTypeface(title.getTypeface(), Typeface.BOLD);
					title.setTextColor(Color.parseColor(mainTextColor));
					title.setSingleLine(true);
					mainLayout.addView(title);
					
					LinearLayout space = new LinearLayout(this);
					space.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 15, 0));
					space.setPadding(10, 10, 10, 10);
					space.setOrientation(LinearLayout.HORIZONTAL);
					space.setGravity(Gravity.CENTER);
					mainLayout.addView(space);
					//end title
					
					//subtitle layout
					TextView subtitle = new TextView(this);
					subtitle.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 0));
					subtitle.setPadding(0, 20, 0, 20);
					subtitle.setGravity(Gravity.CENTER_VERTICAL);
					subtitle.setText(dialogSubtitle);
					subtitle.setTextSize(13);
					subtitle.setTextColor(Color.parseColor(mainTextColor));
					mainLayout.addView(subtitle);
					//end subtitle
					
					
					ImageView dialogIconImg = new ImageView(this);
					dialogIconImg.setLayoutParams(new LinearLayout.LayoutParams(90, 90, 0));
					dialogIconImg.setPadding(0, 0, 0, 0);
					if (KaziMap.get("dialogOption").toString().equals("custom")) {
						Glide.with(getApplicationContext()).load(Uri.parse(KaziMap.get("customDialogIcon").toString())).into(dialogIconImg);
						} else {
						if (KaziMap.get("dialogOption").toString().equals("message")) {
							Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/1L1fc20.png")).into(dialogIconImg);
							} else if (KaziMap.get("dialogOption").toString().equals("warning")) {
							Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/H6JtunA.png")).into(dialogIconImg);
							} else {
							Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/UZhQY2V.png")).into(dialogIconImg);
						}
						dialogIconImg.setImageTintList(new ColorStateList(
							new int[][] {new int[] {-android.R.attr.state_pressed}, new int[] {android.R.attr.state_pressed}},
							new int[] {Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")}));
					}
					iconLayout.addView(dialogIconImg);
					if (KaziMap.get("dialogBtnExtra").toString().equals("true")) {
						LinearLayout btnHorizontalTwo = new LinearLayout(this);
						btnHorizontalTwo.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, 50, 0));
						btnHorizontalTwo.setPadding(8, 8, 8, 8);
						btnHorizontalTwo.setOrientation(LinearLayout.HORIZONTAL);
						mainLayout.addView(btnHorizontalTwo);
						
						TextView btnTwo = new TextView(this);
						btnTwo.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, 100, 1));
						btnTwo.setPadding(16, 8, 16, 8);
						btnTwo.setText(btnExtraText);
						btnTwo.setTextSize(13);
						btnTwo.setTextColor(Color.parseColor(mainTextColor));
						btnTwo.setGravity(Gravity.CENTER);
						mainLayout.addView(btnTwo);
						
						GradientDrawable gdBtnTwo = new GradientDrawable();
						// In this branch the extra button uses the back colour, so it blends with
						// the card instead of matching the main button.
						gdBtnTwo.setColor(Color.parseColor(backColor));
						gdBtnTwo.setCornerRadius((float)cornerRadius);
						gdBtnTwo.setStroke(0, Color.parseColor(accentColor));
						
						android.graphics.drawable.RippleDrawable GG = new android.graphics.drawable.RippleDrawable(
							new android.content.res.ColorStateList(new int[][]{new int[]{}},
							new int[]{Color.parseColor("#EEEEEE")}), gdBtnTwo, null);
						btnTwo.setBackground(GG);
						
						btnTwo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								if (KaziMap.get("dialogBtnExtraClick").toString().equals("exit")) {
									finishAffinity();
									} else {
									if (KaziMap.get("dialogBtnExtraClick").toString().equals("browser")) {
										if (KaziMap.get("isCancelable").toString().equals("true")) {
											try {
												Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkExtra").toString()));
												startActivity(intent);
											} catch (Exception e) {
												SketchwareUtil.showMessage(getApplicationContext(), e.toString());
											}
											
											} else if (KaziMap.get("isCancelable").toString().equals("false")){
											// In this branch isCancelable "false" closes the task
											// right after a successful browser open, instead of
											// only on failure.
											try {
												Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkExtra").toString()));
												startActivity(intent);
												finishAffinity();
											} catch (Exception e) {
												SketchwareUtil.showMessage(getApplicationContext(), e.toString());
											}
											} else {
											SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [CANCEL]");
										}
										} else {
										if (KaziMap.get("dialogBtnExtraClick").toString().equals("dismiss")) {
											nDialog.dismiss();
											} else {
											SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [DISMISS]");
										}
									}
								}
							}
						});
					}
					if (KaziMap.get("dialogBtnMain").toString().equals("true")) {
						LinearLayout btnHorizontalOne = new LinearLayout(this);
						btnHorizontalOne.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, 30, 0));
						btnHorizontalOne.setPadding(8, 8, 8, 8);
						btnHorizontalOne.setOrientation(LinearLayout.HORIZONTAL);
						mainLayout.addView(btnHorizontalOne);
						
						TextView btnOne = new TextView(this);
						btnOne.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, 100, 0));
						btnOne.setPadding(16, 8, 16, 8);
						btnOne.setText(btnMainText);
						btnOne.setTextSize(13);
						btnOne.setTextColor(Color.parseColor(btnTextColor));
						btnOne.setGravity(Gravity.CENTER);
						mainLayout.addView(btnOne);
						
						GradientDrawable gdBtnOne = new GradientDrawable();
						gdBtnOne.setColor(Color.parseColor(accentColor));
						gdBtnOne.setCornerRadius((float)cornerRadius);
						gdBtnOne.setStroke(0, Color.parseColor(accentColor));
						
						android.graphics.drawable.RippleDrawable GG = new android.graphics.drawable.RippleDrawable(
							new android.content.res.ColorStateList(new int[][]{new int[]{}},
							new int[]{Color.parseColor("#EEEEEE")}), gdBtnOne, null);
						btnOne.setBackground(GG);
						
						btnOne.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								if (KaziMap.get("dialogBtnMainClick").toString().equals("exit")) {
									finishAffinity();
									} else {
									if (KaziMap.get("dialogBtnMainClick").toString().equals("browser")) {
										if (KaziMap.get("isCancelable").toString().equals("true")) {
											try {
												Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkMain").toString()));
												startActivity(intent);
												// The main button behaves as in the one-time branch:
												// "true" opens the link and then closes the task.
												finishAffinity();
											} catch (Exception e) {
												SketchwareUtil.showMessage(getApplicationContext(), e.toString());
											}
											} else if (KaziMap.get("isCancelable").toString().equals("false")){
											try {
												Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkMain").toString()));
												startActivity(intent);
												
											} catch (Exception e) {
												SketchwareUtil.showMessage(getApplicationContext(), e.toString());
											}
											} else {
											SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [CANCEL]");
										}
										} else {
										if (KaziMap.get("dialogBtnMainClick").toString().equals("dismiss")) {
											nDialog.dismiss();
											} else {
											SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [DISMISS]");
										}
									}
								}
							}
						});
					}
					iconLayout.setElevation(2);
					nDialog.show();
					// Unlike the one-time branch, the icon tint is not reapplied after show, so a
					// custom icon keeps its own colours.
					if (KaziMap.get("isCancelable").toString().equals("false")) {
						nDialog.setCancelable(false);
						} else if (KaziMap.get("isCancelable").toString().equals("true")){
						nDialog.setCancelable(true);
						} else {
						SketchwareUtil.showMessage(getApplicationContext(), "Dialog error [CANCEL]");
					}
				}
				
			} else {}
		} catch (Exception e) {
			// Reports any parse error, missing key or bad colour string from anywhere above as a
			// toast.
			SketchwareUtil.showMessage(getApplicationContext(), e.toString());
		}
	}
	
	
	/**
	 * Advances a visit counter one step per response on view_request. Step 0 parses the config and
	 * requests the count, step 1 stores the returned count and requests it again, and step 2 posts
	 * the count plus one. Later responses, including the POST reply, do nothing.
	 */
	public void _Views(final String _res, final String _tag) {
		try {
			// When a "dd" entry exists and equals today's day of month, the whole exchange is
			// skipped. Without the entry it always runs.
			if (UCSP.contains("dd")) {
				// Only the day of month is compared, so the same day number in a different month
				// also counts as a match.
				if (!(new SimpleDateFormat("dd").format(kazicc.getTime())).equals(UCSP.getString("dd", ""))) {
					// Step 0 expects the config JSON. The "view" value it builds its URL from was
					// saved by _KaziComponent from the config's "server" field.
					if (kazi_num == 0) {
						kazi_num++;
						viewMap = new Gson().fromJson(_res, new TypeToken<HashMap<String, Object>>() {}.getType());
						view_request.startRequestNetwork("GET", "https://dialog.example/visit/".concat(UCSP.getString("view", "").concat(".json")), "", _view_request_request_listener);
						
						} else {
						// Step 1 expects a bare number. A non-numeric body throws, the exception
						// is swallowed, and kazi_num stays at 1.
						if (kazi_num == 1) {
							kazi_num2 = Double.parseDouble(_res);
							view_request.startRequestNetwork("GET", "https://dialog.example/visit/".concat(UCSP.getString("view", "").concat(".json")), "", _view_request_request_listener);
							kazi_num++;
							} else {
							if (kazi_num == 2) {
								// Example: a count of 41.0 gives visits "42". The long cast drops
								// the fraction before it is sent.
								visits = String.valueOf((long)(kazi_num2 + 1));
								map2 = new HashMap<>();
								map2.put("v", UCSP.getString("view", "").concat(".json"));
								map2.put("vi", visits);
								// The two fields go in as form parameters for the POST that
								// follows. Its reply arrives with kazi_num at 3 and is ignored.
								view_request.setParams(map2, 0);
								view_request.startRequestNetwork("POST", "https://dialog.example/visit/visit.php", "", _view_request_request_listener);
								kazi_num++;
							}
						}
					}
				}
				} else {
				if (kazi_num == 0) {
					kazi_num++;
					viewMap = new Gson().fromJson(_res, new TypeToken<HashMap<String, Object>>() {}.getType());
					view_request.startRequestNetwork("GET", "https://dialog.example/visit/".concat(UCSP.getString("view", "").concat(".json")), "", _view_request_request_listener);
					
					} else {
					if (kazi_num == 1) {
						kazi_num2 = Double.parseDouble(_res);
						view_request.startRequestNetwork("GET", "https://dialog.example/visit/".concat(UCSP.getString("view", "").concat(".json")), "", _view_request_request_listener);
						kazi_num++;
						} else {
						if (kazi_num == 2) {
							visits = String.valueOf((long)(kazi_num2 + 1));
							map2 = new HashMap<>();
							map2.put("v", UCSP.getString("view", "").concat(".json"));
							map2.put("vi", visits);
							view_request.setParams(map2, 0);
							view_request.startRequestNetwork("POST", "https://dialog.example/visit/visit.php", "", _view_request_request_listener);
							kazi_num++;
						}
					}
				}
			}
		} catch (Exception ignored) {
			
		}
	}
	
	
	/**
	 * Writes fixed ad unit ids into the "all" preferences, with one commit per key. Two more ids
	 * are built by joining four stored fragments, each empty when absent.
	 */
	public void _adsAll() {
		all.edit().putString("applovin_inter", "YOUR_APPLOVIN_INTERSTITIAL_ID").commit();
		all.edit().putString("applovin_reward", "YOUR_APPLOVIN_REWARDED_ID").commit();
		all.edit().putString("baner", "YOUR_APPLOVIN_BANNER_ID").commit();
		all.edit().putString("mrc", "YOUR_APPLOVIN_MREC_ID").commit();
		// Each piece defaults to an empty string, so with none of the four keys stored the result
		// is empty.
		all.edit().putString("admob_inter", all.getString("aaa", "").concat(all.getString("bbb", "").concat(all.getString("ccc", "").concat(all.getString("ddd", ""))))).commit();
		all.edit().putString("admob_reword", all.getString("eee", "").concat(all.getString("fff", "").concat(all.getString("ggg", "").concat(all.getString("hhh", ""))))).commit();
		all.edit().putString("packages_strofen", "com.sollador.jangam").commit();
	}
	
	
	public void _admob_ads() {
	}
	/**
	 * Created in _Applovin_Main_Ads. Its listener shows the ad as soon as it loads.
	 */
	private MaxInterstitialAd interstitialAd;
	
	
	/**
	 * Selects the MAX mediation provider and starts SDK initialisation without waiting for it. It
	 * then creates an interstitial from the stored id and loads it, and the ad is shown as soon as
	 * it loads.
	 */
	public void _Applovin_Main_Ads() {
		AppLovinSdk.getInstance(this).setMediationProvider("max");
		AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {}
		});
		// An empty string is used when applovin_inter has not been stored by _adsAll.
		interstitialAd = new MaxInterstitialAd(all.getString("applovin_inter", ""), this);
		
		MaxAdListener adListener = new MaxAdListener() {
			@Override
			public void onAdLoadFailed(final String adUnitId, final MaxError error) {
				error.getMessage();
			}
			
			@Override
			public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
				error.getMessage();
			}
			
			@Override
			public void onAdLoaded(final MaxAd ad) {
				// The ad is shown immediately on load, so each loadAd call leads to a full-screen
				// ad once one is available.
				interstitialAd.showAd();
			}
			
			@Override
			public void onAdClicked(final MaxAd ad) {
				
			}
			
			@Override
			public void onAdDisplayed(final MaxAd ad) {}
			
			@Override
			public void onAdHidden(final MaxAd ad) {
				
			}
		};
		interstitialAd.setListener(adListener);
		interstitialAd.loadAd();
	}
	
	
	/**
	 * Parses a JSON object and stores one named field as applovin_inter_online. Parse failures and
	 * a missing field are ignored, and nothing is stored in those cases.
	 */
	public void _obb_online(final String _res) {
		try {
			obb_onlinee = new Gson().fromJson(_res, new TypeToken<HashMap<String, Object>>(){}.getType());
			all.edit().putString("applovin_inter_online", obb_onlinee.get("jangam_aplovin_inter").toString()).commit();
			
		} catch (Exception ignored) {
			
		}
	}
	/**
	 * Created on first show by _telegramLoaderDialog and reused after that.
	 */
	private ProgressDialog coreprog;
	
	/**
	 * Shows a full-screen transparent loader with a custom layout and spinner, or dismisses it.
	 * The dialog is created once, and hiding before any show does nothing.
	 */
	public void _telegramLoaderDialog(final boolean _show) {
		if (_show) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(Home13Activity.this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				// requestWindowFeature must be called before the dialog is first shown, which is
				// why it sits inside the one-time creation block.
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// Set after show because the dialog installs its own content when first created. Each
			// call inflates a fresh layout, so exactly one spinner is added per show.
			coreprog.setContentView(R.layout.loading);
			LinearLayout coreLn = coreprog.findViewById(R.id.linear2);
			LinearLayout coreBg = coreprog.findViewById(R.id.background);
			LinearLayout coreLoad = coreprog.findViewById(R.id.layout_progress);
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setColor(Color.parseColor("#BDBDBD"));
			gradientDrawable.setCornerRadius(40);
			gradientDrawable.setStroke(0, Color.WHITE);
			coreLn.setBackground(gradientDrawable);
			coreLoad.addView(new RadialProgressView(this));
			
			} else {
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range. Example: 1 and 6 give nextInt(6) + 1, which is 1 to
	 * 6. If _max is less than _min, nextInt throws.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects only the positions whose checked flag is true, converted to doubles. False entries
	 * kept by the sparse array are skipped.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Unlike dptopx this returns the unrounded float. Example: 10 dp at density 2.75 gives 27.5.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
