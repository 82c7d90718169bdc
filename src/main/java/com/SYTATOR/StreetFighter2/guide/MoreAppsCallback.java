/*
 * Applies the app wall's visibility decision to the main screen. True reveals both launch buttons
 * and the wall layout, then starts ROM extraction through loadRoms. False hides all three and
 * leaves extraction alone.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.view.View;

import com.mfstudio.moreapps.VisibilityListener;

class MoreAppsCallback implements VisibilityListener{
	final istreefighter activity;
	
	MoreAppsCallback(istreefighter activity)
	{
		this.activity=activity;
	}
	@Override
	public void onVisibilityRequested(boolean isVisibility) {
		if (isVisibility) {
			activity.floatButton.setVisibility(View.VISIBLE);
			activity.floatButton2.setVisibility(View.VISIBLE);
			activity.wallLayout.setVisibility(View.VISIBLE);
			activity.loadRoms();
			
		} else {
			activity.floatButton.setVisibility(View.GONE);
			activity.floatButton2.setVisibility(View.GONE);
			activity.wallLayout.setVisibility(View.GONE);
		}
		
	}

}
