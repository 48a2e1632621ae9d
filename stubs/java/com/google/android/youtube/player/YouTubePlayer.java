// Stand-in for the YouTube Android Player API's YouTubePlayer, not the real library: only the
// members the app calls. The player given by the stand-in YouTubePlayerView plays nothing; it
// records what it was asked to cue, load or play (read it on the YouTubePlayerView).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void loadVideo(String videoId, int timeMillis);

    void play();

    void setFullscreen(boolean fullscreen);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
