/*
 * Stand-in for the Unity engine's player (com.unity3d.player), which cannot be had here: not the
 * engine. The game is a plain dark view, and a message to the game is logged under the tag Unity.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
