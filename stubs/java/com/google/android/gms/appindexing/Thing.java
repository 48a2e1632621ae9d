// Stand-in for Google Play services' legacy App Indexing (com.google.android.gms.appindexing.Thing),
// not the real library: a plain value made by its builder (a name and a URL); the stand-in index keeps
// nothing of it.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {

    private Thing() {
    }

    public static final class Builder {

        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
