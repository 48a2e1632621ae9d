// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), not the real library:
// an empty request built by AdRequest.Builder; the stand-in ads need no targeting data.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
