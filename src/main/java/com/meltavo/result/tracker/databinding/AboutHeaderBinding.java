/*
 * Data-binding base for the about_header layout. It exposes the layout's views as fields and holds
 * the HeaderModel that fills them. Every static inflate and bind method ends in a ViewDataBinding
 * call tied to R.layout.about_header. The overloads without a component argument pass
 * DataBindingUtil's default component. setModel is left abstract, so the concrete binding decides
 * how a new model reaches the views.
 */
package com.meltavo.result.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.activity.AboutActivity;
import com.meltavo.result.tracker.util.IconTextView;

public abstract class AboutHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView aboutDescription;
    @NonNull
    public final View aboutDivider;
    @NonNull
    public final ImageView aboutIcon;
    @NonNull
    public final TextView aboutName;
    @NonNull
    public final TextView aboutVersion;
    @NonNull
    public final IconTextView logoFb;
    @NonNull
    public final IconTextView logoIg;
    @NonNull
    public final IconTextView logoTg;
    @NonNull
    public final IconTextView logoTwt;
    @NonNull
    public final IconTextView logoWa;
    /**
     * Read by the concrete binding when it writes the views. getModel returns it as last set, or
     * null until a model is assigned.
     */
    @Bindable
    protected AboutActivity.HeaderModel mModel;

    /**
     * The view references arrive already resolved from the layout, in the fixed parameter order
     * used by the concrete binding's constructor.
     */
    protected AboutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aboutDescription, View aboutDivider, ImageView aboutIcon, TextView aboutName, TextView aboutVersion, IconTextView logoFb, IconTextView logoIg, IconTextView logoTg, IconTextView logoTwt, IconTextView logoWa) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutDescription = aboutDescription;
        this.aboutDivider = aboutDivider;
        this.aboutIcon = aboutIcon;
        this.aboutName = aboutName;
        this.aboutVersion = aboutVersion;
        this.logoFb = logoFb;
        this.logoIg = logoIg;
        this.logoTg = logoTg;
        this.logoTwt = logoTwt;
        this.logoWa = logoWa;
    }

    public abstract void setModel(@Nullable AboutActivity.HeaderModel model);

    @Nullable
    public AboutActivity.HeaderModel getModel() {
        return mModel;
    }

    @NonNull
    public static AboutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AboutHeaderBinding>inflateInternal(inflater, R.layout.about_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AboutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AboutHeaderBinding>inflateInternal(inflater, R.layout.about_header, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from about_header instead of inflating a new one.
     */
    public static AboutHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AboutHeaderBinding)bind(bindingComponent, view, R.layout.about_header);
    }
}
