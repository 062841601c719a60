/*
 * Binds an OrderApprovalItem's return note and last-modified timestamp to three text views.
 * setViewModel registers and stores the item and sets bit 1, invalidateAll sets bit 4, and either
 * one requests a rebind. executeBindings splits the timestamp into a date and a time with the
 * item's own parsers, then writes the note, date and time whenever bit 1 or 4 is pending.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selronix.docucite.R;
import com.selronix.docucite.view.approval.detail.OrderApprovalItem;

public class ReturnMessageBindingImpl extends ReturnMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are found by id; slot 0 is the root, and slots 1 to 4 are the views whose
        // tags are cleared below.
        sViewsWithIds.put(R.id.order_approval_return_middle_layout, 5);
        sViewsWithIds.put(R.id.order_approval_return_distributor_message, 6);
    }

    // fields
    private long mDirtyFlags;
    private final LinearLayout messageLayout;
    private final RelativeLayout returnLayout;
    public ReturnMessageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ReturnMessageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 becomes distributorMessageText, slot 4 returnDateText and slot 3
        // returnStatusText, while slot 6, the view with the distributor message id, goes to the
        // unstored messageView parameter.
        super(bindingComponent, view, 1, (TextView) objArr[2],(TextView) objArr[6],(TextView) objArr[4], (RelativeLayout) objArr[5], (TextView) objArr[3]);
        // All bits stay set until invalidateAll replaces them with 4.
        this.mDirtyFlags = -1;
        this.returnLayout = (RelativeLayout) objArr[0];
        this.returnLayout.setTag(null);
        this.messageLayout = (LinearLayout) objArr[1];
        this.messageLayout.setTag(null);
        this.distributorMessageText.setTag(null);
        this.returnDateText.setTag(null);
        this.returnStatusText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void setViewModel(OrderApprovalItem orderApprovalItem) {
        // Registers the item as local field 0 so its change notices reach onFieldChange.
        updateRegistration(0, orderApprovalItem);
        this.viewModel = orderApprovalItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 9 matches the only id that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((OrderApprovalItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll(){
        synchronized (this){
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under one lock, so changes made during binding schedule another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OrderApprovalItem viewModel = this.viewModel;
        // Starts null because only a non-null model assigns it.
        String returnDate = null;
        // Bit 1 means a new or changed model and bit 4 a full invalidate; either one rebinds all
        // three texts.
        long viewModelFlags = dirtyFlags & 5;
        String returnNote;
        String returnTime;
        if (viewModelFlags != 0) {
            String lastModifiedDate;
            if (viewModel != null) {
                lastModifiedDate = viewModel.getLastModifiedDate();
                returnNote = viewModel.getReturnNote();
            } else {
                lastModifiedDate = null;
                returnNote = null;
            }
            if (viewModel != null) {
                // Both parts come from the same timestamp, so returnStatusText shows its time and
                // returnDateText shows its date.
                returnTime = viewModel.parseTimePart(lastModifiedDate);
                returnDate = viewModel.parseDatePart(lastModifiedDate);
            } else {
                returnTime = null;
            }
        } else {
            returnTime = null;
            returnNote = null;
        }
        if (viewModelFlags != 0) {
            TextViewBindingAdapter.setText(this.distributorMessageText, returnNote);
            TextViewBindingAdapter.setText(this.returnDateText, returnDate);
            TextViewBindingAdapter.setText(this.returnStatusText, returnTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((OrderApprovalItem) object, fieldId);
    }


    private boolean onChangeViewModel(OrderApprovalItem orderApprovalItem, int fieldId) {
        // Only the whole-object notice, field id 0, marks the model dirty and causes a rebind;
        // other property ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
