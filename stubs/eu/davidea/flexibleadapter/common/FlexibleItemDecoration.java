/*
 * Stand-in for FlexibleAdapter 5.1.0's FlexibleItemDecoration (eu.davidea, not served): an offset
 * between rows (of the given view types, or all), an optional bottom edge and default divider.
 */
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class FlexibleItemDecoration extends RecyclerView.ItemDecoration {
    private final Context mContext;
    private final Set<Integer> mViewTypes = new HashSet<>();
    private int mOffset;
    private boolean mBottomEdge;
    private boolean mDrawOver;
    private Drawable mDivider;

    public FlexibleItemDecoration(Context context) {
        mContext = context;
    }

    public FlexibleItemDecoration withOffset(int offsetDp) {
        mOffset = Math.round(offsetDp * mContext.getResources().getDisplayMetrics().density);
        return this;
    }

    public FlexibleItemDecoration withDefaultDivider() {
        TypedArray styled = mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = styled.getDrawable(0);
        styled.recycle();
        return this;
    }

    public FlexibleItemDecoration withDrawOver(boolean drawOver) {
        mDrawOver = drawOver;
        return this;
    }

    public FlexibleItemDecoration withBottomEdge(boolean bottomEdge) {
        mBottomEdge = bottomEdge;
        return this;
    }

    public FlexibleItemDecoration addItemViewType(int viewType) {
        mViewTypes.add(viewType);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null
                || !mViewTypes.isEmpty() && !mViewTypes.contains(adapter.getItemViewType(position))) {
            outRect.setEmpty();
            return;
        }
        boolean last = position == adapter.getItemCount() - 1;
        // Offsets here go only on the top of every row but the first, plus the bottom of the last
        // row when the bottom edge is on, whatever the layout manager. The library's class, unlike
        // this stub, also reads the layout manager and spaces the sides of items in grid layouts.
        outRect.set(0, position == 0 ? 0 : mOffset, 0, last && mBottomEdge ? mOffset : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!mDrawOver) {
            drawDividers(canvas, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mDrawOver) {
            drawDividers(canvas, parent);
        }
    }

    private void drawDividers(Canvas canvas, RecyclerView parent) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            mDivider.setBounds(child.getLeft(), top, child.getRight(), top + mDivider.getIntrinsicHeight());
            mDivider.draw(canvas);
        }
    }
}
