// Stand-in for the ad SDK's banner, which can't be had: a plain view that shows no ads and only
// keeps the listener that GameMain hands it.
package com.madhouse.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener mListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(AdListener listener) {
		mListener = listener;
	}
}
