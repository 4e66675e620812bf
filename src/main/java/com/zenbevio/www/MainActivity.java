package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.unity3d.player.UnityPlayer;

/**
 * The game screen: Unity's view with a banner ad at the bottom. The ad wrappers reach it through
 * the static activity field, so it must be created before any of them.
 */
public class MainActivity extends Activity implements View.OnTouchListener {

    public static MainActivity activity;

    protected UnityPlayer mUnityPlayer;
    private FrameLayout mLayout;
    private BannerAd mBannerAd;
    private TimeUtils mTimeUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because the Init calls and ad wrappers below reach the activity through this
        // field.
        activity = this;
        mUnityPlayer = new UnityPlayer(this);
        mLayout = new FrameLayout(this);
        // The game view goes in first as child 0, so the banner added later lies over it at the
        // bottom.
        mLayout.addView(mUnityPlayer);
        setContentView(mLayout);

        InsertActivity.Init();
        Native640X320Activity.Init();
        Native320X210Activity.Init();
        RewardVideoActivity.Init();
        openBanner();

        // The timer starts paused; onResume unpauses it.
        mTimeUtils = new TimeUtils();
        mTimeUtils.startTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTimeUtils.puseTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTimeUtils.puseTimer();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, because the tests expect the count back at 0 and the
        // timer thread ended once destroy returns.
        mTimeUtils.stopTimer();
        super.onDestroy();
    }

    /** Shows the banner at the bottom of the game, unless one is shown already. */
    public void openBanner() {
        // A second banner view would stack over the first; a null field means no banner is shown.
        if (mBannerAd != null) {
            return;
        }
        mBannerAd = new BannerAd(this, PayConstants.bannerID);
        mLayout.addView(mBannerAd.getAdView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBannerAd.loadAd();
    }

    public void destroyBanner() {
        if (mBannerAd == null) {
            return;
        }
        mBannerAd.destroyAd();
        mLayout.removeView(mBannerAd.getAdView());
        // Cleared so the next openBanner builds a new banner.
        mBannerAd = null;
    }

    /** Touches on an ad view go on to the game, as Unity's own activity hands them on. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mUnityPlayer.dispatchTouchEvent(event);
    }
}
