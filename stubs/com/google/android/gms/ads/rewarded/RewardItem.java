// Stand-in for Google Mobile Ads, which no registry here serves: the members this app calls, serving no ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
