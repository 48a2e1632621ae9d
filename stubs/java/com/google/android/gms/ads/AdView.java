// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK), not the real library:
// a plain banner view usable in layouts; loadAd fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
