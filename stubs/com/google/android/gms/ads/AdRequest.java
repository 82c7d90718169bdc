// Stand-in for the ad SDK's AdRequest (Google Mobile Ads); no ad is ever served here.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		/**
		 * This ignores the id, unlike the real builder, which records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
