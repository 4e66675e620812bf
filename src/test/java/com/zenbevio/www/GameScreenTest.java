/*
 * Starts MainActivity with Robolectric's full lifecycle, so its onCreate runs each ad wrapper's
 * Init and opens the banner. The tests then call the static ad entry points the game uses and
 * check the dialogs, the overlay in the window manager, the banner count and the Unity log.
 * Wrappers read PayConstants when Init runs, so a test that changes them does it before start(),
 * and tearDown puts the saved values back.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The game screen and the ad calls the game makes, through MainActivity's own set-up. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Captured when the test class initialises, before any test changes the fields, so tearDown
     * can restore them.
     */
    private static final int AD_STATUS = PayConstants.adStatus;
    private static final int AD_SHOW_TIME = PayConstants.adShowTime;
    private static final String NATIVE_ID_640320 = PayConstants.nativeID_640320;
    private static final String VIDEO_ID = PayConstants.videoID;
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        // setup drives create, start and resume, so onResume has already unpaused the timer when a
        // test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Reaching onDestroy stops the timer, so no timer thread outlives the test; the null
            // check skips tests that never started an activity.
            controller.pause().stop().destroy();
        }
        PayConstants.adStatus = AD_STATUS;
        PayConstants.adShowTime = AD_SHOW_TIME;
        PayConstants.nativeID_640320 = NATIVE_ID_640320;
        PayConstants.videoID = VIDEO_ID;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as dialogs or view changes posted by the
        // ad wrappers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game screen's views over the game view: the banner, when it shows. */
    private static int banners(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content view is the game's FrameLayout and its first child is
        // UnityPlayer; with UnityPlayer and the banner the count is 2, giving 1, and after
        // destroyBanner removes the banner view it gives 0.
        return ((ViewGroup) content.getChildAt(0)).getChildCount() - 1;
    }

    private static Dialog shownDialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Throws if no dialog was ever shown, since getLatestDialog then gives null.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static View overlay(MainActivity activity) {
        // The 320x210 ad is added to the window manager, not the layout, so it is found by its
        // root view's id; null means it was never added.
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            if (view.getId() == R.id.native_advance_text_img_320_210) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void gameScreenShowsTheGameWithTheBannerAtTheBottom() {
        MainActivity activity = start();
        ViewGroup game = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertTrue(game.getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, banners(activity));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) game.getChildAt(1).getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, game.getChildAt(1).getVisibility());
    }

    @Test
    public void interstitialHidesTheBannerUntilItCloses() {
        MainActivity activity = start();
        InsertActivity.openAd();
        Dialog interstitial = shownDialog();
        // While the interstitial shows the banner view is removed from the layout, not just
        // hidden.
        assertEquals(0, banners(activity));

        interstitial.dismiss();
        idle();
        assertEquals(1, banners(activity));
    }

    @Test
    public void nativeDialogShowsTheAdAndItsCloseButtonBringsTheBannerBack() {
        MainActivity activity = start();
        Native640X320Activity.openAd();
        Dialog dialog = shownDialog();
        assertEquals(0, banners(activity));
        assertFalse(((TextView) dialog.findViewById(R.id.title_tv)).getText().toString().isEmpty());
        assertFalse(((TextView) dialog.findViewById(R.id.desc_tv)).getText().toString().isEmpty());
        assertFalse(((TextView) dialog.findViewById(R.id.click_bn)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_iv).getVisibility());
        // With adStatus 0 the dialog ignores back and outside taps.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.close_iv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, banners(activity));

        // The stand-in's next load is a video creative (type 13).
        Native640X320Activity.openAd();
        dialog = shownDialog();
        // The second load of the same wrapper gives the video creative, so the video container
        // replaces the image.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.video_container).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_iv).getVisibility());
    }

    @Test
    public void nativeDialogWithAdStatusCanBeCancelledAndHandsTouchesToTheGame() {
        // Set before start() because Native640X320Activity reads it during Init.
        PayConstants.adStatus = 1;
        MainActivity activity = start();
        Native640X320Activity.openAd();
        Dialog dialog = shownDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        // The activity is the touch listener, so onTouch hands touches on the ad's root view to
        // UnityPlayer.
        assertSame(activity, shadowOf((View) dialog.findViewById(R.id.native_advance_text_img_640_320)).getOnTouchListener());

        dialog.cancel();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, banners(activity));
    }

    @Test
    public void nativeDialogWithoutAnAdOpensTheInterstitialInstead() {
        // An empty id makes the native load fail; the absent title view and the AlertDialog show
        // the interstitial was opened instead.
        PayConstants.nativeID_640320 = "";
        MainActivity activity = start();
        Native640X320Activity.openAd();
        Dialog dialog = shownDialog();

        assertNull(dialog.findViewById(R.id.title_tv));
        assertTrue(dialog instanceof AlertDialog);
        assertEquals(0, banners(activity));
    }

    @Test
    public void overlayShowsAtTheGravityAndHidesWithItsCloseButtonOrDestroyAd() {
        MainActivity activity = start();
        // Taken before openAd: the overlay is already in the window manager after start, only not
        // visible.
        View overlay = overlay(activity);
        Native320X210Activity.openAd(Gravity.TOP);
        idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) overlay.getLayoutParams()).gravity);
        assertFalse(((TextView) overlay.findViewById(R.id.title_tv)).getText().toString().isEmpty());
        assertEquals(0, banners(activity));

        overlay.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1, banners(activity));

        Native320X210Activity.openAd(Gravity.TOP);
        idle();
        // destroyAd hides the overlay and restores the banner the same way its close button does.
        Native320X210Activity.destroyAd();
        idle();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1, banners(activity));
    }

    /** Threads that are running a TimeUtils task. */
    private static Set<Thread> timerThreads() {
        // Scans a snapshot of every live thread's stack; startsWith also matches nested and
        // anonymous classes of TimeUtils.
        Set<Thread> threads = new HashSet<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(TimeUtils.class.getName())) {
                    threads.add(thread.getKey());
                }
            }
        }
        return threads;
    }

    @Test
    public void timerOpensTheOverlayAfterUnpausedSecondsCountsNothingWhilePausedAndEndsOnStop() throws Exception {
        // One second between timed ads, so the overlay appears within the polling loop, which
        // tries at most 100 times 100 ms.
        PayConstants.adShowTime = 1;
        // Timer threads left by earlier tests are excluded below.
        Set<Thread> earlier = timerThreads();
        MainActivity activity = start();
        View overlay = overlay(activity);
        for (int tries = 0; tries < 100 && overlay.getVisibility() != View.VISIBLE; tries++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.VISIBLE, overlay.getVisibility());

        controller.pause();
        Thread.sleep(1500);
        long paused = TimeUtils.count;
        Thread.sleep(2500);
        // Over 2.5 s of pause, more than two one-second periods, the count must not move.
        assertEquals(paused, TimeUtils.count);
        Set<Thread> timers = timerThreads();
        timers.removeAll(earlier);
        assertFalse(timers.isEmpty());

        controller.stop().destroy();
        controller = null;
        // Stopping the timer resets the shared static count to 0.
        assertEquals(0, TimeUtils.count);
        for (Thread timer : timers) {
            // Each join is bounded, so a thread that never ends fails the assertion instead of
            // hanging the test.
            timer.join(2500);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void rewardedVideoSendsTheRewardWithItsId() {
        start();
        RewardVideoActivity.showAd(7);
        idle();

        // The first log line under the tag "Unity" carries the reward message with the id 7 given
        // to showAd.
        assertEquals("RewardNode.RewardSuccess(7)", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void rewardedVideoThatFailsToLoadShowsAToastAndSendsNothing() {
        PayConstants.videoID = "";
        start();
        RewardVideoActivity.showAd(7);
        idle();

        // A failed load shows the failure toast and logs nothing under the tag "Unity".
        assertEquals("广告加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }
}
