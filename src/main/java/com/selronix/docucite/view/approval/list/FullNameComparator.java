/*
 * Orders approval models by the natural order of their full names; the first model's value must be
 * non-null, since compareTo is called on it.
 */
package com.selronix.docucite.view.approval.list;

import com.selronix.docucite.model.OrderApprovalModel;

import java.util.Comparator;

public class FullNameComparator implements Comparator<OrderApprovalModel> {
    @Override
    public int compare(OrderApprovalModel model, OrderApprovalModel t1) {
        return model.getFullName().compareTo(t1.getFullName());
    }
}
