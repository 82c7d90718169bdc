/*
 * Finishes the activity when the interstitial ad is closed, so showing the ad ends the screen.
 */
package com.SYTATOR.StreetFighter2.guide;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener{
	final istreefighter activity;
	
	InterstitialListener(istreefighter activity){
		this.activity=activity;
	}
	
	@Override
	public void onAdClosed() {
		activity.finish();
	}
}
