/*
 * Stand-in for FlexibleAdapter 5.1.0's FlexibleUtils (eu.davidea, not served): marks every
 * case-insensitive match of the filter in a row's text.
 */
package eu.davidea.flexibleadapter.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

public class FlexibleUtils {
    public static final int HIGHLIGHT_COLOR = 0xFFFF6F00;

    public static void highlightWords(TextView textView, String text, String constraint) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text != null && constraint != null && !constraint.isEmpty()) {
            String lowerText = text.toLowerCase(Locale.getDefault());
            String lowerConstraint = constraint.toLowerCase(Locale.getDefault());
            int start = lowerText.indexOf(lowerConstraint);
            while (start >= 0) {
                int end = start + lowerConstraint.length();
                spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lowerText.indexOf(lowerConstraint, end);
            }
        }
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }
}
