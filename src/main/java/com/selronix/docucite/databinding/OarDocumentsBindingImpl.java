/*
 * Binds the documents layout by finding its views by id, handing them to the base constructor and
 * tracking pending work in a dirty-flag word. invalidateAll sets a flag and asks for a rebind.
 * executeBindings later clears the flags, and hasPendingBindings reports whether any flag is still
 * set. setVariable sends only variable id 5 to setModel, and setCallback stores the callback in
 * the base field.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.view.review.callback.OrderReviewCallback;
import com.selronix.docucite.view.review.model.OrderReviewViewModel;

public class OarDocumentsBindingImpl extends OarDocumentsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, so the constructor can
     * pick views by index.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noDocumentsTV, 1);
        sViewsWithIds.put(R.id.cover_flow_OAR, 2);
        sViewsWithIds.put(R.id.OARProgressBar, 3);
        sViewsWithIds.put(R.id.txtOARDocumentCount, 4);
    }

    
    private long mDirtyFlags;
    private final LinearLayout mRootLayout;

    public OarDocumentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 5 slots: index 0 holds the root LinearLayout read below, and indexes 1 to 4
        // hold the four views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OarDocumentsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each index must match sViewsWithIds; for example bindings[3] is the view with id
        // OARProgressBar. Swapping two indexes whose cast types differ fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (CoverFlow) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;

        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the binding-layout tag on the root now that mapBindings has read it.
        this.mRootLayout.setTag(null);

        // setRootTag stores this binding on the root view, so the binding can be found again from
        // that view.
        setRootTag(root);

        // Replaces the all-ones value set above with 0x2 and schedules the first binding pass.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock their writers use, so a value written on another
        // thread is seen here.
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
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(OrderReviewViewModel model) {
    }

    @Override
    public void setCallback(OrderReviewCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false to tell the caller the
        // variable was not set here. For id 5, an object of the wrong type throws
        // ClassCastException.
        if (5 == variableId) {
            setModel((OrderReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit, so hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
