/*
 * Binds one about-list row. An AboutActivity.AboutModel given through setModel or setVariable is
 * copied into the row's five text views. The constructor maps nine views, clears their tags and
 * marks the binding dirty, and setModel adds its own dirty bit and asks for a rebind. Later,
 * executeBindings takes and clears the dirty bits under the lock, reads the five strings from the
 * model and writes them to the texts.
 */
package com.meltavo.result.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.activity.AboutActivity;

public class AboutListRowBindingImpl extends AboutListRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0–5 are the card and the five texts bound to the model; the containers and
        // dividers found by id take slots 6–8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.library_bottom_container, 6);
        sViewsWithIds.put(R.id.library_bottom_divider, 7);
        sViewsWithIds.put(R.id.library_description_divider, 8);
    }

    public AboutListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the highest slot index used here, 8, plus one; mapBindings fills that many slots
        // before the private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AboutListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (LinearLayout) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Each bound view's tag was used to locate it during mapping and is cleared once the view
        // is held in a field.
        this.abtCardview.setTag(null);
        this.libraryCreator.setTag(null);
        this.libraryDescription.setTag(null);
        this.libraryLicense.setTag(null);
        this.libraryName.setTag(null);
        this.libraryVersion.setTag(null);
        setRootTag(root);
        // Bit 0x2 gets set even with no model, so the first pass still runs and writes null to all
        // five texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending model bit, but 0x2 alone still passes the 0x3
                // test in executeBindings, so the model is re-read anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use; any set bit means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model variable here; any other id is refused with false and nothing is
        // stored.
        if (1 == variableId) {
            setModel((AboutActivity.AboutModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AboutActivity.AboutModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: with flags at 0x0 after a pass, this leaves 0x1, and 0x1 & 0x3 is nonzero,
            // so the next pass re-reads all five strings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told with property id 1, the same id setVariable accepts, before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a bit that a setter sets while
        // this pass writes the views is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutActivity.AboutModel model = mModel;
        String libName = null;
        String libAuthor = null;
        String libVersion = null;
        String libLicense = null;
        String libDescription = null;

        // Mask 0x3 covers both the model bit and the invalidate-all bit, so either one causes the
        // model to be read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the five locals stay null, and that null is what every text
                // view receives below.
                if (model != null) {
                    // read model.libName
                    libName = model.getLibName();
                    // read model.libAuthor
                    libAuthor = model.getLibAuthor();
                    // read model.libVersion
                    libVersion = model.getLibVersion();
                    // read model.libLicense
                    libLicense = model.getLibLicense();
                    // read model.libDescription
                    libDescription = model.getLibDescription();
                }
        }
        // The same mask guards the writes, so a pass with neither bit set leaves the texts
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.libraryCreator, libAuthor);
            TextViewBindingAdapter.setText(this.libraryDescription, libDescription);
            TextViewBindingAdapter.setText(this.libraryLicense, libLicense);
            TextViewBindingAdapter.setText(this.libraryName, libName);
            TextViewBindingAdapter.setText(this.libraryVersion, libVersion);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2 at its
     * end.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
