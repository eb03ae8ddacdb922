/*
 * Stand-in for FlexibleAdapter 5.1.0's IExpandable (eu.davidea, not served): an item whose
 * sub-items the adapter shows under it while it is expanded.
 */
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IExpandable<VH extends RecyclerView.ViewHolder, S extends IFlexible> extends IFlexible<VH> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<S> getSubItems();
}
