/*
 * Shows the agreement layout and records consent under the two keys PrivateActivity defines: a
 * true flag and the installed version code, stored as a long because getAppVersionCode returns
 * one. Only the agree button writes; both buttons finish this screen.
 */
package com.zenbevio.www.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbevio.www.AppUtil;
import com.zenbevio.www.PrivateActivity;
import com.zenbevio.www.R;
import com.zenbevio.www.SPUtil;
import com.zenbevio.www.SplashActivity;

/**
 * The agreement screen: agree records consent for this app version and moves on; disagree closes
 * the app with nothing stored.
 */
public class ProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.put(ProtocolActivity.this, PrivateActivity.SP_PRIVACY, true);
                // Readers must use a Long default such as 0L for this key, since the value goes
                // through putLong.
                SPUtil.put(ProtocolActivity.this, PrivateActivity.SP_VERSION_CODE, AppUtil.getAppVersionCode(ProtocolActivity.this));
                startActivity(new Intent(ProtocolActivity.this, SplashActivity.class));
                // Finishing takes this screen off the back stack, so the agreement is not returned
                // to from the screens opened after it.
                finish();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No preference is touched here, so both keys keep whatever they held before.
                finish();
            }
        });
    }
}
