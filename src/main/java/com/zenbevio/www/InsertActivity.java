/*
 * Wraps one interstitial ad whose listener shows it as soon as it is ready and trades places with
 * the main activity's banner. Init must run first to create the ad and attach the listener. openAd
 * then posts a load to the UI thread, and the listener's onAdReady calls showAd. The banner is
 * destroyed when the interstitial shows and reopened when it closes.
 */
package com.zenbevio.www;

import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InsertActivity {

    private static final String TAG = "test InsertActivity";

    public static void Init(){
        initData();
    }

    private static InterstitialAd mInterstitialAd;

    private static void initData(){
        mInterstitialAd = new InterstitialAd(MainActivity.activity, PayConstants.insertID);

        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                MainActivity.activity.destroyBanner();
            }


            @Override
            public void onAdFailed(String s) {
                Log.d(TAG, "onAdFailed:"+s);
            }

            @Override
            public void onAdFailed(int code, String s) {
                Log.d(TAG, "onAdFailed:code="+code+", msg:"+s);
            }

            @Override
            public void onAdClick() {

                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                // Showing from the ready callback means each successful load goes straight to
                // display. A failed load only logs, so the banner stays as it was.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                MainActivity.activity.openBanner();
            }
        });
    }
    public static void openAd(){
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    private static void loadAd(){
        // Throws NullPointerException if Init has not run, because mInterstitialAd is assigned
        // only in initData.
        mInterstitialAd.loadAd();
    }

    private static void destroy(){
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }
}
