// Stand-in for Google Play services' legacy App Indexing (com.google.android.gms.appindexing.AppIndex),
// not the real library: the API token and the AppIndexApi entry point.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
