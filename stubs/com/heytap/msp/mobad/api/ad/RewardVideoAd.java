/*
 * Stand-in for the ad SDK's rewarded video (com.heytap.msp.mobad), which cannot be had here: not
 * the real SDK. A load succeeds at once unless the position id is empty; showing "plays" the whole
 * video through the listener and grants the reward.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private static final long VIDEO_SECONDS = 15;

    private final String mPosId;
    private final IRewardVideoAdListener mListener;
    private boolean mReady;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        if (TextUtils.isEmpty(mPosId)) {
            mListener.onAdFailed(-1, "empty position id");
            return;
        }
        mReady = true;
        mListener.onAdSuccess();
    }

    /** Scene 1: the reward comes when the video has played to its end. */
    public int getRewardScene() {
        return 1;
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        mReady = false;
        mListener.onVideoPlayStart();
        mListener.onVideoPlayComplete();
        mListener.onReward();
        mListener.onVideoPlayClose(VIDEO_SECONDS);
    }

    public void destroyAd() {
        mReady = false;
    }
}
