/*
 * Wraps a rewarded-video ad library for a Unity game. Init builds one static ad object whose
 * listener drives the whole flow. showAd stores the caller's id and starts a load on the UI
 * thread. A successful load plays the ad if it reports ready, and onReward sends the stored id
 * back to the Unity object "RewardNode". Init must run before showAd, because loadVideo uses
 * mRewardVideoAd without a null check. Load and playback failures show a toast and send nothing to
 * Unity.
 */
package com.zenbevio.www;

import android.util.Log;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.unity3d.player.UnityPlayer;

public class RewardVideoActivity {
    /**
     * Created once by initData and reused for every request, so the process has a single ad
     * pipeline shared by all callers.
     */
    private static RewardVideoAd mRewardVideoAd;
    private static String TAG = "test RewardVideoActivity";

    // 激励广告场景
    private static String mRewardTips;

    private static String REWARD_TOAST_TEXT = "完成任务、恭喜成功";

    private static String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以";
    private static String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以";
    private static String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以";
    /**
     * Holds only the most recent request's id; a second showAd before the reward arrives
     * overwrites it, and the reward then reports the newer id.
     */
    private static int nID;
    public static  void Init()
    {
        initData();
    }

    private static void initData() {
        // Each showAd leads to a loadAd, and onAdSuccess calls playVideo straight away, so loading
        // and showing happen as one step per request.
        mRewardVideoAd = new RewardVideoAd(MainActivity.activity, PayConstants.videoID, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                Log.d(TAG, "onAdSuccess");
                // Scene 1, 2 or 3 picks the matching tips string; any other value keeps the
                // earlier load's tips, or null if none was set.
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
                        break;
                    case 2:
                        mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
                        break;
                    case 3:
                        mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
                        break;
                }
               playVideo();
            }

            @Override
            @Deprecated
            public void onAdFailed(String msg) {
                Log.d(TAG, "onAdFailed:" + msg);
                // Both failure overloads show the same toast and skip reward, so Unity hears
                // nothing about a failed request.
                Toast.makeText(MainActivity.activity,"广告加载失败,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
                Toast.makeText(MainActivity.activity,"广告加载失败,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClick(long progress) {
                Log.d(TAG, "onAdClick 当前播放进度 = " + progress + " 秒");
            }

            @Override
            public void onVideoPlayStart() {
                Log.d(TAG, "onVideoPlayStart");
            }

            @Override
            public void onVideoPlayComplete() {
                Log.d(TAG, "onVideoPlayComplete");
            }

            @Override
            public void onVideoPlayError(String msg) {
                Log.d(TAG, "onVideoPlayError" +msg);
                Toast.makeText(MainActivity.activity,"广告加载失败,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onVideoPlayClose(long playTime) {
                Log.d(TAG, "onVideoPlayClose，当前播放进度 = " + playTime + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                Log.d(TAG, "onLandingPageOpen");
            }

            @Override
            public void onLandingPageClose() {
                Log.d(TAG, "onLandingPageClose");
            }

            @Override
            public void onReward(Object... arg) {
                Log.d(TAG, "onReward"  );
                 reward();
            }
        });
    }
    public static void reward( )
    {
        // Sends nID as decimal text, for example showAd(7) ends with "7" passed to RewardSuccess
        // on the RewardNode object.
        UnityPlayer.UnitySendMessage("RewardNode", "RewardSuccess", String.valueOf(nID));
    }
    // 加载、播放视频广告
    public static void showAd( int nID ) {
        // The id is stored and sent back with the reward, so the Unity side can tell which
        // request succeeded.
        RewardVideoActivity.nID = nID;
        // Loading always starts on the activity's UI thread, whatever thread calls showAd.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadVideo();
            }
        });
    }

    private static void loadVideo() {
        // The fetch timeout is 3 * 1000 = 3000 milliseconds.
        RewardVideoAdParams requestParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3 * 1000)
                .build();
        mRewardVideoAd.loadAd(requestParams);
    }

    private static void playVideo() {
        /**
         * 播放广告
         * 第一步：判断广告是否加载成功；
         * 第二步：加载成功，播放广告
         */
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }
    }

    /**
     * 释放广告资源
     */
    private static void destroyVideo() {
        // The null check lets this run even when Init never created the ad.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
    }
}
