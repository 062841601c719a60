/*
 * Binds the license agreement layout and sends taps on its title text and action button to a
 * ValueBinder. The constructor maps five view slots, builds one PositionClickListener per
 * clickable view and calls invalidateAll, so the next pass attaches them. setItem registers the
 * binder as local field 0 and sets bit 0x1. onViewClicked then calls dispatchValue with the number
 * of the tapped view, and does nothing while no binder is set.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.value.binding.ValueBinder;
import com.selronix.docucite.listener.PositionClickListener;

public class LicenseAgreementBinding extends LicenseAgreementBaseBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener titleClickListener;
    // update flag
    private long dirtyFlags;

    // init static fields
    static {
        includedLayouts = null;
        // The license text and the checkbox are found by resource id and placed in slots 3 and 4,
        // after the tagged views in slots 1 and 2 and the root in slot 0.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.license_agreement, 3);
        viewsWithIds.put(R.id.accept_checkbox, 4);
    }

    public LicenseAgreementBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are the highest stored index, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    // init components
    private LicenseAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 becomes actionButton and slot 1 becomes
        // titleText.
        super(bindingComponent, root, 1, (CheckBox) bindings[4], (Button) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        // The binding tags used to locate these views are no longer needed after mapping, so each
        // is reset to null.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        // root view
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.actionClickListener = new PositionClickListener(this, 2);
        this.titleClickListener = new PositionClickListener(this, 1);
        this.dirtyFlags = -1L;
        // show changes
        invalidateAll();
    }

    // check if changed
    private boolean onChangeItem(ValueBinder item, int fieldId) {
        // Only field id 0 marks the binder dirty and asks for a rebind; other field ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ValueBinder item) {
        // Registering under local field 0 sends later property changes of the binder through
        // onFieldChange to onChangeItem; passing null unregisters any previous binder.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Id 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false, telling the caller the variable does not
        // belong to this layout.
        if (5 == variableId) {
            setItem((ValueBinder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending 0x1 bit; the 0x2 bit alone lets the
            // next pass attach both listeners.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onViewClicked(int position, View view) {
        // A tap on the title arrives as 1 and a tap on the action button as 2, and the same number
        // is passed on to dispatchValue; any other position is ignored.
        switch (position) {
            case 1:
                if (this.item != null) {
                    this.item.dispatchValue(1);
                }
                return;
            case 2:
                if (this.item != null) {
                    this.item.dispatchValue(2);
                }
                return;
            default:
                return;
        }
    }

    // execute bindings
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing in one locked step keeps bits set during the pass pending for
            // the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only on a pass that includes the 0x2 bit from invalidateAll.
        if ((flags & 0x2L) != 0L) {
            // listeners
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.titleText.setOnClickListener(this.titleClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A Java long read is not guaranteed atomic without synchronization, so this takes the
            // same lock as the writers.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the ValueBinder registered by setItem, is watched; any other slot
        // reports no change.
        if (localFieldId == 0) {
            return onChangeItem((ValueBinder) object, fieldId);
        }
        return false;
    }

}
