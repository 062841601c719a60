/*
 * Binds an upload queue layout to an UploadQueueCounter, whose count decides the status text and
 * which of two views is shown. setModel and count-property changes set dirty bits and request a
 * rebind. On any dirty bit, executeBindings reads the count and asks the model for the status text
 * and visibility. It then writes the middle layout's visibility, the opposite visibility on the
 * count label, and the status text.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.upload.queue.screen.viewmodel.UploadQueueCounter;

public class UploadQueueBindingImpl extends UploadQueueBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * upload_queue_middle_layout fills slot 4 and recyclerUQA, the list view, fills slot 5. Slots
     * 1 to 3 have no id entry and hold the three views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.upload_queue_middle_layout, 4);
        sViewIdMap.put(R.id.recyclerUQA, 5);
    }
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;
    public UploadQueueBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
    }
    private UploadQueueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ListView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                );
        this.middleLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x4, replacing the initial all-ones value, and schedules the
        // first pass.
        invalidateAll();
    }

    /**
     * Field id 0 sets 0x1 and field id 4 sets 0x2. Any other id returns false, so the caller sees
     * no rebind as needed.
     */
    private boolean onChangeModel(UploadQueueCounter Model, int fieldId) {
        // field id 0 means all properties changed, 4 is the count property
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel( UploadQueueCounter Model) {
        // Registering in slot 0 routes the model's property changes through onFieldChange to
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((UploadQueueCounter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelGetStatusTextCount = null;
        // The model is read into a local once, so every call in this pass uses the same object.
        UploadQueueCounter model = mModel;
        int countVisible = 0;
        int getCount = 0;
        int modelIsVisibleCountInvisibleVISIBLE = 0;
        boolean modelIsVisibleCount = false;

        // 0x7 covers the model, count and full-rebind bits, so every change recomputes all three
        // outputs.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves the count at 0, the status text null and the visibility flag
                // false.
                if (model != null) {
                    // read Model.getCount()
                    getCount = model.getCount();
                }


                if (model != null) {
                    // read Model.getStatusText(count)
                    modelGetStatusTextCount = model.getStatusText(getCount);
                }
                if (model != null) {
                    // read Model.isVisible(count)
                    modelIsVisibleCount = model.isVisible(getCount);
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelIsVisibleCount) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // The two visibilities are opposites. If isVisible(3) returns true, middleLayout
            // becomes VISIBLE and countText GONE; with no model, middleLayout is GONE and
            // countText is VISIBLE.
            countVisible = ((modelIsVisibleCount) ? (View.GONE) : (View.VISIBLE));
            modelIsVisibleCountInvisibleVISIBLE = ((modelIsVisibleCount) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.middleLayout.setVisibility(modelIsVisibleCountInvisibleVISIBLE);
            this.countText.setVisibility(countVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, modelGetStatusTextCount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the full-rebind bit set in the constructor
        // before the first pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered model, is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((UploadQueueCounter) object, fieldId);
        }
        return false;
    }

}
