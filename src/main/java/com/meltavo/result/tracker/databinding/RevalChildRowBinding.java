/*
 * Typed views for one reval_child_row row. The view set and the bindable model and listener fields
 * match ResultListRowDbBinding, but the layout inflated is R.layout.reval_child_row. Callers set a
 * ResultItem and a FlexibleAdapterListener through the abstract setters, which a subclass must
 * implement to store the values and schedule a rebind. The getters read them back. Instances are
 * created by the inflate overloads, or by bind on an existing root view of that layout.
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

public abstract class RevalChildRowBinding extends ViewDataBinding {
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
   * Returned by getBtnListeners; it stays null until setBtnListeners stores a value.
   */
  @Bindable
  protected FlexibleAdapterListener mBtnListeners;

  /**
   * getModel returns null until a model has been set.
   */
  @Bindable
  protected ResultItem mModel;

  protected RevalChildRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * The implementation must store the value in mBtnListeners, or getBtnListeners will keep
   * returning the old listener.
   */
  public abstract void setBtnListeners(@Nullable FlexibleAdapterListener btnListeners);

  @Nullable
  public FlexibleAdapterListener getBtnListeners() {
    return mBtnListeners;
  }

  /**
   * The implementation must store the value in mModel for getModel to return it.
   */
  public abstract void setModel(@Nullable ResultItem model);

  @Nullable
  public ResultItem getModel() {
    return mModel;
  }

  @NonNull
  public static RevalChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; inside a RecyclerView,
    // attachToRoot is normally false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RevalChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RevalChildRowBinding>inflateInternal(inflater, R.layout.reval_child_row, root, attachToRoot, component);
  }

  @NonNull
  public static RevalChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RevalChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved, and the row is returned
    // unattached.
    return ViewDataBinding.<RevalChildRowBinding>inflateInternal(inflater, R.layout.reval_child_row, null, false, component);
  }

  public static RevalChildRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RevalChildRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a reval_child_row layout.
    return (RevalChildRowBinding)bind(component, view, R.layout.reval_child_row);
  }
}
