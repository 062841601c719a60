/*
 * Concrete binding for the camera settings layout. The static id map tells
 * ViewDataBinding.mapBindings which array slot each view lands in, and the private constructor
 * casts those slots into the base constructor. A long of dirty bits records what must be rebound:
 * invalidateAll and observed model changes set bits and schedule a rebind. executeBindings clears
 * the bits without writing to any view, so hasPendingBindings reports true only between a change
 * and the next binding pass.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.binding.impl.ContractBinding;

public class CameraSettingsBindingImpl extends CameraSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to its index in the bindings array. Index 0 is kept for the root, so the
     * 16 entries fill slots 1 to 16 and mapBindings is asked for 17.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.relSegmented, 1);
        sViewIdMap.put(R.id.txtDegCapModeCS, 2);
        sViewIdMap.put(R.id.segmentedCaptureModeCS, 3);
        sViewIdMap.put(R.id.btnAutoCS, 4);
        sViewIdMap.put(R.id.btnManualCS, 5);
        sViewIdMap.put(R.id.txtCamFlashCS, 6);
        sViewIdMap.put(R.id.segmentedFlashCS, 7);
        sViewIdMap.put(R.id.btnAutoFCS, 8);
        sViewIdMap.put(R.id.btnOnFCS, 9);
        sViewIdMap.put(R.id.btnOFF_CS, 10);
        sViewIdMap.put(R.id.txtbiometricCS, 11);
        sViewIdMap.put(R.id.segmentedbiometricCS, 12);
        sViewIdMap.put(R.id.btnBiometricOnCS, 13);
        sViewIdMap.put(R.id.btnBiometricOffCS, 14);
        sViewIdMap.put(R.id.txtAppVersionLabel, 15);
        sViewIdMap.put(R.id.txtAppVersion, 16);
    }
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;
    public CameraSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewIdMap));
    }
    /**
     * The casts follow the base constructor's parameter order, not the index order. For example,
     * btnAutoCS is the first parameter and comes from slot 4, matching its entry in sViewIdMap.
     * The 1 passed to super is the single observable slot that onFieldChange handles as local
     * field 0.
     */
    private CameraSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RelativeLayout) bindings[1]
                , (info.hoang8f.android.segmented.SegmentedGroup) bindings[3]
                , (info.hoang8f.android.segmented.SegmentedGroup) bindings[7]
                , (info.hoang8f.android.segmented.SegmentedGroup) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout, then records this binding on the root view so it can
        // later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones dirtyFlags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Only field id 0 sets bit 0x1. Any other id returns false, telling the caller that no rebind
     * is needed.
     */
    private boolean onChangeModel(ContractBinding Model, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel( ContractBinding Model) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is accepted. For any other id nothing is stored, and false tells the
        // caller that this binding has no such variable.
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((ContractBinding) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so every earlier bit is replaced by the single
            // full-rebind bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot, matching the count of 1 passed to the superclass; other
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ContractBinding) object, fieldId);
        }
        return false;
    }

}
