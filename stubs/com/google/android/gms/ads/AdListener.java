// Stand-in for the ad SDK's AdListener (Google Mobile Ads); no ad is ever served here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
