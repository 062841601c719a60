/*
 * Maps the order list layout into a 13-slot array and passes the typed views to OrderListBinding.
 * Its binding pass writes nothing to the views and only resets mDirtyFlags. invalidateAll and
 * hasPendingBindings therefore track whether a pass is pending, without the views changing.
 * setVariable forwards id 5 to setViewModel.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.orderreview.viewmodel.OrderReviewViewModel;

public class OrderListBindingImpl extends OrderListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 1 through 12. Slot 0 is the root LinearLayout, taken from the
        // array in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relORBelowTitleNewOrder, 1);
        sViewsWithIds.put(R.id.txtORActionTypeNew, 2);
        sViewsWithIds.put(R.id.relORBelowTitleMatchOrder, 3);
        sViewsWithIds.put(R.id.txtORActionTypeMatch, 4);
        sViewsWithIds.put(R.id.txtORActionTypeMatchOrderID, 5);
        sViewsWithIds.put(R.id.txtORCustomerName, 6);
        sViewsWithIds.put(R.id.txtORSalesPersonName, 7);
        sViewsWithIds.put(R.id.txtORSalesPersonCode, 8);
        sViewsWithIds.put(R.id.noDocumentsTV, 9);
        sViewsWithIds.put(R.id.cover_flow_OR, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.txtORDocumentCount, 12);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so a pass counts as pending until executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public OrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the array length for slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // never has a slot to handle.
        super(bindingComponent, root, 0
            , (com.selronix.docucite.utils.CoverFlow) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(OrderReviewViewModel ViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; a value of another type throws ClassCastException at the
        // cast.
        if (5 == variableId) {
            setViewModel((OrderReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it to
            // 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock that hasPendingBindings uses.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no change callback ever requests a rebind.
        return false;
    }

}
