/*
 * Connects the image view of a web view layout to an ActionHandler, so that a click calls the
 * handler's triggerAction; nothing else is bound. The constructor maps four view slots, builds the
 * click listener and forces a full rebind, and the first executeBindings pass attaches the
 * listener. setModel only replaces and observes the handler, which the click callback reads when a
 * click arrives.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.ui.binding.ActionHandler;

public class WebViewBindingImpl extends WebViewBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * label is slot 2 and web_view is slot 3. The image view in slot 1 has no id entry, and slot 0
     * is the root RelativeLayout.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.label, 2);
        sViewIdMap.put(R.id.web_view, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    private final View.OnClickListener mCallback1;
    // variables
    private long dirtyFlags = -1L;
    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.webkit.WebView) bindings[3]
                );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One listener instance with this binding as its callback serves every click.
        // onViewClicked ignores the id 1 passed here.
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
        // Registers the handler in observable slot 0, then sets 0x1 and fires property id 5, the
        // id that setVariable maps to this setter.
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



        // A click before any model is set is dropped.
        if ((model) != (null)) {
            // action : triggerAction()
            model.triggerAction();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset share the lock, so bits set during the pass survive for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on the full-rebind bit 0x2, which invalidateAll sets.
        // Model changes set 0x1 and leave the view alone.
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
        // Slot 0 is the only observed slot; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ActionHandler) object, fieldId);
        }
        return false;
    }

}
