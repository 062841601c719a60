/*
 * Concrete binding for the cover flow layout that finds its views and keeps a single dirty bit,
 * but writes nothing to those views. Construction maps the view tree, and invalidateAll then marks
 * the binding dirty and requests a rebind. executeBindings only clears the flag, so
 * hasPendingBindings turns false after the first pass.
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
import com.selronix.docucite.view.esign.viewmodel.EsignViewModel;

public class CoverFlowBindingImpl extends CoverFlowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by resource id, each keyed to its slot in the array that mapBindings fills;
        // slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relORBelowTitleNewOrder, 1);
        sViewsWithIds.put(R.id.txtOrderApprovalESignStatus, 2);
        sViewsWithIds.put(R.id.noDocumentsTV, 3);
        sViewsWithIds.put(R.id.cover_flow_OR, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.txtORDocumentCount, 6);
    }
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public CoverFlowBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots, 0 through 6: one for the root and one for each id above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private CoverFlowBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in the superclass's parameter order, not slot order, and zero
        // observable fields are declared.
        super(bindingComponent, view, 0, (CoverFlow) objArr[4], (TextView) objArr[3], (ProgressBar) objArr[5], (RelativeLayout) objArr[1], (TextView) objArr[6], (TextView) objArr[2]);
        // All bits stay set until invalidateAll, called at the end, replaces them with 2.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void setViewModel(EsignViewModel esignViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable accepted; any other id returns false, so the caller knows it
        // was not handled.
        if (5 == variableId) {
            setViewModel((EsignViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll(){
        synchronized (this){
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings(){
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }
}
