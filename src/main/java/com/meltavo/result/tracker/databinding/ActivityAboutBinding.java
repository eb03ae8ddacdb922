/*
 * Declares the typed handle for the activity_about layout and the static ways to obtain one, by
 * inflating a new view tree or by binding a view that already exists. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated ones. Those deprecated
 * overloads hand the activity_about layout id to the data binding library, which builds the
 * binding.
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
 * Binding for the activity_about layout: the included toolbar and the list.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView abtRview;

  /**
   * Holds the included toolbar's own binding rather than a view, so the toolbar's fields are
   * reached through it.
   */
  @NonNull
  public final com.meltavo.result.tracker.databinding.ToolbarBinding inclToolbar;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView abtRview, com.meltavo.result.tracker.databinding.ToolbarBinding inclToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abtRview = abtRview;
    this.inclToolbar = inclToolbar;
    // The toolbar binding is registered as contained right after it is stored, so changes it
    // reports reach this binding.
    setContainedBinding(this.inclToolbar);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; when it is not, root still
    // supplies the layout parameters.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the tree is attached nowhere and takes no layout parameters from a parent.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_about tree; the layout id tells the
    // library which binding to build.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
