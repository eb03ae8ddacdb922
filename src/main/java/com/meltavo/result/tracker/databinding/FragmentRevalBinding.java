/*
 * Holds typed references to the views of the fragment_reval layout: a swipe-to-refresh list, a
 * progress bar, a no-result label, a sticky frame and two nested layout bindings. Callers get an
 * instance from a static inflate overload, which inflates the layout, or from bind, which wraps a
 * root view that is already inflated. Every path ends in ViewDataBinding with
 * R.layout.fragment_reval, using the default binding component unless one is passed. This abstract
 * class only stores the views; FragmentRevalBindingImpl adds the dirty tracking and the rebinding.
 */
package com.meltavo.result.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltavo.result.tracker.R;

public abstract class FragmentRevalBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewBinding emptyViewIncl;

  @NonNull
  public final FastScrollerBinding fastScrollerIncl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar searchProgressbar;

  @NonNull
  public final FrameLayout stickyFrameLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView tvNoResult;

  protected FragmentRevalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewBinding emptyViewIncl, FastScrollerBinding fastScrollerIncl,
      RecyclerView recyclerView, ProgressBar searchProgressbar, FrameLayout stickyFrameLayout,
      SwipeRefreshLayout swipeToRefresh, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewIncl = emptyViewIncl;
    // setContainedBinding makes this binding the parent of the included one, so a rebind request
    // from the nested layout goes through this binding.
    setContainedBinding(this.emptyViewIncl);
    this.fastScrollerIncl = fastScrollerIncl;
    setContainedBinding(this.fastScrollerIncl);
    this.recyclerView = recyclerView;
    this.searchProgressbar = searchProgressbar;
    this.stickyFrameLayout = stickyFrameLayout;
    this.swipeToRefresh = swipeToRefresh;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static FragmentRevalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, filling in the app-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRevalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding subclass the library builds; the result is cast to this
    // type.
    return ViewDataBinding.<FragmentRevalBinding>inflateInternal(inflater, R.layout.fragment_reval, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRevalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRevalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout params are not resolved against a container, and
    // the view is returned unattached.
    return ViewDataBinding.<FragmentRevalBinding>inflateInternal(inflater, R.layout.fragment_reval, null, false, component);
  }

  public static FragmentRevalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRevalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_reval layout.
    return (FragmentRevalBinding)bind(component, view, R.layout.fragment_reval);
  }
}
