/*
 * Acts as a launch gate that sends the user either to the privacy agreement screen or on to the
 * splash screen. onCreate stores the instance in a static field and, from Android P, makes the
 * window fullscreen. check then reads the stored acceptance flag and version code through SPUtil
 * and compares the version with the installed one. In both outcomes this activity finishes right
 * after starting the next one.
 */
package com.zenbevio.www;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbevio.www.protocol.ProtocolActivity;

public class PrivateActivity extends AppCompatActivity {

    public static PrivateActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // From Android P the window goes fullscreen and draws into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        check();
    }
    public static String SP_PRIVACY = "sp_privacy";
    public static String SP_VERSION_CODE = "sp_version_code";
    public static long currentVersionCode;
    public static long versionCode;
    public static boolean isCheckPrivacy;



    private void goNext(){
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    private void check(){

        currentVersionCode = AppUtil.getAppVersionCode(this);
        // The default must be the long literal 0l so that the cast to Long succeeds when nothing
        // is stored.
        versionCode = (Long) SPUtil.get(this, SP_VERSION_CODE, 0l);
        isCheckPrivacy = (boolean)SPUtil.get(this,SP_PRIVACY,false);
        // Both conditions must hold. For example, stored version 5 with installed version 6 shows
        // the agreement again even if it was accepted before.
        if (isCheckPrivacy && versionCode==currentVersionCode ){
            goNext();
        }else {
            showPrivacy();
        }
    }
    private void showPrivacy(){
        startActivity(new Intent(this, ProtocolActivity.class));
        // Finishing removes this gate from the back stack, so going back from the agreement does
        // not return here.
        finish();
    }
}
