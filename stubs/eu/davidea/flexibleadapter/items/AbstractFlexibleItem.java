/*
 * Stand-in for FlexibleAdapter 5.1.0's AbstractFlexibleItem (eu.davidea, not served).
 */
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {
}
