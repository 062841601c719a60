/*
 * Binds the payment detail web layout so that tapping either image tells a SelectionViewModel
 * which image was picked. Two click listeners with source ids 1 and 2 feed onViewClicked, which
 * maps the id to a setSelectedPosition call. executeBindings attaches the listeners only on a full
 * rebind (bit 0x2). setModel observes the model as local field 0 and marks bit 0x1, but no view
 * reads model data, so model changes need no view update.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.selection.viewmodel.SelectionViewModel;

public class PaymentDetailWebBindingImpl extends PaymentDetailWebBindingBase implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the guidelines and the web view are found by id here. The root at 0 and the images
        // at 1 and 2 are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout_guideline, 3);
        sViewsWithIds.put(R.id.bottom_layout_guideline, 4);
        sViewsWithIds.put(R.id.payment_detail_web_view, 5);
    }

    /**
     * Each listener forwards taps to onViewClicked with its own source id.
     */
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    
    private long mDirtyFlags;

    public PaymentDetailWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root, the two images and the three id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PaymentDetailWebBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // bindings[2] is the primary image and bindings[1] the secondary; swapping them would swap
        // which position a tap selects.
        super(bindingComponent, root, 1
            , (Guideline) bindings[4]
            , (WebView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[3]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;

        // Clears the binding tags on the three tagged views once mapBindings has matched them.
        this.imageViewPrimary.setTag(null);

        this.imageViewSecondary.setTag(null);

        this.rootLayout.setTag(null);

        setRootTag(root);

        // Source id 1 belongs to the secondary image and 2 to the primary, which is the pairing
        // onViewClicked relies on.
        this.secondaryClickListener = new PositionClickListener(this, 1);
        this.primaryClickListener = new PositionClickListener(this, 2);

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
            // Bit 0x2 is the one executeBindings checks before attaching the listeners; earlier
            // bits are dropped.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((SelectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(SelectionViewModel model, int fieldId) {
        // Only the whole-object change (field id 0) sets bit 0x1; returning true asks the base to
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setModel(SelectionViewModel model) {
        // Moves the observer on local field 0 to the new model; a null model stops observation.
        updateRegistration(0, model);
        this.mViewModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        // Announces that variable 5, the id setVariable accepts, has changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; a value of another type throws ClassCastException.
        if (5 == variableId) {
            setModel((SelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // The sourceId equals the position passed to setSelectedPosition: 1 for the secondary image, 2
        // for the primary. If the model is null, a tap does nothing.
        switch(sourceId) {
            case 1: {
                SelectionViewModel model = this.mViewModel;
                boolean isModelNotNull = (model != null);
                if (isModelNotNull) {
                    model.setSelectedPosition(1);
                }
                break;
            }
            case 2: {
                SelectionViewModel model = this.mViewModel;
                boolean isModelNotNull = (model != null);
                if (isModelNotNull) {
                    model.setSelectedPosition(2);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x2 is set, which invalidateAll supplies; bit 0x1
        // alone changes nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageViewPrimary.setOnClickListener(this.primaryClickListener);
            this.imageViewSecondary.setOnClickListener(this.secondaryClickListener);
        }
    }
}
