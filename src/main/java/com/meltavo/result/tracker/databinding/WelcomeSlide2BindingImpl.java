/*
 * Concrete binding for welcome_slide_2. One mapBindings call fills eight slots: the root
 * LinearLayout, an inner FrameLayout, the two include bindings and four views found by id. The
 * includes are local fields 0 and 1, each with its own dirty bit, and invalidation, pending
 * checks, lifecycle owner and execution are forwarded to both.
 */
package com.meltavo.result.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WelcomeSlide2BindingImpl extends WelcomeSlide2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 must equal the slot count given to mapBindings. Here the includes sit under
        // slot 1, the inner FrameLayout, rather than under the root, and they land in slots 2 and
        // 3 in the order empty_view, fast_scroller.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"empty_view", "fast_scroller"},
            new int[] {2, 3},
            new int[] {com.meltavo.result.tracker.R.layout.empty_view, com.meltavo.result.tracker.R.layout.fast_scroller});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids fill slots 4 to 7, matching the casts below.
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.recycler_view, 4);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.stream_search, 5);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.swipe_to_refresh, 6);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.tv_no_result, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public WelcomeSlide2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WelcomeSlide2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves field ids 0 and 1 for the two includes handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.meltavo.result.tracker.databinding.EmptyViewBinding) bindings[2]
            , (com.meltavo.result.tracker.databinding.FastScrollerBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both the root and the inner FrameLayout were found by tag, so both tags are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means rebind everything; assigning it drops any pending 0x1 or 0x2 bits, and
                // each include is then invalidated directly.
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
        // Either include having pending work counts, even when this binding's flags are zero.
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
        // Both included layouts get the same owner as this binding.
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
        // Only field id 0 marks the include dirty. For example, fieldId 0 on fastScrollerIncl ORs
        // in 0x2 and returns true, while fieldId 3 returns false and changes nothing.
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
        // Once the flags are cleared, empty_view runs its pending bindings and then fast_scroller
        // does.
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
