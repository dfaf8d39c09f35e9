// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial that loads nothing.
package com.google.android.gms.ads;

public class InterstitialAd {

    public void loadAd(AdRequest request) {
    }
}
