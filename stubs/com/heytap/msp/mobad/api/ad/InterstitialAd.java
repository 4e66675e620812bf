/*
 * Stand-in for the ad SDK's interstitial (com.heytap.msp.mobad), which cannot be had here: not the
 * real SDK. A load is ready at once unless the position id is empty; the ad is a plain dialog.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity mActivity;
    private final String mPosId;
    private IInterstitialAdListener mListener;
    private AlertDialog mDialog;

    public InterstitialAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPosId)) {
            mListener.onAdFailed(-1, "empty position id");
        } else {
            mListener.onAdReady();
        }
    }

    public void showAd() {
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("Interstitial ad")
                .setMessage("Position " + mPosId)
                .setNegativeButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mListener.onAdClose();
                    }
                })
                .show();
        mListener.onAdShow();
    }

    public void destroyAd() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
