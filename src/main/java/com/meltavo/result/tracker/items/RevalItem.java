/*
 * Models an expandable header row for FlexibleAdapter that shows its title and owns a list of
 * child rows. Two items are equal, and hash alike, when their ids match, whatever their titles.
 * The expanded state and child list are changed by callers and the adapter, and binding only sets
 * the title text.
 */
package com.meltavo.result.tracker.items;

import android.view.View;
import android.widget.TextView;

import com.meltavo.result.tracker.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A revaluation group: one tab of a year's page, shown as a header with its RevalSubItems under
 * it. Identity is id.
 */
public class RevalItem extends AbstractFlexibleItem<RevalItem.ViewHolder> implements IExpandable<RevalItem.ViewHolder, RevalSubItem> {

    /**
     * The id is boxed so that equals and hashCode can delegate to Integer.
     */
    private final Integer id;
    private final String title;
    /**
     * The list is returned directly by getSubItems, so changes made through either path show up in
     * the other.
     */
    private final List<RevalSubItem> subItems = new ArrayList<>();
    /**
     * Starts false, so a new group is shown collapsed until setExpanded is called.
     */
    private boolean expanded;

    public RevalItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addSubItem(RevalSubItem subItem) {
        subItems.add(subItem);
    }

    @Override
    public List<RevalSubItem> getSubItems() {
        return subItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses id alone: two items with id 3 and different titles are equal.
        return o instanceof RevalItem && id.equals(((RevalItem) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reval_group_row;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are not read; each bind sets the full title text.
        holder.title.setText(title);
    }

    /**
     * As an inner class, each holder keeps a reference to the RevalItem that created it.
     */
    public class ViewHolder extends FlexibleViewHolder {
        TextView title;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Looked up once here so that binds reuse the found view.
            title = view.findViewById(R.id.reval_group_title);
        }
    }
}
