/*
 * Holds the welcome_slide_1 views, a LottieAnimationView and a title TextView, as a
 * ViewDataBinding; the root layout itself is not exposed here. Inflate overloads end in
 * inflateInternal with R.layout.welcome_slide_1, and bind wraps a view already inflated from it.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones.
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
 * Binding for the welcome_slide_1 layout: the intro animation and the app title.
 */
public abstract class WelcomeSlide1Binding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final android.widget.TextView tvAppTitle;

  protected WelcomeSlide1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animationView, android.widget.TextView tvAppTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.tvAppTitle = tvAppTitle;
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, a non-null root supplies only
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WelcomeSlide1Binding>inflateInternal(inflater, R.layout.welcome_slide_1, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WelcomeSlide1Binding>inflateInternal(inflater, R.layout.welcome_slide_1, null, false, component);
  }

  public static WelcomeSlide1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeSlide1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated welcome_slide_1 layout for the cast to hold.
    return (WelcomeSlide1Binding)bind(component, view, R.layout.welcome_slide_1);
  }
}
