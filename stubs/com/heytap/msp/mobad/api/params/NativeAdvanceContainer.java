/* Stand-in for the ad SDK (com.heytap.msp.mobad), which cannot be had here: not the real SDK. */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a native ad is bound to; here a plain frame. */
public class NativeAdvanceContainer extends FrameLayout {
    public NativeAdvanceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
