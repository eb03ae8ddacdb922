/*
 * Concrete binding for fragment_reval. mapBindings turns the inflated view tree into an array of
 * views, which is handed to the parent constructor, and the class tracks dirty state for the two
 * included layouts. The layout binds no variables of its own, so executeBindings only forwards to
 * the nested bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also pass through
 * to both includes. Change notifications from the includes arrive through onFieldChange, and each
 * one sets its own bit in mDirtyFlags, as listed next to that field.
 */
package com.meltavo.result.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentRevalBindingImpl extends FragmentRevalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills eight slots: 0 is the root, 1 the sticky frame, 2 and 3 the empty view
        // and fast scroller includes, and 4 to 7 the id-only views registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (index 0) contains the fast_scroller include, stored in slot 3; the sticky
        // frame (index 1) contains the empty_view include, stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"fast_scroller"},
            new int[] {3},
            new int[] {com.meltavo.result.tracker.R.layout.fast_scroller});
        sIncludes.setIncludes(1, 
            new String[] {"empty_view"},
            new int[] {2},
            new int[] {com.meltavo.result.tracker.R.layout.empty_view});
        // Views that have an android id but no binding expression are found by id and put into
        // these slots. The numbers must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.swipe_to_refresh, 4);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.recycler_view, 5);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.search_progressbar, 6);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.tv_no_result, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRevalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once to build the array before the private constructor runs,
        // because the array has to exist before the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRevalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one for each observed include, matching localFieldId 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.meltavo.result.tracker.databinding.EmptyViewBinding) bindings[2]
            , (com.meltavo.result.tracker.databinding.FastScrollerBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.stickyFrameLayout.setTag(null);
        setRootTag(root);
        // Starting fully invalid makes the first pass execute both included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2, the bit with no variable, is set here; the includes are invalidated
                // separately right after.
                mDirtyFlags = 0x4L;
        }
        emptyViewIncl.invalidateAll();
        fastScrollerIncl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding or either include still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // The layout declares no variable, so every id returns true and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so LiveData in the nested layouts follows the same
        // lifecycle as this one.
        emptyViewIncl.setLifecycleOwner(lifecycleOwner);
        fastScrollerIncl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the fast scroller and id 1 the empty view, matching the flag mapping; any other
        // id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeFastScrollerIncl((com.meltavo.result.tracker.databinding.FastScrollerBinding) object, fieldId);
            case 1 :
                return onChangeEmptyViewIncl((com.meltavo.result.tracker.databinding.EmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFastScrollerIncl(com.meltavo.result.tracker.databinding.FastScrollerBinding FastScrollerIncl, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyViewIncl(com.meltavo.result.tracker.databinding.EmptyViewBinding EmptyViewIncl, int fieldId) {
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
            // The flags are read and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The nested layouts are executed in place, so their views are current when this pass
        // ends.
        executeBindingsOn(emptyViewIncl);
        executeBindingsOn(fastScrollerIncl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fastScrollerIncl
        flag 1 (0x2L): emptyViewIncl
        flag 2 (0x4L): null
    flag mapping end*/
}
