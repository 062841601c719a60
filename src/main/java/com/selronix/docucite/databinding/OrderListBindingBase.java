/*
 * Abstract binding base for an order list layout. The layout holds a cover flow, a status row,
 * three e-signature rows (salesperson, order type and match order type), each with a title and a
 * name, a no-documents message, a progress bar and a document count. Subclasses map these views
 * and implement setModel for an OrderEsignViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.view.esign.viewmodel2.OrderEsignViewModel;

public abstract class OrderListBindingBase extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable fields the subclass registers for change events;
     * the shown subclass passes 0.
     */
    protected OrderListBindingBase(Object dataBindingComponent, View root_, int localFieldCount
        , CoverFlow coverFlowOR
        , TextView esignStatus
        , LinearLayout esignatureMatchordertypeLl
        , TextView esignatureMatchordertypeName
        , TextView esignatureMatchordertypeTitle
        , LinearLayout esignatureOrdertypeLl
        , TextView esignatureOrdertypeName
        , TextView esignatureOrdertypeTitle
        , LinearLayout esignatureSalespersonLl
        , TextView esignatureSalespersonName
        , TextView esignatureSalespersonTitle
        , TextView esignstatusValue
        , TextView noDocumentsTV
        , ProgressBar progressBar
        , RelativeLayout relORBelowTitleNewOrder
        , LinearLayout statusll
        , TextView txtORActionTypeNew
        , TextView txtORCustomerName
        , TextView txtORDocumentCount
    ) {
        super(dataBindingComponent, root_, localFieldCount);
    }

    /**
     * Subclasses also reach this through setVariable when the variable id is 5.
     */
    public abstract void setModel(OrderEsignViewModel model);
}
