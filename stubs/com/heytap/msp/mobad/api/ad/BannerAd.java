/*
 * Stand-in for the ad SDK's banner (com.heytap.msp.mobad), which cannot be had here: not the real
 * SDK. The banner is a plain coloured bar with a word on it.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BannerAd {
    private final String mPosId;
    private final TextView mAdView;

    public BannerAd(Activity activity, String posId) {
        mPosId = posId;
        mAdView = new TextView(activity);
        mAdView.setBackgroundColor(0xFF1565C0);
        mAdView.setTextColor(Color.WHITE);
        mAdView.setGravity(Gravity.CENTER);
        mAdView.setMinHeight(120);
        mAdView.setVisibility(View.GONE);
    }

    public View getAdView() {
        return mAdView;
    }

    public void loadAd() {
        mAdView.setText("Banner ad " + mPosId);
        mAdView.setVisibility(View.VISIBLE);
    }

    public void destroyAd() {
        mAdView.setVisibility(View.GONE);
    }
}
