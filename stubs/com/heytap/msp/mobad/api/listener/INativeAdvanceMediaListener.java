/* Stand-in for the ad SDK (com.heytap.msp.mobad), which cannot be had here: not the real SDK. */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int code, String msg);
}
