/*
 * Binds the order list layout by locating its nineteen id'd views with mapBindings and passing
 * them, cast to their widget types, to the base constructor. A dirty-flag word guarded by this
 * object's lock records pending work. invalidateAll resets the flags and schedules a rebind,
 * executeBindings clears them, and hasPendingBindings reports whether any are set. setVariable
 * forwards only variable id 5 to setModel.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.view.esign.viewmodel2.OrderEsignViewModel;

public class OrderListBindingImpl2 extends OrderListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the mapped array; indexes 1 to 19 are used here and index 0
     * is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relORBelowTitleNewOrder, 1);
        sViewsWithIds.put(R.id.txtORActionTypeNew, 2);
        sViewsWithIds.put(R.id.txtORCustomerName, 3);
        sViewsWithIds.put(R.id.statusll, 4);
        sViewsWithIds.put(R.id.esignStatus, 5);
        sViewsWithIds.put(R.id.esignstatusValue, 6);
        sViewsWithIds.put(R.id.esignature_salesperson_ll, 7);
        sViewsWithIds.put(R.id.esignature_salesperson_title, 8);
        sViewsWithIds.put(R.id.esignature_salesperson_name, 9);
        sViewsWithIds.put(R.id.esignature_ordertype_ll, 10);
        sViewsWithIds.put(R.id.esignature_ordertype_title, 11);
        sViewsWithIds.put(R.id.esignature_ordertype_name, 12);
        sViewsWithIds.put(R.id.esignature_matchordertype_ll, 13);
        sViewsWithIds.put(R.id.esignature_matchordertype_title, 14);
        sViewsWithIds.put(R.id.esignature_matchordertype_name, 15);
        sViewsWithIds.put(R.id.noDocumentsTV, 16);
        sViewsWithIds.put(R.id.cover_flow_OR, 17);
        sViewsWithIds.put(R.id.txtORDocumentCount, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }

    
    private long mDirtyFlags;
    private final LinearLayout mRootLayout;

    public OrderListBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Asks for 20 slots: the root LinearLayout at 0 plus the 19 views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private OrderListBindingImpl2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The argument order follows the base constructor's parameter list, not the slot order.
        // For example, the cover flow comes first from slot 17, and the progress bar comes from
        // slot 19. Changing an index here must be checked against sViewsWithIds.
        super(bindingComponent, root, 0
            , (CoverFlow) bindings[17]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (ProgressBar) bindings[19]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[18]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;

        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the binding-layout tag on the root once mapBindings has read it.
        this.mRootLayout.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);

        // Overwrites the all-ones constructor value with 0x2 and requests the first binding pass.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the lock shared with invalidateAll and executeBindings, so a flag set on another
        // thread is visible here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        //noinspection SimplifiableIfStatement
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind; any earlier bits are discarded, not merged.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is registered, because the count passed to the base is 0, so nothing is
        // marked dirty from here.
        return false;
    }

    @Override
    public void setModel(OrderEsignViewModel model) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled; other ids return false so the caller can try elsewhere. A value of
        // the wrong type throws ClassCastException on the cast.
        if (5 == variableId) {
            setModel((OrderEsignViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags, so hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
