/*
 * Builds every view in code in the constructor: a header row, a week row and a fixed 6 by 7 grid
 * of day cells, then calls render. render derives the grid from mMonth, the selected day and the
 * merged records. The arrows, title, week labels and days only notify the CalendarListener; the
 * shown month moves only through changeMonth, which also asks the listener for that month's data
 * through callback.
 */
package cn.garnevex.jobking.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cn.garnevex.jobking.R;

/**
 * Month calendar of the clock-in records: the month between two arrows, the week row and the day
 * grid. Days holding records are marked and the tapped day is selected. Each day cell is tagged
 * with its "yyyy-MM-dd" string, the key of the records map.
 */
public class CustomCalendar extends LinearLayout {
    /**
     * Sunday comes first, matching render's offset from Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Calendar mMonth = Calendar.getInstance();
    /**
     * setRecords merges into this map across calls; a key is replaced only when given again and is
     * never removed.
     */
    private final Map<String, Object> mRecords = new HashMap<>();
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final SimpleDateFormat mMonthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * Title text: the year and then the month, each followed by its Chinese unit character.
     */
    private final SimpleDateFormat mTitleFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    /**
     * Starts as today and is not reset by a month change; it is highlighted only when its string
     * is one of the shown days.
     */
    private String mSelectedDay;
    private CalendarListener mListener;
    private TextView mMonthView;
    /**
     * Six rows of seven cover the worst case: a 31-day month that starts on a Saturday needs
     * offset 6 + 31 = 37 cells.
     */
    private final TextView[] mDayViews = new TextView[42];

    public interface CalendarListener {
        void clickLeftMonth();

        void clickRightMonth();

        void onMonthClick(String monthStr, java.util.Date month);

        /**
         * index is the grid cell from 0 to 41, not the day of the month.
         */
        void onDayClick(int index, String dayStr);

        void onWeekClick(int index, String weekStr);

        void callback(String date);
    }

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Day 1 keeps Calendar.add(MONTH) from clamping, since one month on from the 31st lands on
        // the 28th or 30th and the days drift; it also lets render take this weekday as the first
        // column.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mSelectedDay = mDayFormat.format(Calendar.getInstance().getTime());
        LinearLayout header = row();
        TextView left = cell(header, "<");
        left.setId(R.id.custom_calendar_left);
        left.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickLeftMonth();
            }
        });
        mMonthView = cell(header, "");
        ((LayoutParams) mMonthView.getLayoutParams()).weight = 5;
        mMonthView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMonthClick(mMonthFormat.format(mMonth.getTime()), mMonth.getTime());
            }
        });
        TextView right = cell(header, ">");
        right.setId(R.id.custom_calendar_right);
        right.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickRightMonth();
            }
        });
        LinearLayout week = row();
        for (int i = 0; i < WEEK.length; i++) {
            final int index = i;
            cell(week, WEEK[i]).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onWeekClick(index, WEEK[index]);
                }
            });
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout days = row();
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                TextView day = cell(days, "");
                // Reads the tag at click time, so the handler sees the day render last gave the
                // cell; blank cells carry null.
                day.setOnClickListener(v -> onDayClick(index, (String) v.getTag()));
                mDayViews[index] = day;
            }
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.calendar_row_height)));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.black_333333));
        view.setText(text);
        row.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private void onDayClick(int index, String dayStr) {
        if (dayStr == null) {
            return;
        }
        mSelectedDay = dayStr;
        render();
        if (mListener != null) {
            mListener.onDayClick(index, dayStr);
        }
    }

    /** Redraws the month: blank cells outside it, marks on days with records, the selected day. */
    private void render() {
        mMonthView.setText(mTitleFormat.format(mMonth.getTime()));
        Calendar day = (Calendar) mMonth.clone();
        // Column of day 1, from 0 for Sunday to 6 for Saturday. For a 30-day month starting on a
        // Wednesday the offset is 3: cells 0 to 2 are blank, cell 3 shows 1, cell 32 shows 30 and
        // cells 33 to 41 are blank.
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mDayViews.length; i++) {
            TextView view = mDayViews[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > count) {
                view.setText("");
                view.setTag(null);
                view.setBackgroundResource(0);
                continue;
            }
            // Moves the clone, never mMonth, so the shown month stays on day 1.
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dayStr = mDayFormat.format(day.getTime());
            view.setText(String.valueOf(dayOfMonth));
            view.setTag(dayStr);
            Object records = mRecords.get(dayStr);
            // Only a non-empty Collection marks a day; a value of any other type, or an empty
            // list, leaves the day plain.
            boolean marked = records instanceof Collection && !((Collection) records).isEmpty();
            // The selected style wins over the mark, so a selected day with records shows only the
            // selection.
            if (dayStr.equals(mSelectedDay)) {
                view.setBackgroundResource(R.drawable.calendar_day_selected);
                view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                view.setBackgroundResource(marked ? R.drawable.calendar_day_marked : 0);
                view.setTextColor(ContextCompat.getColor(getContext(), R.color.black_333333));
            }
        }
    }

    /**
     * Overloads rather than overrides View.setOnClickListener; it sets the calendar listener and
     * leaves the view's own click handling alone.
     */
    public void setOnClickListener(CalendarListener listener) {
        this.mListener = listener;
    }

    /** Moves the shown month by delta and asks the listener for that month ("yyyy-MM"). */
    public void changeMonth(int delta) {
        // Any delta works, negative for earlier months; Calendar rolls the year over, so adding 1
        // in December gives January of the next year.
        mMonth.add(Calendar.MONTH, delta);
        render();
        if (mListener != null) {
            mListener.callback(mMonthFormat.format(mMonth.getTime()));
        }
    }

    /** Records by day ("yyyy-MM-dd"); a day with a non-empty list is marked. */
    public void setRecords(Map records) {
        // Only "yyyy-MM-dd" string keys can match a cell; other keys are stored but never shown.
        mRecords.putAll(records);
        render();
    }
}
