/*
 * Holds the welcome_slide_2 views, namely a list, a SearchView, a swipe-to-refresh container and a
 * no-result text, together with the bindings of the included empty_view and fast_scroller layouts.
 * The constructor registers both included bindings as contained, so that rebinds they request run
 * through this binding. Inflate overloads end in inflateInternal with R.layout.welcome_slide_2,
 * bind wraps an already inflated view, and the overloads without a component use the default one.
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
 * Binding for the welcome_slide_2 layout, the stream-code list. The two included layouts are
 * exposed as their own bindings.
 */
public abstract class WelcomeSlide2Binding extends ViewDataBinding {
  /**
   * Binding of the included empty_view layout; its own views are reached through it.
   */
  @NonNull
  public final com.meltavo.result.tracker.databinding.EmptyViewBinding emptyViewIncl;

  @NonNull
  public final com.meltavo.result.tracker.databinding.FastScrollerBinding fastScrollerIncl;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.SearchView streamSearch;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final android.widget.TextView tvNoResult;

  protected WelcomeSlide2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.meltavo.result.tracker.databinding.EmptyViewBinding emptyViewIncl, com.meltavo.result.tracker.databinding.FastScrollerBinding fastScrollerIncl, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.SearchView streamSearch, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh, android.widget.TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewIncl = emptyViewIncl;
    // Makes this binding the container of the include, so the include's rebind requests are routed
    // through this binding.
    setContainedBinding(this.emptyViewIncl);
    this.fastScrollerIncl = fastScrollerIncl;
    setContainedBinding(this.fastScrollerIncl);
    this.recyclerView = recyclerView;
    this.streamSearch = streamSearch;
    this.swipeToRefresh = swipeToRefresh;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static WelcomeSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false with a non-null root only borrows its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelcomeSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WelcomeSlide2Binding>inflateInternal(inflater, R.layout.welcome_slide_2, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeSlide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelcomeSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WelcomeSlide2Binding>inflateInternal(inflater, R.layout.welcome_slide_2, null, false, component);
  }

  public static WelcomeSlide2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeSlide2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated welcome_slide_2 layout.
    return (WelcomeSlide2Binding)bind(component, view, R.layout.welcome_slide_2);
  }
}
