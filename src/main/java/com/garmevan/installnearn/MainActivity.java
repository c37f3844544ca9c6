/*
 * Main screen that hosts a two-entry navigation drawer and a two-tab TabHost, kept in step with a
 * ViewPager whose pages come from TabPagerAdapter. onCreate does the following in order: it
 * schedules a repeating daily broadcast alarm, posts a delayed ad runnable when the network is up,
 * and tries GCM registration while the "is_gcm" setting reads "false". It then builds the drawer,
 * the tabs, the pager and the share panel. Tab and page selection mirror each other through
 * onTabChanged and onPageSelected. Static fields let the static resetTabAdapter rebuild the pager
 * on every resume, and userLeftApp decides whether onStop tears down ads and cached data.
 */
package com.garmevan.installnearn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.internal.ab;
import com.google.android.gms.internal.z;
import com.garmevan.Receiver.NextDayAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.ActionBarToggle;
import unnamed.AppSettings;
import unnamed.TabPagerAdapter;
import unnamed.MenuAdapter;
import unnamed.AppData;
import unnamed.DeviceUtils;
import unnamed.RefreshRunnable;
import unnamed.MainContextWorker;
import unnamed.MainDrawerListener;
import unnamed.MessageReceiver;
import unnamed.MainCallback;
import unnamed.HideLayoutClickListener;
import unnamed.ExitClickListener;
import unnamed.RateClickListener;
import unnamed.SendEmailClickListener;
import unnamed.ExitDialogClickListener;
import unnamed.ItemClickListener;
import unnamed.EmptyTabContentFactory;
import unnamed.TabSpec;
import unnamed.OffersFragment;
import unnamed.MenuEntry;
import unnamed.AdManager;
import unnamed.ContextWorker;
import unnamed.ConnectivityUtil;
import unnamed.AdRequestBuilder;
import unnamed.AdTargeting;
import unnamed.InterstitialAd;
import unnamed.AdErrorListener;
import unnamed.AdRequest;
import unnamed.InterstitialAdCore;
import unnamed.AdLog;
import unnamed.AdListenerWrapper;
import unnamed.AdServiceFactory;
import unnamed.InviteClickListener;

/**
 * MainActivity - The main activity of the app. Hosts the navigation drawer
 * and the offers and rewards tabs.
 */

@TargetApi(16)
public class MainActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	// Class Local variables Start.
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarToggle drawerToggle;
	private CharSequence originalTitle;
	private CharSequence currentTitle;
	private TypedArray iconArray;
	private ArrayList menuEntries;
	private MenuAdapter menuAdapter;
	private ContextWorker drawerIndicator;
	private HorizontalScrollView tabScrollView;
	/**
	 * Set by onUserLeaveHint only when the leave hint comes within 100 ms of the last interaction;
	 * onStop reads it and clears it.
	 */
	public static boolean userLeftApp = false;
	/**
	 * Static so the static resetTabAdapter can reach it; it holds whatever the most recently
	 * created activity stored.
	 */
	private static FragmentManager fragmentManager;
	private static TabHost tabHost;
	private Fragment currentFragment = null;
	/**
	 * Keyed by each TabSpec's title; onCreate fills it with the two tab specs.
	 */
	private HashMap fragmentMap = new HashMap();
	public Context context;
	private InterstitialAd interstitialAd;
	public static TabPagerAdapter tabPagerAdapter;
	/**
	 * Points at the activity itself; resetTabAdapter builds its fresh adapter with it.
	 */
	public static Context appContext;
	/**
	 * onDestroy and onStop cancel adDelayRunnable here and then null the field, so later code
	 * checks it for null first.
	 */
	public android.os.Handler handler = new Handler();
	public Runnable adDelayRunnable = new RefreshRunnable(this);
	/**
	 * Epoch millis of the last user interaction, compared in onUserLeaveHint.
	 */
	long lastInteractionTime = 0;

	/** BroadcastReceiver for GCM display messages. */
	private final BroadcastReceiver gcmReceiver = new MessageReceiver(this);

	public static CharSequence getCurrentTitle(MainActivity activity) {
		return activity.currentTitle;
	}

	/**
	 * Position 0 opens the store page and position 1 shows the exit dialog; any other position,
	 * such as the 2 passed from onCreate, matches neither case.
	 */
	private void selectMenuItem(int position) {

		switch (position) {
		case 0:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.example.rewardapp")));
			break;
		case 1:
			AlertDialog.Builder build = new AlertDialog.Builder(
					MainActivity.this);
			build.setMessage("Are you sure you want to Exit?")
					.setInverseBackgroundForced(true).setCancelable(true)
					.setNeutralButton("Write to Us", new SendEmailClickListener(MainActivity.this))
					.setPositiveButton("Exit",new ExitDialogClickListener(MainActivity.this))
					.setNegativeButton("No", null).show();
			break;
		}
		if (currentFragment != null) {
			// The list index is position - 1, so drawer position 1 maps to list entry 0.
			drawerList.setItemChecked(position - 1, true);
			drawerList.setSelection(position - 1);
			setTitle(((MenuEntry) menuEntries.get(position - 1)).title);
			drawerLayout.closeDrawer(drawerList);
		}
	}

	public static void selectMenuItem(MainActivity activity, int position) {
		activity.selectMenuItem(position);
	}

	/**
	 * Each tab's content is an EmptyTabContentFactory; the visible page comes from the ViewPager
	 * instead.
	 */
	private static void addTab(MainActivity activity, TabHost tabHost,
			TabHost.TabSpec tabSpec) {
		tabSpec.setContent(new EmptyTabContentFactory(activity, activity));
		tabHost.addTab(tabSpec);
	}

	/**
	 * Throws a NullPointerException whose message is the error_config string formatted with the
	 * missing setting's name.
	 */
	private void checkConfigValue(Object value, String name) {
		if (value == null) {
			throw new NullPointerException(getString(R.string.error_config,
					name));
		}
	}

	public static CharSequence getOriginalTitle(MainActivity activity) {
		return activity.originalTitle;
	}

	@SuppressWarnings("null")
	public static void resetTabAdapter() {

		// Builds a new adapter from the static fragment manager and context, then sends both the
		// tab and the pager back to index 0. Any exception is swallowed, for example when the
		// statics have not been set yet.
		try {
			TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager,
					appContext);
			viewPager.setAdapter(adapter);
			tabHost.setCurrentTab(0);
			viewPager.setCurrentItem(0);
		} catch (Exception e) {

		}
	}

	@SuppressLint("NewApi")
	private void styleTabs() {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.parseColor("#75CDE9"));
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#ffffff"));
			tv.setTextAppearance(getApplicationContext(), R.style.TabMenu);
			tv.setMarqueeRepeatLimit(0);
			tv.setSingleLine();
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(15);
		}
		tabHost.getTabWidget()
				.getChildAt(tabHost.getCurrentTab())
				.setBackgroundColor(Color.parseColor("#75CDE9"));
		TextView selectedTab = (TextView) tabHost.getCurrentTabView()
				.findViewById(android.R.id.title);
		selectedTab.setTextAppearance(getApplicationContext(), R.style.TabMenu);
		selectedTab.setSingleLine();
		selectedTab.setGravity(Gravity.CENTER);
		selectedTab.setTextSize(15);
		selectedTab.setTextColor(Color.parseColor("#ffffff"));
		selectedTab.setMarqueeRepeatLimit(0);
	}

	public final void showInterstitial() {
		try {
			// Shows the ad only when it exists and its core reports it loaded; verifyState runs
			// before show. A RemoteException is logged, and any other exception is dropped.
			if (interstitialAd != null && interstitialAd.core.isLoaded()) {
				InterstitialAdCore core = interstitialAd.core;
				try {
					core.verifyState("show");
					core.adManager.show();
				} catch (RemoteException e) {
					AdLog.error("Failed to show interstitial.", e);
				}
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Load interstitial ad.
	 * 
	 * @param context
	 */
	public final void loadInterstitial(Context context) {
		try {
			// Each call replaces any earlier interstitial with a new one, so the ad unit check
			// below only fails if the constructor already set an id. That IllegalStateException is
			// caught by the outer handler.
			interstitialAd = new InterstitialAd(context);
			InterstitialAdCore core = interstitialAd.core;
			if (core.adUnitId != null) {
				throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
			}
			core.adUnitId = "YOUR_AD_UNIT_ID";
			AdTargeting adTargeting = new AdTargeting();
			AdRequestBuilder requestBuilder = new AdRequestBuilder(adTargeting);
			AdRequest request = requestBuilder.build();
			try {
				// Create the ad manager on first load.
				if (core.adManager == null) {
					if (core.adUnitId == null) {
						core.verifyState("loadAd");
					}
					core.adManager = AdServiceFactory.createAdManager(core.context, new ab(),
							core.adUnitId, core.requestMonitor);
					if (core.adListener != null) {
						core.adManager.setAdListener(new AdListenerWrapper(core.adListener));
					}
					if (core.errorListener != null) {
						core.adManager.setErrorListener(new AdErrorListener(core.errorListener));
					}
				}
				// The request monitor is told about the request only when loadAd accepts it.
				if (core.adManager.loadAd(new z(core.context, request))) {
					core.requestMonitor.onRequestSent(request.getTargetingInfo());
				}
			} catch (RemoteException e) {
				AdLog.error("Failed to load ad.", e);
			}
			// Runs after the load, so MainCallback replaces the stored listener and is attached to
			// the manager created above, routing ad events back to this activity.
			MainCallback listener = new MainCallback(this);
			try {
				core.adListener = listener;
				if (core.adManager != null) {
					core.adManager.setAdListener(new AdListenerWrapper(listener));
				}
			} catch (RemoteException e) {
				AdLog.error("Failed to set the AdListener.", e);
			}
		} catch (Exception ex) {

		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
	
		// Does not call super, so Back never closes the activity directly. Yes goes to
		// ExitClickListener, the neutral button offers rating, and No just dismisses.
		AlertDialog.Builder build = new AlertDialog.Builder(MainActivity.this);
		build.setTitle("Are you sure you want to Exit?")
				.setInverseBackgroundForced(true)
				.setPositiveButton("Yes",new ExitClickListener(MainActivity.this))
				.setNeutralButton("Rate our App",
						new RateClickListener(MainActivity.this))
				.setNegativeButton("No", null).show();
	}

	/*
	 * When using the drawer toggle, you must call it during onConfigurationChanged.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by onStart().
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.context = this;
		// Also stored statically for resetTabAdapter.
		appContext = this;

		DeviceUtils.sendImeiEvent(context, "MainActivity");
		// Both the lookup and the creation use the same intent and request code 1. Intent matching
		// ignores extras, so the FLAG_NO_CREATE lookup finds an alarm set on an earlier launch and
		// avoids scheduling a second one.
		Intent intent = new Intent(context, NextDayAlarm.class);
		intent.putExtra("alarm_message", "O'Doyle Rules!");
		// Schedule the daily alarm unless it is already pending
		boolean alarmUp = (PendingIntent.getBroadcast(context, 1, intent,
				PendingIntent.FLAG_NO_CREATE) != null);
		if (alarmUp == false) {
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Worked example: at 15:30 on the 10th, the first alarm is 01:00:00 on the 11th and
			// then repeats every 24 hours. Milliseconds are not cleared, so the current
			// millisecond fraction carries over.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
			cal.set(Calendar.HOUR_OF_DAY, 1);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(ALARM_SERVICE);
			// The alarm repeats daily from that first time.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
		}
		boolean isNetworkActive = DeviceUtils.isNetworkAvailable(context);
		if (isNetworkActive) {

			// Removing pending callbacks first keeps a second onCreate from queuing two copies of
			// the runnable. It then fires 9 seconds later.
			if (handler != null) {
				handler.removeCallbacks(adDelayRunnable);
			}
			handler.postDelayed(adDelayRunnable, 9000L);
		}
		// //////////////////////Register GCM if not registered
		// before////////////////////////////////
		try {

			AppSettings preferences = AppSettings.getInstance();
			String is_gcm = preferences.getValue(context, "is_gcm", "false")
					.trim();
			// The stored value is trimmed and compared case-insensitively; "false" is the default
			// when the setting is unset.
			if (is_gcm.equalsIgnoreCase("false")) {

				try {
					String SERVER_URL = "";
					String SENDER_ID = "YOUR_GCM_SENDER_ID";
					boolean isSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
					if (isSupported) {

						checkConfigValue(SERVER_URL, "SERVER_URL");
						checkConfigValue(SENDER_ID, "SENDER_ID");
						// Make sure the device has the proper dependencies.
						int sdkVersion = Build.VERSION.SDK_INT;
						if (sdkVersion < Build.VERSION_CODES.FROYO) {
							throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of "
									+ sdkVersion + ")");
						}
						PackageManager packageManager = context.getPackageManager();
						try {
							// A missing Google Services Framework package becomes an
							// UnsupportedOperationException, which the catch below logs.
							packageManager.getPackageInfo("com.google.android.gsf", 0);
						} catch (PackageManager.NameNotFoundException e) {
							throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
						}
						ConnectivityUtil.checkSetup(context);
						AppSettings settings = AppSettings.getInstance();

						// The receiver is registered only on this path, so onDestroy ignores the
						// IllegalArgumentException raised when it was never registered.
						registerReceiver(gcmReceiver, new IntentFilter(
								"com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));

						final String regId = ConnectivityUtil
								.loadRegistrationId(context);
						// The loaded id is written as gcm_id before the branch.
						settings.setValue(context, "gcm_id", regId);

						// This branch starts registration with the single sender id and does not
						// set "is_gcm".
						if (regId.equals("")) {
							
							String senders[] = new String[1];
							senders[0] = SENDER_ID;
							ConnectivityUtil.prepareDevice(context);
							ConnectivityUtil.resetState(context);
							ConnectivityUtil.registerSenders(context, senders);
						} else {
							Log.i("GCMDemo", "already registers ::");
							// Both outcomes write the same two settings, so isRegistered does not
							// change what is stored.
							if (ConnectivityUtil.isRegistered(MainActivity.this)) {
								settings.setValue(MainActivity.this.context,
										"is_gcm", "true");
								settings.setValue(MainActivity.this.context,
										"gcm_id",regId);
							} else {
								settings.setValue(MainActivity.this.context,
										"is_gcm", "true");
								settings.setValue(MainActivity.this.context,
										"gcm_id", regId);
							}
						}
					} else {
						Log.e("GCMDemo", "GCM does not support");
					}
				} catch (Exception ex) {

					Log.e("GCMDemo", "Error in Call GCM" + ex);
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// ////////////////// INITIALIZE THE WIDGETS AND NAV DRAWER options
		// //////////////////////////////

		// save the original title of our content/activity
		// will be used by the drawer activity
		originalTitle = currentTitle = getTitle();

		// load menu options
		getResources().getStringArray(R.array.nav_drawer_items);

		// load menu icons
		iconArray = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);
		// set up our main navigation drawer
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer list must be found before the entries, the click listener and the adapter are
		// attached to it.
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		// set array of menu options
		menuEntries = new ArrayList();

		// Entry order must match selectMenuItem: index 0 is rating and index 1 is exit. Icons come
		// from nav_drawer_icons, with -1 when a slot is empty.
		menuEntries.add(new MenuEntry("Rate 5 Star", iconArray.getResourceId(0,
				-1)));
		menuEntries.add(new MenuEntry("Exit", iconArray.getResourceId(1, -1)));

		// recycle icon array
		iconArray.recycle();

		// setup drawer list click listener
		drawerList.setOnItemClickListener(new ItemClickListener(this));

		menuAdapter = new MenuAdapter(this, menuEntries);
		drawerList.setAdapter(menuAdapter);

		// INIT DRAWER
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources()
						.getColor(R.color.header_color)));
		// The custom header layout is shown alongside the home icon and the up affordance enabled
		// above.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
				| ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP);
		getActionBar().setCustomView(R.layout.actionbarheader);

		drawerIndicator = new MainContextWorker(this, this);

		// The toggle receives drawer events; onPostCreate and onConfigurationChanged rely on it
		// existing.
		drawerToggle = new MainDrawerListener(this,
				this, drawerLayout, drawerIndicator);
		drawerLayout.setDrawerListener(drawerToggle);

		// Only runs on a fresh start, not on recreation from saved state.
		if (savedInstanceState == null) {
			selectMenuItem(2); // default selected position
		}

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabScrollView = (HorizontalScrollView) findViewById(R.id.horizontalscrollview);
		// setup() is required before addTab because the TabHost is found by id rather than
		// supplied by a TabActivity.
		tabHost.setup();
		// Create Tabs Start

		TabHost.TabSpec tab1spec = tabHost.newTabSpec("Tab1").setIndicator(
				"Ad Poster");
		TabSpec offersTab = new TabSpec(this,
				"Tab1", OffersFragment.class, savedInstanceState);
		addTab(this, tabHost, tab1spec);
		// Stored under its title "Tab1"; the rewards tab below uses "Tab2".
		fragmentMap.put(offersTab.title, offersTab);

		TabHost.TabSpec tab2spec = tabHost.newTabSpec("Tab2").setIndicator(
				"Rewards");
		final TabSpec rechargeTab = new TabSpec(
				this, "Tab2", Recharge.class,
				savedInstanceState);
		addTab(this, tabHost, tab2spec);
		fragmentMap.put(rechargeTab.title, rechargeTab);

		// Create Tabs End
		styleTabs();
		tabHost.setOnTabChangedListener(this);
		// Tab indexes and pager page indexes are used interchangeably by the listeners below.
		fragmentManager = getSupportFragmentManager();
		tabPagerAdapter = new TabPagerAdapter(fragmentManager, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(tabPagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// Restores the tag saved in onSaveInstanceState. resetTabAdapter in onResume later moves
		// back to index 0.
		if (savedInstanceState != null) {
			// set the tab as per the saved state
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}

		// //////////////////////////////Now Code For Share setting///////////////////////////////////////

		Button currentBal = (Button) findViewById(R.id.bCurrentBal);
		final RelativeLayout sharelayout = (RelativeLayout) findViewById(R.id.sharelayout);
		Button inviteBtn = (Button) findViewById(R.id.binvite);
		ImageView exit = (ImageView) findViewById(R.id.ivexit);
		inviteBtn.setOnClickListener(new InviteClickListener(this));
		exit.setOnClickListener(new HideLayoutClickListener(MainActivity.this,
				sharelayout));
		// The balance is read once here from AppData.currentBalance.
		currentBal.setText("Your Current Balance is Rs. " + AppData.currentBalance);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		menu.findItem(R.id.menu_item_share).setIcon(
				android.R.drawable.ic_menu_share);
		return true;
	}

	@Override
	protected void onDestroy() {

		interstitialAd = null;
		// Both the ad manager shutdown and the receiver removal are needed before the activity
		// goes away.
		AdManager.getInstance(this).shutdown();
		// Registered in onCreate only while is_gcm was "false".
		try {
			unregisterReceiver(gcmReceiver);
		} catch (IllegalArgumentException e) {
		}
		if (handler != null) {
			handler.removeCallbacks(adDelayRunnable);
			// After this, onStop's null check skips its callback removal.
			handler = null;
		}

		super.onDestroy();
	}

	/**
	 * This hook is called whenever an item in options menu is selected.
	 * Overriden method.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The action bar home/up action should open or close the drawer.
		// The drawer toggle will take care of this.
		if (drawerToggle.onOptionsItemSelected(item)) {

		}

		// Every item is reported as handled, whatever the toggle returns.
		return true;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		View tabView = tabHost.getTabWidget().getChildAt(position);
		if (tabView != null) {

			// Centers the tab in the scroll view. Example: tab left 300, view width 400 and tab
			// width 200 give scrollTo(300 - (400 - 200) / 2) = 200.
			int scrollPos = tabView.getLeft()
					- (tabScrollView.getWidth() - tabView.getWidth()) / 2;
			tabScrollView.scrollTo(scrollPos, 0);
		} else {
			// Falls back to nudging by the pixel offset when no tab exists at that index.
			tabScrollView.scrollBy(positionOffsetPixels, 0);
		}

	}

	@Override
	public void onPageSelected(int position) {
		// This triggers onTabChanged, which sets the pager to the same page. TabHost ignores a
		// request for the tab already current, which ends the exchange.
		tabHost.setCurrentTab(position);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		drawerLayout.isDrawerOpen(drawerList);
		// The settings item from the main menu is always hidden.
		menu.findItem(R.id.action_settings).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// Rebuilds the pager on every resume, which also resets the selected tab to the first one.
		resetTabAdapter();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The tag is read back in onCreate when the activity is recreated.
		outState.putString("tab", tabHost.getCurrentTabTag()); // save the selected tab
		super.onSaveInstanceState(outState);
	}

	/**
	 * Called when the activity is becoming visible to the user. Overriden
	 * method.
	 */
	@Override
	protected void onStart() {

		// Attaches the ad manager before the activity becomes visible.
		AdManager.getInstance(this).attach(this);
		super.onStart();
	}

	@Override
	protected void onStop() {

		// Full teardown happens only when the user chose to leave. The ad manager is shut down,
		// the offers load task is cancelled, cached AppData is dropped, and the delayed ad is
		// cancelled.
		if (userLeftApp == true) {
			AdManager.getInstance(this).shutdown();

			userLeftApp = false;
			try {
				if (OffersFragment.loadTask != null) {
					OffersFragment.loadTask.cancel(true);
					OffersFragment.loadTask = null;
				}
			} catch (Exception e) {

			}
			if (AppData.instance != null) {
				AppData.instance = null;
			}
			interstitialAd = null;
			if (handler != null) {
				handler.removeCallbacks(adDelayRunnable);
				handler = null;
			}

		}
		super.onStop();

	}

	@Override
	public void onTabChanged(String tabId) {
		int pos = tabHost.getCurrentTab();
		viewPager.setCurrentItem(pos);
		styleTabs();
	}

	@Override
	public void onUserInteraction() {
		// A user-initiated leave is accompanied by this call, so the timestamp is fresh when
		// onUserLeaveHint runs.
		lastInteractionTime = System.currentTimeMillis();
		userLeftApp = false;
		super.onUserInteraction();
	}

	@Override
	protected void onUserLeaveHint() {
		long presentTime = System.currentTimeMillis();
		// Example: a hint 50 ms after the last interaction sets the flag; one 500 ms later leaves
		// it false.
		if (presentTime - lastInteractionTime < 100) {
			userLeftApp = true;
		}
		super.onUserLeaveHint();
	}

	/**
	 * this sets the value of name title of our content. When the drawer is
	 * collapsed (the title should be set to the title of the App) When the
	 * drawer is expanded (the title should be set to the name of the app)
	 */
	@Override
	public void setTitle(CharSequence title) {
		// Keeps currentTitle in step with the action bar so getCurrentTitle returns what is shown.
		currentTitle = title;
		getActionBar().setTitle(currentTitle);
	}

	/**
	 * Static so resetTabAdapter can reach it; assigned in onCreate.
	 */
	public static ViewPager viewPager;

}
// End MainActivity.java
