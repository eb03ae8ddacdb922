/*
 * Stand-in for FlexibleAdapter UI 1.0.0's FastScroller (eu.davidea, not served). Its drawing is
 * rendering, so here it is a plain view that keeps its settings.
 */
package eu.davidea.fastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FastScroller extends FrameLayout {
    private int mMinimumScrollThreshold;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinimumScrollThreshold(int minimumScrollThreshold) {
        mMinimumScrollThreshold = minimumScrollThreshold;
    }

    public interface OnScrollStateChangeListener {
        void onFastScrollerStateChange(boolean scrolling);
    }

    public interface BubbleTextCreator {
        String onCreateBubbleText(int position);
    }
}
