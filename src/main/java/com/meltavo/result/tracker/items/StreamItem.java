/*
 * Holds a stream's serial number, code and long and short subject names for one row of the
 * stream_code_row layout. During binding, the filter text is highlighted in the long name and
 * number when a filter is active. Items are equal by sno, filter on the long name and sort by
 * code. The row has no buttons, and its click listener is cleared.
 */
package com.meltavo.result.tracker.items;

import android.view.View;
import android.widget.TextView;

import com.meltavo.result.tracker.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.utils.FlexibleUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class StreamItem extends AbstractFlexibleItem<StreamItem.ViewHolder> implements IFilterable<String>, Comparable<StreamItem> {

    public Integer sno;
    public String code;
    public String subj_long;
    public String subj_short;

    public StreamItem(Integer sno, String code, String subj_long, String subj_short) {
        this.sno = sno;
        this.code = code;
        this.subj_long = subj_long;
        this.subj_short = subj_short;
    }
    public Integer getSno() {
        return sno;
    }

    public void setSno(Integer sno) {
        this.sno = sno;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSubj_long() {
        return subj_long;
    }

    public void setSubj_long(String subj_long) {
        this.subj_long = subj_long;
    }

    public String getSubj_short() {
        return subj_short;
    }

    public void setSubj_short(String subj_short) {
        this.subj_short = subj_short;
    }

    /**
     * Equality and hashCode use only sno, which must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof StreamItem) {
            StreamItem item = (StreamItem) o;
            return this.sno.equals(item.sno);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.sno.hashCode();
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The adapter is passed on without a cast, so any FlexibleAdapter can host this item.
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        if(adapter.hasFilter()) {
            String filter = adapter.getFilter(String.class);
            FlexibleUtils.highlightWords(holder.subjLong, getSubj_long(), filter);
            FlexibleUtils.highlightWords(holder.num, getSno().toString(), filter);
        } else {
            holder.num.setText(String.valueOf(sno));
            holder.subjLong.setText(subj_long);
        }
        holder.streamCode.setText(code);
        holder.subjShort.setText(subj_short);
    }

    @Override
    public boolean filter(String constraint) {
        // Both sides are lower-cased and the long name is trimmed, so "MATH" matches
        // "Mathematics".
        return getSubj_long().trim().toLowerCase().contains(constraint.toLowerCase());
    }

    @Override
    public int compareTo(StreamItem o) {
        return getCode().compareTo(o.getCode());
    }

    public class ViewHolder extends FlexibleViewHolder {

        TextView num;
        TextView subjLong;
        TextView streamCode;
        TextView subjShort;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            num = view.findViewById(R.id.result_serial_num);
            subjLong = view.findViewById(R.id.tv_subj_long);
            streamCode = view.findViewById(R.id.tv_stream_code);
            subjShort = view.findViewById(R.id.tv_subj_short);
            // Removes any click listener on the row, so tapping it runs no handler.
            view.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stream_code_row;
    }
}
