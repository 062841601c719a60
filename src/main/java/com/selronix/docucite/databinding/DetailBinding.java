/*
 * Binds a layout of seven text views so that a click on any of them reports a fixed position, 1 to
 * 7, to a PositionViewModel. The constructor maps the views. invalidateAll then schedules the
 * first executeBindings pass, which attaches one PositionClickListener to each view, and each
 * listener calls onViewClicked with its own id. setViewModel only stores the view model, and
 * onViewClicked reads it when a click arrives, so no text or state is pushed to the views. Dirty
 * bits are read and written while holding the binding's own lock.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.position.viewmodel.PositionViewModel;

public class DetailBinding extends TextBindingBase implements PositionClickListener.ClickCallback {
    /**
     * There are no included layouts and no table of view ids, so mapBindings finds all eight views
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each listener's id equals the slot of the view it is later attached to. For example,
     * callback6 goes on firstText, which is bindings[6].
     */
    private final View.OnClickListener callback1 = new PositionClickListener(this, 1);
    private final View.OnClickListener callback2 = new PositionClickListener(this, 2);
    private final View.OnClickListener callback3 = new PositionClickListener(this, 3);
    private final View.OnClickListener callback4 = new PositionClickListener(this, 4);
    private final View.OnClickListener callback5 = new PositionClickListener(this, 5);
    private final View.OnClickListener callback6 = new PositionClickListener(this, 6);
    private final View.OnClickListener callback7 = new PositionClickListener(this, 7);
    /**
     * Bit 1 marks a changed view model and bit 2 asks for a full pass. invalidateAll in the
     * constructor replaces this initial all-ones value.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: slot 0 is the root LinearLayout and slots 1 to 7 are the text
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow parameter order, so secondText is slot 1 and firstText is slot
        // 6. The 1 is the count of observed local fields, which here is only the view model.
        super(bindingComponent, root, 1, (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag((Object) null);
        this.firstText.setTag((Object) null);
        this.secondText.setTag((Object) null);
        this.thirdText.setTag((Object) null);
        this.fourthText.setTag((Object) null);
        this.fifthText.setTag((Object) null);
        this.sixthText.setTag((Object) null);
        this.seventhText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-pass bit is set, because that is the bit executeBindings checks before
            // it attaches the listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(PositionViewModel ViewModel) {
        // Registers the view model as observed local field 0, so its change notifications arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted. Any other id returns false, which tells the caller the variable
        // is not part of this layout.
        if (5 == variableId) {
            setViewModel((PositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((PositionViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(PositionViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets the view-model bit. Returning false for other ids tells the base
        // class that no rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Listeners are attached only on a full pass. A view-model change alone sets bit 1, which
        // this pass clears without touching the views.
        if ((dirtyFlags & 2L) != 0) {
            this.firstText.setOnClickListener(callback6);
            this.secondText.setOnClickListener(callback1);
            this.thirdText.setOnClickListener(callback7);
            this.fourthText.setOnClickListener(callback2);
            this.fifthText.setOnClickListener(callback5);
            this.sixthText.setOnClickListener(callback3);
            this.seventhText.setOnClickListener(callback4);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // The sourceId is passed on unchanged as the position. A null view model or any sourceId
        // outside 1 to 7 is ignored.
        switch (sourceId) {
            case 1: {
                if (this.viewModel != null) {
                    viewModel.dispatchPosition(1);
                }
                break;
            }
            case 2: {
                if (this.viewModel != null) {
                    viewModel.dispatchPosition(2);
                }
                break;
            }
            case 3: {
                if (this.viewModel != null) {
                    viewModel.dispatchPosition(3);
                }
                break;
            }
            case 4: {
                if (this.viewModel != null) {
                    viewModel.dispatchPosition(4);
                }
                break;
            }
            case 5: {
                if (this.viewModel != null) {
                    viewModel.dispatchPosition(5);
                }
                break;
            }
            case 6: {
                if (this.viewModel != null) {
                    viewModel.dispatchPosition(6);
                }
                break;
            }
            case 7: {
                if (this.viewModel != null) {
                    viewModel.dispatchPosition(7);
                }
                break;
            }
        }
    }
}
