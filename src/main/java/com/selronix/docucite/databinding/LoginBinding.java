/*
 * Binds a login screen layout so that clicks on its title text and action button pass position 1
 * or 2 to an ItemSelectionBinding. A static table maps view ids to slots for the views that have
 * no binding tag. The constructor hands all sixteen slots to ReviseItemBinding, and invalidateAll
 * schedules the first executeBindings pass, which attaches the two PositionClickListeners. setItem
 * stores the item, and onViewClicked reads it when a click arrives, so no values are pushed into
 * the views.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.viewmodel.ItemSelectionBinding;

public class LoginBinding extends ReviseItemBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 3 to 15 for the views located by id. Slots 0 to 2 are filled
     * through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;
    /**
     * Bit 1 marks a changed item and bit 2 a full pass. The constructor's invalidateAll replaces
     * this initial all-ones value.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.backLayout, 3);
        sViewsWithIds.put(R.id.topImgView, 4);
        sViewsWithIds.put(R.id.bottomImgView, 5);
        sViewsWithIds.put(R.id.loginImg, 6);
        sViewsWithIds.put(R.id.headerImg, 7);
        sViewsWithIds.put(R.id.centerguideline, 8);
        sViewsWithIds.put(R.id.backImageView, 9);
        sViewsWithIds.put(R.id.relLogTitle, 10);
        sViewsWithIds.put(R.id.imgLogo, 11);
        sViewsWithIds.put(R.id.imgKey, 12);
        sViewsWithIds.put(R.id._login_root_ll, 13);
        sViewsWithIds.put(R.id.input_username, 14);
        sViewsWithIds.put(R.id.input_password, 15);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // There are sixteen slots, 0 to 15, which matches the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, so a layout that puts a
        // different view type in a slot fails here with a ClassCastException.
        super(bindingComponent, root, 1, (LinearLayout) bindings[13], (RelativeLayout) bindings[0], (ImageView) bindings[9], (ConstraintLayout) bindings[3], (ImageView) bindings[5], (Guideline) bindings[8], (ImageView) bindings[7], (ImageView) bindings[12], (ImageView) bindings[11], (EditText) bindings[15], (EditText) bindings[14], (Button) bindings[2], (ImageView) bindings[6], (RelativeLayout) bindings[10], (ImageView) bindings[4], (TextView) bindings[1]);
        this.rootLayout.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        setRootTag(root);
        // The listeners are created after the super call and before invalidateAll schedules the
        // pass that attaches them. Their ids, 1 and 2, are the positions that onViewClicked
        // reports.
        this.callback1 = new PositionClickListener(this, 1);
        this.callback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-pass bit is set, because that is the bit executeBindings checks before
            // it attaches the listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItem(ItemSelectionBinding Item) {
        // Observes the item as local field 0, so its change notifications arrive in onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable this layout accepts; any other id returns false.
        if (5 == variableId) {
            setItem((ItemSelectionBinding) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((ItemSelectionBinding) object, fieldId);
    }

    private boolean onChangeItem(ItemSelectionBinding Item, int fieldId) {
        // Only fieldId 0 sets the item bit. Other field changes return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title text gets callback1 and the action button gets callback2, so a title click
        // reports position 1 and a button click reports position 2.
        if ((dirtyFlags & 2L) != 0) {
            this.actionButton.setOnClickListener(callback2);
            this.titleText.setOnClickListener(callback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // A click with a null item is ignored, and sourceId values other than 1 and 2 fall through
        // unhandled.
        switch (sourceId) {
            case 1: {
                if (this.item != null) {
                    item.setPosition(1);
                }
                break;
            }
            case 2: {
                if (this.item != null) {
                    item.setPosition(2);
                }
                break;
            }
        }
    }
}
