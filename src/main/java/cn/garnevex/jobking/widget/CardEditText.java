/*
 * Attaches one CardNumberWatcher per instance, and the watcher rewrites the whole text whenever
 * StringUtil.formatCardNumber returns something different from it.
 */
package cn.garnevex.jobking.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import util.StringUtil;

/**
 * 银行卡号输入框：输入时每4位数字后加一个空格，如 "6222 0212 3456 7890"。
 * Readers take the spaces out again (StringUtil.removeSpaces) before checking or sending.
 */
public class CardEditText extends AppCompatEditText {

    /**
     * The three constructors call super separately rather than chaining, so each instance gets
     * exactly one watcher; a constructor that also chained to another would attach two.
     */
    public CardEditText(Context context) {
        super(context);
        addTextChangedListener(new CardNumberWatcher());
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new CardNumberWatcher());
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new CardNumberWatcher());
    }

    /**
     * Static and stateless, so one instance could serve several fields; only afterTextChanged does
     * any work.
     */
    public static final class CardNumberWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String formatted = StringUtil.INSTANCE.formatCardNumber(s.toString());
            // The replace calls this watcher again, which then finds nothing to change.
            if (!formatted.equals(s.toString())) {
                // Swaps the whole text at once: typing a fifth digit turns "12345" into "1234 5".
                s.replace(0, s.length(), formatted);
            }
        }
    }
}
