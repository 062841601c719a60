/*
 * Binds an OrderApprovalItemViewModel to a swipeable order row whose view fields come from
 * ItemBindingBase. The row shows four text values and a status label with its own background, and
 * its text colors and row background switch with the item's selected state. setViewModel registers
 * and stores the model and sets bit 1, invalidateAll sets bit 4, and each requests a rebind that
 * runs executeBindings. A single PositionClickListener on the main layout routes clicks to
 * onViewClicked, which opens details for the current model.
 */
package com.selronix.docucite.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.view.approval.list.OrderApprovalItemViewModel;

public class SwipeOrderItemBindingImpl extends ItemBindingBase implements PositionClickListener.ClickCallback{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 7 to 15; slots 0 to 6 hold the root swipe layout and the
        // six views whose tags are cleared below.
        sViewsWithIds.put(R.id.list_item_oa_bottom_wrapper1_esign, 7);
        sViewsWithIds.put(R.id.list_item_oa_esign_info, 8);
        sViewsWithIds.put(R.id.list_item_oa_void_envelop, 9);
        sViewsWithIds.put(R.id.list_item_oa_esign_resend_envelop, 10);
        sViewsWithIds.put(R.id.list_item_oa_bottom_wrapper1, 11);
        sViewsWithIds.put(R.id.list_item_oa_approve_text, 12);
        sViewsWithIds.put(R.id.list_item_oa_return_text, 13);
        sViewsWithIds.put(R.id.list_item_oa_trash_text, 14);
        sViewsWithIds.put(R.id.list_item_oa_DefaultIcon, 15);
    }

    // fields
    private long mDirtyFlags;
    private final android.view.View.OnClickListener mCallback;
    public SwipeOrderItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private SwipeOrderItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in ItemBindingBase's parameter order, not slot order; the root
        // SwipeLayout is slot 0, and one observable field is declared for the model.
        super(bindingComponent, view, 1, (Button) objArr[12], (LinearLayout) objArr[11], (LinearLayout) objArr[7], (ImageView) objArr[15], (TextView) objArr[5], (RelativeLayout) objArr[8], (RelativeLayout) objArr[10], (TextView) objArr[3], (TextView) objArr[4], (TextView) objArr[6], (Button) objArr[13], (LinearLayout) objArr[1], (TextView) objArr[2], (SwipeLayout) objArr[0], (Button) objArr[14], (RelativeLayout) objArr[9]);
        // All bits stay set until invalidateAll replaces them with 4.
        this.mDirtyFlags = -1;
        this.list_item_oa_BusdivOrgID.setTag(null);
        this.list_item_oa_CountryCode.setTag(null);
        this.list_item_oa_CreatedDateTimeShort.setTag(null);
        this.list_item_oa_DealerCode.setTag(null);
        this.list_item_oa_LL_Main.setTag(null);
        this.list_item_oa_distributor.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the first pass attaches a non-null listener;
        // onViewClicked does not check its id of 1.
        this.mCallback = new PositionClickListener(this,1);
        invalidateAll();
    }


    @Override
    public void setViewModel(OrderApprovalItemViewModel orderApprovalItemViewModel) {
        // Registers the model as local field 0, replacing any previous one, so its notices reach
        // onFieldChange.
        updateRegistration(0, orderApprovalItemViewModel);
        this.viewModel = orderApprovalItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 8 is the same variable id that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((OrderApprovalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll(){
        synchronized (this){
            // Replaces pending bits with 4 alone, which mask 5 also covers, so a full invalidate
            // rebinds the text, colors and listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // The source id is not checked: any click with a model set opens details for that model's
        // API order id, and a click with no model does nothing.
        OrderApprovalItemViewModel orderApprovalItemViewModel = this.viewModel;
        if (orderApprovalItemViewModel != null) {
            orderApprovalItemViewModel.onDetailsClick(orderApprovalItemViewModel.getApiOrderId());
        }
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under one lock, so a change made during binding triggers
            // a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderApprovalItemViewModel orderApprovalItemViewModel = this.viewModel;
        boolean rowSelected = false;
        // Bit 1 means a new or changed model and bit 4 a full invalidate; either one rebinds text,
        // colors and backgrounds.
        long viewModelFlags = dirtyFlags & 5;
        int busdivOrgIdColor;
        int createdDateColor;
        int dealerCodeColor;
        int distributorColor;
        int countryCodeColor;
        CharSequence firstToken;
        String busdivOrgIdText;
        String salesCode;
        String statusText;
        String fullName;
        Drawable statusBackground;
        Drawable mainBackground;
        if (viewModelFlags != 0) {
            String countryCode;
            String status;
            String distributorNumber;
            String createdDateTime;
            // A null model leaves every input null and rowSelected false, so the row is styled as
            // unselected.
            if (orderApprovalItemViewModel != null) {
                rowSelected = orderApprovalItemViewModel.isSelected();
                countryCode = orderApprovalItemViewModel.getCountryCode();
                status = orderApprovalItemViewModel.getStatus();
                salesCode = orderApprovalItemViewModel.getSalesCode();
                distributorNumber = orderApprovalItemViewModel.getDistributorNumber();
                createdDateTime = orderApprovalItemViewModel.getCreatedDateTime();
                fullName = orderApprovalItemViewModel.getFullName();
                statusText = orderApprovalItemViewModel.getStatusText();
            } else {
                countryCode = null;
                status = null;
                salesCode = null;
                distributorNumber = null;
                createdDateTime = null;
                fullName = null;
                statusText = null;
            }
            if (viewModelFlags != 0) {
                if (rowSelected) {
                    dirtyFlags |= 336;
                    dirtyFlags |= 1024;
                    dirtyFlags |= 4096;
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 168;
                    dirtyFlags |= 512;
                    dirtyFlags |= 2048;
                    dirtyFlags |= 8192;
                }
            }
            // getColorFromResource resolves each color through the given view's context. Selected
            // rows use black on four views, while unselected rows use gray_white1 on three of them
            // and white on distributor; the dealer code view is white in both states.
            busdivOrgIdColor = getColorFromResource(this.list_item_oa_BusdivOrgID, rowSelected ? R.color.black : R.color.gray_white1);
            createdDateColor = getColorFromResource(this.list_item_oa_CreatedDateTimeShort, rowSelected ? R.color.black : R.color.gray_white1);
            dealerCodeColor = getColorFromResource(this.list_item_oa_DealerCode, R.color.white);
            distributorColor = getColorFromResource(this.list_item_oa_distributor, rowSelected ? R.color.black : R.color.white);
            countryCodeColor = getColorFromResource(this.list_item_oa_CountryCode, rowSelected ? R.color.black : R.color.gray_white1);
            Context context = this.list_item_oa_LL_Main.getContext();
            // The row background drawable switches with selection and is loaded through
            // AppCompatResources using the main layout's context.
            int backgroundRes = rowSelected ? R.drawable.match_to_order_selected_bg : R.drawable.match_to_order_unselected_bg;
            mainBackground = AppCompatResources.getDrawable(context, backgroundRes);
            String prefix = countryCode + "-";
            // The status background and the first token of the creation time come from the model's
            // helpers; with no model both stay null.
            if (orderApprovalItemViewModel != null) {
                statusBackground = orderApprovalItemViewModel.getStatusBackground(status);
                firstToken = orderApprovalItemViewModel.getFirstToken(createdDateTime);
            } else {
                firstToken = null;
                statusBackground = null;
            }
            // For example, country code "DE" and distributor number "500" give "DE-500".
            busdivOrgIdText = prefix + distributorNumber;
        } else {
            firstToken = null;
            fullName = null;
            createdDateColor = 0;
            distributorColor = 0;
            dealerCodeColor = 0;
            busdivOrgIdText = null;
            statusText = null;
            countryCodeColor = 0;
            statusBackground = null;
            mainBackground = null;
            salesCode = null;
            busdivOrgIdColor = 0;
        }
        // Views are written according to this code, not their names: CountryCode shows the date
        // token, CreatedDateTimeShort the full name, DealerCode the status text over its
        // background, and distributor the sales code.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.list_item_oa_BusdivOrgID, busdivOrgIdText);
            this.list_item_oa_BusdivOrgID.setTextColor(busdivOrgIdColor);
            TextViewBindingAdapter.setText(this.list_item_oa_CountryCode, firstToken);
            this.list_item_oa_CountryCode.setTextColor(countryCodeColor);
            TextViewBindingAdapter.setText(this.list_item_oa_CreatedDateTimeShort, fullName);
            this.list_item_oa_CreatedDateTimeShort.setTextColor(createdDateColor);
            TextViewBindingAdapter.setText(this.list_item_oa_DealerCode, statusText);
            this.list_item_oa_DealerCode.setTextColor(dealerCodeColor);
            ViewBindingAdapter.setBackground(this.list_item_oa_DealerCode, statusBackground);
            ViewBindingAdapter.setBackground(this.list_item_oa_LL_Main, mainBackground);
            TextViewBindingAdapter.setText(this.list_item_oa_distributor, salesCode);
            this.list_item_oa_distributor.setTextColor(distributorColor);
        }
        // The listener is set only on a full invalidate; it reads this.viewModel at click time, so
        // swapping the model needs no re-attach.
        if ((dirtyFlags & 4) != 0) {
            this.list_item_oa_LL_Main.setOnClickListener(this.mCallback);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Only the model is registered, at local field 0.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((OrderApprovalItemViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(OrderApprovalItemViewModel orderApprovalItemViewModel, int fieldId) {
        // Field id 0, the whole-object change, is the only notice that marks bit 1 and returns
        // true to request a rebind; other property ids are ignored.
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
