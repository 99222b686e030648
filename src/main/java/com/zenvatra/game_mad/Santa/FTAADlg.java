/*
 * Builds the two yes/no alert dialogs the game shows: one offering to open the store page of the
 * plugin package the game needs, and one confirming exit. Each No button has no listener, so it
 * only dismisses the dialog.
 */
package com.zenvatra.game_mad.Santa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class FTAADlg {
	public static void DisplayDlg(final Context context, int resid) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(context);
		dlg.setTitle(R.string.tipTitle);
		dlg.setMessage(resid);
		dlg.setPositiveButton(R.string.btn_Yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						Uri data = Uri
								.parse("market://details?id=com.adobe.flashplayer");
						intent.setData(data);
						// resolveActivity returns null when no installed app handles market links,
						// so the intent starts only if something can take it; otherwise Yes just
						// closes the dialog.
						if (context.getPackageManager().resolveActivity(intent,
								PackageManager.MATCH_DEFAULT_ONLY) != null) {
							context.startActivity(intent);
						}
					}
				});
		dlg.setNegativeButton(R.string.btn_No, null);
		dlg.show();
	}

	public static void ExitDlg(final Context context) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(context);
		dlg.setTitle(R.string.tipTitle);
		dlg.setMessage(R.string.exitTip);
		dlg.setPositiveButton(R.string.btn_Yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only a GameMain context is finished; from any other context Yes just
						// closes the dialog.
						if (context instanceof GameMain) {
							((GameMain) context).finish();
						}
					}
				});
		dlg.setNegativeButton(R.string.btn_No, null);
		dlg.show();
	}
}
