/*
 * Opens the GvmainApps screen when the attached view is clicked, using the given activity as both
 * the intent context and the starter.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.content.Intent;
import android.view.View;

import com.mfstudio.moreapps.GvmainApps;

class GvmainAppsListener implements View.OnClickListener{
	final istreefighter activity;
	
	GvmainAppsListener(istreefighter activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GvmainApps.class);
		activity.startActivity(intent);
	}
	
}
