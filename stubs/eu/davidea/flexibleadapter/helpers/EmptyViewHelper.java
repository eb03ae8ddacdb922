/*
 * Stand-in for FlexibleAdapter 5.1.0's EmptyViewHelper (eu.davidea, not served): shows the filter
 * view when an active filter leaves no rows, the update view when there are no rows and no filter.
 */
package eu.davidea.flexibleadapter.helpers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class EmptyViewHelper extends RecyclerView.AdapterDataObserver {
    private final FlexibleAdapter mAdapter;
    private final View mEmptyUpdateView;
    private final View mEmptyFilterView;

    private EmptyViewHelper(FlexibleAdapter adapter, View emptyUpdateView, View emptyFilterView) {
        mAdapter = adapter;
        mEmptyUpdateView = emptyUpdateView;
        mEmptyFilterView = emptyFilterView;
    }

    public static EmptyViewHelper create(FlexibleAdapter adapter, View emptyUpdateView, View emptyFilterView) {
        EmptyViewHelper helper = new EmptyViewHelper(adapter, emptyUpdateView, emptyFilterView);
        adapter.registerAdapterDataObserver(helper);
        helper.onChanged();
        return helper;
    }

    @Override
    public void onChanged() {
        boolean empty = mAdapter.getItemCount() == 0;
        show(mEmptyFilterView, empty && mAdapter.hasFilter());
        show(mEmptyUpdateView, empty && !mAdapter.hasFilter());
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
