/*
 * Binds one ResultItem to a list row. executeBindings copies the model's code, serial number, date
 * and stream into the labels and attaches the two button callbacks. The setters record which input
 * changed as a bit in mDirtyFlags and request a rebind. executeBindings takes a snapshot of those
 * bits, clears them, and updates only the views whose inputs changed. Button taps enter through
 * _internalCallbackOnClick, which reads the current listener and model at tap time and passes the
 * model's link to the view or download handler. No observable fields are tracked, so onFieldChange
 * always returns false.
 */
package com.meltavo.result.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ResultListRowDbBindingImpl extends ResultListRowDbBinding implements com.meltavo.result.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 0 to 6 hold the card, the four labels and the two
        // buttons; slots 7 and 8 hold the content groups, found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.result_content_1, 7);
        sViewsWithIds.put(com.meltavo.result.tracker.R.id.result_content_2, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ResultListRowDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all: seven tagged views plus the two content groups found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ResultListRowDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.btnDl.setTag(null);
        this.btnView.setTag(null);
        this.cardView.setTag(null);
        this.examcode.setTag(null);
        this.resultSerialNum.setTag(null);
        this.rsdate.setTag(null);
        this.stream.setTag(null);
        setRootTag(root);
        // The ids given here are the sourceIds that _internalCallbackOnClick switches on. Both
        // callbacks are created before invalidateAll, so the first pass can attach them.
        mCallback3 = new com.meltavo.result.tracker.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.meltavo.result.tracker.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x4 check that attaches the listeners. Since 0x4 & 0x5
                // is also nonzero, the labels are refreshed in the same pass.
                mDirtyFlags = 0x4L;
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
        // Id 1 goes to setModel and id 3 to setBtnListeners. Any other id returns false, so the
        // caller can tell the variable is not part of this layout.
        if (1 == variableId) {
            setModel((com.meltavo.result.tracker.items.ResultItem) variable);
        }
        else if (3 == variableId) {
            setBtnListeners((com.meltavo.result.tracker.FlexibleAdapterListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.meltavo.result.tracker.items.ResultItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // For a model change alone, dirtyFlags is 0x1. That passes the 0x5 mask but not the
            // 0x4 check, so only the labels are rewritten.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets observers of this binding see that the model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setBtnListeners(@Nullable com.meltavo.result.tracker.FlexibleAdapterListener BtnListeners) {
        this.mBtnListeners = BtnListeners;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings checks, so a listener change alone
            // updates no view. Taps still use the new value because they read mBtnListeners
            // directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so a setter called during the pass
            // marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelStream = null;
        // Fields are copied to locals once, so every label in a pass comes from the same model
        // object.
        com.meltavo.result.tracker.items.ResultItem model = mModel;
        com.meltavo.result.tracker.FlexibleAdapterListener btnListeners = mBtnListeners;
        java.lang.String modelDate = null;
        java.lang.String modelSnoJavaLangString = null;
        java.lang.Integer modelSno = null;
        java.lang.String modelCode = null;

        // Mask 0x5 covers a model change (0x1) and full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves code, date and stream null, which setText shows as empty
                // text.
                if (model != null) {
                    // read model.stream
                    modelStream = model.getStream();
                    // read model.date
                    modelDate = model.getDate();
                    // read model.code
                    modelCode = model.getCode();
                    // read model.sno
                    modelSno = model.getSno();
                }


                // read String.valueOf(model.sno)
                modelSnoJavaLangString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(modelSno));
        }
        // Listeners are attached only on full invalidation, because mCallback3 and mCallback4 are
        // final and never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnDl.setOnClickListener(mCallback4);
            this.btnView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setText skips the update when the new text equals the current text, so rebinding the
            // same item does not trigger a relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.examcode, modelCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultSerialNum, modelSnoJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rsdate, modelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stream, modelStream);
        }
    }
    // source 1 is the view button, source 2 the download button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Listener and model are read at tap time, not bind time, so a reused row reports the link
        // of the item bound now.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // btnListeners
                com.meltavo.result.tracker.FlexibleAdapterListener btnListeners = mBtnListeners;
                // model
                com.meltavo.result.tracker.items.ResultItem model = mModel;
                // btnListeners != null
                boolean btnListenersJavaLangObjectNull = false;



                btnListenersJavaLangObjectNull = (btnListeners) != (null);
                // The tap is dropped when no listener is set.
                if (btnListenersJavaLangObjectNull) {




                    modelJavaLangObjectNull = (model) != (null);
                    // The tap is also dropped when no model is set, since the link comes from the
                    // model.
                    if (modelJavaLangObjectNull) {




                        // Only the model's link is passed; the handler gets no position and no
                        // item.
                        btnListeners.onViewBtnClicked(model.getLink());
                    }
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // btnListeners
                com.meltavo.result.tracker.FlexibleAdapterListener btnListeners = mBtnListeners;
                // model
                com.meltavo.result.tracker.items.ResultItem model = mModel;
                // btnListeners != null
                boolean btnListenersJavaLangObjectNull = false;



                btnListenersJavaLangObjectNull = (btnListeners) != (null);
                if (btnListenersJavaLangObjectNull) {




                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {




                        // Same null checks as the view button, but the link goes to
                        // onDlBtnClicked.
                        btnListeners.onDlBtnClicked(model.getLink());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): btnListeners
        flag 2 (0x4L): null
    flag mapping end*/
}
