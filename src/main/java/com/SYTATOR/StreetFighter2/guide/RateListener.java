/*
 * Handles the exit dialog's rate button. It records isRate in the private test preferences, which
 * makes later back presses skip the dialog. It then tries to open this package's market page in
 * the store app and exits the process.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateListener implements View.OnClickListener {
	final istreefighter activity;

	RateListener(istreefighter activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
		SharedPreferences.Editor ed = activity.getSharedPreferences("test", istreefighter.MODE_PRIVATE).edit();
		ed.putBoolean("isRate", true);
		ed.commit();
		Uri uri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
		try {
			// getLaunchIntentForPackage returns null when the store app is absent. The resulting
			// exception, like any failure to start, is swallowed, and the exit below still runs.
			Intent intent = activity.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.vending");
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			activity.getApplicationContext().startActivity(intent);
		} catch (Exception e) {
		}
		System.exit(0);
	}
}
