// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, not the real library:
// the stand-in player always initializes, so only the type (and its success value) is needed.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
