/*
 * Orders approval models by the natural order of their status values; the first model's value must
 * be non-null, since compareTo is called on it.
 */
package com.selronix.docucite.view.approval.list;

import com.selronix.docucite.model.OrderApprovalModel;

import java.util.Comparator;

public class StatusComparator implements Comparator<OrderApprovalModel> {
    @Override
    public int compare(OrderApprovalModel model, OrderApprovalModel t1) {
        return model.getStatus().compareTo(t1.getStatus());
    }
}
