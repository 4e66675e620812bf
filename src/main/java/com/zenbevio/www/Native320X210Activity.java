/*
 * Shows a 320x210 native ad in an overlay added through the window manager over the main activity,
 * positioned by a gravity the caller passes. Init inflates the layout, attaches the container,
 * then creates the ad and starts a first load; onAdSuccess caches the result in mINativeAdData.
 * openAd stores the gravity, starts another load and at once renders whatever data is already
 * cached, so each display uses the ad from an earlier load. All state is static and shared, and
 * the banner is hidden while the overlay shows and reopened when it closes.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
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

public class Native320X210Activity  extends Activity {
    private static String TAG = "test Native320X210Activity";

    private static NativeAdvanceAd mNativeAd;
    private static INativeAdvanceData mINativeAdData;
    private static View view;
    private static AQuery mAQuery;
    private static RelativeLayout nativeAdContainer;
    private static ViewManager mWindowManager;
    /**
     * While true, showNative makes the container visible and hides the banner, and hideNative
     * reopens it.
     */
    private static boolean bShow = true;
    /**
     * The overlay's WindowManager gravity (Gravity flags), as openAd was given it.
     */
    private static int nGravity;
    /**
     * initView must run before initData, because initData's loadAd calls setVisibility on
     * nativeAdContainer, which initView assigns.
     */
    public static void Init(){
        initView();
        initData();
    }
    private static void initView(){

        view = View.inflate(MainActivity.activity, R.layout.activity_native_advance_text_img_320_210, null);
        nativeAdContainer = view.findViewById(R.id.native_advance_text_img_320_210);
        mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        // The container is attached once here with default params. Later, showNative repositions
        // it with updateViewLayout instead of adding it again.
        mWindowManager.addView(nativeAdContainer, new WindowManager.LayoutParams());
    }


    private static void initData(){
        // The shared image loader has to be initialised before showImage calls displayImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MainActivity.activity));
        mAQuery = new AQuery(MainActivity.activity);
        mNativeAd = new NativeAdvanceAd(MainActivity.activity, PayConstants.nativeID_320210, new INativeAdvanceLoadListener(){
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) { // 原生组件广告
                    Log.d(TAG, "onAdSuccess"+String.valueOf(list.get(0)));
                    // Only the first item is kept. A null or empty list leaves the previously
                    // cached data in place.
                    mINativeAdData = list.get(0);
                }
            }

            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "onAdFailed:code="+code+", msg:"+msg);

            }
        });
        loadAd();
    }
    private static void loadAd(){
        // Hides the overlay before each load so the previous ad does not stay on screen while the
        // new request is in flight.
        nativeAdContainer.setVisibility(View.GONE);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    public static void openAd(int gravity){
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gravity is stored before showAd so that showNative copies it into the layout
                // params; for example, Gravity.BOTTOM puts the overlay at the bottom edge.
                nGravity = gravity;
                loadAd();
                // Runs right after loadAd returns, before that load's callback, so it shows data
                // cached by a previous successful load. With nothing cached, or with isAdValid
                // false, nothing is shown.
                showAd();
            }
        });

    }
    private static void showAd(){
        if (mINativeAdData != null && mINativeAdData.isAdValid()){
            Log.d(TAG, "SHOW"+mINativeAdData.getCreativeType());
            showNative();
            // With at least one image file, the image view is shown, the video container is
            // hidden, and the first file's URL is loaded into the image view.
            if(mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0){
                view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.video_container).setVisibility(View.GONE);
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
            }
            if(mINativeAdData.getLogoFile() != null){
                showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
            }
            mAQuery.id(view.findViewById(R.id.title_tv)).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(view.findViewById(R.id.desc_tv)).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // The close button calls hideNative, which hides the overlay and reopens the banner.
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

                    Log.d(TAG, "onError:code="+code+", msg:"+msg);
                }
            });

            NativeAdvanceContainer advanceContainer = view.findViewById(R.id.native_ad_container);
            // These views become click targets once bindToView binds them to the
            // NativeAdvanceContainer.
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

                        Log.d(TAG, "onVideoPlayError :"+"code = " + errorCode + ",msg = " + msg);
                    }
                });
            }
        }
    }
    private static void showImage(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(url, imageView);
    }
    /**
     * Only hides the overlay on the UI thread and reopens the banner. mNativeAd is kept for later
     * openAd calls.
     */
    public static void destroyAd(){
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideNative();
            }
        });
    }
    private static void showNative() {
        nativeAdContainer.setVisibility(bShow ? View.VISIBLE : View.GONE);
        // New params are built on every call: wrap-content size, the stored gravity, and the
        // fullscreen and not-focusable flags.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = nGravity;
        // Not focusable, so the overlay does not take key focus from the game.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Needs the view added in initView, because updateViewLayout on a view not attached to the
        // window manager throws IllegalArgumentException.
        mWindowManager.updateViewLayout(nativeAdContainer, lp);
        if (bShow) {
            MainActivity.activity.destroyBanner();
        }

    }
    private static void hideNative() {
        nativeAdContainer.setVisibility(View.GONE);
        if (bShow) {
            MainActivity.activity.openBanner();
        }

    }

    private static void destroyNativeAd(){
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
    }
}
