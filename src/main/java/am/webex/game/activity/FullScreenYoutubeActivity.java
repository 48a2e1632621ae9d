/*
 * Shows a full-screen YouTube player whose video is picked from two global flags and the launch
 * intent. readVideoExtras runs before the player is initialized, so videoLink and startSeconds are
 * already set when the success callback falls through to its last case.
 */
package am.webex.game.activity;

import am.webex.game.R;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import app.game.core.user.UserIdProvider;

import app.game.util.AppFlags;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class FullScreenYoutubeActivity extends YouTubeBaseActivity {
    /**
     * Start offset in seconds. It stays 0 when the start_key extra is absent.
     */
    private int startSeconds = 0;
    private String videoLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_youtube);
        readVideoExtras();
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Plays one of three sources, decided by global flags: the lesson video (tutorial), a
        // task link from the intent, or the video_link extra at a start offset.
        youTubePlayerView.initialize(getString(R.string.youtube_api_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean restored) {
                // The tutorial flag is checked first, so it wins when both flags are set.
                if (AppFlags.watchingTutorial) {
                    youTubePlayer.loadVideo(UserIdProvider.getVideoLink());
                    Log.i("dvavv", " Mtav 1");
                } else if (AppFlags.showTaskCode) {
                    Intent intent = getIntent();
                    Log.i("dvavv", " Mtav 2");
                    // Without a videoTaskLink extra the callback returns and nothing is played.
                    if (intent.getStringExtra("videoTaskLink") == null) {
                        return;
                    }
                    String videoTaskLink = intent.getStringExtra("videoTaskLink");
                    youTubePlayer.loadVideo(videoTaskLink);
                    Log.i("dvavv", " Mtav 3" + videoTaskLink);
                } else {
                    // open the video at the start time,
                    // converted to milliseconds
                    youTubePlayer.loadVideo(videoLink, startSeconds * 1000);
                }
            }
        });
    }

    /**
     * Only delegates to the superclass; the player is not rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads the video_link and start_key extras from the launch intent.
     */
    public void readVideoExtras() {
        Intent mainActivityIntent = getIntent();
        videoLink = mainActivityIntent.getStringExtra("video_link");
        startSeconds = mainActivityIntent.getIntExtra("start_key", startSeconds);
    }
}
