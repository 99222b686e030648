// Stand-in for the ad SDK's listener, which can't be had: only what GameMain calls.
package com.madhouse.android.ads;

public interface AdListener {
	void onAdEvent(int event);

	void onAdStatus(int status);
}
