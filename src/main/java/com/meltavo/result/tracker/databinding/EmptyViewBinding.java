/*
 * Declares the typed handle for the empty_view layout, whose root is itself the one text view,
 * plus static inflate and bind entry points. Overloads without a component pass DataBindingUtil's
 * default component to deprecated ones that name the empty_view layout id.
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
 * Binding for the empty_view layout, the text shown when a filter matches nothing.
 */
public abstract class EmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyView;

  protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The single field is the layout's root.
    this.emptyView = emptyView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false sizes the tree for root without adding it.
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, R.layout.empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the text view without a parent.
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, R.layout.empty_view, null, false, component);
  }

  public static EmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an empty_view tree for the cast to hold.
    return (EmptyViewBinding)bind(component, view, R.layout.empty_view);
  }
}
