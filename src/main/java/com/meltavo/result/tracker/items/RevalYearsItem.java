/*
 * Wraps one revaluation year (id, display name, link) as a FlexibleAdapter row. The adapter
 * inflates reval_years_row and builds the inner ViewHolder, which looks up the name text view
 * once. It then calls bindViewHolder for each position to set the name and to mark the row
 * activated when the adapter reports that position as selected. Equality and hashing use only id,
 * so two items with the same id count as the same row whatever their name or link.
 */
package com.meltavo.result.tracker.items;

import android.view.View;
import android.widget.TextView;

import com.meltavo.result.tracker.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * A year of the revaluation page, a row of the year sheet; the row is marked while selected.
 * Identity is id.
 */
public class RevalYearsItem extends AbstractFlexibleItem<RevalYearsItem.ViewHolder> {

    /**
     * Held as an Integer; the constructor autoboxes its int argument, so equals and hashCode never
     * meet a null id.
     */
    private final Integer id;
    private final String name;
    private final String link;

    public RevalYearsItem(int id, String name, String link) {
        this.id = id;
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RevalYearsItem && id.equals(((RevalYearsItem) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reval_years_row;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.name.setText(name);
        holder.itemView.setActivated(adapter.isSelected(position));
    }

    public class ViewHolder extends FlexibleViewHolder {
        TextView name;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            name = view.findViewById(R.id.reval_year_name);
        }
    }
}
