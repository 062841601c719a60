/*
 * Orders approval models by a chain of comparators tried in the order given; later ones only break
 * ties left by earlier ones.
 */
package com.selronix.docucite.view.approval.list;

import com.selronix.docucite.model.OrderApprovalModel;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CompositeComparator implements Comparator<OrderApprovalModel> {
    private List<Comparator<OrderApprovalModel>> comparators;

    @SafeVarargs
    public CompositeComparator(Comparator<OrderApprovalModel>... comparators) {
        this.comparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(OrderApprovalModel model, OrderApprovalModel t1) {
        for (Comparator<OrderApprovalModel> comparator: comparators) {
            int result = comparator.compare(model, t1);
            if (result != 0) {
                return result;
            }
        }

        // Reached when every comparator ties or none was given, so the pair counts as equal.
        return 0;
    }
}
