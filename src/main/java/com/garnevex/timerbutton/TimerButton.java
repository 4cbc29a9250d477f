/*
 * Runs a countdown on a button. start() stores the current text, disables the button, shows the
 * full count at once and schedules a TimerTick on a daemon Timer every second after a one-second
 * delay. The state the ticks need is private: counting, remainingTime, totalTime, the listener,
 * the handler and the Timer. The static accessors, which take the button as an argument, are how
 * code outside the class reads and changes that state. The counting flag is the only guard against
 * scheduling twice.
 */
package com.garnevex.timerbutton;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;

import widget.timerbutton.TimerHandler;
import widget.timerbutton.TimerTick;

/**
 * 倒计时按钮：start() 后每秒减一秒并显示剩余秒数，倒计时中不可点击，结束后恢复原来的文字。
 * The ticks run on a Timer thread (TimerTick) and reach the button through TimerHandler.
 */
public class TimerButton extends Button {

    public interface OnTimerListener {
        void onTick(long remainingTime);

        void onFinish();
    }

    // 总时长，毫秒
    private long totalTime = 60000;
    /**
     * This matches totalTime at construction only because of field order; afterwards setTotalTime
     * keeps the two in step.
     */
    private long remainingTime = totalTime;
    private boolean counting;
    private OnTimerListener onTimerListener;
    private CharSequence originalText;
    /**
     * Not final, because resetTimer swaps in a new Timer; each one is built as a daemon, so its
     * thread does not keep the process alive.
     */
    private Timer timer = new Timer(true);
    private final Handler timerHandler = new TimerHandler(this);

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
        // Also overwrites the running count, so setTotalTime(30000) before start() makes the first
        // text "30s".
        this.remainingTime = totalTime;
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    public void start() {
        if (counting) {
            return;
        }
        counting = true;
        originalText = getText();
        setButtonClickable(false);
        updateTimeText(remainingTime);
        // Delay and period are both 1000 ms, so with the default total the first tick comes one
        // second after "60s" is shown.
        timer.schedule(new TimerTick(this), 1000, 1000);
    }

    public void updateTimeText(long time) {
        // Integer division drops the remainder: 59500 ms shows "59s".
        setText(time / 1000 + "s");
    }

    public void setButtonClickable(boolean clickable) {
        setEnabled(clickable);
        setClickable(clickable);
    }

    public void resetText() {
        setText(originalText);
    }

    public static boolean isCounting(TimerButton button) {
        return button.counting;
    }

    public static void setCounting(TimerButton button, boolean counting) {
        button.counting = counting;
    }

    public static long getRemainingTime(TimerButton button) {
        return button.remainingTime;
    }

    public static void setRemainingTime(TimerButton button, long remainingTime) {
        button.remainingTime = remainingTime;
    }

    public static long getTotalTime(TimerButton button) {
        return button.totalTime;
    }

    public static OnTimerListener getOnTimerListener(TimerButton button) {
        return button.onTimerListener;
    }

    // A cancelled Timer can't be scheduled again, so the next start() gets a new one.
    public static void resetTimer(TimerButton button) {
        button.timer = new Timer(true);
    }

    public static Handler getTimerHandler(TimerButton button) {
        return button.timerHandler;
    }

    public static Timer getTimer(TimerButton button) {
        return button.timer;
    }
}
