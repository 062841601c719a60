/*
 * Declares the binding contract for the order list layout. The constructor takes the layout's
 * views in a fixed order and passes only the binding component, root and field count to
 * ViewDataBinding. Subclasses implement setViewModel for an OrderReviewViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.orderreview.viewmodel.OrderReviewViewModel;
import com.selronix.docucite.utils.CoverFlow;

public abstract class OrderListBinding extends ViewDataBinding {
  /**
   * Arguments must follow this parameter order, since a subclass fills each one by position from
   * its mapped view array.
   */
  protected OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoverFlow coverFlowOR, TextView noDocumentsTV, ProgressBar progressBar,
      RelativeLayout relORBelowTitleMatchOrder, RelativeLayout relORBelowTitleNewOrder,
      TextView txtORActionTypeMatch, TextView txtORActionTypeMatchOrderID,
      TextView txtORActionTypeNew, TextView txtORCustomerName, TextView txtORDocumentCount,
      TextView txtORSalesPersonCode, TextView txtORSalesPersonName) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(OrderReviewViewModel viewModel);
}
