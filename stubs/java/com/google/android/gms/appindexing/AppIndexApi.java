// Stand-in for Google Play services' legacy App Indexing (com.google.android.gms.appindexing.AppIndexApi),
// not the real library: start and end of a viewed action do no work.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndexApi {

    AppIndexApi() {
    }

    public void start(GoogleApiClient client, Action action) {
    }

    public void end(GoogleApiClient client, Action action) {
    }
}
