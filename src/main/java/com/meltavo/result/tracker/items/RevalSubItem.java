/*
 * Holds an id, serial number, stream, link and date string for one row of the reval_child_row
 * layout. It binds these values into a FlexibleViewHolder, and the date is shown exactly as
 * stored, with no parsing. Equality rests on id, not sno. The holder's view and download buttons
 * read the item at the current adapter position and hand its link to the listener of
 * FlexibleResultAdapter.
 */
package com.meltavo.result.tracker.items;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.adapter.FlexibleResultAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.utils.FlexibleUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RevalSubItem extends AbstractFlexibleItem<RevalSubItem.ViewHolder> implements IFilterable<String> {

    private static final String TAG = "RevalSubItem";
    /**
     * This is the key for equals and hashCode, so it must be non-null or both throw
     * NullPointerException.
     */
    public Integer id;
    public Integer sno;
    public String stream;
    public String link;
    public String date;

    public RevalSubItem(Integer id, Integer sno, String stream, String link, String date) {
        this.id = id;
        this.sno = sno;
        this.stream = stream;
        this.link = link;
        this.date = date;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSno() {
        return sno;
    }

    public void setSno(Integer sno) {
        this.sno = sno;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Items with the same id are equal even when their sno, stream, link or date differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RevalSubItem) {
            RevalSubItem inItem = (RevalSubItem) o;
            return this.getId().equals(inItem.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }


    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The cast requires a FlexibleResultAdapter; any other adapter raises ClassCastException.
        return new ViewHolder(view, (FlexibleResultAdapter) adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // When a filter is set, the stream and sno are written with the matching text highlighted;
        // otherwise they are written as plain text.
        if (adapter.hasFilter()) {
            String filter = adapter.getFilter(String.class);
            FlexibleUtils.highlightWords(holder.name, getStream(), filter);
            FlexibleUtils.highlightWords(holder.num, getSno().toString(), filter);
        } else {
            holder.num.setText(String.valueOf(sno));
            holder.name.setText(stream);
        }
        // The string is written as given, because this item keeps no Date to format.
        holder.date.setText(date);
    }

    @Override
    public boolean filter(String constraint) {
        // Trims and lower-cases the stream but uses the constraint as passed in. For example, "
        // Arts " becomes "arts", which contains "art".
        return getStream().trim().toLowerCase().contains(constraint);
    }

    public class ViewHolder extends FlexibleViewHolder {

        TextView num;
        TextView name;
        TextView code;
        TextView date;

        AppCompatButton btnView;
        AppCompatButton btnDl;

        public ViewHolder(View view, FlexibleResultAdapter adapter) {
            super(view, adapter);

            num = view.findViewById(R.id.result_serial_num);
            name = view.findViewById(R.id.stream);

            code = view.findViewById(R.id.examcode);
            date = view.findViewById(R.id.rsdate);

            btnView = view.findViewById(R.id.btn_view);
            btnDl = view.findViewById(R.id.btn_dl);

            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by the holder's position at click time, not when
                    // bound, so a recycled holder uses the row it currently shows. Other item
                    // types are skipped.
                    IFlexible iFlexible = adapter.getItem(getFlexibleAdapterPosition());
                    if(iFlexible instanceof RevalSubItem) {
                        RevalSubItem revalItem = (RevalSubItem) iFlexible;
                        adapter.flexibleAdapterListener.onViewBtnClicked(revalItem.getLink());
                    }
                }
            });

            btnDl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IFlexible iFlexible = adapter.getItem(getFlexibleAdapterPosition());
                    if(iFlexible instanceof RevalSubItem) {
                        RevalSubItem revalItem = (RevalSubItem) iFlexible;
                        adapter.flexibleAdapterListener.onDlBtnClicked(revalItem.getLink());
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reval_child_row;
    }
}
