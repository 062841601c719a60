/*
 * Connects a MessageItemViewModel to the message detail layout and keeps the text views in step
 * with it. The public constructor has mapBindings walk the root view into a 34-slot array. The
 * private constructor casts each slot to its view type, passes them to the parent and calls
 * invalidateAll. setViewModel, invalidateAll and model change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then copies the model's header, key, value, content and timestamp strings into the bound
 * text views. The views must be mapped before invalidateAll runs, because the rebind reads them.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.inbox.viewmodel.MessageItemViewModel;

public class MessageDetailBindingImpl extends MessageDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to array slots 8 through 33 for views found by id only. Slot 0 is the
        // root, and slots 1 to 7 hold the text views that receive model data; none of these appear
        // in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msdTopRL, 8);
        sViewsWithIds.put(R.id.deleteButton, 9);
        sViewsWithIds.put(R.id.emailBtn, 10);
        sViewsWithIds.put(R.id.emailBtn1, 11);
        sViewsWithIds.put(R.id.msgBck, 12);
        sViewsWithIds.put(R.id.forward, 13);
        sViewsWithIds.put(R.id.empty, 14);
        sViewsWithIds.put(R.id.relativeLayout, 15);
        sViewsWithIds.put(R.id.msgViewScrollview, 16);
        sViewsWithIds.put(R.id.viewDetailsScrollview, 17);
        sViewsWithIds.put(R.id.saleView, 18);
        sViewsWithIds.put(R.id.denialDetailsScrollview, 19);
        sViewsWithIds.put(R.id.denialTextView, 20);
        sViewsWithIds.put(R.id.denialView, 21);
        sViewsWithIds.put(R.id.msdOrderApproval, 22);
        sViewsWithIds.put(R.id.review, 23);
        sViewsWithIds.put(R.id.vwDetails, 24);
        sViewsWithIds.put(R.id.viewMessagePaymentProcessImageView, 25);
        sViewsWithIds.put(R.id.msgMto, 26);
        sViewsWithIds.put(R.id.esignreview, 27);
        sViewsWithIds.put(R.id.viewDetailsLL, 28);
        sViewsWithIds.put(R.id.customerNameTextView, 29);
        sViewsWithIds.put(R.id.ord, 30);
        sViewsWithIds.put(R.id.salePersonTextView, 31);
        sViewsWithIds.put(R.id.saleName, 32);
        sViewsWithIds.put(R.id.saleView1, 33);
    }
    // views
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1, which has every bit set, so hasPendingBindings is true before the first pass.
     * Bit 0x1 marks a view model change and bit 0x4 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public MessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 34 is the array length, one more than the highest slot number 33 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private MessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observable slot, 0, which the view model uses.
        // The order of the casts must match the parent constructor's parameter order, or views
        // land in the wrong fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ScrollView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            );
        // Clears the tag on the root and on the seven data-bound text views once the array has
        // been built.
        this.documentNumberText.setTag(null);
        this.documentTypeText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.customerText.setTag(null);
        this.amountText.setTag(null);
        this.trackingText.setTag(null);
        this.remarksText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because the binding pass it schedules reads
        // those fields.
        invalidateAll();
    }
    // Invalidate if a property in the container object has changed
    private boolean onViewModelChanged(MessageItemViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty. Any other id returns false, so no rebind is
        // requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MessageItemViewModel ViewModel) {
        // Registers the model in local slot 0, which routes its change callbacks to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled. setVariable(5, model) returns true, while any other id returns
        // false and changes nothing. A value of another type throws ClassCastException at the
        // cast.
        if (5 == variableId) {
            setViewModel((MessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    public void invalidateAll() {
        synchronized(this) {
            // Assigns 4 rather than OR-ing it in, so a pending 0x1 is replaced. Because 4 & 0x5 is
            // still nonzero, every bound view is rewritten anyway.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTimestamp = null;
        java.lang.String viewmodelHeaderValue = null;
        java.lang.String viewmodelHeaderKey = null;
        java.lang.String viewmodelContent = null;
        java.lang.String viewmodelHeader = null;

        com.selronix.docucite.inbox.viewmodel.MessageItemViewModel viewModel = this.mViewModel;

        // setViewModel leaves 0x1, and 1 & 5 = 1; invalidateAll leaves 4, and 4 & 5 = 4. Both pass
        // this test. With a null model the five strings stay null, and the views are given null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.timestamp
                    viewmodelTimestamp = viewModel.getTimestamp();
                    // read viewModel.headerValue
                    viewmodelHeaderValue = viewModel.getHeaderValue();
                    // read viewModel.headerKey
                    viewmodelHeaderKey = viewModel.getHeaderKey();
                    // read viewModel.content
                    viewmodelContent = viewModel.getContent();
                    // read viewModel.header
                    viewmodelHeader = viewModel.getHeader();
                }
        }
        // Uses the same mask as the read step, so the views are only written when the values were
        // just read.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentNumberText, viewmodelHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentTypeText, viewmodelHeaderKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewmodelTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerText, viewmodelTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewmodelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackingText, viewmodelHeaderValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksText, viewmodelTimestamp);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered. Any other id returns false.
        switch(localFieldId) {
            case 0 :
                return onViewModelChanged((MessageItemViewModel) object, fieldId);
        }
        return false;
    }

}
