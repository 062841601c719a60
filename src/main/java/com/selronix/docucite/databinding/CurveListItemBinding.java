/*
 * Binds a list item layout made of a relative-layout root and two image views. The constructor
 * maps the inflated views into a three-slot array, passes slots 2 and 1 to the ImageOverlayBinding
 * superclass and calls invalidateAll to schedule a first pass. A change reported for local field 0
 * sets bit 0x1 in dirtyFlags and invalidateAll sets bit 0x2. executeBindings clears every bit
 * without touching any view, so hasPendingBindings turns false after each pass. setVariable
 * accepts no variable id.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.view.coverflow.binding.CoverFlowBaseViewModel;

public class CurveListItemBinding extends ImageOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final RelativeLayout rootLayout;
    // update flag
    private long dirtyFlags;

    // init static fields
    static {
        includedLayouts = null;
        // Both image views are found by resource id rather than by binding tag and land in slots 1
        // and 2; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.list_item_curve_img, 1);
        viewsWithIds.put(R.id.list_item_curve_delete_img, 2);
    }

    public CurveListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are the highest stored index, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    // init components
    private CurveListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (ImageView) bindings[1]);
        // root view
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.dirtyFlags = -1L;
        // show changes
        invalidateAll();
    }

    // check if changed
    private boolean onChangeCurveItem(CoverFlowBaseViewModel item, int fieldId) {
        // Only a notification with field id 0 marks the item dirty and asks for a rebind by
        // returning true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // execute bindings
    @Override
    protected void executeBindings() {
        // Nothing is bound from a model here, so a pass only resets the flags, whatever bits were
        // set.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeCurveItem((CoverFlowBaseViewModel) object, fieldId);
        }
        return false;
    }

}
