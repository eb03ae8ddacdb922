/*
 * Wraps the fast_scroller layout as a ViewDataBinding whose root view is itself the FastScroller,
 * reached through one field. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fast_scroller, while bind wraps a view already inflated from that layout. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones.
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
 * Binding for the fast_scroller layout, whose root is the FastScroller.
 */
public abstract class FastScrollerBinding extends ViewDataBinding {
  @NonNull
  public final eu.davidea.fastscroller.FastScroller fastScroller;

  protected FastScrollerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eu.davidea.fastscroller.FastScroller fastScroller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastScroller = fastScroller;
  }

  @NonNull
  public static FastScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, a non-null root only
    // supplies layout parameters for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FastScrollerBinding>inflateInternal(inflater, R.layout.fast_scroller, root, attachToRoot, component);
  }

  @NonNull
  public static FastScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FastScrollerBinding>inflateInternal(inflater, R.layout.fast_scroller, null, false, component);
  }

  public static FastScrollerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastScrollerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated fast_scroller layout for this cast to
    // hold.
    return (FastScrollerBinding)bind(component, view, R.layout.fast_scroller);
  }
}
