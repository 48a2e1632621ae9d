// Stand-in for Google Play services' com.google.android.gms.common.api.Api, not the real library:
// only a named token that GoogleApiClient.Builder.addApi accepts.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }

    public Api(String name) {
    }
}
