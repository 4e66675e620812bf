/*
 * Stand-in for the ad SDK's native ad (com.heytap.msp.mobad), which cannot be had here: not the
 * real SDK. Each load hands back one ad, image creative and video creative (type 13) in turn, with
 * framework drawables as its image and logo; an empty position id fails the load.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {
    private static final int CREATIVE_IMAGE = 3;
    private static final int CREATIVE_VIDEO = 13;

    private final String mPosId;
    private final INativeAdvanceLoadListener mListener;
    private int mLoads;
    private AdData mLast;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPosId)) {
            mListener.onAdFailed(-1, "empty position id");
            return;
        }
        mLoads++;
        mLast = new AdData(mLoads, mLoads % 2 == 0 ? CREATIVE_VIDEO : CREATIVE_IMAGE);
        mListener.onAdSuccess(Collections.<INativeAdvanceData>singletonList(mLast));
    }

    /** The ad last handed out is no longer valid. */
    public void destroyAd() {
        if (mLast != null) {
            mLast.mValid = false;
        }
    }

    private static class AdData implements INativeAdvanceData {
        private final int mNumber;
        private final int mCreativeType;
        private boolean mValid = true;
        private INativeAdvanceInteractListener mInteractListener;

        AdData(int number, int creativeType) {
            mNumber = number;
            mCreativeType = creativeType;
        }

        private static INativeAdFile file(final int drawable) {
            return new INativeAdFile() {
                @Override
                public String getUrl() {
                    return "drawable://" + drawable;
                }
            };
        }

        @Override
        public boolean isAdValid() {
            return mValid;
        }

        @Override
        public int getCreativeType() {
            return mCreativeType;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(file(android.R.drawable.ic_dialog_map));
        }

        @Override
        public INativeAdFile getLogoFile() {
            return file(android.R.drawable.star_big_on);
        }

        @Override
        public String getTitle() {
            return "Ad " + mNumber;
        }

        @Override
        public String getDesc() {
            return (mCreativeType == CREATIVE_VIDEO ? "Video" : "Image") + " creative " + mNumber;
        }

        @Override
        public String getClickBnText() {
            return "Open";
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            mInteractListener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInteractListener.onClick();
                    }
                });
            }
            mInteractListener.onShow();
        }

        @Override
        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
            listener.onVideoPlayStart();
        }
    }
}
