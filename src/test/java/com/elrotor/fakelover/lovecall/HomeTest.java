/*
 * Robolectric tests for the home screen: the three featured tiles fed by MainActivity.appList, the
 * exit dialog fed by moreAppsList, the interstitial and banner ads, the rate, share and more-apps
 * buttons, and the speech-data check. Its helpers apps, home and text are also used by the other
 * test classes.
 */
package com.elrotor.fakelover.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The link that the rate and share buttons build from the running package name.
	 */
	private static final String STORE = "market://details?id=com.elrotor.fakelover.lovecall";

	@Before
	public void resetShared() {
		// Static state outlives a test. Clearing the lists and setting the flag to 1 makes each
		// test start like a fresh launch.
		MainActivity.appList = null;
		MainActivity.moreAppsList = null;
		NetUtils.sharedFlag = 1;
	}

	static List<AppInfo> apps(String... names) {
		List<AppInfo> list = new ArrayList<>();
		for (String name : names) {
			AppInfo app = new AppInfo();
			app.setAppName(name);
			app.setAppUrl("market://details?id=example." + name);
			list.add(app);
		}
		return list;
	}

	/** Home as the app opens it, with its speech-data check already taken from the started list. */
	static MainActivity home() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(home).getNextStartedActivity();
		return home;
	}

	private static String opened(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null when nothing was started, letting a test assert that a click opened nothing.
		return intent == null ? null : intent.getDataString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void featuredTilesShowListOneAndOpenItsApps() {
		// The tiles take entries 0 to 2 in order.
		MainActivity.appList = apps("one", "two", "three");
		MainActivity home = home();
		assertEquals("one", text(home, R.id.app1name));
		assertEquals("two", text(home, R.id.app2name));
		assertEquals("three", text(home, R.id.app3name));

		home.findViewById(R.id.app1).performClick();
		assertEquals("market://details?id=example.one", opened(home));
		home.findViewById(R.id.app2).performClick();
		assertEquals("market://details?id=example.two", opened(home));
		home.findViewById(R.id.app3).performClick();
		assertEquals("market://details?id=example.three", opened(home));
	}

	@Test
	public void featuredTilesKeepTheLayoutsOwnAndOpenNothingWithFewerThanThree() {
		// Two entries are not enough: the tiles keep the layout's R.string.app_name and clicks
		// start nothing.
		MainActivity.appList = apps("one", "two");
		MainActivity home = home();
		assertEquals(home.getString(R.string.app_name), text(home, R.id.app1name));
		home.findViewById(R.id.app1).performClick();
		home.findViewById(R.id.app2).performClick();
		assertNull(opened(home));
	}

	@Test
	public void interstitialLoadsOnceBehindALoadingDialog() {
		// Only create is run, so the loading dialog is still up until the queued ad load runs on
		// the main looper.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(home.loadingDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.loadingDialog.isShowing());
		// The finished load moves the flag from 1 to 2. A later home sees 2, so it neither loads
		// an ad nor shows a dialog.
		assertEquals(2, NetUtils.sharedFlag);

		MainActivity again = home();
		assertNull(again.interstitialAd);
		assertNull(again.loadingDialog);
	}

	@Test
	public void eachScreenKeepsOneBannerAcrossResumes() {
		for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, CallSetupActivity.class, CallSetupActivity2.class)) {
			// Pausing and resuming must not add a second AdView to the banner container.
			Activity activity = Robolectric.buildActivity(screen).setup().pause().resume().get();
			LinearLayout banner = (LinearLayout) activity.findViewById(R.id.banner);
			assertEquals(1, banner.getChildCount());
			assertTrue(banner.getChildAt(0) instanceof AdView);
		}
	}

	@Test
	public void offlineHomeLoadsNoInterstitial() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the interstitial is skipped entirely.
		shadowOf(connectivity).setDefaultNetworkActive(false);
		MainActivity home = home();
		assertNull(home.interstitialAd);
		assertNull(home.loadingDialog);
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		MainActivity home = home();
		home.findViewById(R.id.ratethisapp).performClick();
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());
	}

	@Test
	public void tellAFriendSharesThisAppsStoreLink() {
		MainActivity home = home();
		home.findViewById(R.id.tellafriend).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsOpensThePublishersApps() {
		MainActivity home = home();
		home.findViewById(R.id.moreapps).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// More apps uses the publisher search link, not this app's page.
		assertEquals("market://search?q=pub:" + home.getString(R.string.publisher), more.getDataString());
	}

	@Test
	public void backOpensTheExitDialogWithListTwo() {
		MainActivity.moreAppsList = apps("four", "five");
		MainActivity home = home();
		home.onBackPressed();
		// The grid adapter holds moreAppsList, so clicking the view for position 1 opens the
		// second app, five.
		assertTrue(home.exitDialog.isShowing());
		GridView grid = (GridView) home.exitDialog.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals("market://details?id=example.five", opened(home));

		// Cancel only hides the dialog; exit hides it and finishes home.
		home.exitDialog.findViewById(R.id.exitdialog_cancel).performClick();
		assertFalse(home.exitDialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		home.exitDialog.findViewById(R.id.exitdialog_exit).performClick();
		assertFalse(home.exitDialog.isShowing());
		assertTrue(home.isFinishing());
	}

	@Test
	public void failedSpeechCheckOffersToInstallVoiceData() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Home starts the speech-data check on setup, and its result code decides whether the
		// install dialog appears.
		Intent check = shadowOf(home).getNextStartedActivity();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());

		shadowOf(home).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		// A passing check never creates the dialog.
		assertNull(home.ttsDialog);

		shadowOf(home).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		assertTrue(home.ttsDialog.isShowing());
		// A failing check shows the dialog and a toast. OK starts the installer and dismisses the
		// dialog; cancel dismisses it and starts nothing.
		assertEquals("Install this Text to speech service", ShadowToast.getTextOfLatestToast());
		home.ttsDialog.findViewById(R.id.ok).performClick();
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(home).getNextStartedActivity().getAction());
		assertFalse(home.ttsDialog.isShowing());

		shadowOf(home).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		home.ttsDialog.findViewById(R.id.cancel).performClick();
		assertFalse(home.ttsDialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
