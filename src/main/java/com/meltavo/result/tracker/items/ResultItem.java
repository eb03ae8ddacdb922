/*
 * Holds one result row (serial number, code, stream, link, date) for a FlexibleAdapter list. It
 * binds the row into the result_list_row_db layout, filters on stream text and sorts by date1. The
 * adapter calls createViewHolder and then bindViewHolder for each position. The holder's two
 * buttons look up the item at the current position and pass its link to the listener held by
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResultItem extends AbstractFlexibleItem<ResultItem.ViewHolder> implements IFilterable<String>, Comparable<ResultItem> {

    public Integer sno;
    public String code;
    public String stream;
    public String link;
    public String date;
    /**
     * Only the Date constructor or setDate1 fills this. Both bindViewHolder and compareTo read it,
     * so it must be non-null before either runs.
     */
    public Date date1;

    public Date getDate1() {
        return date1;
    }

    public void setDate1(Date date1) {
        this.date1 = date1;
    }

    /**
     * Leaves date1 null, so setDate1 must be called before the item is bound or sorted.
     */
    public ResultItem(int sno, String code, String stream, String link, String date) {
        this.sno = sno;
        this.code = code;
        this.stream = stream;
        this.link = link;
        this.date = date;
    }

    public ResultItem(Integer sno, String code, String stream, String link, Date date) {
        this.sno = sno;
        this.code = code;
        this.stream = stream;
        this.link = link;
        this.date1 = date;
    }

    public Integer getSno() {
        return sno;
    }

    public String getCode() {
        return code;
    }

    public String getStream() {
        return stream;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }

    /**
     * Two items are equal when their sno values match, whatever their other fields hold. Because
     * of this, sno must be non-null for equals and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ResultItem) {
            ResultItem inItem = (ResultItem) o;
            return this.sno.equals(inItem.sno);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return sno.hashCode();
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, (FlexibleResultAdapter) adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // With an active filter, the stream and serial number are written with the filter text
        // highlighted; otherwise plain text is set.
        if (adapter.hasFilter()) {
            String filter = adapter.getFilter(String.class);
            FlexibleUtils.highlightWords(holder.name, getStream(), filter);
            FlexibleUtils.highlightWords(holder.num, getSno().toString(), filter);
        } else {
            holder.num.setText(String.valueOf(sno));
            holder.name.setText(stream);
        }
        holder.code.setText(code);
        // Uses a two-digit day and month and a four-digit year, separated by slashes.
        holder.date.setText(new SimpleDateFormat("dd/MM/yyyy").format(date1));
    }

    @Override
    public boolean filter(String constraint) {
        // The stream is trimmed and both sides are lower-cased. For example, stream " Science "
        // with constraint "SCI" compares "science" with "sci" and matches.
        return getStream().trim().toLowerCase().contains(constraint.toLowerCase());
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
                    // Reads the item at the holder's current adapter position when the click
                    // happens, so a recycled holder acts on the row it shows now. The instanceof
                    // check ignores other item types.
                    IFlexible iFlexible = adapter.getItem(getFlexibleAdapterPosition());
                    if(iFlexible instanceof ResultItem) {
                        ResultItem resultItem = (ResultItem) iFlexible;
                        adapter.flexibleAdapterListener.onViewBtnClicked(resultItem.getLink());
                    }
                }
            });

            btnDl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IFlexible iFlexible = adapter.getItem(getFlexibleAdapterPosition());
                    if(iFlexible instanceof ResultItem) {
                        ResultItem resultItem = (ResultItem) iFlexible;
                        adapter.flexibleAdapterListener.onDlBtnClicked(resultItem.getLink());
                    }
                }
            });

            // Clears any click listener on the row view, so a tap on the row itself runs no
            // handler and only the two buttons act.
            view.setOnClickListener(null);
        }
    }

    @Override
    public int compareTo(ResultItem o) {
        return getDate1().compareTo(o.getDate1());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.result_list_row_db;
    }
}
