/*
 * Declares the typed handle for the activity_main layout, with fields for the toolbar, the tab
 * strip, the view pager and the included bottom sheet's binding. Static entry points either
 * inflate a new tree or bind a view that already exists. Each overload without a component
 * forwards DataBindingUtil's default component to a deprecated overload, which names the
 * activity_main layout id to the library.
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
 * Binding for the activity_main layout: the toolbar, the tabs, the pager and the year sheet, which
 * is included as its own binding.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Holds the bottom sheet's binding, not its root view, so the sheet's views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final com.meltavo.result.tracker.databinding.BottomSheetBinding bottomSheetIncl;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.meltavo.result.tracker.databinding.BottomSheetBinding bottomSheetIncl, com.google.android.material.tabs.TabLayout tabs, androidx.appcompat.widget.Toolbar toolbar, androidx.viewpager.widget.ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetIncl = bottomSheetIncl;
    // Registered as contained right after it is stored, so changes in the bottom sheet binding are
    // reported up to this one.
    setContainedBinding(this.bottomSheetIncl);
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree is only given layout parameters from root and is not added
    // to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the returned tree without a parent and without layout parameters from
    // one.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_main tree; the layout id picks which binding is
    // built for it.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
