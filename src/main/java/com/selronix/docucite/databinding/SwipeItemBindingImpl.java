/*
 * Binds one swipeable row to an OrderItemViewModel by showing its key, value and label in three
 * text views. setModel observes the model as local field 0, sets dirty bit 0x1 and requests a
 * rebind. Whole-object change events from the model set the same bit through onFieldChange.
 * executeBindings copies and clears the flags under the lock, reads the three strings when bit 0x1
 * or the full-rebind bit 0x4 is set, and writes them to the views.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.selronix.docucite.R;
import com.selronix.docucite.ui.order.viewmodel.OrderItemViewModel;

public class SwipeItemBindingImpl extends SwipeItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Buttons, layouts and the image are found by id at slots 4 to 12; slots 0 to 3 are left for
     * the tagged root and text views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_wrapper1, 4);
        sViewsWithIds.put(R.id.more, 5);
        sViewsWithIds.put(R.id.unMark, 6);
        sViewsWithIds.put(R.id.mark, 7);
        sViewsWithIds.put(R.id.deleteBtn, 8);
        sViewsWithIds.put(R.id.row_view, 9);
        sViewsWithIds.put(R.id.readLyt, 10);
        sViewsWithIds.put(R.id.inVisible, 11);
        sViewsWithIds.put(R.id.img, 12);
    }

    
    private long mDirtyFlags;

    public SwipeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the SwipeLayout root at 0, the bound text views at 1 to 3, and the id'd views
        // at 4 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SwipeItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 is the SwipeLayout root. Title is slot 2, the text passed as text (subtitleText)
        // is slot 3 and the one passed as textView (footerText) is slot 1. rowView is slot 9.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (Button) bindings[8]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[11]
            , (Button) bindings[7]
            , (Button) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (Button) bindings[6]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;

        // Clears the binding tags on the root and the three bound text views after mapBindings has
        // matched them.
        this.swipeLayout.setTag(null);

        this.titleText.setTag(null);

        this.subtitleText.setTag(null);

        this.footerText.setTag(null);

        setRootTag(root);

        // Replaces the all-ones value with 0x4 and schedules the first pass, which fills the texts
        // from whatever model is set by then.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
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
            // Bit 0x4 stands for a full rebind and falls within the 0x5 mask that executeBindings
            // checks.
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((OrderItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(OrderItemViewModel model, int fieldId) {
        // Field id 0 is the whole-object change event; only it marks the row dirty, and returning
        // true asks the base to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setModel(OrderItemViewModel model) {
        // Moves the observer to the new model, so its later change events reach onFieldChange;
        // with null nothing is observed.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        // Announces that variable 5 changed, matching the id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; a value of another type throws ClassCastException.
        if (5 == variableId) {
            setModel((OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen in one locked step, so a change flagged during this pass stays set
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLabel = null;
        java.lang.String modelValue = null;
        java.lang.String modelKey = null;
        com.selronix.docucite.ui.order.viewmodel.OrderItemViewModel model = this.mModel;

        // Mask 0x5 covers a model change (0x1) and a full rebind (0x4). With a null model all
        // three strings stay null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                modelLabel = model.getLabel();
                modelValue = model.getValue();
                modelKey = model.getKey();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The label goes to footerText, the value to subtitleText and the key to titleText.
            // TextViewBindingAdapter.setText leaves a view alone when its text already equals the
            // new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText,(modelLabel));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText,(modelValue));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText,(modelKey));
        }
    }
}
