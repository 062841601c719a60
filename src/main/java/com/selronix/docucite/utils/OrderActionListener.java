/*
 * Callback asking the implementer to reload its list of orders awaiting approval.
 */
package com.selronix.docucite.utils;

public interface OrderActionListener {
    public void onRefreshOrderApprovalList();
}
