/*
 * Binds an e-signature order layout to an OrderItemViewModel and a selected index, filling six
 * text views from the view model. It extends DocumentInfoBinding and uses fields not declared
 * here: the text views, rootLayout, selectedIndex, viewModel and profileName. setSelectedIndex and
 * setViewModel store a value, set a dirty bit and request a rebind. executeBindings then snapshots
 * the bits, reads only the view-model values those bits need, and writes only the affected views.
 * Bit 0x1 marks the view model, 0x4 the selected index and 0x8 a full rebind.
 */
package com.selronix.docucite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.order.model.OrderModel2;
import com.selronix.docucite.order.viewmodel.OrderItemViewModel;

public class OrderEsignatureBinding extends DocumentInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirty-four view ids map to slots 8 to 41. Slot 0 is the root and slots 1 to 7 have no id
     * entry, so mapBindings is asked for 42 slots.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.bottomYellowLine, 17);
        sViewIdMap.put(R.id.esignature_approver_email, 41);
        sViewIdMap.put(R.id.esignature_approver_ll1, 38);
        sViewIdMap.put(R.id.esignature_approver_salescode, 40);
        sViewIdMap.put(R.id.esignature_approver_title1, 39);
        sViewIdMap.put(R.id.esignature_info_ll, 9);
        sViewIdMap.put(R.id.esignature_info_ll1, 16);
        sViewIdMap.put(R.id.esignature_ordertype_ll, 13);
        sViewIdMap.put(R.id.esignature_ordertype_name, 15);
        sViewIdMap.put(R.id.esignature_ordertype_title, 14);
        sViewIdMap.put(R.id.esignature_salesperson_ll, 10);
        sViewIdMap.put(R.id.esignature_salesperson_name, 12);
        sViewIdMap.put(R.id.esignature_salesperson_title, 11);
        sViewIdMap.put(R.id.esignature_signer1_email, 21);
        sViewIdMap.put(R.id.esignature_signer1_ll1, 18);
        sViewIdMap.put(R.id.esignature_signer1_salescode, 20);
        sViewIdMap.put(R.id.esignature_signer1_title, 19);
        sViewIdMap.put(R.id.esignature_signer2_email, 25);
        sViewIdMap.put(R.id.esignature_signer2_ll1, 22);
        sViewIdMap.put(R.id.esignature_signer2_salescode, 24);
        sViewIdMap.put(R.id.esignature_signer2_title1, 23);
        sViewIdMap.put(R.id.esignature_signer3_email, 29);
        sViewIdMap.put(R.id.esignature_signer3_ll1, 26);
        sViewIdMap.put(R.id.esignature_signer3_salescode, 28);
        sViewIdMap.put(R.id.esignature_signer3_title1, 27);
        sViewIdMap.put(R.id.esignature_signer4_email, 33);
        sViewIdMap.put(R.id.esignature_signer4_ll1, 30);
        sViewIdMap.put(R.id.esignature_signer4_salescode, 32);
        sViewIdMap.put(R.id.esignature_signer4_title1, 31);
        sViewIdMap.put(R.id.esignature_signer5_email, 37);
        sViewIdMap.put(R.id.esignature_signer5_ll1, 34);
        sViewIdMap.put(R.id.esignature_signer5_salescode, 36);
        sViewIdMap.put(R.id.esignature_signer5_title1, 35);
        sViewIdMap.put(R.id.order_confirm_order_details_ll, 8);
    }
    // views
    private final LinearLayout rootLayout2;
    // variables
    private long dirtyFlags = -1L;
    public OrderEsignatureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewIdMap));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, so the slot numbers jump
     * around; bottomYellowLine, for example, comes first and is taken from slot 17. Reordering
     * either list without the other would hand a view to the wrong parameter or fail its cast.
     */
    private OrderEsignatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.view.View) bindings[17]
                , (android.widget.TextView) bindings[41]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[39]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[25]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[29]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[33]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[37]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[35]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
                );
        // Slot 0 is the root view itself, kept apart from the inherited rootLayout.
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Clears the tags on the inherited root layout and on the six text views this class writes
        // to.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones flags with 0x8, so the first pass rebinds every view.
        invalidateAll();
    }

    /**
     * Only field id 0 counts. The bit it sets is the same one setViewModel sets, so either path
     * recomputes every view-model value.
     */
    private boolean onChangeModel(OrderItemViewModel Model, int fieldId) {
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
    public void setSelectedIndex( int selectedIndex) {
        // Bit 0x4 affects only the footer, because the confirm message is the one value built from
        // the index. Property id 2 is the id that setVariable maps to this setter.
        this.selectedIndex = selectedIndex;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel( OrderItemViewModel ViewModel) {
        // Registration in slot 0 makes change events from this view model reach onFieldChange as
        // local field 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setProfileName(String profileName) {
        // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.profileName = profileName;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // The value is unboxed from Integer, so a null throws NullPointerException and a
            // non-Integer throws ClassCastException.
            setSelectedIndex((Integer) variable);
        }
        else if (5 == variableId) {
            setViewModel((OrderItemViewModel) variable);
        }
        else {
            // Ids other than 2 and 5 are refused by returning false.
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 falls inside both masks used by executeBindings, 0x9 and 0xd, so every text
            // view is rewritten.
            dirtyFlags = 0x8L;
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
        // Fields are copied into locals once. With a null view model every string stays null and
        // distributor stays false, so the views receive null text.
        int selectedIndex = this.selectedIndex;
        java.lang.String orderType = null;
        OrderItemViewModel viewModel = this.viewModel;
        java.lang.String buildViewModelDocumentLabel = null;
        java.lang.String orderSubtitle = null;
        java.lang.String getViewModelConfirmMessage = null;
        java.lang.String matchType = null;
        java.lang.String orderNumber = null;
        java.lang.String documentType = null;
        OrderModel2 orderModel = null;
        java.lang.String getViewModelActionLabel = null;
        boolean distributor = false;

        // 0xd is 0x1 | 0x4 | 0x8, meaning any change at all. Inside, 0x9 (view model or full
        // rebind) guards the values that do not depend on the selected index.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderType
                    orderType = viewModel.orderType;
                    // read viewModel.orderModel
                    orderModel = viewModel.orderModel;
                    // read viewModel.orderSubtitle
                    orderSubtitle = viewModel.orderSubtitle;
                    // read viewModel.documentType
                    documentType = viewModel.documentType;
                }


                if (viewModel != null) {
                    // read viewModel.buildDocumentLabel(orderModel)
                    buildViewModelDocumentLabel = viewModel.buildDocumentLabel(orderModel);
                }
            }
            // Order number, distributor and match type are read for any change, because both the
            // action label and the confirm message use them.
            if (viewModel != null) {
                // read viewModel.matchType
                matchType = viewModel.matchType;
                // read viewModel.orderNumber
                orderNumber = viewModel.orderNumber;
                // read viewModel.distributor
                distributor = viewModel.distributor;
            }

            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getActionLabel(orderNumber, distributor, matchType)
                    getViewModelActionLabel = viewModel.getActionLabel(orderNumber, distributor, matchType);
                }
            }
                // Computed under the wider 0xd mask because it is the only value that takes
                // selectedIndex. Example: setSelectedIndex(2) alone leaves flags at 0x4, so the
                // 0x9 test fails, this message is rebuilt with index 2, and only footerText is
                // written below.
                if (viewModel != null) {
                    // read viewModel.getConfirmMessage(orderNumber, selectedIndex, distributor, matchType)
                    getViewModelConfirmMessage = viewModel.getConfirmMessage(orderNumber, selectedIndex, distributor, matchType);
                }
        }
        // These five views depend only on the view model.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, documentType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, orderSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, buildViewModelDocumentLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, orderType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, getViewModelActionLabel);
        }
        // The footer is rewritten for view-model, index or full changes.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, getViewModelConfirmMessage);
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
        // Local field 0, the registered view model, is the only slot; any other returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((OrderItemViewModel) object, fieldId);
        }
        return false;
    }

}
