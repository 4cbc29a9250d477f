/*
 * Robolectric tests of two widgets driven directly, without a screen. LoadingButton is built once
 * from attributes and once in code; it swaps its text for a loading view and refuses clicks that
 * come too close together. TimerButton counts down from its total time and then restores its text.
 * Counters live in one-element arrays because the listener lambdas can only capture effectively
 * final locals.
 */
package cn.garnevex.jobking.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.garnevex.timerbutton.TimerButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import widget.loadingbutton.LoadingButton;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void loadingButtonShowsLoadingAndIgnoresQuickClicks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // btnText becomes the text of contentView, and quickClickLimit 300 is the gap in
        // milliseconds within which a second click is refused.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.btnText, "提交")
                .addAttribute(R.attr.quickClickLimit, "300")
                .build();
        LoadingButton button = new LoadingButton(activity, attrs);
        assertEquals("提交", button.contentView.getText().toString());

        button.showLoading();
        assertEquals(View.GONE, button.contentView.getVisibility());
        assertEquals(View.VISIBLE, button.loadingView.getVisibility());
        button.hideLoading();
        assertEquals(View.VISIBLE, button.contentView.getVisibility());
        assertEquals(View.GONE, button.loadingView.getVisibility());

        int[] clicks = {0};
        button.setBtnOnClickListener(v -> clicks[0]++);
        // The second click comes at once, inside the 300 ms gap, so the listener runs only once
        // and noticeView shows the warning.
        button.contentView.performClick();
        button.contentView.performClick();
        assertEquals(1, clicks[0]);
        assertEquals(View.VISIBLE, button.noticeView.getVisibility());
        assertEquals("*请勿频繁点击", button.noticeView.getText().toString());

        // Sleeping 350 ms of real time passes the 300 ms limit, so the third click reaches the
        // listener and the warning turns INVISIBLE.
        Thread.sleep(350);
        button.contentView.performClick();
        assertEquals(2, clicks[0]);
        assertEquals(View.INVISIBLE, button.noticeView.getVisibility());

        // made in code, without attributes: quick clicks are held off by the default limit
        LoadingButton plain = new LoadingButton(activity);
        plain.setBtnOnClickListener(v -> clicks[0]++);
        plain.contentView.performClick();
        plain.contentView.performClick();
        // clicks is shared with the first button, so going from 2 to 3 means only one of plain's
        // two clicks went through.
        assertEquals(3, clicks[0]);
        assertEquals(View.VISIBLE, plain.noticeView.getVisibility());
    }

    @Test
    public void timerButtonCountsDownToItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimerButton button = new TimerButton(activity);
        button.setText("获取验证码");
        // With 2000 ms in total, the button shows 2s on start, ticks twice, and shows 1s after the
        // first tick.
        button.setTotalTime(2000);
        List<Long> ticks = new ArrayList<>();
        boolean[] finished = {false};
        button.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onTick(long remainingTime) {
                ticks.add(remainingTime);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });

        // start() shows the remaining seconds at once and keeps the button disabled until the
        // count ends.
        button.start();
        assertEquals("2s", button.getText().toString());
        assertFalse(button.isEnabled());

        TestSupport.await(() -> !ticks.isEmpty());
        assertEquals("1s", button.getText().toString());
        assertFalse(button.isEnabled());

        // After onFinish, the text set before start() is back, the button is enabled again, and
        // getRemainingTime reads the full 2000.
        TestSupport.await(() -> finished[0]);
        assertEquals(2, ticks.size());
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(2000, TimerButton.getRemainingTime(button));
    }
}
