/*
 * Loads a rewarded video ad and shows it from inside the load callback, so it is never shown
 * before it has loaded. Only the reward callback unlocks the controls passed in: it makes the
 * layout visible and enables the layout and both seek bars. A failed load shows a short toast
 * instead and leaves the controls as they were. The constructor only stores the context for the
 * toast, the activity the ad is shown over, and the section label.
 */
package dormir.com.AdsFadeInFadeOut;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Loads a rewarded video ad and shows it once it is loaded. Its reward unlocks the panel given.
 */
public class VideoPublicidad {

    private final Context context;
    private final Activity activity;
    /**
     * Used only as the prefix of the failure message.
     */
    private final String seccion;

    public VideoPublicidad(Context context, Activity activity, String seccion) {
        this.context = context;
        this.activity = activity;
        this.seccion = seccion;
    }

    /**
     * Returns at once and changes nothing itself; all effects happen later in the callbacks, so
     * the controls are not yet unlocked when this returns.
     */
    public void videoPublicidad(final RewardedAd rewardedAd, final LinearLayout layout, final SeekBar seekBar1, final SeekBar seekBar2) {
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                rewardedAd.show(activity, new RewardedAdCallback() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        layout.setVisibility(View.VISIBLE);
                        layout.setEnabled(true);
                        seekBar1.setEnabled(true);
                        seekBar2.setEnabled(true);
                    }
                });
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // The error code is ignored, so every load failure gives the same message.
                Toast.makeText(context, seccion + ": no video is available now", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
