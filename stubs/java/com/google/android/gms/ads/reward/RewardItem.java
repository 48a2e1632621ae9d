// Stand-in for com.google.android.gms.ads.reward.RewardItem (Google Mobile Ads SDK), not the real library:
// the reward handed to RewardedVideoAdListener.onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
