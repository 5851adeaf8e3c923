/*
 * Home screen of a graphics-settings tool for Android versions below 13. It ties together game
 * shortcut tiles, a live RAM gauge, a process-killing boost, storage-folder access through the
 * system picker, remote announcement dialogs, a visit counter and ad loading. Startup runs
 * onCreate, then initialize to bind views and listeners, then initializeLogic once the storage
 * permissions are held or the permission prompt returns. One Timer runs every delayed job (the
 * half-second gauge refresh, the folder check, the boost), and each job posts its view work back
 * with runOnUiThread. Folder grants are kept as URI strings in the "PERMISSIONS" preferences,
 * remote settings in "UCSP", and ad unit ids in "all".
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
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Single timer shared by every scheduled task in this class, so all of them run one after
	 * another on its one background thread; onDestroy cancels it, which stops the repeating gauge
	 * task and drops any pending ones.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear27;
	private LinearLayout linear134;
	private LinearLayout main_ui;
	private ScrollView vscroll4;
	private LinearLayout linear135;
	private LinearLayout linear2;
	private CircleImageView circleimageview2;
	private TextView textview2;
	private LinearLayout linear21;
	private LinearLayout linear4;
	private LinearLayout linear12;
	private ImageView imageview2;
	private LinearLayout linear8;
	private LinearLayout linear11;
	private LinearLayout linear7;
	private LinearLayout linear10;
	private LinearLayout linear9;
	private CircleImageView circleimageview3;
	private TextView textview4;
	private CircleImageView circleimageview4;
	private TextView textview3;
	private CircleImageView circleimageview5;
	private TextView textview5;
	private LinearLayout linear13;
	private LinearLayout linear161;
	private LinearLayout linear15;
	private LinearLayout linear17;
	private CircleImageView circleimageview6;
	private TextView textview7;
	private CircleImageView circleimageview7;
	private TextView textview6;
	private CircleImageView circleimageview8;
	private TextView textview8;
	private LinearLayout linear159;
	private LinearLayout linear3;
	private ImageView gauge;
	private LinearLayout linear158;
	private TextView total;
	private TextView usage;
	private TextView free;
	private Button button2;
	private LinearLayout kazi;
	private LinearLayout kazi2;
	private LinearLayout kazi3;
	private LinearLayout kazi4;
	private LinearLayout download1;
	private LinearLayout download2;
	private LinearLayout show_90;
	
	private AlertDialog.Builder about;
	private Vibrator vbt;
	private RequestNetwork re;
	private RequestNetwork.RequestListener _re_request_listener;
	private AlertDialog.Builder adblockerDialog;
	private RequestNetwork kazi_request;
	private RequestNetwork.RequestListener _kazi_request_request_listener;
	private RequestNetwork view_request;
	private RequestNetwork.RequestListener _view_request_request_listener;
	
	/**
	 * Preferences named "all" hold the ad unit ids and package name that _adsAll writes on every
	 * start and that the ad loaders read back.
	 */
	private SharedPreferences all;
	/**
	 * Holds under "dd" the clock hour of the last AdMob load, which _admob_ads compares against to
	 * load at most once per hour value.
	 */
	private SharedPreferences admob1;
	private InterstitialAd InterstitialAd_2;
	
	private SharedPreferences p;
	private TimerTask timer;
	
	private ProgressDialog coreprog;
	/**
	 * "PERMISSIONS" preferences holding the picked folder tree URIs and the derived document URIs
	 * that initializeLogic re-checks on every start.
	 */
	private SharedPreferences sp;
	
	private Uri pkgUri, uri1, uri2;
	private DocumentFile packageFile, mfile, mfile1;
	private SharedPreferences ppp;
	private MaxInterstitialAd interstitialAd;
	private MaxAd nativeAd;
	private MaxNativeAdLoader nativeAdLoader;
	
	/**
	 * Request code given to both folder pickers; onActivityResult does not compare it and tells
	 * the two results apart only by the name of the folder that was picked.
	 */
	private static final int NEW_FOLDER_REQUEST_CODE = 43;
	private double PermissionNumber = 0;
	/**
	 * Holds values taken from the remote config ("bhi", "view", "isOneTime"), and _Views checks it
	 * for a "dd" day stamp.
	 */
	private SharedPreferences UCSP;
	private String dataDir = "";
	private String update_link = "";
	private String app_version = "";
	private String assetFilename = "";
	private String assetSavePath = "";
	private HashMap<String, Object> UpdatifyMap = new HashMap<>();
	private String share = "";
	private String package_name = "";
	private String folder = "";
	/**
	 * mem_last, mem_usage and mem_max are in kB as read from /proc/meminfo; mem_last is the usage
	 * snapshot taken just before a boost.
	 */
	private double mem_last = 0;
	private double mem_usage = 0;
	private String myFile = "";
	private double mem_max = 0;
	/**
	 * Standard output of the last _execute_shell call with a "\n" after each line, or "Error
	 * occurred" when the command could not be run or read.
	 */
	private String out = "";
	private TimerTask t;
	private TimerTask time;
	private TimerTask boostTask;
	private TimerTask freedTask;
	private boolean deleting1 = false;
	private double delCount = 0;
	private HashMap<String, Object> KaziMap = new HashMap<>();
	/**
	 * Step counter of the visit exchange in _Views; it goes 0, 1, 2, 3, one step per handled
	 * response, and is only ever incremented here.
	 */
	private double kazi_num = 0;
	private HashMap<String, Object> viewMap = new HashMap<>();
	/**
	 * Visit count parsed from the server at step 1 of _Views; step 2 sends it plus one.
	 */
	private double kazi_num2 = 0;
	private String visits = "";
	private HashMap<String, Object> map2 = new HashMap<>();
	private HashMap<String, Object> obb_onlinee = new HashMap<>();
	private ArrayList<HashMap<String, Object>> selection = new ArrayList<>();
	
	/**
	 * One intent object reused for every tile launch and for the obb picker; each use sets the
	 * class or action it needs on that same object.
	 */
	private Intent i = new Intent();
	private Intent url = new Intent();
	/**
	 * Intent for the data-folder picker; onActivityResult reads its flags when persisting either
	 * folder grant.
	 */
	private Intent pickerIntent = new Intent();
	private Intent intent = new Intent();
	private ObjectAnimator spareAnimatorA = new ObjectAnimator();
	private ObjectAnimator spareAnimatorB = new ObjectAnimator();
	private ObjectAnimator spareAnimatorC = new ObjectAnimator();
	private ObjectAnimator spareAnimatorD = new ObjectAnimator();
	private ObjectAnimator spareAnimatorG = new ObjectAnimator();
	private ObjectAnimator spareAnimatorE = new ObjectAnimator();
	private ObjectAnimator spareAnimatorF = new ObjectAnimator();
	private ObjectAnimator spareAnimatorH = new ObjectAnimator();
	/**
	 * These Calendars are read with getTime but never moved, so the day and hour that _Views and
	 * _admob_ads compare are those of when the activity was created, not of the moment of the
	 * check.
	 */
	private Calendar kazic = Calendar.getInstance();
	private Calendar kazicc = Calendar.getInstance();
	private Calendar admob_c = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Android 13 and later have their own home, which asks only for this app's data folder.
		if (Build.VERSION.SDK_INT >= 33) {
			startActivity(new Intent(this, Home13Activity.class));
			finish();
			return;
		}
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		// Both SDKs are started before the permission branch, so they are ready whether
		// initializeLogic runs now or only after the permission prompt returns.
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		// If either legacy storage permission is missing, both are requested under code 1000 and
		// initializeLogic waits for onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// Any result for code 1000 starts the main logic; grantResults is not looked at, so a
		// denial still proceeds and the folder check then asks for picker access.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds every view and helper once and attaches the click handlers and the three network
	 * listeners; it sets no backgrounds and sends no requests, which initializeLogic does
	 * afterwards.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear27 = findViewById(R.id.linear27);
		linear134 = findViewById(R.id.linear134);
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
		linear161 = findViewById(R.id.linear161);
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
		sp = getSharedPreferences("PERMISSIONS", Activity.MODE_PRIVATE);
		UCSP = getSharedPreferences("UCSP", Activity.MODE_PRIVATE);
		about = new AlertDialog.Builder(this);
		vbt = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		p = getSharedPreferences("p", Activity.MODE_PRIVATE);
		ppp = getSharedPreferences("ppp", Activity.MODE_PRIVATE);
		re = new RequestNetwork(this);
		adblockerDialog = new AlertDialog.Builder(this);
		kazi_request = new RequestNetwork(this);
		view_request = new RequestNetwork(this);
		all = getSharedPreferences("all", Activity.MODE_PRIVATE);
		admob1 = getSharedPreferences("admob1", Activity.MODE_PRIVATE);
		
		// Each game tile below starts its own activity through the shared intent i, followed by a
		// zoom transition; the linear17 tile is hidden later by initializeLogic.
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), BgmiActivity.class);
				startActivity(i);
				Animatoo.animateZoom(MainActivity.this);
			}
		});
		
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), GloActivity.class);
				startActivity(i);
				Animatoo.animateZoom(MainActivity.this);
			}
		});
		
		linear9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), KrvActivity.class);
				startActivity(i);
				Animatoo.animateZoom(MainActivity.this);
			}
		});
		
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), VngActivity.class);
				startActivity(i);
				Animatoo.animateZoom(MainActivity.this);
			}
		});
		
		linear15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), TaiwActivity.class);
				startActivity(i);
				Animatoo.animateZoom(MainActivity.this);
			}
		});
		
		linear17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), LiteActivity.class);
				startActivity(i);
				Animatoo.animateZoom(MainActivity.this);
			}
		});
		
		// _boost kills processes one second from now and shows its freed-memory toast about one
		// second after that, so with the dialog closing at 3000 ms the toast appears while
		// "Boosting..." is still on screen.
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_boost();
				final AlertDialog CustomDialog = new AlertDialog.Builder(MainActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.boost, null);
				// The window background is made transparent so only the inflated layout's own
				// rounded shape shows.
				CustomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				CustomDialog.setView(inflate);
				final TextView button1 = inflate.findViewById(R.id.button1);
				final TextView button2 = inflate.findViewById(R.id.button2);
				final TextView textview1;
				final LinearLayout backgroundlinear;
				textview1 = inflate.findViewById(R.id.textview1);
				textview1.setVisibility(View.GONE);
				backgroundlinear = inflate.findViewById(R.id.backgroundlinear);
				
				backgroundlinear.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(8, Color.TRANSPARENT));
				textview1.setVisibility(View.VISIBLE);
				textview1.setTextColor(Color.WHITE);
				textview1.setText("Boosting... ");
				// The dismiss runs through runOnUiThread because timer tasks run on the timer's
				// thread, which must not touch dialogs or views.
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
		
		// Listener for the probe request sent by initializeLogic; a successful response is ignored
		// and only one specific error is acted on.
		_re_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// Only this exact error text triggers the dialog; any other error leaves the app
				// running. The dialog cannot be cancelled, and its only button closes every
				// activity in the task.
				if (_message.equals("Failed to connect to dash.applovin.com/0.0.0.0:443")) {
					adblockerDialog.setCancelable(false);
					adblockerDialog.setTitle("Adblocker Detected  ");
					adblockerDialog.setMessage("Please Turn Off Your Adblocker To Continue Use Gfx Tool ");
					adblockerDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							finishAffinity();
						}
					});
					adblockerDialog.create().show();
				}
			}
		};
		
		_kazi_request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The config body is handed on to build the announcement dialog; nothing is done
				// when the request fails.
				_KaziComponent(_tag, _response);
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_view_request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The argument order is swapped here: the body arrives as _Views' first parameter.
				_Views(_response, _tag);
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	/**
	 * Runs once storage permissions are settled. It sends the two config requests, schedules the
	 * folder-access check, styles the tiles and cards, sends the ad-blocker probe, stores ad ids,
	 * wires press feedback and starts the 500 ms RAM gauge loop.
	 */
	private void initializeLogic() {
		linear17.setVisibility(View.GONE);
		imageview2.setVisibility(View.GONE);
		// When offline, NetActivity is opened but the rest of this method still runs; only the
		// announcement dialog and the visit count are skipped for this start.
		if (SketchwareUtil.isConnected(getApplicationContext())) {
			// The same config file is fetched twice with tag "1": one response builds the
			// announcement dialog, the other starts the visit exchange in _Views.
			kazi_request.startRequestNetwork("GET", "https://panel.example/projects/bgm.json", "1", _kazi_request_request_listener);
			view_request.startRequestNetwork("GET", "https://panel.example/projects/bgm.json", "1", _view_request_request_listener);
		}
		else {
			intent.setClass(getApplicationContext(), NetActivity.class);
			startActivity(intent);
		}
		package_name = "com.sollador.jangam";
		// Preset to the tree URI of the storage's data folder so the picker can open there.
		muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata");
		try {
			// An unset key yields "", and any exception from an empty or stale URI leads to
			// _askPermission, just as a folder that can't be both read and written does.
			uri2 = Uri.parse(sp.getString("DIRECT_FOLDER_URI", ""));
			mfile = DocumentFile.fromTreeUri(getApplicationContext(), uri2);
			// After 700 ms the data and obb document URIs are checked in turn on the UI thread;
			// each check that fails opens its own access dialog.
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								if ((!mfile.canWrite()) || (!mfile.canRead())) {
									_askPermission(linear27);
								}
							} catch (Exception e) {
								_askPermission(linear27);
							}
							try {
								uri2 = Uri.parse(sp.getString("DIRECT_FOLDER_URI2", ""));
								mfile = DocumentFile.fromTreeUri(getApplicationContext(), uri2);
								if ((!mfile.canWrite()) || (!mfile.canRead())) {
									_askPermission(linear27);
								}
							} catch (Exception e) {
								_askPermission(linear27);
							}
						}
					});
				}
			};
			_timer.schedule(t, 700);
		} catch (Exception e) {
			_askPermission(linear27);
		}
		// The six game tiles get the same light fill with 17 px rounded corners.
		linear7.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffede7f6));
		linear8.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffede7f6));
		linear9.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffede7f6));
		linear13.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffede7f6));
		linear15.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffede7f6));
		linear17.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffede7f6));
		// The cards and the scroll area get a 30 px rounded outline with a 4 px stroke and no
		// fill.
		linear4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int c, int stroke, int b) {
				this.setCornerRadius(a);
				this.setStroke(c,stroke);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 4, 0xff651fff, Color.TRANSPARENT));
		linear12.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int c, int stroke, int b) {
				this.setCornerRadius(a);
				this.setStroke(c,stroke);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 4, 0xff651fff, Color.TRANSPARENT));
		linear21.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int c, int stroke, int b) {
				this.setCornerRadius(a);
				this.setStroke(c,stroke);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 4, 0xff651fff, Color.TRANSPARENT));
		vscroll4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int c, int stroke, int b) {
				this.setCornerRadius(a);
				this.setStroke(c,stroke);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 4, 0xff651fff, Color.TRANSPARENT));
		// Probe request whose only handled outcome is the connection error matched in
		// _re_request_listener.
		re.startRequestNetwork("GET", "https://dash.applovin.com/login", "", _re_request_listener);
		// Ad ids are written to preferences here before any ad loader reads them.
		_adsAll();
		_touch(linear7);
		_touch(linear8);
		_touch(linear9);
		_touch(linear13);
		_touch(linear15);
		_touch(linear17);
		// Two equal colours give a flat fill; the radii array holds x,y pairs for top-left,
		// top-right, bottom-right and bottom-left, so only the bottom-left corner is rounded, by
		// 91 px.
		int[] colors = {0xFF651FFF, 0xFF651FFF};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				gd.setCornerRadii(new float[]{
							0f, 0f,
							0f, 0f,
							0f, 0f,
							91f, 91f
		});
		gd.setStroke(0, 0xFF651FFF);
		main_ui.setElevation(60f);
		main_ui.setBackground(gd);
		linear3.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int c, int stroke, int b) {
				this.setCornerRadius(a);
				this.setStroke(c,stroke);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 4, Color.YELLOW, Color.WHITE));
		button2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int c, int stroke, int b) {
				this.setCornerRadius(a);
				this.setStroke(c,stroke);
				this.setColor(b);
				return this;
			}
		}.getIns(20, 4, 0xfff50057, 0xff18ffff));
		// JSON list of selected games that _delete rewrites after removing an entry.
		myFile = FileUtil.getPackageDataDir(getApplicationContext()).concat("/selectedgames.json");
		// One bitmap and canvas are reused for every gauge frame. At density 2 the bitmap is 500
		// by 400 px and the arc oval spans 100 to 400 px across and 100 to 416 px down.
		final Bitmap bitmap = Bitmap.createBitmap(dptopx(250), dptopx(200), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		final RectF bounds = new RectF(dptopx(50),dptopx(50),dptopx(200),dptopx(208));
		// Reassigning t does not stop the folder-check task already handed to the timer; the timer
		// keeps its own reference to it.
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Every 500 ms /proc/meminfo is read and split by single spaces, so the
						// figure is the second-to-last token before "kB". For "MemTotal:  3809036
						// kB", mem_max becomes 3809036.
						_execute_shell("cat /proc/meminfo");
						String[] a_ = out.split("\n")[0].split(" ");
						mem_max = Integer.parseInt(a_[a_.length - 2]);
						String[] use_ = out.split("\n")[2].split(" ");
						// Usage is the total minus the figure on the third line; a third-line
						// value of 1904518 gives usage 1904518 kB, which is 50 percent.
						mem_usage = mem_max - Integer.parseInt(use_[use_.length - 2]);
						// kB are divided by 1024 and truncated: 3809036 kB shows as 3719MB.
						total.setText("Total : ".concat(String.valueOf((long)(mem_max/1024)).concat("MB")));
						usage.setText("Used : ".concat(String.valueOf((long)(mem_usage/1024)).concat("MB")));
						free.setText("Free : ".concat(String.valueOf((long)((mem_max-mem_usage)/1024)).concat("MB")));
						// Clearing with CLEAR mode erases the previous frame so old arcs don't
						// stay drawn under the new ones.
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setAntiAlias(true);
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(20);
						paint.setStrokeCap(Paint.Cap.ROUND);
						paint.setColor(Color.parseColor("#d5d5d5"));
						// Grey track: a half circle starting at 180 degrees, the left side, and
						// sweeping 180 degrees clockwise over the top.
						canvas.drawArc(bounds, 180, 180, false, paint ) ;
						paint.setColor(Color.parseColor("#0ca3d6"));
						// The blue sweep is proportional to usage: at 50 percent it covers 90
						// degrees, the left half of the track.
						canvas.drawArc(bounds, 180 , 180*(float)(mem_usage/mem_max), false , paint);
						Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setAntiAlias(true);
						text.setColor(Color.BLACK);
						text.setStyle(Paint.Style.FILL);
						text.setTextAlign(Paint.Align.CENTER);
						text.setTextSize(dptopx(42));
						// The percentage is truncated by the int cast, so 0.637 shows as 63%; x of
						// 125 dp is the bitmap's horizontal centre.
						canvas.drawText(String.valueOf((int)(mem_usage/mem_max*100)).concat("%"), dptopx(125), dptopx(125), text);
						text.setTextSize(dptopx(10));
						canvas.drawText("RAM Usage", dptopx(125), dptopx(137), text);
						// The same bitmap object is set again each tick so the ImageView redraws
						// its new content.
						gauge.setImageBitmap(bitmap);
					}
				});
			}
		};
		// Starts at once and repeats every 500 ms until _timer is cancelled in onDestroy.
		_timer.scheduleAtFixedRate(t, 0, 500);
	}
	
	/**
	 * Truncates rather than rounds: 250 dp at density 2.75 gives 687.5, returned as 687.
	 */
	private int dptopx(int size) {
		return (int)(size * getApplicationContext().getResources().getDisplayMetrics().density);
	}
	
	/**
	 * Returns the installed app's icon, or null when no package has that name, so callers must
	 * check for null.
	 */
	public Drawable getAppIconByPackageName(String pn){
		Drawable drawable;
		try {
			drawable = getApplicationContext().getPackageManager().getApplicationIcon(pn);
		} catch (PackageManager.NameNotFoundException e) {
			drawable=null;
		}
		return drawable;
	}
	/**
	 * Receives the picker results; the request code is not checked, so every result reaches this
	 * method. Each picked tree is accepted only if its decoded URI ends in "data" or "obb".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		dataDir = FileUtil.getPackageDataDir(getApplicationContext());
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				muri = data.getData();
				// A tree ending in "data" goes to the data branch, one ending in "obb" to the obb
				// branch, and any other folder is refused and the access dialog reopens.
				if (Uri.decode(muri.toString()).endsWith("data")) {
					// Only the read and write bits of pickerIntent's flags are kept, because only those
					// can be persisted. Both branches take them from pickerIntent, whichever intent
					// actually launched the picker.
					final int takeFlags = pickerIntent.getFlags()
							& (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					// A persisted grant survives restarts, so the stored URIs still open on the
					// next launch without the picker.
					getContentResolver().takePersistableUriPermission(muri, takeFlags);
					sp.edit().putString("FOLDER_URI", muri.toString()).commit();
					mfile = DocumentFile.fromTreeUri(getApplicationContext(), muri);
					// Creating a file gives the document-URI form of the folder: the new URI ends
					// in "test.file", nine characters, so cutting nine leaves the folder's prefix
					// with its encoded separator, e.g. "...%2Fdata%2Ftest.file" becomes
					// "...%2Fdata%2F".
					mfile1 = mfile.createFile("*/*", "test.file");
					uri2 = mfile1.getUri();
					sp.edit().putString("DIRECT_FOLDER_URI", uri2.toString().substring(0, uri2.toString().length() - 9)).commit();
					// Uri.encode leaves letters and dots as they are, so the package name is
					// appended unchanged; the key contains a space, and any reader must use
					// exactly the same string.
					sp.edit().putString("PACKAGE _DATA_URI", sp.getString("DIRECT_FOLDER_URI", "").concat(Uri.encode("com.sollador.jangam"))).commit();
					try {
						// The test file is removed once its URI has served; a
						// FileNotFoundException is ignored because only the derived string is
						// needed.
						DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), uri2);
					} catch (FileNotFoundException e) {
						
					}
				}
				else {
					if (Uri.decode(muri.toString()).endsWith("obb")) {
						final int takeFlags = pickerIntent.getFlags()
								& (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						getContentResolver().takePersistableUriPermission(muri, takeFlags);
						// The obb folder gets the same grant and test-file step, stored under the
						// keys ending in 2; no package-specific URI is derived for it.
						sp.edit().putString("FOLDER_URI2", muri.toString()).commit();
						mfile = DocumentFile.fromTreeUri(getApplicationContext(), muri);
						mfile1 = mfile.createFile("*/*", "test.file");
						uri2 = mfile1.getUri();
						sp.edit().putString("DIRECT_FOLDER_URI2", uri2.toString().substring(0, uri2.toString().length() - 9)).commit();
						try {
							DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), uri2);
						} catch (FileNotFoundException e) {
							
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "please choose data folder ");
						_askPermission(linear27);
					}
				}
			}
		}
		else {
			// A cancelled picker shows the hint and reopens the dialog, so the user loops until a
			// folder is accepted or chooses to exit.
			SketchwareUtil.showMessage(getApplicationContext(), "please choose data folder ");
			_askPermission(linear27);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes every activity of the task instead of returning to an earlier screen.
		finishAffinity();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	/**
	 * Last URI given to or returned by the picker; the picker code, initializeLogic and
	 * onActivityResult all overwrite it.
	 */
	private Uri muri;
	/**
	 * One ProgressDialog is created on first use and reused: true sets the message and shows it,
	 * false dismisses it if it was ever created.
	 */
	public void _loadingMenu(final boolean _bool, final String _msg) {
		if(_bool) {
			if (prog==null) {
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_msg);
			prog.show();
		}
		else {
			if (prog != null) {
				prog.dismiss(); 
			}}
	}
	
	private ProgressDialog prog;
	/**
	 * Shows a non-cancelable dialog from the permission layout whose download2 button opens the
	 * folder pickers and whose download1 button exits the app; any exception while building or
	 * showing it is swallowed.
	 */
	public void _askPermission(final View _view) {
		try {
			final AlertDialog dialog = new AlertDialog.Builder(this).create(); View inflate = getLayoutInflater()
			.inflate(R.layout.permission, null); dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); dialog.setView(inflate); dialog.setCancelable(false); final LinearLayout download2 = inflate
			.findViewById(R.id.download2);
			final LinearLayout download1 = inflate
			.findViewById(R.id.download1);
			final LinearLayout show_90 = inflate
			.findViewById(R.id.show_90);
			final ImageView imageview2 = inflate
			.findViewById(R.id.imageview2);
			imageview2.setElevation(5f);
			// Styling failures are caught separately so the dialog still shows, just unstyled.
			try{
				_rippleRoundStroke(show_90, "#651fff", "#651fff", 15, 0, "#000000");
				download1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns(40, 4, 0xffffd740, 0xff651fff));
				download2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns(40, 4, 0xffffd740, Color.BLACK));
			}catch (Exception e){};
			// Both pickers are started back to back with the same request code, data through
			// pickerIntent and obb through i, and each result comes back on its own to
			// onActivityResult.
			download2.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View _view) {
					dialog.dismiss();
					pickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					pickerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
					muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata");
					// The picker opens at the given folder.
					pickerIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, muri);
					startActivityForResult(pickerIntent, NEW_FOLDER_REQUEST_CODE);
					muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fobb");
					i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					i.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
					i.putExtra(DocumentsContract.EXTRA_INITIAL_URI, muri);
					startActivityForResult(i, NEW_FOLDER_REQUEST_CODE);
				}});
			// Declining access closes every activity of the task.
			download1.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View _view) {
					dialog.dismiss();
					finishAffinity();
				}});
			dialog.show();
		}catch (Exception e){};
	}
	
	
	/**
	 * Opens only the obb-folder picker, with no dialog first; its result is handled by the obb
	 * branch of onActivityResult.
	 */
	public void _askPermission2(final View _view) {
		muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fobb");
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		i.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
		i.putExtra(DocumentsContract.EXTRA_INITIAL_URI, muri);
		startActivityForResult(i, NEW_FOLDER_REQUEST_CODE);
	}
	
	
	/**
	 * Press feedback: on down the view shrinks to 98 percent and drops elevation 15 to 0 over 50
	 * ms, and on up both are restored. Returning false lets the event continue, so the view's
	 * click listener still fires.
	 */
	public void _touch(final View _view) {
		_view.setOnTouchListener(new View.OnTouchListener() { 
			@Override
			public boolean onTouch(View v, MotionEvent event) { 
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(_view, "scaleX", 1, 0.98f); 
					scaleXDown.setDuration(50);
					scaleXDown.start(); 
					ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(_view, "scaleY", 1, 0.98f); 
					scaleYDown.setDuration(50);
					scaleYDown.start();
					ObjectAnimator elevationDown = ObjectAnimator.ofFloat(_view, "elevation", 15, 0); 
					elevationDown.setDuration(50);
					elevationDown.start();
				}
				if (event.getAction() == MotionEvent.ACTION_UP){
					ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(_view, "scaleX", 0.98f, 1);
					scaleXUp.setDuration(50); 
					scaleXUp.start();
					ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(_view, "scaleY", 0.98f, 1); 
					scaleYUp.setDuration(50); 
					scaleYUp.start();
					ObjectAnimator elevationUp = ObjectAnimator.ofFloat(_view, "elevation", 0, 15); 
					elevationUp.setDuration(50); 
					elevationUp.start();
				}
				return false;
			}
		});
	}
	
	
	/**
	 * Runs the command directly rather than through a shell, so pipes or redirection in _command
	 * are not interpreted, and blocks the caller until the output ends; only standard output is
	 * read into out.
	 */
	public void _execute_shell(String _command) {
		StringBuilder stringBuilder = new StringBuilder();
		Process process = null;
		
		try {
			process = Runtime.getRuntime().exec(_command);
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line).append("\n");
			}
			reader.close();
			process.destroy();
			
			// out is set only after the whole output has been read; an IOException at any point
			// replaces it with "Error occurred".
			out = stringBuilder.toString();
			} catch (IOException e) {
			out = "Error occurred";
		}
	}
	
	
	/**
	 * Removes the entry at _pos from the list it is given; selection refers to that same list, so
	 * the caller sees the removal. It then writes the whole list to myFile as JSON. _pos is
	 * truncated to an int, and an index out of range makes remove throw.
	 */
	public void _delete(final double _pos, final ArrayList<HashMap<String, Object>> _selection) {
		vbt.vibrate(50);
		selection = _selection;
		selection.remove((int)(_pos));
		FileUtil.writeFile(myFile, new Gson().toJson(selection));
	}
	
	
	/**
	 * One second from now, on the UI thread, records current usage, asks the system to kill the
	 * background processes of every installed app except one package name, and schedules the
	 * freed-memory toast.
	 */
	public void _boost() {
		boostTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// Snapshot taken before the kill, so the later toast can compare it
							// with a fresh gauge reading.
							mem_last = mem_usage;
							PackageManager pm = getPackageManager();
							List<ApplicationInfo> packages = pm.getInstalledApplications(0);
							ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
							
							for (ApplicationInfo packageInfo : packages) {
								if (packageInfo.packageName.equals("jokhio.booster")){
									continue;
								}else{
									mActivityManager.killBackgroundProcesses(packageInfo.packageName);
								}
							}
							// The extra second lets the gauge loop, which refreshes mem_usage
							// every 500 ms, record a post-kill reading. If usage falls from
							// 2000000 to 1800000 kB the toast reads "Freed 195 MB Ram"; a rise
							// gives a negative figure.
							freedTask = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											SketchwareUtil.showMessage(getApplicationContext(), "Freed ".concat(String.valueOf((long)((mem_last-mem_usage)/1024)).concat(" MB Ram")));
										}
									});
								}
							};
							_timer.schedule(freedTask, 1000);
						} catch (Exception e) {
							// Any exception from listing packages or killing processes is shown as
							// a toast with its message.
							SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
						}
					}
				});
			}
		};
		_timer.schedule(boostTask, 1000);
	}
	
	
	/**
	 * Sets a ripple over a rounded fill. _focus and _pressed must carry a leading '#', while
	 * _strokeColor works with or without one: "000000" and "#000000" both become "#000000". A zero
	 * stroke width draws no outline.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float) _round);
		GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Builds and shows the announcement dialog from the remote config JSON, and stores two of its
	 * values for the visit counter. Every key read on the chosen path must exist: a missing key
	 * makes get return null, toString throws, and the outer catch shows the exception instead of a
	 * dialog.
	 */
	public void _KaziComponent(final String _tag, final String _response) {
		try{
			String v = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			KaziMap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
			final String dialog_title = KaziMap.get("dialogTitle").toString();
			final String dialog_subtitle = KaziMap.get("dialogSubtitle").toString();
			final String dialog_btn_extra = KaziMap.get("dialogBtnExtraTxt").toString();
			final String dialog_btn_main = KaziMap.get("dialogBtnMainTxt").toString();
			// "view" names the visit-count file that _Views requests; whatever value is stored
			// when _Views runs is the one it uses.
			UCSP.edit().putString("bhi", KaziMap.get("url").toString()).commit();
			UCSP.edit().putString("view", KaziMap.get("server").toString()).commit();
			final String cutsom_dialog_accent;final String custom_dialog_back;final double custom_dialog_round;final String custom_dialog_main_txt_color;final String custom_dialog_btn_txt_color;
			// "warning", "update" and "message" pick fixed colour presets; any other option reads
			// all five colours and the corner radius from the config.
			if (KaziMap.get("dialogOption").toString().equals("warning")) {
				cutsom_dialog_accent = "#BD081C";
				custom_dialog_back = "#FFFFFF";
				custom_dialog_round = 60;
				custom_dialog_main_txt_color = "#212121";
				custom_dialog_btn_txt_color = "#FFFFFF";
			}
			else {
				if (KaziMap.get("dialogOption").toString().equals("update")) {
					cutsom_dialog_accent = "#0084FF";
					custom_dialog_back = "#FFFFFF";
					custom_dialog_round = 60;
					custom_dialog_main_txt_color = "#212121";
					custom_dialog_btn_txt_color = "#FFFFFF";
				}
				else {
					if (KaziMap.get("dialogOption").toString().equals("message")) {
						cutsom_dialog_accent = "#00B489";
						custom_dialog_back = "#FFFFFF";
						custom_dialog_round = 60;
						custom_dialog_main_txt_color = "#212121";
						custom_dialog_btn_txt_color = "#FFFFFF";
					}
					else {
						cutsom_dialog_accent = KaziMap.get("customDialogAccent").toString();
						custom_dialog_back = KaziMap.get("customDialogBack").toString();
						custom_dialog_round = Double.parseDouble(KaziMap.get("customDialogRound").toString());
						custom_dialog_main_txt_color = KaziMap.get("customDialogMainTxtColor").toString();
						custom_dialog_btn_txt_color = KaziMap.get("customDialogBtnTxtColor").toString();
					}
				}
			}
			// A dialog appears only when the config's newVersion differs from the installed
			// versionName in any way, whether older or newer.
			if (KaziMap.get("newVersion").toString().equals(v)) {
				
			}
			else {
				// With isOneTime "true" the dialog appears once per isOneTimeKey; the key is
				// stored before the dialog is built, so a failure later still counts as shown.
				if (KaziMap.get("isOneTime").toString().equals("true")) {
					if (UCSP.getString("isOneTime", "").equals(KaziMap.get("isOneTimeKey").toString())) {
						
					}
					else {
						UCSP.edit().putString("isOneTime", KaziMap.get("isOneTimeKey").toString()).commit();
						// Dialog layout: a 175 px accent circle on top of a card with 60 px side
						// margins. Moving the card up 87.5 px, half of 175, puts the card's top
						// edge at the circle's middle, and its 140 px top padding keeps the title
						// clear of the circle.
						LinearLayout parentlayout = new LinearLayout(MainActivity.this);
						parentlayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
						parentlayout.setPadding(0, 0, 0, 0);
						parentlayout.setOrientation(LinearLayout.VERTICAL);
						parentlayout.setGravity(Gravity.CENTER);
						AlertDialog.Builder dialog = new AlertDialog.Builder(this);
						dialog.setView(parentlayout);
						AlertDialog d =  dialog.create();
						d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						GradientDrawable shape4 = new GradientDrawable();
						shape4.setColor(Color.parseColor(cutsom_dialog_accent));
						shape4.setCornerRadius(100);
						LinearLayout icon_close = new LinearLayout(MainActivity.this);
						icon_close.setLayoutParams(new LinearLayout.LayoutParams(175, 175, 0f));
						icon_close.setPadding(0, 0, 0, 0);
						icon_close.setOrientation(LinearLayout.VERTICAL);
						icon_close.setGravity(Gravity.CENTER);
						icon_close.setBackground(shape4);
						parentlayout.addView(icon_close);
						GradientDrawable shape1 = new GradientDrawable();
						shape1.setColor(Color.parseColor(custom_dialog_back));
						shape1.setCornerRadius((float)custom_dialog_round);
						LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						param3.setMargins(60,0,60,0);
						LinearLayout linear = new LinearLayout(MainActivity.this);
						linear.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
						linear.setPadding(45, 140, 45, 45);
						linear.setLayoutParams(param3);
						linear.setOrientation(LinearLayout.VERTICAL);
						linear.setGravity(Gravity.CENTER);
						linear.setBackground(shape1);
						parentlayout.addView(linear);
						linear.setTranslationY(-87.5F);
						TextView title = new TextView(MainActivity.this);
						title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
						title.setPadding(0, 0, 0, 0);
						title.setGravity(Gravity.CENTER);
						title.setText(dialog_title);
						title.setTextSize(15);
						title.setTypeface(title.getTypeface(), Typeface.BOLD);
						title.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
						title.setSingleLine(true);
						linear.addView(title);
						// Empty 15 px row used as a gap between title and subtitle.
						LinearLayout circle = new LinearLayout(MainActivity.this);
						circle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15, 0f));
						circle.setPadding(10, 10, 10, 10);
						circle.setOrientation(LinearLayout.HORIZONTAL);
						circle.setGravity(Gravity.CENTER);
						linear.addView(circle);
						TextView subtitle = new TextView(MainActivity.this);
						subtitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
						subtitle.setPadding(0, 20, 0, 20);
						subtitle.setGravity(Gravity.CENTER_VERTICAL);
						subtitle.setText(dialog_subtitle);
						subtitle.setTextSize(13);
						subtitle.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
						linear.addView(subtitle);
						ImageView icon = new ImageView(MainActivity.this);
						icon.setLayoutParams(new LinearLayout.LayoutParams(90, 90, 0f));
						icon.setPadding(0, 0, 0, 0);
						
						// The icon comes from customDialogIcon only for "custom"; "message" and
						// "warning" have fixed images, and every other option, "update" included,
						// gets the third one. Non-custom icons are tinted white.
						if (KaziMap.get("dialogOption").toString().equals("custom")) {
							Glide.with(getApplicationContext()).load(Uri.parse(KaziMap.get("customDialogIcon").toString())).into(icon);
						}
						else {
							if (KaziMap.get("dialogOption").toString().equals("message")) {
								Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/1L1fc20.png")).into(icon);
							}
							else {
								if (KaziMap.get("dialogOption").toString().equals("warning")) {
									Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/H6JtunA.png")).into(icon);
								}
								else {
									Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/UZhQY2V.png")).into(icon);
								}
							}
							icon.setImageTintList(new android.content.res.ColorStateList(new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}}, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")}));
						}
						icon_close.addView(icon);
						// The btns rows stay empty and act as spacers, 50 px here and 30 px for
						// the main button; the buttons themselves are added straight to the card.
						if (KaziMap.get("dialogBtnExtra").toString().equals("true")) {
							LinearLayout btns = new LinearLayout(MainActivity.this);
							btns.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50, 0f));
							btns.setPadding(8, 8, 8, 8);
							btns.setOrientation(LinearLayout.HORIZONTAL);
							linear.addView(btns);
							TextView btn_extra = new TextView(MainActivity.this);
							btn_extra.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 1f));
							btn_extra.setPadding(16, 8, 16, 8);
							btn_extra.setText(dialog_btn_extra);
							btn_extra.setTextSize(13);
							btn_extra.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
							btn_extra.setGravity(Gravity.CENTER);
							linear.addView(btn_extra);
							android.graphics.drawable.GradientDrawable btn_extra_effect = new android.graphics.drawable.GradientDrawable();
							btn_extra_effect.setColor(Color.parseColor(cutsom_dialog_accent));
							btn_extra_effect.setCornerRadius((float)custom_dialog_round);
							btn_extra_effect.setStroke(0, Color.parseColor(cutsom_dialog_accent));
							btn_extra.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#EEEEEE")}), btn_extra_effect, null));
							btn_extra.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View _view) {
									// One-time extra button: "exit" closes the app, "dismiss"
									// closes the dialog, and "browser" opens openLinkExtra; with
									// isCancelable "false" a link that fails to open also closes
									// the app. Unknown values only show a toast.
									if (KaziMap.get("dialogBtnExtraClick").toString().equals("exit")) {
										finishAffinity();
									}
									else {
										if (KaziMap.get("dialogBtnExtraClick").toString().equals("browser")) {
											if (KaziMap.get("isCancelable").toString().equals("true")) {
												try {
													Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkExtra").toString()));
													startActivity(url);
												} catch (Exception e) {
													SketchwareUtil.showMessage(getApplicationContext(), e.toString());
												}
											}
											else {
												if (KaziMap.get("isCancelable").toString().equals("false")) {
													try {
														Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkExtra").toString()));
														startActivity(url);
													} catch (Exception e) {
														SketchwareUtil.showMessage(getApplicationContext(), e.toString());
														finishAffinity();
													}
												}
												else {
													SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [CANCEL]");
												}
											}
										}
										else {
											if (KaziMap.get("dialogBtnExtraClick").toString().equals("dismiss")) {
												d.dismiss();
											}
											else {
												SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [DISMISS]");
											}
										}
									}
								}
							});
						}
						if (KaziMap.get("dialogBtnMain").toString().equals("true")) {
							LinearLayout btns = new LinearLayout(MainActivity.this);
							btns.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30, 0f));
							btns.setPadding(8, 8, 8, 8);
							btns.setOrientation(LinearLayout.HORIZONTAL);
							linear.addView(btns);
							TextView btn_main = new TextView(MainActivity.this);
							btn_main.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0f));
							btn_main.setPadding(16, 8, 16, 8);
							btn_main.setText(dialog_btn_main);
							btn_main.setTextSize(13);
							btn_main.setTextColor(Color.parseColor(custom_dialog_btn_txt_color));
							btn_main.setGravity(Gravity.CENTER);
							linear.addView(btn_main);
							android.graphics.drawable.GradientDrawable btn_main_effect = new android.graphics.drawable.GradientDrawable();
							btn_main_effect.setColor(Color.parseColor(cutsom_dialog_accent));
							btn_main_effect.setCornerRadius((float)custom_dialog_round);
							btn_main_effect.setStroke(0, Color.parseColor(cutsom_dialog_accent));
							btn_main.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#EEEEEE")}), btn_main_effect, null));
							btn_main.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View _view) {
									// One-time main button: with isCancelable "true", "browser"
									// opens openLinkMain and then closes the app; with "false" it
									// only opens the link.
									if (KaziMap.get("dialogBtnMainClick").toString().equals("exit")) {
										finishAffinity();
									}
									else {
										if (KaziMap.get("dialogBtnMainClick").toString().equals("browser")) {
											if (KaziMap.get("isCancelable").toString().equals("true")) {
												try {
													Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkMain").toString()));
													startActivity(url);
													finishAffinity();
												} catch (Exception e) {
													SketchwareUtil.showMessage(getApplicationContext(), e.toString());
												}
											}
											else {
												if (KaziMap.get("isCancelable").toString().equals("false")) {
													try {
														Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkMain").toString()));
														startActivity(url);
													} catch (Exception e) {
														SketchwareUtil.showMessage(getApplicationContext(), e.toString());
													}
												}
												else {
													SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [CANCEL]");
												}
											}
										}
										else {
											if (KaziMap.get("dialogBtnMainClick").toString().equals("dismiss")) {
												d.dismiss();
											}
											else {
												SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [DISMISS]");
											}
										}
									}
								}
							});
						}
						icon_close.setElevation(2);
						// Cancelability is applied after show; values other than "true" or "false"
						// show a toast and keep the dialog's default, cancelable.
						d.show();
						if (KaziMap.get("isCancelable").toString().equals("false")) {
							d.setCancelable(false);
						}
						else {
							if (KaziMap.get("isCancelable").toString().equals("true")) {
								d.setCancelable(true);
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [CANCEL]");
							}
						}
						// This tint runs after show and covers every icon, custom icons included,
						// in the one-time path.
						icon.setImageTintList(new android.content.res.ColorStateList(new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}}, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")}));
					}
				}
				else {
					// Path for non-one-time configs: the dialog is shown on every start while the
					// versions differ. The layout matches the one-time path, but the extra button
					// uses the back colour, and custom icons are not tinted.
					LinearLayout parentlayout = new LinearLayout(MainActivity.this);
					parentlayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
					parentlayout.setPadding(0, 0, 0, 0);
					parentlayout.setOrientation(LinearLayout.VERTICAL);
					parentlayout.setGravity(Gravity.CENTER);
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setView(parentlayout);
					AlertDialog d =  dialog.create();
					d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					GradientDrawable shape4 = new GradientDrawable();
					shape4.setColor(Color.parseColor(cutsom_dialog_accent));
					shape4.setCornerRadius(100);
					LinearLayout icon_close = new LinearLayout(MainActivity.this);
					icon_close.setLayoutParams(new LinearLayout.LayoutParams(175, 175, 0f));
					icon_close.setPadding(0, 0, 0, 0);
					icon_close.setOrientation(LinearLayout.VERTICAL);
					icon_close.setGravity(Gravity.CENTER);
					icon_close.setBackground(shape4);
					parentlayout.addView(icon_close);
					GradientDrawable shape1 = new GradientDrawable();
					shape1.setColor(Color.parseColor(custom_dialog_back));
					shape1.setCornerRadius((float)custom_dialog_round);
					LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					param3.setMargins(60,0,60,0);
					LinearLayout linear = new LinearLayout(MainActivity.this);
					linear.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
					linear.setPadding(45, 140, 45, 45);
					linear.setLayoutParams(param3);
					linear.setOrientation(LinearLayout.VERTICAL);
					linear.setGravity(Gravity.CENTER);
					linear.setBackground(shape1);
					parentlayout.addView(linear);
					linear.setTranslationY(-87.5F);
					TextView title = new TextView(MainActivity.this);
					title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
					title.setPadding(0, 0, 0, 0);
					title.setGravity(Gravity.CENTER);
					title.setText(dialog_title);
					title.setTextSize(15);
					title.setTypeface(title.getTypeface(), Typeface.BOLD);
					title.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
					title.setSingleLine(true);
					linear.addView(title);
					LinearLayout circle = new LinearLayout(MainActivity.this);
					circle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15, 0f));
					circle.setPadding(10, 10, 10, 10);
					circle.setOrientation(LinearLayout.HORIZONTAL);
					circle.setGravity(Gravity.CENTER);
					linear.addView(circle);
					TextView subtitle = new TextView(MainActivity.this);
					subtitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
					subtitle.setPadding(0, 20, 0, 20);
					subtitle.setGravity(Gravity.CENTER_VERTICAL);
					subtitle.setText(dialog_subtitle);
					subtitle.setTextSize(13);
					subtitle.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
					linear.addView(subtitle);
					ImageView icon = new ImageView(MainActivity.this);
					icon.setLayoutParams(new LinearLayout.LayoutParams(90, 90, 0f));
					icon.setPadding(0, 0, 0, 0);
					
					if (KaziMap.get("dialogOption").toString().equals("custom")) {
						Glide.with(getApplicationContext()).load(Uri.parse(KaziMap.get("customDialogIcon").toString())).into(icon);
					}
					else {
						if (KaziMap.get("dialogOption").toString().equals("message")) {
							Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/1L1fc20.png")).into(icon);
						}
						else {
							if (KaziMap.get("dialogOption").toString().equals("warning")) {
								Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/H6JtunA.png")).into(icon);
							}
							else {
								Glide.with(getApplicationContext()).load(Uri.parse("https://i.imgur.com/UZhQY2V.png")).into(icon);
							}
						}
						icon.setImageTintList(new android.content.res.ColorStateList(new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}}, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")}));
					}
					icon_close.addView(icon);
					if (KaziMap.get("dialogBtnExtra").toString().equals("true")) {
						LinearLayout btns = new LinearLayout(MainActivity.this);
						btns.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50, 0f));
						btns.setPadding(8, 8, 8, 8);
						btns.setOrientation(LinearLayout.HORIZONTAL);
						linear.addView(btns);
						TextView btn_extra = new TextView(MainActivity.this);
						btn_extra.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 1f));
						btn_extra.setPadding(16, 8, 16, 8);
						btn_extra.setText(dialog_btn_extra);
						btn_extra.setTextSize(13);
						btn_extra.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
						btn_extra.setGravity(Gravity.CENTER);
						linear.addView(btn_extra);
						android.graphics.drawable.GradientDrawable btn_extra_effect = new android.graphics.drawable.GradientDrawable();
						btn_extra_effect.setColor(Color.parseColor(custom_dialog_back));
						btn_extra_effect.setCornerRadius((float)custom_dialog_round);
						btn_extra_effect.setStroke(0, Color.parseColor(cutsom_dialog_accent));
						btn_extra.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#EEEEEE")}), btn_extra_effect, null));
						btn_extra.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View _view) {
								if (KaziMap.get("dialogBtnExtraClick").toString().equals("exit")) {
									finishAffinity();
								}
								else {
									if (KaziMap.get("dialogBtnExtraClick").toString().equals("browser")) {
										if (KaziMap.get("isCancelable").toString().equals("true")) {
											try {
												Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkExtra").toString()));
												startActivity(url);
											} catch (Exception e) {
												SketchwareUtil.showMessage(getApplicationContext(), e.toString());
											}
										}
										else {
											// Here the extra button with isCancelable "false"
											// opens openLinkExtra and then closes the app.
											if (KaziMap.get("isCancelable").toString().equals("false")) {
												try {
													Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkExtra").toString()));
													startActivity(url);
													finishAffinity();
												} catch (Exception e) {
													SketchwareUtil.showMessage(getApplicationContext(), e.toString());
												}
											}
											else {
												SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [CANCEL]");
											}
										}
									}
									else {
										if (KaziMap.get("dialogBtnExtraClick").toString().equals("dismiss")) {
											d.dismiss();
										}
										else {
											SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [DISMISS]");
										}
									}
								}
							}
						});
					}
					if (KaziMap.get("dialogBtnMain").toString().equals("true")) {
						LinearLayout btns = new LinearLayout(MainActivity.this);
						btns.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30, 0f));
						btns.setPadding(8, 8, 8, 8);
						btns.setOrientation(LinearLayout.HORIZONTAL);
						linear.addView(btns);
						TextView btn_main = new TextView(MainActivity.this);
						btn_main.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0f));
						btn_main.setPadding(16, 8, 16, 8);
						btn_main.setText(dialog_btn_main);
						btn_main.setTextSize(13);
						btn_main.setTextColor(Color.parseColor(custom_dialog_btn_txt_color));
						btn_main.setGravity(Gravity.CENTER);
						linear.addView(btn_main);
						android.graphics.drawable.GradientDrawable btn_main_effect = new android.graphics.drawable.GradientDrawable();
						btn_main_effect.setColor(Color.parseColor(cutsom_dialog_accent));
						btn_main_effect.setCornerRadius((float)custom_dialog_round);
						btn_main_effect.setStroke(0, Color.parseColor(cutsom_dialog_accent));
						btn_main.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#EEEEEE")}), btn_main_effect, null));
						btn_main.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View _view) {
								if (KaziMap.get("dialogBtnMainClick").toString().equals("exit")) {
									finishAffinity();
								}
								else {
									if (KaziMap.get("dialogBtnMainClick").toString().equals("browser")) {
										// With isCancelable "true" the main button opens
										// openLinkMain and then closes the app; with "false" it
										// only opens the link.
										if (KaziMap.get("isCancelable").toString().equals("true")) {
											try {
												Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkMain").toString()));
												startActivity(url);
												finishAffinity();
											} catch (Exception e) {
												SketchwareUtil.showMessage(getApplicationContext(), e.toString());
											}
										}
										else {
											if (KaziMap.get("isCancelable").toString().equals("false")) {
												try {
													Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(KaziMap.get("openLinkMain").toString()));
													startActivity(url);
												} catch (Exception e) {
													SketchwareUtil.showMessage(getApplicationContext(), e.toString());
												}
											}
											else {
												SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [CANCEL]");
											}
										}
									}
									else {
										if (KaziMap.get("dialogBtnMainClick").toString().equals("dismiss")) {
											d.dismiss();
										}
										else {
											SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [DISMISS]");
										}
									}
								}
							}
						});
					}
					icon_close.setElevation(2);
					d.show();
					if (KaziMap.get("isCancelable").toString().equals("false")) {
						d.setCancelable(false);
					}
					else {
						if (KaziMap.get("isCancelable").toString().equals("true")) {
							d.setCancelable(true);
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "Kazi error [CANCEL]");
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing key, a colour string parseColor rejects or a
			// non-numeric radius, ends here as a toast of the exception text.
			SketchwareUtil.showMessage(getApplicationContext(), e.toString());
		}
	}
	
	
	/**
	 * Drives a three-request visit counter from responses on the one view_request listener, using
	 * kazi_num as its step. Step 0 gets the config body and requests the visit file, step 1 parses
	 * the count and requests the file again, step 2 posts the count plus one. Any exception is
	 * swallowed and leaves the step where it was.
	 */
	public void _Views(final String _response, final String _tag) {
		try{
			if (UCSP.contains("dd")) {
				// Nothing is sent when UCSP already holds a "dd" equal to the two-digit day of
				// month at creation, such as "07".
				if (new SimpleDateFormat("dd").format(kazicc.getTime()).equals(UCSP.getString("dd", ""))) {
					
				}
				else {
					if (kazi_num == 0) {
						kazi_num++;
						viewMap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
						view_request.startRequestNetwork("GET", "https://panel.example/visit/".concat(UCSP.getString("view", "").concat(".json")), "", _view_request_request_listener);
					}
					else {
						if (kazi_num == 1) {
							// The visit file's body must be a plain number: "41" gives 41.0, and a
							// non-numeric body throws, so the exchange stops at step 1.
							kazi_num2 = Double.parseDouble(_response);
							// The body of this second request is not read; its arrival only moves
							// the exchange on to the POST step.
							view_request.startRequestNetwork("GET", "https://panel.example/visit/".concat(UCSP.getString("view", "").concat(".json")), "", _view_request_request_listener);
							kazi_num++;
						}
						else {
							if (kazi_num == 2) {
								// 41.0 plus one is cast to long, so visits becomes "42" rather
								// than "42.0".
								visits = String.valueOf((long)(kazi_num2 + 1));
								map2 = new HashMap<>();
								map2.put("v", UCSP.getString("view", "").concat(".json"));
								map2.put("vi", visits);
								view_request.setParams(map2, 0);
								view_request.startRequestNetwork("POST", "https://panel.example/visit/visit.php", "", _view_request_request_listener);
								// After this step kazi_num is 3, so the reply to the POST, like
								// any later response, matches no step and is ignored.
								kazi_num++;
							}
						}
					}
				}
			}
			else {
				if (kazi_num == 0) {
					kazi_num++;
					viewMap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					view_request.startRequestNetwork("GET", "https://panel.example/visit/".concat(UCSP.getString("view", "").concat(".json")), "", _view_request_request_listener);
				}
				else {
					if (kazi_num == 1) {
						kazi_num2 = Double.parseDouble(_response);
						view_request.startRequestNetwork("GET", "https://panel.example/visit/".concat(UCSP.getString("view", "").concat(".json")), "", _view_request_request_listener);
						kazi_num++;
					}
					else {
						if (kazi_num == 2) {
							visits = String.valueOf((long)(kazi_num2 + 1));
							map2 = new HashMap<>();
							map2.put("v", UCSP.getString("view", "").concat(".json"));
							map2.put("vi", visits);
							view_request.setParams(map2, 0);
							view_request.startRequestNetwork("POST", "https://panel.example/visit/visit.php", "", _view_request_request_listener);
							kazi_num++;
						}
					}
				}
			}
		}catch (Exception e){};
	}
	
	
	/**
	 * Loads an AdMob interstitial and shows it as soon as it loads, at most once per stored hour
	 * value. The "hh" pattern is 12-hour, so 3 AM and 3 PM are both "03". The stamp is written
	 * right after the load is requested, so a failed load still uses up that hour.
	 */
	public void _admob_ads() {
		if (admob1.contains("dd")) {
			if (new SimpleDateFormat("hh").format(admob_c.getTime()).equals(admob1.getString("dd", ""))) {
				
			}
			else {
				try{
					AdRequest adRequest = new AdRequest.Builder().build();
						InterstitialAd.load(this, all.getString("admob_inter", ""), adRequest, new InterstitialAdLoadCallback() {
								@Override
								public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
									InterstitialAd_2 = interstitialAd;
									InterstitialAd_2.show(MainActivity.this);
								}

								@Override
								public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
									InterstitialAd_2 = null;
								}
							});
					admob1.edit().putString("dd", new SimpleDateFormat("hh").format(admob_c.getTime())).commit();
				}catch (Exception e){};
			}
		}
		else {
			try{
				AdRequest adRequest = new AdRequest.Builder().build();
					InterstitialAd.load(this, all.getString("admob_inter", ""), adRequest, new InterstitialAdLoadCallback() {
							@Override
							public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
								InterstitialAd_2 = interstitialAd;
								InterstitialAd_2.show(MainActivity.this);
							}

							@Override
							public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
								InterstitialAd_2 = null;
							}
						});
				admob1.edit().putString("dd", new SimpleDateFormat("hh").format(admob_c.getTime())).commit();
			}catch (Exception e){};
		}
	}
	
	
	/**
	 * Rewrites the ad ids on every start, committing each key synchronously. The AdMob ids are
	 * joined from four stored pieces each, "aaa" to "ddd" and "eee" to "hhh"; missing pieces add
	 * "", so with only "aaa" and "bbb" stored the id is those two joined.
	 */
	public void _adsAll() {
		all.edit().putString("applovin_inter", "YOUR_APPLOVIN_INTER_AD_UNIT_ID").commit();
		all.edit().putString("applovin_reward", "YOUR_APPLOVIN_REWARD_AD_UNIT_ID").commit();
		all.edit().putString("baner", "YOUR_APPLOVIN_BANNER_AD_UNIT_ID").commit();
		all.edit().putString("mrc", "YOUR_APPLOVIN_MREC_AD_UNIT_ID").commit();
		all.edit().putString("admob_inter", all.getString("aaa", "").concat(all.getString("bbb", "").concat(all.getString("ccc", "").concat(all.getString("ddd", ""))))).commit();
		all.edit().putString("admob_reword", all.getString("eee", "").concat(all.getString("fff", "").concat(all.getString("ggg", "").concat(all.getString("hhh", ""))))).commit();
		all.edit().putString("packages_strofen", "com.sollador.jangam").commit();
	}
	
	
	/**
	 * Sets the mediation provider before starting the AppLovin SDK, then loads one interstitial
	 * using the id stored under "applovin_inter" and shows it as soon as it loads; the other ad
	 * events do nothing.
	 */
	public void _Applovin_Main_Ads() {
		AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
		AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
		    @Override
		    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
		    }
		} );
		interstitialAd = new MaxInterstitialAd(all.getString("applovin_inter", ""), this);
		MaxAdListener adListener = new MaxAdListener() {

		    @Override
		    public void onAdLoaded(final MaxAd ad) {
		    	// Show the interstitial as soon as it has loaded
		    	interstitialAd.showAd();
		    }

		    @Override
		    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
		    	// Interstitial ad failed to load
		        error.getMessage();
		    }

		    @Override
		    public void onAdDisplayed(final MaxAd ad) {}
		    @Override
		    public void onAdHidden(final MaxAd ad) {}
		    @Override
		    public void onAdClicked(final MaxAd ad) {}
		    @Override
		    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
		    // Interstitial ad failed to display
		    error.getMessage();
		    }
		};
		interstitialAd.setListener(adListener);
		
		// Load the first ad
		interstitialAd.loadAd();
		
	}
	
	
	/**
	 * Copies one value from a JSON response into "applovin_inter_online"; a parse error or a
	 * missing key is swallowed and nothing is stored.
	 */
	public void _obb_online(final String _response) {
		try{
			obb_onlinee = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
			all.edit().putString("applovin_inter_online", obb_onlinee.get("jangam_aplovin_inter").toString()).commit();
		}catch (Exception e){};
	}
	
	
	/**
	 * A borderless loading dialog created once and reused. requestWindowFeature runs only at
	 * creation, before the first show, because it must come before any content is added.
	 * setContentView after each show inflates a fresh loading layout, so each show adds exactly
	 * one new RadialProgressView.
	 */
	public void _telegramLoaderDialog(final boolean _show) {
		if (_show) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			coreprog.setContentView(R.layout.loading);
			final LinearLayout linear2 = coreprog.findViewById(R.id.linear2);
			final LinearLayout background = coreprog.findViewById(R.id.background);
			final LinearLayout layout_progress = coreprog.findViewById(R.id.layout_progress);
			android.graphics.drawable.GradientDrawable shape10 = new android.graphics.drawable.GradientDrawable();
			shape10.setColor(Color.parseColor("#BDBDBD"));
			shape10.setCornerRadius(40);
			shape10.setStroke(0, Color.parseColor("#FFFFFF"));
			linear2.setBackground(shape10);
			layout_progress.addView(new RadialProgressView(this));
		}
		else {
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1 and max 6 give nextInt(6) plus 1, a value from 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Collects only positions whose checked flag is true, in the order the sparse array stores
		// them, as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels as a float without truncating, unlike dptopx.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
