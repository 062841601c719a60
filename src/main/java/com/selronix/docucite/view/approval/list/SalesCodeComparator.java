/*
 * Orders approval models by the natural order of their sales codes; the first model's value must
 * be non-null, since compareTo is called on it.
 */
package com.selronix.docucite.view.approval.list;

import com.selronix.docucite.model.OrderApprovalModel;

import java.util.Comparator;

public class SalesCodeComparator implements Comparator<OrderApprovalModel> {
    @Override
    public int compare(OrderApprovalModel model, OrderApprovalModel t1) {
        return model.getSalesCode().compareTo(t1.getSalesCode());
    }
}
