/* Stand-in for the ad SDK (com.heytap.msp.mobad), which cannot be had here: not the real SDK. */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdReady();

    void onAdClose();
}
