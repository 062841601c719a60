/*
 * Binds an image preview layout so that tapping its image view runs the current ActionHandler's
 * triggerAction. The constructor maps the views, builds one PositionClickListener with this
 * binding as its callback, and invalidates everything; the first executeBindings pass then
 * attaches that listener. setModel stores and observes the handler without reattaching anything,
 * because onViewClicked reads mModel only when a click arrives.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.ui.binding.ActionHandler;

public class ImagePreviewBindingImpl extends ImagePreviewBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * img_Opp fills slot 2. The image view in slot 1 has no id entry, and slot 0 holds the root,
     * giving the three slots requested from mapBindings.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.img_Opp, 2);
    }
    // views
    private final LinearLayout rootLayout;
    private final View.OnClickListener mCallback1;
    // variables
    private long dirtyFlags = -1L;
    public ImagePreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIdMap));
    }
    private ImagePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built once and reused. The id 1 is handed to the listener, but onViewClicked does not
        // read its sourceId.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeModel(ActionHandler Model, int fieldId) {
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
    public void setModel( ActionHandler Model) {
        // Registering in slot 0 makes the model's change events arrive through onFieldChange as
        // local field 0. notifyPropertyChanged uses 5, the same id that setVariable accepts.
        updateRegistration(0, Model);this.mModel = Model;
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
            setModel((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // localize variables for thread safety
        ActionHandler model = mModel;



        // With no model set, a click does nothing.
        if ((model) != (null)) {
            // action : triggerAction()
            model.triggerAction();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. setModel sets just 0x1, so the listener
        // is not set again after the constructor's pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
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
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ActionHandler) object, fieldId);
        }
        return false;
    }

}
