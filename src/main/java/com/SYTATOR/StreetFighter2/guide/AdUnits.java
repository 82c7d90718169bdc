package com.SYTATOR.StreetFighter2.guide;

public class AdUnits {
    /**
     * The interstitial's unit id comes only from here; setupInterstitial reads it on every resume.
     */
    public static String getAdUnitId(){
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // TODO replace with AdMob unit id
    }
}
