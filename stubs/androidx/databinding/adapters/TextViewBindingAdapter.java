/*
 * Stand-in for databinding-adapters' TextViewBindingAdapter (not served): sets a TextView's text
 * only when it changed, as the generated bindings expect.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
