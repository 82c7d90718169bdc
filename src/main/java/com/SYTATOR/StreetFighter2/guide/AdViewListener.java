/*
 * Keeps a banner AdView hidden until an ad actually loads. A failed load collapses it with GONE so
 * it takes no layout space, and a successful load shows it.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdViewListener extends AdListener{
	final AdView adView;
	final istreefighter activity;
	
	AdViewListener(istreefighter activity, AdView adView)
	{
		this.activity = activity;
		this.adView=adView;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		adView.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded() {
		adView.setVisibility(View.VISIBLE);
	}
}
