/*
 * Applies countdown messages from TimerTick on the thread whose Looper this handler was created
 * on, so button text and state change there rather than on the timer thread. Message 0 is a tick
 * and message 1 is the finish. All the state it uses is held on TimerButton and reached through
 * static accessors.
 */
package widget.timerbutton;

import android.os.Handler;
import android.os.Message;

import com.garnevex.timerbutton.TimerButton;

public class TimerHandler extends Handler {

    public final TimerButton button;

    public TimerHandler(TimerButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {

        // 每隔1秒发送一个message
        switch (msg.what) {
            case 0:
                // The text is updated only if counting was already set before this message; the
                // first tick is what sets it.
                if (TimerButton.isCounting(button)) {
                    button.updateTimeText(TimerButton.getRemainingTime(button));
                }

                button.setButtonClickable(false);
                TimerButton.setCounting(button, true);

                if (TimerButton.getOnTimerListener(button) != null) {
                    TimerButton.getOnTimerListener(button).onTick(TimerButton.getRemainingTime(button));
                }

                break;
            case 1:
                button.resetText();
                button.setButtonClickable(true);
                TimerButton.setCounting(button, false);
                // onFinish runs before the timer is reset and the remaining time is restored to
                // the total, so the listener still sees the finished state.
                if (TimerButton.getOnTimerListener(button) != null) {
                    TimerButton.getOnTimerListener(button).onFinish();
                }

                TimerButton.resetTimer(button);
                TimerButton.setRemainingTime(button, TimerButton.getTotalTime(button));

                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
