/*
 * Concrete binding for fragment_result. One mapBindings call fills seven slots: the root
 * FrameLayout, the two include bindings and four views found by id. These go to the parent
 * constructor, after which a first pass is scheduled. The includes are local fields 0 and 1, each
 * with its own dirty bit, and invalidation, pending checks, lifecycle owner and execution are all
 * passed on to them.
 */
package com.meltavo.result.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentResultBindingImpl extends FragmentResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 7 must equal the slot count given to mapBindings; includes found under slot 0,
        // the root, are written to slots 1 and 2 in the order empty_view, fast_scroller.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"empty_view", "fast_scroller"},
            new int[] {1, 2},
            new int[] {com.meltavo.result.tracker.R.layout.empty_view, com.meltavo.result.tracker.R.layout.fast_scroller});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 3 to 6, and these must match the casts in the private
        // constructor.
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.recycler_view, 3);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.search_progressbar, 4);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.swipe_to_refresh, 5);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.tv_no_result, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves field ids 0 and 1 for the two include bindings, which
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.meltavo.result.tracker.databinding.EmptyViewBinding) bindings[1]
            , (com.meltavo.result.tracker.databinding.FastScrollerBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings read on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-everything bit; assigning it drops any pending 0x1 or 0x2
                // include bits, and each include is then invalidated by its own call.
                mDirtyFlags = 0x4L;
        }
        emptyViewIncl.invalidateAll();
        fastScrollerIncl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts even when this binding's own flags are clear.
        if (emptyViewIncl.hasPendingBindings()) {
            return true;
        }
        if (fastScrollerIncl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps both included layouts under the same lifecycle as this
        // binding.
        emptyViewIncl.setLifecycleOwner(lifecycleOwner);
        fastScrollerIncl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyViewIncl((com.meltavo.result.tracker.databinding.EmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeFastScrollerIncl((com.meltavo.result.tracker.databinding.FastScrollerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyViewIncl(com.meltavo.result.tracker.databinding.EmptyViewBinding EmptyViewIncl, int fieldId) {
        // Only field id 0 marks the include dirty. For example, a change with fieldId 0 on
        // emptyViewIncl ORs in 0x1 and returns true, while any other fieldId returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFastScrollerIncl(com.meltavo.result.tracker.databinding.FastScrollerBinding FastScrollerIncl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        executeBindingsOn(emptyViewIncl);
        // After the flags are cleared, each include runs its own pending bindings, empty_view
        // first.
        executeBindingsOn(fastScrollerIncl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyViewIncl
        flag 1 (0x2L): fastScrollerIncl
        flag 2 (0x4L): null
    flag mapping end*/
}
