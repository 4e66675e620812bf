/* Stand-in for the ad SDK (com.heytap.msp.mobad), which cannot be had here: not the real SDK. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long progress);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long playTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... arg);
}
