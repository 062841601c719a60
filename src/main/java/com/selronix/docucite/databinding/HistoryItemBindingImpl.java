/*
 * Binds one MatchToOrderItem to a history row: several text fields, a status label with a
 * background drawable, and two clickable icons. setViewModel registers the item for change
 * notices, stores it and sets dirty bit 1, while invalidateAll sets bit 4; each then requests a
 * rebind that runs executeBindings. executeBindings copies the model's fields, formats them with
 * the model's own helpers and writes them to the views, and it attaches click listeners only on a
 * full invalidate. Clicks return through PositionClickListener to onViewClicked, which reads the
 * current model at click time.
 */
package com.selronix.docucite.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.view.order.match.MatchToOrderItem;

public class HistoryItemBindingImpl extends HistoryItemBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located by resource id take slots 10 to 15; slots 0 to 9 hold the root and the
        // views whose tags are cleared below.
        sViewsWithIds.put(R.id.history_item_root, 10);
        sViewsWithIds.put(R.id.rightllitem, 11);
        sViewsWithIds.put(R.id.esignoptionsll, 12);
        sViewsWithIds.put(R.id.txtmtoaESignInfoIcon, 13);
        sViewsWithIds.put(R.id.bottom_layout, 14);
        sViewsWithIds.put(R.id.footer_img, 15);
    }

    // fields
    private long mDirtyFlags;
    private final View.OnClickListener onEsignClickListener;
    private final View.OnClickListener onSelectClickListener;
    private final LinearLayout rootLayout;
    public HistoryItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The array is unpacked in the superclass's parameter order, so slot 8 becomes titleText
        // and slot 3 becomes trashButton, for example; one observable field is declared for the
        // model.
        super(bindingComponent, view, 1, (LinearLayout) objArr[14],(LinearLayout) objArr[12], (ImageView) objArr[15],(LinearLayout) objArr[10], (ImageView) objArr[4], (RelativeLayout) objArr[11],(TextView) objArr[8],(ImageView) objArr[3], (ImageView) objArr[13],(TextView) objArr[6],(TextView) objArr[2],(TextView) objArr[1], (TextView) objArr[5],(TextView) objArr[9],(TextView) objArr[7]);
        // All bits stay set until invalidateAll, at the end of the constructor, replaces them with
        // 4.
        this.mDirtyFlags = -1;
        // Each view found through a binding tag has that tag cleared once it has been mapped.
        this.esignResendButton.setTag(null);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.trashButton.setTag(null);
        this.approveText.setTag(null);
        this.returnText.setTag(null);
        this.trashText.setTag(null);
        this.statusText.setTag(null);
        this.signerText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);

        // Id 2 (e-sign resend) opens the order review. Id 1 (trash button) opens the e-sign review.
        // onViewClicked depends on these exact ids.
        onEsignClickListener = new PositionClickListener(this,2);
        // Both listeners exist before invalidateAll runs, so the first binding pass attaches
        // non-null listeners.
        onSelectClickListener = new PositionClickListener(this,1);
        invalidateAll();
    }


    @Override
    public void setViewModel(MatchToOrderItem matchToOrderItem) {
        // Registers the item as local field 0, replacing any earlier item, so its change notices
        // reach onFieldChange.
        updateRegistration(0, matchToOrderItem);
        this.viewModel = matchToOrderItem;
        synchronized (this) {
            // Bit 1 marks the model as changed without clearing a pending bit 4.
            this.mDirtyFlags |= 1;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((MatchToOrderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll(){
        synchronized (this){
            // Replaces any pending bits with 4 alone; because executeBindings tests mask 5, this
            // rebinds both the listeners and all text.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the same lock, so a change that arrives during
            // binding sets fresh bits and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean eSignatureOrder = false;
        MatchToOrderItem matchToOrderItem = this.viewModel;
        // Mask 5 covers bit 1, a new or changed model, and bit 4, a full invalidate: flags 1
        // rebinds text only, while flags 4 rebinds text and listeners.
        long viewModelFlags = dirtyFlags & 5;
        String salesCode;
        CharSequence firstPart;
        Drawable statusDrawable;
        CharSequence statusLabel;
        CharSequence orderNumberText;
        String fullName;
        String title;
        CharSequence typeLabel;
        if (viewModelFlags != 0) {
            String workflowLocation;
            String distributorNumber;
            String countryCode;
            String actionType;
            String createdDateTime;
            String orderNumber;
            String approvalStatus;
            String eSignStatus;

            // A null model leaves every input null and eSignatureOrder false.
            if (matchToOrderItem != null) {
                eSignatureOrder = matchToOrderItem.isESignatureOrder();
                workflowLocation = matchToOrderItem.getWorkflowLocation();
                distributorNumber = matchToOrderItem.getDistributorNumber();
                fullName = matchToOrderItem.getFullName();
                countryCode = matchToOrderItem.getCountryCode();
                salesCode = matchToOrderItem.getSalesCode();
                actionType = matchToOrderItem.getActionType();
                createdDateTime = matchToOrderItem.getCreatedDateTime();
                orderNumber = matchToOrderItem.getOrderNumber();
                approvalStatus = matchToOrderItem.getApprovalStatus();
                eSignStatus = matchToOrderItem.getESignStatus();
            } else {
                approvalStatus = null;
                eSignStatus = null;
                workflowLocation = null;
                distributorNumber = null;
                orderNumber = null;
                countryCode = null;
                salesCode = null;
                actionType = null;
                createdDateTime = null;
                fullName = null;
            }
            String prefix = countryCode + "-";
            // The date, order number, type and both status values come from the model's own
            // helpers; with no model they stay null.
            if (matchToOrderItem != null) {
                typeLabel = matchToOrderItem.typeLabel(actionType);
                firstPart = matchToOrderItem.firstPart(createdDateTime);
                orderNumberText = matchToOrderItem.withLeadingSpace(orderNumber);
                statusDrawable = matchToOrderItem.statusDrawable(workflowLocation, approvalStatus, eSignatureOrder, eSignStatus);
                statusLabel = matchToOrderItem.statusText(workflowLocation, approvalStatus, eSignatureOrder, eSignStatus);
            } else {
                statusLabel = null;
                orderNumberText = null;
                firstPart = null;
                statusDrawable = null;
                typeLabel = null;
            }
            // For example, country code "US" and distributor number "1234" give "US-1234".
            title = prefix + distributorNumber;
        } else {
            orderNumberText = null;
            typeLabel = null;
            fullName = null;
            statusLabel = null;
            title = null;
            salesCode = null;
            firstPart = null;
            statusDrawable = null;
        }
        // Listeners are attached only on a full invalidate; they look up this.viewModel when
        // clicked, so swapping the model needs no re-attach.
        if ((4 & dirtyFlags) != 0) {
            this.esignResendButton.setOnClickListener(this.onEsignClickListener);
            this.trashButton.setOnClickListener(this.onSelectClickListener);
        }
        // Views receive values according to this code, not their names: statusText shows the full
        // name, signerText shows the status label with its drawable, and trashText shows the type
        // label.
        if (viewModelFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.approveText, firstPart);
            TextViewBindingAdapter.setText(this.returnText, orderNumberText);
            TextViewBindingAdapter.setText(this.trashText, typeLabel);
            TextViewBindingAdapter.setText(this.statusText, fullName);
            TextViewBindingAdapter.setText(this.signerText, statusLabel);
            ViewBindingAdapter.setBackground(this.signerText, statusDrawable);
            TextViewBindingAdapter.setText(this.footerText, salesCode);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Only the model is registered, at local field 0, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((MatchToOrderItem) object, fieldId);
    }

    // onViewClicked override
    @Override
    public final void onViewClicked(int sourceId, View view) {
        MatchToOrderItem matchToOrderItem;
        // Any id other than 1 or 2 is ignored, and a click that arrives before a model is set does
        // nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                matchToOrderItem = this.viewModel;
                if (matchToOrderItem != null) {
                    matchToOrderItem.openOrderReview(matchToOrderItem.getApiOrderId());
                }
            }
            return;
        }
        matchToOrderItem = this.viewModel;
        if (matchToOrderItem != null) {
            matchToOrderItem.openEsignReview(matchToOrderItem);
        }
    }

    private boolean onChangeViewModel(MatchToOrderItem matchToOrderItem, int fieldId) {
        // Field id 0 is the data binding catch-all for a change to the whole object; only that id
        // marks bit 1 and returns true, while a single-property notice returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
