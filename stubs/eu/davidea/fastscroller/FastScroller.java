/*
 * Stand-in for FlexibleAdapter UI 1.0.0's FastScroller (eu.davidea, not served). Its drawing is
 * rendering, so here it is a plain view.
 */
package eu.davidea.fastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FastScroller extends FrameLayout {
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The threshold only matters to the scroller's drawing, which this stand-in leaves out. */
    public void setMinimumScrollThreshold(int minimumScrollThreshold) {
    }

    public interface OnScrollStateChangeListener {
        void onFastScrollerStateChange(boolean scrolling);
    }

    public interface BubbleTextCreator {
        String onCreateBubbleText(int position);
    }
}
