/*
 * Holds the views of the fragment_result layout, namely a list, a swipe-to-refresh container, a
 * progress bar and a no-result text, together with the bindings of its two included layouts,
 * empty_view and fast_scroller. The constructor registers both included bindings as contained, so
 * that rebind requests they make are routed through this binding. Inflate overloads end in
 * inflateInternal with R.layout.fragment_result, bind wraps an already inflated view, and the
 * overloads without a component use the default one.
 */
package com.meltavo.result.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltavo.result.tracker.R;

/**
 * Binding for the fragment_result layout. The two included layouts are exposed as their own
 * bindings.
 */
public abstract class FragmentResultBinding extends ViewDataBinding {
  /**
   * Binding of the included empty_view layout; its inner views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final com.meltavo.result.tracker.databinding.EmptyViewBinding emptyViewIncl;

  @NonNull
  public final com.meltavo.result.tracker.databinding.FastScrollerBinding fastScrollerIncl;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ProgressBar searchProgressbar;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final android.widget.TextView tvNoResult;

  protected FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.meltavo.result.tracker.databinding.EmptyViewBinding emptyViewIncl, com.meltavo.result.tracker.databinding.FastScrollerBinding fastScrollerIncl, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ProgressBar searchProgressbar, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh, android.widget.TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewIncl = emptyViewIncl;
    // Makes this binding the container of the include, so a rebind the include requests goes
    // through this binding instead of running on its own.
    setContainedBinding(this.emptyViewIncl);
    this.fastScrollerIncl = fastScrollerIncl;
    setContainedBinding(this.fastScrollerIncl);
    this.recyclerView = recyclerView;
    this.searchProgressbar = searchProgressbar;
    this.swipeToRefresh = swipeToRefresh;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the view to root, while false with a non-null
    // root only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, component);
  }

  public static FragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_result layout.
    return (FragmentResultBinding)bind(component, view, R.layout.fragment_result);
  }
}
