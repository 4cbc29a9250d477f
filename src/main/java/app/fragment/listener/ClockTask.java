package app.fragment.listener;

import cn.garnevex.jobking.fragment.DakaFragment;

import java.util.TimerTask;

public final class ClockTask extends TimerTask {
    public final DakaFragment fragment;

    public ClockTask(DakaFragment f) {
        fragment = f;
    }

    /**
     * Runs on the Timer's thread and only posts messages. Once location has finished, it stops the
     * timer and asks for the clock-in; otherwise it asks for the loading view.
     */
    @Override
    public void run() {
        if (DakaFragment.isLocationFinished(fragment)) {
            DakaFragment.invokeStopTimer(fragment);
            fragment.getHandler().sendEmptyMessage(DakaFragment.getMsgDakaExecute(fragment));
        } else {
            fragment.getHandler().sendEmptyMessage(DakaFragment.getMsgShowLoading(fragment));
        }
    }
}
