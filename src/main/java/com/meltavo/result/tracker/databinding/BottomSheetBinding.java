/*
 * Declares the typed handle for the bottom_sheet layout, with fields for the sheet root, its top
 * bar and the select-year text, and static entry points to inflate or bind it. The
 * default-component overloads forward to deprecated ones that pass the bottom_sheet layout id to
 * the library. Inside activity_main this layout is an include, and the parent holds one of these
 * bindings for it.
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
 * Binding for the bottom_sheet layout, the year sheet. The root is the sheet itself.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bottomSheet;

  @NonNull
  public final android.widget.TextView bottomSheetSelectYear;

  @NonNull
  public final android.widget.RelativeLayout bottomSheetTopLayout;

  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bottomSheet, android.widget.TextView bottomSheetSelectYear, android.widget.RelativeLayout bottomSheetTopLayout) {
    // No contained binding to register; the three views are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetSelectYear = bottomSheetSelectYear;
    this.bottomSheetTopLayout = bottomSheetTopLayout;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false still lets root supply layout parameters without adding the tree to it.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent and no parent layout parameters.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, null, false, component);
  }

  public static BottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a bottom_sheet tree for the cast to hold.
    return (BottomSheetBinding)bind(component, view, R.layout.bottom_sheet);
  }
}
