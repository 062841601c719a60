/*
 * Reorders lists of matched orders and of order approvals for display, picking the sort key by
 * matching a caller-supplied label against string resources and the direction by an int flag.
 * sortMatchedOrders builds one comparator per key, sorts a copy of the input, then copies it
 * forwards or backwards into a fresh list, so neither input list is reordered. sortOrderApprovals
 * first splits entries by status into two groups, then sorts and optionally reverses each group,
 * then joins the groups in an order that depends on whether the viewer is an approver. Both
 * methods catch exceptions, print the stack trace and fall back to a list they were given or a
 * copy of it.
 */
package com.selronix.docucite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selronix.docucite.R;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.model.OrderApprovalModel;
import com.selronix.docucite.view.approval.list.CompositeComparator;
import com.selronix.docucite.view.approval.list.CreatedDateTimeComparator;
import com.selronix.docucite.view.approval.list.DistributorNumberComparator;
import com.selronix.docucite.view.approval.list.FullNameComparator;
import com.selronix.docucite.view.approval.list.SalesCodeComparator;
import com.selronix.docucite.view.approval.list.StatusComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stateless holder of static sort helpers; both methods take the Context only to read the sort
 * label strings.
 */
public class OrderSorter {

    /**
     * Returns a new sorted list of originalList's entries, or matchedOrdersModel itself when
     * originalList is null or empty or sort is empty. sortType 1 gives ascending keys for every
     * label, which for the date label means oldest first; any other value gives descending keys.
     * In the key comparators, ties on the key are broken by creation time, and sortType reaches
     * inside them so that tied entries that have timestamps end up newest first in both
     * directions.
     */
    public static ArrayList<MatchToOrderModel> sortMatchedOrders(ArrayList<MatchToOrderModel> originalList, ArrayList<MatchToOrderModel> matchedOrdersModel, String sort, Context context, int sortType) {
        ArrayList<MatchToOrderModel> matchedModel1 = null;
        try {
            // Copying into matchedModel1 keeps Collections.sort, which sorts in place, from
            // reordering the caller's originalList.
            if (originalList != null && originalList.size() > 0) {
                matchedModel1 = new ArrayList<>(originalList);
            } else {
                // With nothing to sort, the second list is handed back as is, and it may be null.
                return matchedOrdersModel;
            }

            Comparator<MatchToOrderModel> comparator = null;

            // With an empty or null sort label the whole block is skipped, and matchedOrdersModel
            // is returned untouched while originalList is ignored.
            if (!TextUtils.isEmpty(sort)) {
                // Labels are matched exactly against the resolved resource strings, so sort must
                // equal the text of one of these string resources.
                if (sort.equals(context.getResources().getString(R.string.sort_order_date))) {
                    // Orders newest first by parsed creation time, with empty timestamps ahead of
                    // all others; sortType is not read here and is applied afterwards by the copy
                    // loop.
                    comparator = new Comparator<MatchToOrderModel>() {
                        @Override
                        public int compare(MatchToOrderModel model1, MatchToOrderModel model2) {
                            try {
                                // An entry with an empty timestamp ranks before any entry that has
                                // one, and two empty ones tie; every comparator in this method
                                // uses the same empty-first pattern for its field.
                                if (TextUtils.isEmpty(model1.getCreatedDateTime())) {
                                    if (!TextUtils.isEmpty(model2.getCreatedDateTime()))
                                        return -1;
                                    else
                                        return 0;
                                }

                                if (TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                    return 1;
                                }

                                // Later timestamps return -1, so this comparator puts newest
                                // first; equal timestamps return 0.
                                if (!TextUtils.isEmpty(model1.getCreatedDateTime())
                                        && !TextUtils.isEmpty(model2.getCreatedDateTime()))
                                    return Long.compare(AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()));
                                else
                                    return 0;
                            } catch (Exception e) {
                                // If parseIsoTimestamp throws, the pair is treated as equal
                                // instead of aborting the sort.
                                e.printStackTrace();
                            }
                            return 0;
                        }
                    };
                } else if (sort.equals(context.getResources().getString(R.string.sort_order_number))) {
                    comparator = new Comparator<MatchToOrderModel>() {
                        @Override
                        public int compare(MatchToOrderModel model1, MatchToOrderModel model2) {
                            if (TextUtils.isEmpty(model1.getOrderNumber())) {
                                if (!TextUtils.isEmpty(model2.getOrderNumber()))
                                    return -1;
                                else
                                    return 0;
                            }
                            if (TextUtils.isEmpty(model2.getOrderNumber())) {
                                return 1;
                            }
                            // Order numbers are compared as integers, so 9 sorts before 10; a
                            // non-numeric value throws, which the outer catch turns into returning
                            // a copy of originalList in its original order.
                            return Integer.valueOf(Integer.parseInt(model1.getOrderNumber())).compareTo((Integer.parseInt(model2.getOrderNumber())));

                        }
                    };
                } else if (sort.equals(context.getResources().getString(R.string.sort_sales_person_code))) {
                    // Sales codes compare ignoring case, so "ab" and "AB" form one group that is
                    // ordered by creation time.
                    comparator = new Comparator<MatchToOrderModel>() {
                        @Override
                        public int compare(MatchToOrderModel model1, MatchToOrderModel model2) {
                            if (TextUtils.isEmpty(model1.getSalesCode())) {
                                if (!TextUtils.isEmpty(model2.getSalesCode()))
                                    return -1;
                                else
                                    return 0;
                            }

                            if (TextUtils.isEmpty(model2.getSalesCode())) {
                                return 1;
                            }

                            // Example with codes "B", "a" (older) and "A" (newer): with sortType 1
                            // the sort gives A, a, B, which is copied as is; with sortType 0 it
                            // gives a, A, B and the reversed copy is B, A, a, so the newer "A"
                            // still comes before "a".
                            if (model1.getSalesCode().equalsIgnoreCase(model2.getSalesCode())) {

                                try {
                                    if (TextUtils.isEmpty(model1.getCreatedDateTime())) {
                                        if (!TextUtils.isEmpty(model2.getCreatedDateTime()))
                                            return -1;
                                        else
                                            return 0;
                                    }

                                    if (TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                        return 1;
                                    }

                                    // The two checks above make this condition always true, so
                                    // execution falls through to the final comparison only when
                                    // parsing throws, and that comparison then yields 0 because
                                    // the codes are equal ignoring case.
                                    if (!TextUtils.isEmpty(model1.getCreatedDateTime())
                                            && !TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                        if (sortType == 1)
                                            return Long.compare(AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()));
                                        else {
                                            return Long.compare(AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Used for different codes, or after a failed tie-break:
                            // case-insensitive order of the codes.
                            return model1.getSalesCode().compareToIgnoreCase(model2.getSalesCode());
                        }
                    };
                } else if (sort.equals(context.getResources().getString(R.string.sort_distributor_number))) {
                    // Orders by distributor number as an integer, then by country code ignoring
                    // case, then by creation time with the same sortType-dependent tie-break as
                    // the sales-code comparator.
                    comparator = new Comparator<MatchToOrderModel>() {
                        @Override
                        public int compare(MatchToOrderModel model1, MatchToOrderModel model2) {

                            if (TextUtils.isEmpty(model1.getDistributorNumber())) {
                                if (!TextUtils.isEmpty(model2.getDistributorNumber()))
                                    return -1;
                                else
                                    return 0;
                            }
                            if (TextUtils.isEmpty(model2.getDistributorNumber())) {
                                return 1;
                            }
                            // Both numbers are parsed here and again below. A non-numeric value
                            // throws NumberFormatException out of Collections.sort, and the method
                            // then returns a copy of originalList in its original order. Leading
                            // zeros do not count, so "007" and "7" compare equal and fall through
                            // to the country code.
                            if (Integer.parseInt(model1.getDistributorNumber()) == Integer.parseInt(model2.getDistributorNumber())) {
                                // Equal distributor numbers fall back to the country code, again
                                // with empty values first.
                                if (TextUtils.isEmpty(model1.getCountryCode())) {
                                    if (!TextUtils.isEmpty(model2.getCountryCode()))
                                        return -1;
                                    else
                                        return 0;
                                }

                                if (TextUtils.isEmpty(model2.getCountryCode())) {
                                    return 1;
                                }

                                // Creation time decides only when both number and country tie; if
                                // parsing fails in the catch below, the pair is ordered by country
                                // code, which gives 0 here.
                                if (model1.getCountryCode().equalsIgnoreCase(model2.getCountryCode())) {

                                    try {
                                        if (TextUtils.isEmpty(model1.getCreatedDateTime())) {
                                            if (!TextUtils.isEmpty(model2.getCreatedDateTime()))
                                                return -1;
                                            else
                                                return 0;
                                        }

                                        if (TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                            return 1;
                                        }

                                        if (!TextUtils.isEmpty(model1.getCreatedDateTime())
                                                && !TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                            if (sortType == 1)
                                                return Long.compare(AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()));
                                            else {
                                                return Long.compare(AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return model1.getCountryCode().compareToIgnoreCase(model2.getCountryCode());

                            } else
                                return Integer.compare(Integer.parseInt(model1.getDistributorNumber()), Integer.parseInt(model2.getDistributorNumber()));
                        }
                    };
                } else if (sort.equals(context.getResources().getString(R.string.sort_work_flow_location))) {
                    // Workflow locations compare case-insensitively as text, with ties broken by
                    // creation time as in the sales-code comparator.
                    comparator = new Comparator<MatchToOrderModel>() {
                        @Override
                        public int compare(MatchToOrderModel model1, MatchToOrderModel model2) {
                            if (TextUtils.isEmpty(model1.getWorkflowLocation())) {
                                if (!TextUtils.isEmpty(model2.getWorkflowLocation()))
                                    return -1;
                                else
                                    return 0;
                            }

                            if (TextUtils.isEmpty(model2.getWorkflowLocation())) {
                                return 1;
                            }
                            if (model1.getWorkflowLocation().equalsIgnoreCase(model2.getWorkflowLocation())) {
                                try {
                                    if (TextUtils.isEmpty(model1.getCreatedDateTime())) {
                                        if (!TextUtils.isEmpty(model2.getCreatedDateTime()))
                                            return -1;
                                        else
                                            return 0;
                                    }

                                    if (TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                        return 1;
                                    }

                                    if (!TextUtils.isEmpty(model1.getCreatedDateTime())
                                            && !TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                        if (sortType == 1)
                                            return Long.compare(AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()));
                                        else {
                                            return Long.compare(AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return model1.getWorkflowLocation().compareToIgnoreCase(model2.getWorkflowLocation());
                        }
                    };

                } else if (sort.equals(context.getResources().getString(R.string.sort_customer_name))) {
                    // Customer full names compare case-insensitively, with ties broken by creation
                    // time as above; empty names come first in this comparator's order.
                    comparator = new Comparator<MatchToOrderModel>() {
                        @Override
                        public int compare(MatchToOrderModel model1, MatchToOrderModel model2) {
                            if (TextUtils.isEmpty(model1.getFullName())) {
                                if (!TextUtils.isEmpty(model2.getFullName()))
                                    return -1;
                                else
                                    return 0;
                            }

                            if (TextUtils.isEmpty(model2.getFullName())) {
                                return 1;
                            }
                            if (model1.getFullName().equalsIgnoreCase(model2.getFullName())) {
                                try {
                                    if (TextUtils.isEmpty(model1.getCreatedDateTime())) {
                                        if (!TextUtils.isEmpty(model2.getCreatedDateTime()))
                                            return -1;
                                        else
                                            return 0;
                                    }

                                    if (TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                        return 1;
                                    }

                                    if (!TextUtils.isEmpty(model1.getCreatedDateTime())
                                            && !TextUtils.isEmpty(model2.getCreatedDateTime())) {
                                        if (sortType == 1)
                                            return Long.compare(AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()));
                                        else {
                                            return Long.compare(AppUtils.parseIsoTimestamp(model1.getCreatedDateTime()), AppUtils.parseIsoTimestamp(model2.getCreatedDateTime()));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return model1.getFullName().compareToIgnoreCase(model2.getFullName());
                        }
                    };
                }
                // When no resource label matches, comparator stays null and Collections.sort uses
                // natural ordering. That throws ClassCastException unless MatchToOrderModel is
                // Comparable, and the outer catch then returns a copy of originalList in its
                // original order.
                matchedOrdersModel = new ArrayList<>();
                // Sorts the copy in place; an exception thrown by a comparator, such as from
                // Integer.parseInt, propagates from here to the outer catch.
                Collections.sort(matchedModel1, comparator);
                // The date comparator is descending while the other comparators are ascending by
                // key, so the reversal happens on opposite sortType values to make sortType 1 mean
                // ascending for every label. For example, dates on days 1, 3 and 2 sort to 3, 2, 1
                // and are copied backwards to 1, 2, 3 when sortType is 1.
                if (sort.equals(context.getResources().getString(R.string.sort_order_date))) {
                    if (sortType == 1) {
                        for (int k = matchedModel1.size() - 1; k >= 0; k--) {
                            matchedOrdersModel.add(matchedModel1.get(k));
                        }
                    } else {
                        matchedOrdersModel.addAll(matchedModel1);
                    }
                } else {
                    // Copying backwards from the last index also moves the empty-key entries,
                    // which the comparators put first, to the end of the result.
                    if (sortType != 1) {
                        for (int k = matchedModel1.size() - 1; k >= 0; k--) {
                            matchedOrdersModel.add(matchedModel1.get(k));
                        }
                    } else {
                        matchedOrdersModel.addAll(matchedModel1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // originalList is non-empty here, so its entries are returned in their original
            // order.
            return new ArrayList<>(originalList);
        }
        // Holds a new list when sort is non-empty, or the caller's own matchedOrdersModel when
        // sort is empty.
        return matchedOrdersModel;
    }

    /**
     * Returns originalList's entries regrouped by status and sorted, or approvals itself when
     * originalList is null or empty or anything throws. Entries whose status is neither of the two
     * that the isApprover branch looks for are left out of the result.
     */
    public static ArrayList<OrderApprovalModel> sortOrderApprovals(ArrayList<OrderApprovalModel> originalList, ArrayList<OrderApprovalModel> approvals, String sort, Context context, int sortType, boolean isApprover) {
        ArrayList<OrderApprovalModel> approvalList = null;
        try {
            if (originalList != null && originalList.size() > 0) {
                approvalList = new ArrayList<>();
                ArrayList<OrderApprovalModel> approvalList1 = new ArrayList<>();
                ArrayList<OrderApprovalModel> approvalList2 = new ArrayList<>();

                // A null status makes equals throw NullPointerException, which sends the whole
                // call to the catch, and approvals is returned unchanged.
                for (int i = 0; i < originalList.size(); i++) {
                    // Approvers get "NEEDS APPROVAL" entries in the first group, other users get
                    // "IN REVIEW" ones; "RETURNED" goes to the second group for both. Status
                    // strings must match exactly, including case.
                    if (isApprover) {
                        if (originalList.get(i).getStatus().equals("NEEDS APPROVAL")) {
                            approvalList1.add(originalList.get(i));
                        } else if (originalList.get(i).getStatus().equals("RETURNED")) {
                            approvalList2.add(originalList.get(i));
                        }
                    } else {
                        if (originalList.get(i).getStatus().equals("IN REVIEW")) {
                            approvalList1.add(originalList.get(i));
                        } else if (originalList.get(i).getStatus().equals("RETURNED")) {
                            approvalList2.add(originalList.get(i));
                        }
                    }
                }

                // Only four labels are handled here. The order-number and workflow-location
                // labels, an unknown label or an empty one leave each group in input order, though
                // the group is still reversed below when sortType is 1.
                if (!TextUtils.isEmpty(sort)) {
                    if (sort.equals(context.getResources().getString(R.string.sort_order_date))) {
                        // The two groups are sorted separately, so no key ordering ever mixes
                        // entries across groups; each group holds entries of a single status
                        // string.
                        if (approvalList1.size() > 0)
                            Collections.sort(approvalList1, new CompositeComparator(
                                    new StatusComparator(),
                                    new CreatedDateTimeComparator()
                            ));
                        if (approvalList2.size() > 0)
                            Collections.sort(approvalList2, new CompositeComparator(
                                    new StatusComparator(),
                                    new CreatedDateTimeComparator()
                            ));
                    } else if (sort.equals(context.getResources().getString(R.string.sort_sales_person_code))) {
                        if (approvalList1.size() > 0)
                            Collections.sort(approvalList1, new CompositeComparator(
                                    new StatusComparator(),
                                    new SalesCodeComparator()
                            ));
                        if (approvalList2.size() > 0)
                            Collections.sort(approvalList2, new CompositeComparator(
                                    new StatusComparator(),
                                    new SalesCodeComparator()
                            ));
                    } else if (sort.equals(context.getResources().getString(R.string.sort_distributor_number))) {
                        if (approvalList1.size() > 0)
                            Collections.sort(approvalList1, new CompositeComparator(
                                    new StatusComparator(),
                                    new DistributorNumberComparator()
                            ));
                        if (approvalList2.size() > 0)
                            Collections.sort(approvalList2, new CompositeComparator(
                                    new StatusComparator(),
                                    new DistributorNumberComparator()
                            ));
                    } else if (sort.equals(context.getResources().getString(R.string.sort_customer_name))) {
                        if (approvalList1.size() > 0)
                            Collections.sort(approvalList1, new CompositeComparator(
                                    new StatusComparator(),
                                    new FullNameComparator()
                            ));
                        if (approvalList2.size() > 0)
                            Collections.sort(approvalList2, new CompositeComparator(
                                    new StatusComparator(),
                                    new FullNameComparator()
                            ));
                    }
                }
                // Unlike sortMatchedOrders, sortType 1 reverses both groups whatever the label.
                // The reversal comes after sorting, so it also flips the order of ties.
                if (sortType == 1) {
                    if (approvalList1.size() > 0)
                        Collections.reverse(approvalList1);
                    if (approvalList2.size() > 0)
                        Collections.reverse(approvalList2);
                }
                // Approvers get the "NEEDS APPROVAL" group first and then returned entries; other
                // users get returned entries first and then those in review.
                if (isApprover) {
                    if (approvalList1.size() > 0)
                        approvalList.addAll(approvalList1);
                    if (approvalList2.size() > 0)
                        approvalList.addAll(approvalList2);
                } else {
                    if (approvalList2.size() > 0)
                        approvalList.addAll(approvalList2);
                    if (approvalList1.size() > 0)
                        approvalList.addAll(approvalList1);
                }

            } else {
                // With nothing to sort, approvals is handed back as is, and it may be null.
                return approvals;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a comparator exception or a null status, discards the partial
            // work and returns approvals, not originalList.
            return approvals;
        }
        // Always a new list here, and it is empty when no entry has one of the two statuses.
        return approvalList;
    }
}
