/*
 * Orders approval models by the natural order of their distributor numbers; the first model's
 * value must be non-null, since compareTo is called on it.
 */
package com.selronix.docucite.view.approval.list;

import com.selronix.docucite.model.OrderApprovalModel;

import java.util.Comparator;

public class DistributorNumberComparator implements Comparator<OrderApprovalModel> {
    @Override
    public int compare(OrderApprovalModel model, OrderApprovalModel t1) {
        return model.getDistributorNumber().compareTo(t1.getDistributorNumber());
    }
}
