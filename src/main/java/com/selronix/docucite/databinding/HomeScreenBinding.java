/*
 * Binds a home screen layout whose nineteen tagged views each get a click listener that forwards a
 * fixed source id into onViewClicked. The constructor maps 29 view slots, passes them to the
 * PartyListBinding superclass, builds the nineteen PositionClickListener instances and calls
 * invalidateAll. That call sets bit 0x2 and schedules executeBindings, which attaches the
 * listeners. setModel registers an IndexBindingObservable as local field 0 and sets bit 0x1. A
 * click then reads that model and calls dispatchIndex with an index chosen from the source id.
 * Outside the constructor, dirtyFlags is read and written only inside synchronized blocks.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.R;
import com.selronix.docucite.binding.IndexBindingObservable;
import com.selronix.docucite.listener.PositionClickListener;

public class HomeScreenBinding extends PartyListBinding implements PositionClickListener.ClickCallback {

    /**
     * No included layouts are declared, so mapBindings relies on binding tags plus the id table
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener16;
    private final View.OnClickListener clickListener18;
    private final View.OnClickListener clickListener17;
    private final View.OnClickListener clickListener19;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener11;
    private final View.OnClickListener clickListener9;
    private final View.OnClickListener clickListener15;
    private final View.OnClickListener clickListener13;
    private final View.OnClickListener clickListener14;
    private final View.OnClickListener clickListener10;
    private final View.OnClickListener clickListener12;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener8;
    // update flag
    private long dirtyFlags;

    // init static fields
    static {
        includedLayouts = null;
        // Views found by resource id take slots 20 to 28, after the root in slot 0 and the
        // nineteen tagged views in slots 1 to 19.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imgBgMain, 20);
        viewsWithIds.put(R.id.lnrHomeMainBg, 21);
        viewsWithIds.put(R.id.relHMenu, 22);
        viewsWithIds.put(R.id.home_screen_wifi_img, 23);
        viewsWithIds.put(R.id.lnr_root_layout, 24);
        viewsWithIds.put(R.id.lnrTopBgHome, 25);
        viewsWithIds.put(R.id.imgRPLogo, 26);
        viewsWithIds.put(R.id.imgLogo, 27);
        viewsWithIds.put(R.id.sectioned_recycler_view, 28);
    }

    public HomeScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 29 slots hold indices 0 through 28, the highest id-mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewsWithIds));
    }

    // init components
    private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not by index, so reordering these
        // arguments changes which view ends up in which field.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (LinearLayout) bindings[11], (ImageView) bindings[1], (LinearLayout) bindings[14],
                (ImageView) bindings[15], (TextView) bindings[16], (ImageView) bindings[4], (LinearLayout) bindings[8], (LinearLayout) bindings[5],
                (ImageView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[17], (ImageView) bindings[18], (TextView) bindings[19],
                (ImageView) bindings[12], (TextView) bindings[13], (ImageView) bindings[9], (TextView) bindings[10], (ImageView) bindings[2],
                (ImageView) bindings[23], (ImageView) bindings[20], (ImageView) bindings[27], (ImageView) bindings[26], (LinearLayout) bindings[21],
                (LinearLayout) bindings[24], (LinearLayout) bindings[25], (LinearLayout) bindings[22], (RecyclerView) bindings[28]);
        // The binding tags used to locate these views are no longer needed after mapping, so each
        // is reset to null.
        this.avatarImage.setTag(null);
        this.contentLayout.setTag(null);
        this.arrowImage.setTag(null);
        this.headerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.badgeImage.setTag(null);
        this.footerLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.stateImage.setTag(null);
        this.subtitleText.setTag(null);
        this.detailLayout.setTag(null);
        this.thumbImage.setTag(null);
        this.captionText.setTag(null);
        this.closeImage.setTag(null);
        this.noteText.setTag(null);
        this.checkImage.setTag(null);
        this.valueText.setTag(null);
        this.moreImage.setTag(null);
        // root view
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding on the root lets it be looked up again from the inflated view.
        setRootTag(root);
        // listeners
        this.clickListener15 = new PositionClickListener(this, 15);
        this.clickListener11 = new PositionClickListener(this, 11);
        this.clickListener19 = new PositionClickListener(this, 19);
        this.clickListener6 = new PositionClickListener(this, 6);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener16 = new PositionClickListener(this, 16);
        this.clickListener12 = new PositionClickListener(this, 12);
        this.clickListener9 = new PositionClickListener(this, 9);
        this.clickListener5 = new PositionClickListener(this, 5);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener17 = new PositionClickListener(this, 17);
        this.clickListener13 = new PositionClickListener(this, 13);
        this.clickListener8 = new PositionClickListener(this, 8);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener14 = new PositionClickListener(this, 14);
        this.clickListener10 = new PositionClickListener(this, 10);
        this.clickListener18 = new PositionClickListener(this, 18);
        this.clickListener7 = new PositionClickListener(this, 7);
        this.clickListener3 = new PositionClickListener(this, 3);
        // All bits start set so the first hasPendingBindings() reports true. invalidateAll then
        // narrows this to the listener bit only.
        this.dirtyFlags = -1L;
        // show changes
        invalidateAll();
    }

    // check if changed
    private boolean onChangeItem(IndexBindingObservable item, int fieldId) {
        // Only field id 0 sets the model bit and requests a rebind by returning true; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(IndexBindingObservable item) {
        // Registering under local field 0 sends later property changes of the new model to
        // onFieldChange; a null model unregisters the previous one.
        updateRegistration(0, item);
        this.model = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Id 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        // The rebind is scheduled rather than run at once, so several setter calls in a row can
        // share one pass.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false, telling the caller the variable does not
        // belong to this layout.
        if (5 == variableId) {
            setModel((IndexBindingObservable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        // Assignment replaces every pending bit with the listener bit, so the next pass reattaches
        // all nineteen listeners.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // maps the clicked listener position to the index passed to the model
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // Seven is the default index used by the cases that only break (17 to 19). Cases 2 to 4
        // overwrite it with their own sourceId.
        int index = 7;
        IndexBindingObservable bindingObservable;
        // Source ids map to model indices as follows: 1 to 4 keep their own number, 5 to 7 give 8,
        // 8 to 10 give 5, 11 to 13 give 9, 14 to 16 give 6, and 17 to 19 give 7. For example, a
        // tap on checkImage arrives as 9 and dispatches 5. When no model is set, every case
        // returns without dispatching.
        switch (sourceId) {
            case 1:
                // The model field is read once into a local, so the null check and the dispatch
                // use the same reference.
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(1);
                }
                return;
            case 2:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    index = 2;
                    break;
                }
                return;
            case 3:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    index = 3;
                    break;
                }
                return;
            case 4:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    index = 4;
                    break;
                }
                return;
            // Source ids 5, 6 and 7 (actionLayout, stateImage, subtitleText) all dispatch 8.
            case 5:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(8);
                }
                return;
            case 6:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(8);
                }
                return;
            case 7:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(8);
                }
                return;
            // Source ids 8, 9 and 10 (footerLayout, checkImage, valueText) all dispatch 5.
            case 8:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(5);
                }
                return;
            case 9:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(5);
                }
                return;
            case 10:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(5);
                }
                return;
            // Source ids 11, 12 and 13 (contentLayout, closeImage, noteText) all dispatch 9.
            case 11:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(9);
                }
                return;
            case 12:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(9);
                }
                return;
            case 13:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(9);
                }
                return;
            // Source ids 14, 15 and 16 (headerLayout, iconImage, titleText) all dispatch 6.
            case 14:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(6);
                }
                return;
            case 15:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(6);
                }
                return;
            case 16:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    bindingObservable.dispatchIndex(6);
                }
                return;
            // Source ids 17, 18 and 19 (detailLayout, thumbImage, captionText) leave the switch
            // with the initial index.
            case 17:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    break;
                }
                return;
            case 18:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    break;
                }
                return;
            case 19:
                bindingObservable = this.model;
                if (bindingObservable != null) {
                    break;
                }
                return;
            // An id outside 1 to 19 dispatches nothing.
            default:
                return;
        }
        // Reached only by the breaking cases, each of which has already confirmed that the model
        // is non-null.
        bindingObservable.dispatchIndex(index);
    }

    // execute bindings
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under one lock means bits set while views are being updated
            // stay pending for the following pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the listener bit triggers work, so a pass caused by bit 0x1 alone changes no view.
        // Each view gets the same listener on every pass; for example, headerLayout always gets id
        // 14, so a tap on it dispatches 6.
        if ((flags & 0x2L) != 0L) {
            // listeners
            this.avatarImage.setOnClickListener(this.clickListener3);
            this.contentLayout.setOnClickListener(this.clickListener11);
            this.arrowImage.setOnClickListener(this.clickListener1);
            this.headerLayout.setOnClickListener(this.clickListener14);
            this.iconImage.setOnClickListener(this.clickListener15);
            this.titleText.setOnClickListener(this.clickListener16);
            this.badgeImage.setOnClickListener(this.clickListener4);
            this.footerLayout.setOnClickListener(this.clickListener8);
            this.actionLayout.setOnClickListener(this.clickListener5);
            this.stateImage.setOnClickListener(this.clickListener6);
            this.subtitleText.setOnClickListener(this.clickListener7);
            this.detailLayout.setOnClickListener(this.clickListener17);
            this.thumbImage.setOnClickListener(this.clickListener18);
            this.captionText.setOnClickListener(this.clickListener19);
            this.closeImage.setOnClickListener(this.clickListener12);
            this.noteText.setOnClickListener(this.clickListener13);
            this.checkImage.setOnClickListener(this.clickListener9);
            this.valueText.setOnClickListener(this.clickListener10);
            this.moreImage.setOnClickListener(this.clickListener2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A Java long write is not guaranteed atomic without synchronization, so the read
            // takes the same lock as the writers.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the IndexBindingObservable registered by setModel; any other slot
        // reports no change.
        if (localFieldId == 0) {
            return onChangeItem((IndexBindingObservable) object, fieldId);
        }
        return false;
    }

}
