package com.zenbevio.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric, as a user would: mvn -B test -Dtest=StartApp.
 * Launches PrivateActivity, follows each screen it starts, agrees on the agreement screen, then
 * makes the calls the game makes, printing the log and the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Sends Robolectric's Log output to the console, so the run prints the game's log lines.
        ShadowLog.stream = System.out;
        Activity screen = Robolectric.setupActivity(PrivateActivity.class);
        Intent next;
        // The loop ends at the first screen that starts nothing, which after agreeing is
        // MainActivity.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // The unchecked cast holds because each started intent names one of this app's
            // activities.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("== screen: " + type.getSimpleName());
            // Agrees on any screen with btn_agree, which queues the next screen for the loop.
            View agree = screen.findViewById(R.id.btn_agree);
            if (agree != null) {
                agree.performClick();
            }
        }
        ViewGroup game = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Lists the game view and then the banner, with the banner's text.
        for (int i = 0; i < game.getChildCount(); i++) {
            View view = game.getChildAt(i);
            System.out.println("   " + view.getClass().getSimpleName() + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
        }
        InsertActivity.openAd();
        Native640X320Activity.openAd();
        Native320X210Activity.openAd(Gravity.TOP);
        RewardVideoActivity.showAd(1);
        // Runs the dialogs and ad callbacks posted by the calls above before the last line prints.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== reached " + screen.getClass().getSimpleName());
    }
}
