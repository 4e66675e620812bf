/* Stand-in for the ad SDK (com.heytap.msp.mobad), which cannot be had here: not the real SDK. */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
