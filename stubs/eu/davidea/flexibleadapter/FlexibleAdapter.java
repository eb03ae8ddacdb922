/*
 * Stand-in for FlexibleAdapter 5.1.0 (eu.davidea, not served), written from this app's callers: a
 * RecyclerView adapter of IFlexible items whose view type is the item's layout, with a delayed
 * filter, expandable items shown with their sub-items, and row clicks to an OnItemClickListener.
 */
package eu.davidea.flexibleadapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FlexibleAdapter<T extends IFlexible> extends SelectableAdapter
        implements FastScroller.BubbleTextCreator {
    private static final String EXTRA_FILTER = "FlexibleAdapter.filter";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFilterRunnable = new Runnable() {
        @Override
        public void run() {
            showItems();
            onPostUpdate();
        }
    };
    private List<T> mItems;
    private final List<T> mShown = new ArrayList<>();
    private Serializable mFilter;
    private boolean mExpandAtStartUp;
    public OnItemClickListener mItemClickListener;

    public FlexibleAdapter(List<T> items) {
        this(items, null);
    }

    public FlexibleAdapter(List<T> items, Object listeners) {
        this(items, listeners, false);
    }

    public FlexibleAdapter(List<T> items, Object listeners, boolean stableIds) {
        setHasStableIds(stableIds);
        if (listeners instanceof OnItemClickListener) {
            mItemClickListener = (OnItemClickListener) listeners;
        }
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        showItems();
    }

    public void updateDataSet(List<T> items) {
        updateDataSet(items, false);
    }

    // The animate flag is ignored: each update redraws through notifyDataSetChanged in showItems,
    // whereas the library animates the changes when it is true.
    public void updateDataSet(List<T> items, boolean animate) {
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        showItems();
        onPostUpdate();
    }

    /** Rebuilds the shown rows from all items under the current filter. */
    private void showItems() {
        mShown.clear();
        for (T item : mItems) {
            if (item instanceof IExpandable) {
                IExpandable expandable = (IExpandable) item;
                if (mExpandAtStartUp) {
                    expandable.setExpanded(true);
                }
                List<T> subItems = new ArrayList<>();
                for (Object subItem : expandable.getSubItems()) {
                    if (!hasFilter() || filterObject((T) subItem, mFilter)) {
                        subItems.add((T) subItem);
                    }
                }
                if (!hasFilter() || !subItems.isEmpty() || filterObject(item, mFilter)) {
                    mShown.add(item);
                    if (expandable.isExpanded()) {
                        mShown.addAll(subItems);
                    }
                }
            } else if (!hasFilter() || filterObject(item, mFilter)) {
                mShown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    protected boolean filterObject(T item, Serializable constraint) {
        return item instanceof IFilterable && ((IFilterable) item).filter(constraint);
    }

    /** Called after an update of the data set or of the filter has been shown. */
    protected void onPostUpdate() {
    }

    public void setFilter(Serializable filter) {
        mFilter = filter;
    }

    public <F extends Serializable> F getFilter(Class<F> filterClass) {
        return filterClass.cast(mFilter);
    }

    public boolean hasFilter() {
        return mFilter != null && !(mFilter instanceof String && ((String) mFilter).isEmpty());
    }

    public boolean hasNewFilter(Serializable filter) {
        return !Objects.equals(mFilter, filter);
    }

    /** After the delay, on the main thread, filters all items and calls onPostUpdate. */
    public void filterItems(long delay) {
        // The filtering then runs on the main thread in showItems, whereas the library filters in
        // a background task.
        mHandler.removeCallbacks(mFilterRunnable);
        mHandler.postDelayed(mFilterRunnable, delay);
    }

    public FlexibleAdapter<T> expandItemsAtStartUp() {
        mExpandAtStartUp = true;
        showItems();
        return this;
    }

    /** Headers are always shown above their sub-items here. */
    public FlexibleAdapter<T> setDisplayHeadersAtStartUp(boolean displayHeaders) {
        return this;
    }

    /** Sticky drawing is rendering, which this stand-in leaves out. */
    public FlexibleAdapter<T> setStickyHeaders(boolean sticky) {
        return this;
    }

    // The elevation is ignored here; in the library it sets the elevation of the sticky header.
    public FlexibleAdapter<T> setStickyHeaderElevation(int elevation) {
        return this;
    }

    /** The fast scroller draws nothing here, so there is nothing to connect. */
    public void setFastScroller(FastScroller fastScroller) {
    }

    @Override
    public String onCreateBubbleText(int position) {
        return String.valueOf(position + 1);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(EXTRA_FILTER, mFilter);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mFilter = savedInstanceState.getSerializable(EXTRA_FILTER);
    }

    public T getItem(int position) {
        return position >= 0 && position < mShown.size() ? mShown.get(position) : null;
    }

    public <S> S getItem(int position, Class<S> itemClass) {
        return itemClass.cast(getItem(position));
    }

    public List<T> getCurrentItems() {
        return Collections.unmodifiableList(new ArrayList<>(mShown));
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    @Override
    public long getItemId(int position) {
        return hasStableIds() ? getItem(position).hashCode() : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutRes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (T item : mShown) {
            if (item.getLayoutRes() == viewType) {
                return item.createViewHolder(view, (FlexibleAdapter<IFlexible>) (FlexibleAdapter) this);
            }
        }
        throw new IllegalStateException("No item with layout " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        getItem(position).bindViewHolder((FlexibleAdapter<IFlexible>) (FlexibleAdapter) this, holder, position,
                payloads);
    }

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }
}
