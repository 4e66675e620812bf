/*
 * Counts seconds with a java.util.Timer and opens a native ad at the top of the screen every
 * PayConstants.adShowTime counts. startTimer schedules a task that starts after one second and
 * repeats. Each run logs, posts a message so the Handler logs count as mm:ss, then waits while
 * isPause is true before adding one to the shared static count. isPause starts true, so puseTimer
 * must be called once before counting begins. stopTimer cancels the timer and the task and resets
 * count to 0.
 */
package com.zenbevio.www;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;

import java.util.Timer;
import java.util.TimerTask;

public class TimeUtils {
    public static long count = 0;
    private static int delay = 1000; // 延迟 1s
    private static int period = 1000; //重复间隔时间
    private static final int UPDATE_TEXTVIEW = 0;
    private Timer mTimer=null;//定时器，每秒计时
    private volatile TimerTask mTimerTask=null;
    private Handler mHandler = null;
    /**
     * Starts true, so a freshly started task waits in its loop until puseTimer flips it; each call
     * toggles the state.
     */
    private volatile boolean isPause = true;
    public void puseTimer() {
        isPause = !isPause;
    }
    private void updateTextView(){
        // count is turned into milliseconds for mm:ss, for example count 75 logs "01:15".
        Log.e("updateTextView","test"+DateFormat.format("mm:ss",count*1000));
    }
    public void sendMessage(int id){
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, id));
        }
    }
    public TimeUtils(){
        // A Handler built without a Looper binds to the constructing thread's looper, so
        // updateTextView runs there rather than on the Timer thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXTVIEW:
                        updateTextView();
                        break;
                    default:
                        break;
                }
            }
        };
    }
    public void startTimer(final Context context){
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // An existing task is reused, so call stopTimer before calling startTimer again, since
        // java.util.Timer rejects a task that is already scheduled.
        if(mTimerTask==null){
            mTimerTask = new TimerTask() {
                public void run() {
                    Log.e("count:","test"+String.valueOf(count));
                    sendMessage(UPDATE_TEXTVIEW);
                    // 暂停期间一直等待，直到 stopTimer 取消本任务
                    while (true) {
                        try {
                            // Because of this sleep each run lasts at least one second, and the
                            // Timer's single thread holds later runs until it returns.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        // The loop also exits once stopTimer clears or replaces mTimerTask, so a
                        // cancelled task stops waiting.
                        if (!isPause || mTimerTask != this) {
                            break;
                        }

                    }
                    // count is static and shared by every TimeUtils instance, so it changes under
                    // the class lock; a task that stopTimer cancelled counts nothing and opens no ad.
                    synchronized (TimeUtils.class) {
                        if (mTimerTask != this) {
                            return;
                        }
                        count =  count + 1;
                        // If adShowTime is 60, ads open at counts 60, 120 and so on; a value of 0
                        // would throw ArithmeticException on the timer thread.
                        if(count % PayConstants.adShowTime == 0){
                            Native320X210Activity.openAd(Gravity.TOP);
                        }
                    }
                }
            };
        }

        if(mTimer != null && mTimerTask != null )
            mTimer.schedule(mTimerTask, delay, period);
    }


    public void stopTimer(){
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so it is nulled and startTimer builds a new
            // one.
            mTimer.cancel();
            mTimer = null;
        }
        if(mTimerTask!=null){
            mTimerTask.cancel();
            mTimerTask=null;
        }
        synchronized (TimeUtils.class) {
            count = 0;
        }
    }
}
