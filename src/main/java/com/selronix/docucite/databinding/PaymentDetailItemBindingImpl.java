/*
 * Binds one selectable match-to-order row to a MatchToOrderItemViewModel. setViewModel registers
 * the model as observable field 0, sets dirty bit 0x1 and schedules a rebind. Later whole-object
 * change events from the model arrive through onFieldChange and set the same bit. executeBindings
 * reads the model's raw strings, derives display texts and the status drawable from them, picks
 * black or lighter colors and a background by the selected flag, then writes everything to the
 * views. Tapping the root calls back into onViewClicked, which asks the model to select its API
 * order id.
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

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.matchtoorder.viewmodel2.MatchToOrderItemViewModel;

public class PaymentDetailItemBindingImpl extends OrderDetailBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 8 to 12 belong to views reached only by id. Indexes 1 to 7 are left for the seven bound
     * text views, which mapBindings finds by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ppd_item_root, 8);
        sViewsWithIds.put(R.id.right_process_payment_esign_icon, 9);
        sViewsWithIds.put(R.id.txtmtoaESignDefaultIcon, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.footer_img, 12);
    }

    /**
     * Root view at index 0; executeBindings sets its background and click listener.
     */
    private final LinearLayout mRootLayout;
    
    /**
     * Routes taps on the root to onViewClicked with source id 1.
     */
    private final View.OnClickListener mCallback;
    
    /**
     * Guarded by this object's lock. Writers OR bits in, and executeBindings copies and clears the
     * word in one locked step.
     */
    private long mDirtyFlags;

    public PaymentDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root at 0, the bound text views at 1 to 7 and the id'd views at 8 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PaymentDetailItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the observed view model. The indexes passed
        // must agree with sViewsWithIds, for example bindings[12] is footer_img and bindings[8] is
        // ppd_item_root.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        // This all-ones value is replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = 0xffffffffffffffffL;

        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);

        // Clears the binding tags on the seven bound text views now that mapBindings has matched
        // them.
        this.txtDistributorNumber.setTag(null);

        this.txtCreatedDate.setTag(null);

        this.txtOrderNumber.setTag(null);

        this.txtActionType.setTag(null);

        this.txtFullName.setTag(null);

        this.txtStatus.setTag(null);

        this.txtSalesCode.setTag(null);

        setRootTag(root);

        // The listener is assigned before invalidateAll schedules the first pass, which attaches
        // it to the root because the 0x4 bit is set.
        this.mCallback = new PositionClickListener(this, 1);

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
            // Replaces all bits with 0x4. executeBindings treats 0x4 as covering both the
            // model-driven block (mask 0x5) and the listener block.
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setViewModel; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((MatchToOrderItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(MatchToOrderItemViewModel model, int fieldId) {
        // Field id 0 is the whole-object change notification, and only it marks the row dirty.
        // Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(MatchToOrderItemViewModel viewModel) {
        // Moves the field-0 observer from the old model to the new one, so change events from the
        // new model reach onFieldChange. With null, nothing is observed.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        // Notifies observers of this binding that variable 12 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false.
        if (12 == variableId) {
            setViewModel((MatchToOrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // The model is read once into a local, so the null check and the call use the same object.
        // With no model, a tap does nothing. Only one listener exists, so sourceId is not checked.
        MatchToOrderItemViewModel model = this.mViewModel;
        boolean isModelNotNull = (model != null);
        if (isModelNotNull) {
            model.onSelect(model.getApiOrderId());
        }
    }

    // Bit 0x1 marks a view model change, bit 0x4 a full rebind.
    @Override
    protected void executeBindings() {
        // Copy and clear happen under one lock, so a change flagged during this pass leaves a bit
        // set for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fullNameColor = 0;
        int createdDateColor = 0;
        int distributorNumberColor = 0;
        int actionTypeColor = 0;
        int salesCodeColor = 0;
        int statusColor = 0;
        int orderNumberColor = 0;
        java.lang.String modelActionType = null;
        java.lang.String modelApprovalStatus = null;
        java.lang.String modelFullName = null;
        java.lang.String modelDistributorNumber = null;
        java.lang.String modelOrderNumber = null;
        java.lang.String modelCreatedDate = null;
        java.lang.String modelWorkflowLocation = null;
        boolean modelIsSelected = false;
        java.lang.String modelSalesCode = null;
        java.lang.String modelCountryCode = null;
        CharSequence modelTypeLabel = null;
        CharSequence modelPrefixedOrderNumber = null;
        CharSequence modelShortCreatedDate = null;
        Drawable modelStatusBackground = null;
        CharSequence modelStatusText = null;
        Drawable rootBackground = null;
        java.lang.String countryDistributorNumber = null;
        MatchToOrderItemViewModel model = this.mViewModel;

        // Runs for a model change (0x1) or a full rebind (0x4). With a null model the strings stay
        // null and modelIsSelected stays false, so the unselected colors and background are
        // applied.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                modelActionType = model.getActionType();
                modelApprovalStatus = model.getApprovalStatus();
                modelFullName = model.getFullName();
                modelDistributorNumber = model.getDistributorNumber();
                modelOrderNumber = model.getOrderNumber();
                modelCreatedDate = model.getCreatedDateTime();
                modelWorkflowLocation = model.getWorkflowLocation();
                modelIsSelected = model.isSelected();
                modelSalesCode = model.getSalesCode();
                modelCountryCode = model.getCountryCode();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelIsSelected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
            }
            // These derived values depend on the raw strings read above, so the getters at the top
            // must run first. Status background and status text both take the workflow location
            // and the approval status.
            if (model != null) {
                modelTypeLabel = model.getTypeLabel(modelActionType);
                modelPrefixedOrderNumber = model.getPrefixedText(modelOrderNumber);
                modelShortCreatedDate = model.getShortName(modelCreatedDate);
                modelStatusBackground = model.getStatusBackground(modelWorkflowLocation, modelApprovalStatus);
                modelStatusText = model.getStatusText(modelWorkflowLocation, modelApprovalStatus);
            }
            // Selected rows use black text for every field. Unselected rows use gray_white, except
            // action type and order number, which use white.
            if (modelIsSelected) {
                fullNameColor = getColorFromResource(this.txtFullName, R.color.black);
            } else {
                fullNameColor = getColorFromResource(this.txtFullName, R.color.gray_white);
            }
            if (modelIsSelected) {
                createdDateColor = getColorFromResource(this.txtCreatedDate, R.color.black);
            } else {
                createdDateColor = getColorFromResource(this.txtCreatedDate, R.color.gray_white);
            }
            if (modelIsSelected) {
                distributorNumberColor = getColorFromResource(this.txtDistributorNumber, R.color.black);
            } else {
                distributorNumberColor = getColorFromResource(this.txtDistributorNumber, R.color.gray_white);
            }
            if (modelIsSelected) {
                // AppCompatResources loads the selected or unselected drawable through the root's
                // context.
                rootBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mRootLayout.getContext(), R.drawable.match_to_order_selected_bg);
            } else {
                rootBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mRootLayout.getContext(), R.drawable.match_to_order_unselected_bg);
            }
            if (modelIsSelected) {
                actionTypeColor = getColorFromResource(this.txtActionType, R.color.black);
            } else {
                actionTypeColor = getColorFromResource(this.txtActionType, R.color.white);
            }
            if (modelIsSelected) {
                salesCodeColor = getColorFromResource(this.txtSalesCode, R.color.black);
            } else {
                salesCodeColor = getColorFromResource(this.txtSalesCode, R.color.gray_white);
            }
            if (modelIsSelected) {
                statusColor = getColorFromResource(this.txtStatus, R.color.black);
            } else {
                statusColor = getColorFromResource(this.txtStatus, R.color.gray_white);
            }
            if (modelIsSelected) {
                orderNumberColor = getColorFromResource(this.txtOrderNumber, R.color.black);
            } else {
                orderNumberColor = getColorFromResource(this.txtOrderNumber, R.color.white);
            }
            // Builds the country code followed by a hyphen, then appends the distributor number.
            // For example, country "IN" and distributor "4501" give "IN-4501". With a null model
            // both parts are null and StringBuilder appends "null", giving "null-null".
            java.lang.StringBuilder modelCountryCodeJavaLangStringBuilder = new java.lang.StringBuilder();
            modelCountryCodeJavaLangStringBuilder.append(modelCountryCode);
            modelCountryCodeJavaLangStringBuilder.append("-");
            modelCountryCode = modelCountryCodeJavaLangStringBuilder.toString();

            java.lang.StringBuilder distributorNumberBuilder = new java.lang.StringBuilder();
            distributorNumberBuilder.append(modelCountryCode);
            distributorNumberBuilder.append(modelDistributorNumber);
            countryDistributorNumber = distributorNumberBuilder.toString();
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Applies the backgrounds, all seven texts and their colors together, under the same
            // mask used for computing them above.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout, rootBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDistributorNumber,(countryDistributorNumber));
            this.txtDistributorNumber.setTextColor(distributorNumberColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCreatedDate,(modelShortCreatedDate));
            this.txtCreatedDate.setTextColor(createdDateColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOrderNumber,(modelPrefixedOrderNumber));
            this.txtOrderNumber.setTextColor(orderNumberColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtActionType,(modelTypeLabel));
            this.txtActionType.setTextColor(actionTypeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFullName,(modelFullName));
            this.txtFullName.setTextColor(fullNameColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.txtStatus, modelStatusBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatus,(modelStatusText));
            this.txtStatus.setTextColor(statusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSalesCode,(modelSalesCode));
            this.txtSalesCode.setTextColor(salesCodeColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full rebind, because the listener reads the model at tap time and does
            // not change with it.
            this.mRootLayout.setOnClickListener(this.mCallback);
        }
    }
}
