/*
 * Shows a 640x320 native ad inside an AlertDialog over the main activity, and falls back to
 * InsertActivity's interstitial when no ad can be shown. Init builds the dialog around the
 * inflated layout, then creates the ad. With bShowInsert true, each load result drives display:
 * onAdSuccess caches the first item and calls showAd, while onAdFailed opens the interstitial.
 * openAd posts a new load to the UI thread, and when bShowInsert is false it also renders the
 * cached data at once. Showing destroys the banner and dismissing reopens it.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Native640X320Activity extends Activity {
    public static String TAG = "test Native640X320Activity";

    private static NativeAdvanceAd mNativeAd;
    private static INativeAdvanceData mINativeAdData;
    private static View view;
    private static AQuery mAQuery;
    private static RelativeLayout nativeAdContainer;
    private static AlertDialog dialog;
    /**
     * Selects the flow. True shows each ad from its load callback and falls back to the
     * interstitial on failure or invalid data. False preloads during Init and shows cached data on
     * openAd.
     */
    private static boolean bShowInsert = true;

    public static void Init() {
        initView();
        initData();
    }

    private static void initView() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
        view = View.inflate(MainActivity.activity, R.layout.activity_native_advance_text_img_640_320, null);
        dialog = builder.create();
        dialog.setView(view);
        // With adStatus 0, back and outside touches cannot cancel the dialog, so only the close
        // button ends it. Otherwise, a cancel runs hideNative so the banner comes back.
        if (PayConstants.adStatus == 0) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    hideNative();
                }
            });
            // Requires MainActivity.activity to implement View.OnTouchListener; touches on the ad
            // view are forwarded to it.
            view.setOnTouchListener(MainActivity.activity);
        }

        nativeAdContainer = view.findViewById(R.id.native_advance_text_img_640_320);
    }


    private static void initData() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MainActivity.activity));
        mAQuery = new AQuery(MainActivity.activity);
        mNativeAd = new NativeAdvanceAd(MainActivity.activity, PayConstants.nativeID_640320, new INativeAdvanceLoadListener() {
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) { // 原生组件广告
                    Log.d(TAG, "onAdSuccess" + String.valueOf(list.get(0)));
                    // Only the first item is kept. A null or empty list is ignored, and in that
                    // case neither showAd nor the interstitial fallback runs.
                    mINativeAdData = list.get(0);
                    if (bShowInsert) {
                        showAd();
                    }
                }
            }

            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
                if (bShowInsert) {
                    InsertActivity.openAd();
                }
            }
        });
        // With bShowInsert true, no load starts here; the first load comes from openAd, and its
        // callback shows the ad.
        if (!bShowInsert){
            loadAd();
        }
    }

    public static void openAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every call reloads. In the bShowInsert case, display happens later in
                // onAdSuccess, so showAd is only called here when bShowInsert is false.
                loadAd();
                if (!bShowInsert){
                    showAd();
                }
            }
        });

    }

    private static void loadAd() {
        nativeAdContainer.setVisibility(View.GONE);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    private static void showAd() {
        // With nothing cached, or with data isAdValid rejects, the else branch opens the
        // interstitial when bShowInsert is true.
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            Log.d(TAG, "SHOW" + mINativeAdData.getCreativeType());
            showNative();
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.video_container).setVisibility(View.GONE);
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
            }
            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
            }
            mAQuery.id(view.findViewById(R.id.title_tv)).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(view.findViewById(R.id.desc_tv)).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // The close button leads to the same hideNative as a dialog cancel, so both paths end
            // with the dialog dismissed and the banner reopened.
            mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.d(TAG, "onClose");
                    hideNative();
                }
            });
            mAQuery.id(view.findViewById(R.id.click_bn)).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");


            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onClick() {

                    Log.d(TAG, "onClick");
                }

                @Override
                public void onShow() {
                    Log.d(TAG, "onShow");
                }

                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "onError" + code + "," + msg + "");
                }
            });

            NativeAdvanceContainer advanceContainer = view.findViewById(R.id.native_ad_container);
            List clickViewList = new ArrayList<View>();
            clickViewList.add(view.findViewById(R.id.click_bn));
            clickViewList.add(view.findViewById(R.id.img_iv));
            clickViewList.add(view.findViewById(R.id.logo_iv));
            clickViewList.add(view.findViewById(R.id.video_container));
            clickViewList.add(view.findViewById(R.id.native_ad));

            mINativeAdData.bindToView(MainActivity.activity, advanceContainer, clickViewList);

            MediaView videoContainer = view.findViewById(R.id.video_container);
            // For creative type 13, the layout switches to the video container and a media view is
            // bound, which overrides the image visibility set above.
            if (mINativeAdData.getCreativeType() == 13) {
                view.findViewById(R.id.img_iv).setVisibility(View.GONE);
                view.findViewById(R.id.video_container).setVisibility(View.VISIBLE);
                mINativeAdData.bindMediaView(MainActivity.activity, videoContainer, new INativeAdvanceMediaListener() {
                    @Override
                    public void onVideoPlayStart() {
                        Log.d(TAG, "onVideoPlayStartReport");
                    }

                    @Override
                    public void onVideoPlayComplete() {

                        Log.d(TAG, "onVideoPlayComplete");
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, String msg) {

                        Log.d(TAG, "onVideoPlayError :" + "code = " + errorCode + ",msg = " + msg);
                    }
                });
            }
        }else {
            if (bShowInsert) {
                InsertActivity.openAd();
            }
        }
    }


    private static void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    private static void showNative() {
        nativeAdContainer.setVisibility(View.VISIBLE);
        // The container is made visible before the dialog is shown, and the banner is destroyed
        // while the dialog is up.
        dialog.show();
        MainActivity.activity.destroyBanner();
    }

    private static void hideNative() {
        nativeAdContainer.setVisibility(View.GONE);
        // Dismissing an already dismissed dialog has no effect, but openBanner still runs on every
        // call.
        dialog.dismiss();
        MainActivity.activity.openBanner();
    }

    private static void destroyNativeAd() {
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
    }
}
