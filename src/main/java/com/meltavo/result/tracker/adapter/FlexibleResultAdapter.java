/*
 * Extends FlexibleAdapter with result-specific fast-scroll bubble text, code-prefix filtering of
 * result items and a post-update callback. Either constructor passes its listener object to the
 * base class. It also keeps the listener as a FlexibleAdapterListener when it implements that
 * interface, so onPostUpdate can forward to it.
 */
package com.meltavo.result.tracker.adapter;

import androidx.annotation.Nullable;

import com.meltavo.result.tracker.FlexibleAdapterListener;
import com.meltavo.result.tracker.items.ResultItem;
import com.meltavo.result.tracker.items.RevalItem;
import com.meltavo.result.tracker.items.RevalSubItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.List;

public class FlexibleResultAdapter<T extends IFlexible> extends FlexibleAdapter {

    public FlexibleAdapterListener flexibleAdapterListener;

    public FlexibleResultAdapter(@Nullable List list, @Nullable Object listeners) {
        super(list, listeners);
        if (listeners instanceof FlexibleAdapterListener) {
            flexibleAdapterListener = (FlexibleAdapterListener) listeners;
        }
    }

    public FlexibleResultAdapter(@Nullable List list, @Nullable Object listener, boolean stableIds) {
        super(list, listener, stableIds);
        if (listener instanceof FlexibleAdapterListener) {
            flexibleAdapterListener = (FlexibleAdapterListener) listener;
        }
    }

    /**
     * Builds the label for the fast-scroll bubble. A reval item shows its title, while reval
     * sub-items and result items show their serial number. Any other item type shows an empty
     * string.
     */
    @Nullable
    @Override
    public String onCreateBubbleText(int position) {
        IFlexible item = getItem(position);
        if (item instanceof RevalItem) {
            return ((RevalItem) getItem(position, RevalItem.class)).getTitle();
        } else if (item instanceof RevalSubItem) {
            return ((RevalSubItem) getItem(position, RevalSubItem.class)).getSno().toString();
        } else if (item instanceof ResultItem) {
            return ((ResultItem) getItem(position, ResultItem.class)).getSno().toString();
        }
        return "";
    }

    @Override
    protected boolean filterObject(IFlexible object, Serializable filter) {
        if (object instanceof ResultItem) {
            ResultItem item = (ResultItem) object;
            switch (filter.toString()) {
                case "mca":
                    return item.getCode().startsWith("T87");
                case "bsci":
                case "bscit":
                    return item.getCode().startsWith("S02");
            }
        }
        return super.filterObject(object, filter);
    }

    /**
     * The base update work finishes before the listener is told. With no matching listener,
     * nothing extra happens.
     */
    @Override
    protected void onPostUpdate() {
        super.onPostUpdate();
        if (flexibleAdapterListener != null) {
            flexibleAdapterListener.onPostUpdate();
        }
    }
}
