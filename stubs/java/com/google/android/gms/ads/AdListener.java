// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK), not the real library:
// the callback the stand-in ads call; empty, callers override it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
