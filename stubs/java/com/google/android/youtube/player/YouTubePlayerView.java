// Stand-in for the YouTube Android Player API's YouTubePlayerView, not the real library: a plain view
// usable in layouts. initialize(key, listener) hands the listener a player on the main looper. The
// player plays nothing; it records the video it was asked to cue, load or play, which runs read
// here: getVideoId(), getStartTimeMillis(), getLastCall() ("cue", "load", "play").
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private String videoId;
    private int startTimeMillis;
    private String lastCall;
    private boolean playing;
    private final YouTubePlayer player = new Player();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        show();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    public String getVideoId() {
        return videoId;
    }

    public int getStartTimeMillis() {
        return startTimeMillis;
    }

    public String getLastCall() {
        return lastCall;
    }

    private void record(String call, String id, int millis, boolean play) {
        lastCall = call;
        videoId = id;
        startTimeMillis = millis;
        playing = play;
        show();
    }

    private void show() {
        setText(videoId == null ? "YouTube" : "YouTube: " + videoId + (playing ? " (playing)" : ""));
    }

    private class Player implements YouTubePlayer {
        @Override
        public void cueVideo(String id) {
            record("cue", id, 0, false);
        }

        @Override
        public void loadVideo(String id) {
            record("load", id, 0, true);
        }

        @Override
        public void loadVideo(String id, int timeMillis) {
            record("load", id, timeMillis, true);
        }

        @Override
        public void play() {
            lastCall = "play";
            playing = true;
            show();
        }

        /**
         * Does nothing here, unlike the real player, which enters or leaves fullscreen.
         */
        @Override
        public void setFullscreen(boolean value) {
        }
    }
}
