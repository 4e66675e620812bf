package com.zenbevio.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the game screen and leaves the back stack.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
