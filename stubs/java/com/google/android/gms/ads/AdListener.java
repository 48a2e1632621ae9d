// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK), not the real library:
// the callbacks the stand-in ads call; all empty, callers override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
