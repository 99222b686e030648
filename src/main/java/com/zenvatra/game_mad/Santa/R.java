package com.zenvatra.game_mad.Santa;

public final class R {
	public static final class attr {
		public static final int adInterval = 0x7f010002;
		public static final int adPosition = 0x7f010001;
		public static final int debug = 0x7f010000;
	}

	public static final class drawable {
		public static final int icon = 0x7f020000;
	}

	public static final class id {
		public static final int adview = 0x7f050000;
		public static final int webView = 0x7f050001;
	}

	public static final class layout {
		public static final int main = 0x7f030000;
	}

	public static final class string {
		public static final int app_name = 0x7f040000;
		public static final int btn_No = 0x7f040002;
		public static final int btn_Yes = 0x7f040001;
		public static final int exitTip = 0x7f040006;
		public static final int msgTip = 0x7f040004;
		public static final int msgTipVersion = 0x7f040005;
		public static final int tipTitle = 0x7f040003;
	}

	public static final class styleable {
		public static final int[] com_madhouse_android_ads_AdView = { 0x7f010000,
				0x7f010001, 0x7f010002 };
		public static final int com_madhouse_android_ads_AdView_adInterval = 2;
		public static final int com_madhouse_android_ads_AdView_adPosition = 1;
		public static final int com_madhouse_android_ads_AdView_debug = 0;
	}
}
