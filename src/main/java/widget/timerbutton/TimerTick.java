/*
 * Runs on the java.util.Timer thread, subtracting 1000 ms per run and posting a tick. The run that
 * brings the whole seconds to 0 (the third for 3000 ms) cancels the timer and also posts the
 * finish message.
 */
package widget.timerbutton;

import com.garnevex.timerbutton.TimerButton;

import java.util.TimerTask;

public class TimerTick extends TimerTask {
    public final TimerButton button;

    public TimerTick(TimerButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        TimerButton.setRemainingTime(button, TimerButton.getRemainingTime(button) - 1000);

        TimerButton.getTimerHandler(button).sendEmptyMessage(0);
        if (TimerButton.getRemainingTime(button) / 1000 == 0) {
            TimerButton.getTimer(button).cancel();
            TimerButton.getTimerHandler(button).sendEmptyMessage(1);
        }
    }
}
