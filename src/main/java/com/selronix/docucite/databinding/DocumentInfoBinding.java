/*
 * Declares the abstract data-binding base for the document info layout. It receives the layout's
 * views in a fixed parameter order, keeps seven of them as public final fields, and leaves three
 * bound variables to abstract setters that a concrete subclass must implement.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.order.viewmodel.OrderItemViewModel;

public abstract class DocumentInfoBinding extends ViewDataBinding {
  
    /**
     * This class never writes these fields, so they stay null and 0 until a subclass assigns them.
     */
    protected OrderItemViewModel viewModel;
    protected int selectedIndex;
    /**
     * The signed-in profile's name; stored only, no view reads it.
     */
    protected String profileName;
  
  
    /**
     * Each field takes the parameter of the same name. For example, noteText is kept, while the
     * noteLayout parameter just before it is not.
     */
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView statusText;
    public final TextView footerText;
    public final TextView noteText;

  
    protected DocumentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View documentInfoDivider
        , TextView documentInfoHeaderText
        , LinearLayout documentInfoHeaderLayout
        , TextView documentInfoDateText
        , TextView documentInfoDueText
        , LinearLayout documentInfoDetailLayout
        , LinearLayout documentInfoBodyLayout
        , LinearLayout documentInfoFooterLayout
        , TextView documentInfoPriceText
        , TextView documentInfoQuantityText
        , LinearLayout documentInfoItemLayout
        , TextView documentInfoTotalText
        , TextView documentInfoTaxText
        , TextView documentInfoDiscountText
        , LinearLayout documentInfoPriceLayout
        , TextView documentInfoShippingText
        , TextView documentInfoHandlingText
        , TextView documentInfoInsuranceText
        , LinearLayout documentInfoSummaryLayout
        , TextView documentInfoWeightText
        , TextView documentInfoSizeText
        , TextView documentInfoCountText
        , LinearLayout documentInfoSectionLayout
        , TextView documentInfoOrderText
        , TextView documentInfoCustomerText
        , TextView documentInfoSupplierText
        , LinearLayout documentInfoStatusLayout
        , TextView documentInfoPageText
        , TextView documentInfoPagesText
        , TextView documentInfoCopiesText
        , LinearLayout documentInfoStampLayout
        , TextView documentInfoSignText
        , TextView documentInfoInitialsText
        , LinearLayout rootLayout
        , TextView titleText
        , TextView subtitleText
        , TextView amountText
        , TextView statusText
        , TextView footerText
        , LinearLayout noteLayout
        , TextView noteText
    ) {
        // _localFieldCount is the number of observable slots ViewDataBinding reserves. Only the
        // seven views assigned below are stored, and the remaining view parameters are not kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.noteText = noteText;
    }
  
    public abstract void setViewModel(OrderItemViewModel viewModel);
  
    public abstract void setSelectedIndex(int selectedIndex);

    public abstract void setProfileName(String profileName);
}
