/*
 * Follows the privacy gate screen by screen: each started intent is fetched from the finishing
 * activity and built by hand, since Robolectric does not launch it. Consent is checked through
 * SPUtil with the same keys the screens use, so a stored flag and version code decide which screen
 * PrivateActivity opens.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.www.protocol.ProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy gate, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {
    /**
     * The application context reaches the same "share_data" file the activities write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static Intent next(Activity activity) {
        // Every screen in the gate finishes once it has decided where to go.
        assertTrue(activity.isFinishing());
        // Gives null when the activity started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent launch() {
        // The intent PrivateActivity starts, after asserting that it finished.
        return next(Robolectric.setupActivity(PrivateActivity.class));
    }

    private static ProtocolActivity agreementScreen(Intent intent) {
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
    }

    @Test
    public void disagreeClosesTheAppWithNothingStored() {
        ProtocolActivity protocol = agreementScreen(launch());
        protocol.findViewById(R.id.btn_disagree).performClick();

        assertNull(next(protocol));
        assertEquals(false, SPUtil.get(context, PrivateActivity.SP_PRIVACY, false));
        // The Long default 0L matches the putLong used for the version code; with no value stored
        // it is returned as is.
        assertEquals(0L, SPUtil.get(context, PrivateActivity.SP_VERSION_CODE, 0L));
    }

    @Test
    public void agreeStoresConsentAndGoesOnToTheGameThenLaunchesStraightThrough() {
        ProtocolActivity protocol = agreementScreen(launch());
        protocol.findViewById(R.id.btn_agree).performClick();

        assertEquals(true, SPUtil.get(context, PrivateActivity.SP_PRIVACY, false));
        // 1 is the version code getAppVersionCode reports for the app in this test environment.
        assertEquals(1L, SPUtil.get(context, PrivateActivity.SP_VERSION_CODE, 0L));
        Intent splash = next(protocol);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Intent main = next(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // With consent stored for the installed version, a second launch goes straight to
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void consentForAnotherVersionAsksAgain() {
        SPUtil.put(context, PrivateActivity.SP_PRIVACY, true);
        // Version 0 differs from the installed 1, so the launch must open the agreement screen
        // again, which agreementScreen asserts.
        SPUtil.put(context, PrivateActivity.SP_VERSION_CODE, 0L);

        agreementScreen(launch());
    }
}
