/*
 * Hosts a SWF game loaded from the app's assets in a WebView, with an ad view whose visibility
 * follows the ad status callbacks. On create it first checks for the required player package and
 * prompts if it is absent or too old, then enables JavaScript and plugins and loads the game.
 * Activity pause and resume are forwarded to the page as callJsStop and callJsPlay, and Back opens
 * the exit confirmation.
 */
package com.zenvatra.game_mad.Santa;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdView;

import java.util.List;

public class GameMain extends Activity implements AdListener {

	private WebView mWebView;
	private boolean isStarted;
	private AdView mAdView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckFlash();
		setContentView(R.layout.main);
		mWebView = (WebView) findViewById(R.id.webView);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.clearCache(true);
		mWebView.loadUrl("file:///android_asset/main.swf");

		mAdView = (AdView) findViewById(R.id.adview);
		mAdView.setListener(this);
	}

	/**
	 * Only installed packages with a non-null versionName are compared by name. A match returns
	 * early and prompts only when its versionCode is under the threshold. Finishing the loop means
	 * no match was found, so the generic prompt is shown.
	 */
	protected void CheckFlash() {
		List<PackageInfo> packageInfos = getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packageInfos.size(); ++i) {
			PackageInfo packageInfo = packageInfos.get(i);
			if (packageInfo.versionName != null) {
				if (packageInfo.packageName.equals("com.adobe.flashplayer")) {
					// installed Flash Player is older than the required version
					if (packageInfo.versionCode < 102000000) {
						FTAADlg.DisplayDlg(this, R.string.msgTipVersion);
					}
					return;
				}
			}
		}

		FTAADlg.DisplayDlg(this, R.string.msgTip);
	}

	public void onResume() {
		super.onResume();
		gameResume();
	}

	public void onPause() {
		super.onPause();
		gamePause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.freeMemory();
		// Killing the process after freeing the WebView means no part of the app keeps running
		// once this activity is destroyed.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void gameResume() {
		// isStarted keeps callJsPlay from being sent twice without a gamePause in between.
		if (!isStarted) {
			isStarted = true;
			mWebView.loadUrl("javascript:callJsPlay()");
		}
	}

	public void gamePause() {
		isStarted = false;
		mWebView.loadUrl("javascript:callJsStop()");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true and opens the exit dialog instead; every other key
		// keeps the default handling.
		boolean bRet = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			FTAADlg.ExitDlg(this);
			break;
		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}
		return bRet;
	}

	@Override
	public void onAdEvent(int event) {
	}

	@Override
	public void onAdStatus(int status) {
		// hide the ad view for these ad statuses
		switch (status) {
		case 4:
		case 400:
		case 500:
		case 501:
			mAdView.setVisibility(View.GONE);
			break;
		default:
			mAdView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
