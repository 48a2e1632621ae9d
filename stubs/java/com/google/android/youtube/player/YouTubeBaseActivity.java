// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, not the real library: the API
// (YouTubeAndroidPlayerApi.jar) is not served. A plain Activity, as the real one is to its callers.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
