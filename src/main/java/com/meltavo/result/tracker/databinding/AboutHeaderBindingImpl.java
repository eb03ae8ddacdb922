/*
 * Concrete binding for about_header that writes a HeaderModel's logo, name, version and
 * description into four views. Changes are tracked in mDirtyFlags: setModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes a snapshot of the bits and clears them under
 * the lock before it writes the views. The divider and the five social logos are only located by
 * id and are never written by this class.
 */
package com.meltavo.result.tracker.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.activity.AboutActivity;
import com.meltavo.result.tracker.util.IconTextView;

public class AboutHeaderBindingImpl extends AboutHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aboutDivider, 5);
        sViewsWithIds.put(R.id.logo_fb, 6);
        sViewsWithIds.put(R.id.logo_ig, 7);
        sViewsWithIds.put(R.id.logo_wa, 8);
        sViewsWithIds.put(R.id.logo_twt, 9);
        sViewsWithIds.put(R.id.logo_tg, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AboutHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 11 views into an array indexed by slot, and the private
        // constructor casts those slots into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AboutHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (IconTextView) bindings[6]
            , (IconTextView) bindings[7]
            , (IconTextView) bindings[10]
            , (IconTextView) bindings[9]
            , (IconTextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views, then tags the root with this
        // binding.
        this.aboutDescription.setTag(null);
        this.aboutIcon.setTag(null);
        this.aboutName.setTag(null);
        this.aboutVersion.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind even if no model is ever set. In that case all four views
        // receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed, so any pending model bit is replaced by the
                // full-refresh bit. Both bits fall within the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model, the same id that setModel notifies. Any other id is rejected
        // by returning false.
        if (1 == variableId) {
            setModel((AboutActivity.HeaderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AboutActivity.HeaderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags inside one lock means a setModel that runs during binding
        // sets a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutActivity.HeaderModel model = mModel;
        Spanned appDescription = null;
        Drawable appLogo = null;
        String appName = null;
        String appVersion = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null, so the setters clear the texts and the
                // image.
                if (model != null) {
                    // read model.appLogo
                    appLogo = model.getAppLogo();
                    // read model.appName
                    appName = model.getAppName();
                    // read model.appVersion
                    appVersion = model.getAppVersion();
                    // read model.appDescription
                    appDescription = model.getAppDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.aboutDescription, appDescription);
            ImageViewBindingAdapter.setImageDrawable(this.aboutIcon, appLogo);
            TextViewBindingAdapter.setText(this.aboutName, appName);
            TextViewBindingAdapter.setText(this.aboutVersion, appVersion);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
