/*
 * Data-binding base for the about_list_row layout. It holds the card, the library name, version,
 * creator, description and license text views, the dividers and the bottom container. It also
 * holds the AboutModel that supplies their content. Every static inflate and bind method resolves
 * through ViewDataBinding with R.layout.about_list_row. The variants without a component argument
 * use DataBindingUtil's default component. How a new model reaches the views is left to the
 * subclass through setModel.
 */
package com.meltavo.result.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.activity.AboutActivity;

public abstract class AboutListRowBinding extends ViewDataBinding {
    @NonNull
    public final CardView abtCardview;
    @NonNull
    public final LinearLayout libraryBottomContainer;
    @NonNull
    public final View libraryBottomDivider;
    @NonNull
    public final TextView libraryCreator;
    @NonNull
    public final TextView libraryDescription;
    @NonNull
    public final View libraryDescriptionDivider;
    @NonNull
    public final TextView libraryLicense;
    @NonNull
    public final TextView libraryName;
    @NonNull
    public final TextView libraryVersion;
    /**
     * Holds the row's model as last assigned through the subclass's setModel. getModel returns
     * null before any assignment.
     */
    @Bindable
    protected AboutActivity.AboutModel mModel;

    /**
     * The views are passed in already resolved, in this fixed order, by the concrete binding's
     * constructor.
     */
    protected AboutListRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView abtCardview, LinearLayout libraryBottomContainer, View libraryBottomDivider, TextView libraryCreator, TextView libraryDescription, View libraryDescriptionDivider, TextView libraryLicense, TextView libraryName, TextView libraryVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abtCardview = abtCardview;
        this.libraryBottomContainer = libraryBottomContainer;
        this.libraryBottomDivider = libraryBottomDivider;
        this.libraryCreator = libraryCreator;
        this.libraryDescription = libraryDescription;
        this.libraryDescriptionDivider = libraryDescriptionDivider;
        this.libraryLicense = libraryLicense;
        this.libraryName = libraryName;
        this.libraryVersion = libraryVersion;
    }

    public abstract void setModel(@Nullable AboutActivity.AboutModel model);

    @Nullable
    public AboutActivity.AboutModel getModel() {
        return mModel;
    }

    @NonNull
    public static AboutListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AboutListRowBinding>inflateInternal(inflater, R.layout.about_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AboutListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AboutListRowBinding>inflateInternal(inflater, R.layout.about_list_row, null, false, bindingComponent);
    }

    /**
     * Binds an existing view inflated from about_list_row instead of inflating a new one.
     */
    public static AboutListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutListRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AboutListRowBinding)bind(bindingComponent, view, R.layout.about_list_row);
    }
}
