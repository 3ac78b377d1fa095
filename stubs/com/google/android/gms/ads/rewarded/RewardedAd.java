// Stand-in for Google Mobile Ads, which no registry here serves: the members this app calls, serving no ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    /** The code the ads service gives when it has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public RewardedAd(Context context, String adUnitId) {
    }

    /**
     * Serves no ad: always reports that none could be loaded.
     */
    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        callback.onRewardedAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    /**
     * Never reached, as no ad is ever loaded; shows nothing and gives no reward.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
