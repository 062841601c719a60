/*
 * Makes a tap on the thank-you image call ActionViewModel.onTextClick. The constructor maps seven
 * views, creates a single PositionClickListener with id 1, and calls invalidateAll.
 * executeBindings then attaches that listener to imageView once it sees bit 0x2. The model set
 * through setViewModel is read at tap time, so replacing it needs no rewiring.
 */
package com.selronix.docucite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.callback.viewmodel.ActionViewModel;
import com.selronix.docucite.listener.PositionClickListener;

public class ThankYouBindingImpl extends ThankYouBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 2 to 6. Slot 0 is the root layout and slot 1 the image view, which
        // gives the 7 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout_guideline, 2);
        sViewsWithIds.put(R.id.middle_layout_guideline, 3);
        sViewsWithIds.put(R.id.thank_you_payment_progress_progress_bar_layout, 4);
        sViewsWithIds.put(R.id.bottom_layout_guideline, 5);
        sViewsWithIds.put(R.id.bottomYellowLine, 6);
    }
    private final View.OnClickListener mCallback1;

    public ThankYouBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ThankYouBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
        );
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selronix.docucite.listener.PositionClickListener(this, 1);
        // Sets bit 0x2 and schedules the pass that attaches mCallback1. Until that pass runs, the
        // image has no listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ActionViewModel ViewModel) {
        // Slot 0 observes the model, and its notices arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ActionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ActionViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets the 0x1 bit; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ActionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked, because mCallback1 is the only listener. Whatever the id, a
        // non-null model gets onTextClick, and a tap with no model is ignored.
        if (viewModelJavaLangObjectNull) {

            viewModel.onTextClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener; a model change alone updates nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
