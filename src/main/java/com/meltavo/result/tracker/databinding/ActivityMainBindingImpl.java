/*
 * Binds the main screen's layout, where the only binding work belongs to the included bottom
 * sheet; the toolbar, tabs and pager are mapped views and nothing more. The constructor maps five
 * slots and observes the bottom sheet's binding as local field 0, and a change from it with field
 * id 0 sets bit 0x1 here. Invalidating, checking for pending work, setting the lifecycle owner and
 * each binding pass are all passed on to the bottom sheet binding.
 */
package com.meltavo.result.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, bottom sheet include 1, tabs 2, toolbar 3, pager 4; the include sits
        // directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet"},
            new int[] {1},
            new int[] {com.meltavo.result.tracker.R.layout.bottom_sheet});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.tabs, 2);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.toolbar, 3);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.viewpager, 4);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the five slots, with the bottom sheet's binding object in slot 1 and
        // plain views in the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, and the bottom sheet binding takes it.
        super(bindingComponent, root, 1
            , (com.meltavo.result.tracker.databinding.BottomSheetBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root is kept in its own field, and its locating tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any earlier bits, and the bottom sheet is invalidated as well so
                // that its next pass also runs in full.
                mDirtyFlags = 0x2L;
        }
        bottomSheetIncl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True when only the bottom sheet owes a pass.
        if (bottomSheetIncl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the bottom sheet's observers on the same lifecycle as this
        // binding.
        bottomSheetIncl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the bottom sheet; every other id goes unhandled.
                return onChangeBottomSheetIncl((com.meltavo.result.tracker.databinding.BottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomSheetIncl(com.meltavo.result.tracker.databinding.BottomSheetBinding BottomSheetIncl, int fieldId) {
        // Example: a change with field id 0 turns flags 0x0 into 0x1 and returns true, while field
        // id 3 leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no views of its own to set, the pass only runs the bottom sheet binding's pending
        // work.
        executeBindingsOn(bottomSheetIncl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheetIncl
        flag 1 (0x2L): null
    flag mapping end*/
}
