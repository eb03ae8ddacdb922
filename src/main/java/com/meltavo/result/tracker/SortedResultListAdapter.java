/*
 * Shows SortedResultModel rows in the order set by the given comparator and fills each row layout
 * through data binding. Each view holder keeps the two tap listeners and hands them, with the
 * row's model, to the binding, so the layout decides which view fires which listener.
 */
package com.meltavo.result.tracker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meltavo.result.tracker.databinding.ResultListRowDbBinding;
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.util.Comparator;

public class SortedResultListAdapter extends SortedListAdapter<SortedResultModel> {
    private CustomItemClickListener listener_view;
    private CustomItemClickListener listener_dl;

    public SortedResultListAdapter(@NonNull Context context, @NonNull Comparator<SortedResultModel> comparator, @NonNull CustomItemClickListener listener_dl, @NonNull CustomItemClickListener listener_view) {
        // SortedListAdapter uses the comparator to place every row added through its edits.
        super(context, SortedResultModel.class, comparator);
        this.listener_dl = listener_dl;
        this.listener_view = listener_view;
    }

    @Override
    @NonNull
    protected SortedListAdapter.ViewHolder<? extends SortedResultModel> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        ResultListRowDbBinding resultListRowDbBinding = ResultListRowDbBinding.inflate(inflater, parent, false);
        // The holder takes the view listener first and the download listener second, the reverse
        // of this adapter's constructor order.
        return new SortedResultViewHolder(resultListRowDbBinding, listener_view, listener_dl);
    }

    /**
     * Keeps its binding so a recycled row can be rebound to a different model.
     */
    private class SortedResultViewHolder extends SortedListAdapter.ViewHolder<SortedResultModel> {

        ResultListRowDbBinding mBinding;
        CustomItemClickListener viewListener;
        CustomItemClickListener dlListener;

        public SortedResultViewHolder(ResultListRowDbBinding resultListRowDbBinding, CustomItemClickListener viewListener, CustomItemClickListener dlListener) {
            super(resultListRowDbBinding.getRoot());
            this.mBinding = resultListRowDbBinding;
            this.viewListener = viewListener;
            this.dlListener = dlListener;
        }

        @Override
        protected void performBind(@NonNull SortedResultModel item) {
            // Runs on every bind, so a reused row always gets the new model along with both
            // listeners.
            mBinding.setModel(item);
            mBinding.setViewListener(viewListener);
            mBinding.setDlListener(dlListener);
        }
    }
}
