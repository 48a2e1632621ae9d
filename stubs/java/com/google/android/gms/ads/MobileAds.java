// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK), not the real library:
// initialize does nothing; getRewardedVideoAdInstance returns a stand-in rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Each call builds a new ad with its own listener and loaded flag, unlike the SDK, which
        // hands back one shared rewarded video ad.
        return new StandInRewardedVideoAd();
    }

    /**
     * Loading always succeeds (onRewardedVideoAdLoaded on the main looper); show() of a loaded ad
     * runs opened, started, onRewarded, closed on the main looper and uses the ad up.
     */
    private static final class StandInRewardedVideoAd implements RewardedVideoAd {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener mListener;
        private boolean mLoaded;

        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLoaded = true;
                    if (mListener != null) {
                        mListener.onRewardedVideoAdLoaded();
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return mLoaded;
        }

        @Override
        public void show() {
            if (!mLoaded) {
                return;
            }
            mLoaded = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onRewardedVideoAdOpened();
                        mListener.onRewardedVideoStarted();
                        mListener.onRewarded(new RewardItem() {
                        });
                        mListener.onRewardedVideoAdClosed();
                    }
                }
            });
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            mListener = listener;
        }

        /**
         * Pause and resume do nothing here, while the SDK's pause and resume stop and restart the
         * ad's extra processing.
         */
        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void destroy(Context context) {
            mListener = null;
        }
    }
}
