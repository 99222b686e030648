/*
 * Robolectric tests that run GameMain through its lifecycle and check what it loads into its
 * WebView, which alert dialogs it raises, what their buttons do, and how its ad listener hides or
 * shows the banner. Each test starts a fresh activity through start(), which keeps the controller
 * for later pause, resume or destroy calls. dialog() and click() always work on the most recent
 * alert dialog. installFlash() must run before start(), because the player check happens while the
 * activity is being set up.
 */
package com.zenvatra.game_mad.Santa;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.madhouse.android.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {
	private ActivityController<GameMain> controller;

	private GameMain start() {
		// setup() runs create, start, postCreate, resume and visible in one go, so the flash check
		// and the first play call have both happened when this returns.
		controller = Robolectric.buildActivity(GameMain.class).setup();
		return controller.get();
	}

	private static AlertDialog dialog(int message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the newest dialog is checked, so a later dialog that replaced the expected one
		// fails here.
		assertEquals(RuntimeEnvironment.getApplication().getString(message),
				shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	private static void click(int message, int button) {
		dialog(message).getButton(button).performClick();
		// Idling the main looper lets work posted by the button handler finish before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The package name stays fixed while the version name and code change, so each start() meets a
	 * different player version.
	 */
	private static void installFlash(String versionName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.adobe.flashplayer";
		info.versionName = versionName;
		info.versionCode = versionCode;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void startLaysOutMainAndLoadsTheGame() {
		// setup() split where the game is loaded, before onResume sends callJsPlay
		controller = Robolectric.buildActivity(GameMain.class).create();
		WebView webView = controller.get().findViewById(R.id.webView);
		assertEquals("file:///android_asset/main.swf", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// The banner's listener is the activity itself, set during create.
		assertSame(controller.get(),
				ReflectionHelpers.getField(controller.get().findViewById(R.id.adview), "mListener"));
		controller.start().postCreate(null).resume().visible();
		assertTrue(controller.get().getWindow().getDecorView().isShown());
	}

	@Test
	public void flashCheckTipsUnlessANewEnoughPlayerIsInstalled() {
		start();
		dialog(R.string.msgTip);
		// A null version name still gets the install tip, even with a code of 102000000.
		installFlash(null, 102000000);
		start();
		dialog(R.string.msgTip);
		installFlash("10.1", 101999999);
		start();
		// Version 10.1 with code 101999999 is just below 10.2 and 102000000, so the update tip
		// appears instead.
		AlertDialog versionTip = dialog(R.string.msgTipVersion);
		installFlash("10.2", 102000000);
		start();
		// No new dialog at 10.2, so the latest dialog is still the update tip from the previous
		// start.
		assertSame(versionTip, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tipYesOpensTheStorePageOnlyWhenAnActivityHandlesIt() {
		GameMain activity = start();
		click(R.string.msgTip, BUTTON_POSITIVE);
		// With nothing able to handle the store link, the yes button starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		Uri market = Uri.parse("market://details?id=com.adobe.flashplayer");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "Store";
		shadowOf(activity.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
		// The first click closed the tip, so it is opened again directly before the second try.
		FTAADlg.DisplayDlg(activity, R.string.msgTip);
		click(R.string.msgTip, BUTTON_POSITIVE);
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void backAsksBeforeExitingAndYesEndsTheApp() {
		GameMain activity = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Keys other than back are not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, back));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		click(R.string.exitTip, BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		click(R.string.exitTip, BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// The process is only killed once the activity is destroyed, not at the moment it
		// finishes.
		controller.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void adStatusHidesTheBannerAndOthersShowItAgain() {
		View adView = start().findViewById(R.id.adview);
		AdListener listener = ReflectionHelpers.getField(adView, "mListener");
		// A status of 500 hides the banner, and 200 shows it again.
		listener.onAdStatus(500);
		assertEquals(View.GONE, adView.getVisibility());
		listener.onAdStatus(200);
		assertEquals(View.VISIBLE, adView.getVisibility());
	}

	@Test
	public void pauseStopsTheGameAndResumePlaysItOnce() {
		GameMain activity = start();
		WebView webView = activity.findViewById(R.id.webView);
		controller.pause();
		assertEquals("javascript:callJsStop()", shadowOf(webView).getLastLoadedUrl());
		controller.resume();
		assertEquals("javascript:callJsPlay()", shadowOf(webView).getLastLoadedUrl());
		// A blank page marks the last load, so the check below shows that gameResume() loads
		// nothing when the game is already playing.
		webView.loadUrl("about:blank");
		activity.gameResume();
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
	}
}
