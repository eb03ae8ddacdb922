/*
 * Typed view holder for one result_list_row_db row: a card with serial number, exam code, date and
 * stream labels, two content groups, and view and download buttons. Two bindable fields, the
 * ResultItem model and the FlexibleAdapterListener, are read through plain getters. They are
 * written through abstract setters, which ResultListRowDbBindingImpl implements to mark them dirty
 * and schedule a rebind. Instances come from the static inflate overloads, which inflate
 * R.layout.result_list_row_db, or from bind, which wraps an existing root view.
 */
package com.meltavo.result.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltavo.result.tracker.FlexibleAdapterListener;
import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.items.ResultItem;

public abstract class ResultListRowDbBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDl;

  @NonNull
  public final AppCompatButton btnView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView examcode;

  @NonNull
  public final RelativeLayout resultContent1;

  @NonNull
  public final RelativeLayout resultContent2;

  @NonNull
  public final TextView resultSerialNum;

  @NonNull
  public final TextView rsdate;

  @NonNull
  public final TextView stream;

  /**
   * Read at click time by the subclass. While it is null, both buttons do nothing when tapped.
   */
  @Bindable
  protected FlexibleAdapterListener mBtnListeners;

  /**
   * Supplies the text for the four labels and the link handed to the listener. A null model leaves
   * the code, date and stream labels empty and shows "0" as the serial number.
   */
  @Bindable
  protected ResultItem mModel;

  protected ResultListRowDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDl, AppCompatButton btnView, CardView cardView, TextView examcode,
      RelativeLayout resultContent1, RelativeLayout resultContent2, TextView resultSerialNum,
      TextView rsdate, TextView stream) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDl = btnDl;
    this.btnView = btnView;
    this.cardView = cardView;
    this.examcode = examcode;
    this.resultContent1 = resultContent1;
    this.resultContent2 = resultContent2;
    this.resultSerialNum = resultSerialNum;
    this.rsdate = rsdate;
    this.stream = stream;
  }

  /**
   * The subclass stores the listener and requests a rebind. Clicks read the field directly, so a
   * new listener applies to the next tap.
   */
  public abstract void setBtnListeners(@Nullable FlexibleAdapterListener btnListeners);

  @Nullable
  public FlexibleAdapterListener getBtnListeners() {
    return mBtnListeners;
  }

  /**
   * Setting a model marks it dirty, so the four labels are rewritten on the next binding pass.
   */
  public abstract void setModel(@Nullable ResultItem model);

  @Nullable
  public ResultItem getModel() {
    return mModel;
  }

  @NonNull
  public static ResultListRowDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inside a RecyclerView adapter, attachToRoot is normally false, because the list attaches
    // rows itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultListRowDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding subclass; the result is cast to this type.
    return ViewDataBinding.<ResultListRowDbBinding>inflateInternal(inflater, R.layout.result_list_row_db, root, attachToRoot, component);
  }

  @NonNull
  public static ResultListRowDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultListRowDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved, and the row is returned
    // unattached.
    return ViewDataBinding.<ResultListRowDbBinding>inflateInternal(inflater, R.layout.result_list_row_db, null, false, component);
  }

  public static ResultListRowDbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultListRowDbBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a result_list_row_db layout.
    return (ResultListRowDbBinding)bind(component, view, R.layout.result_list_row_db);
  }
}
