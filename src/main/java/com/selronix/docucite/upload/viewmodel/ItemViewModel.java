/*
 * Wraps one order record for a row of the upload list. The constructor copies the id, payment
 * status, order type and matched order number into public fields. The getters read the name, date,
 * country code and distributor number from the record each time they are called. A click passes
 * the whole record to the upload listener.
 */
package com.selronix.docucite.upload.viewmodel;

import android.app.Activity;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.database.room.entity.DateConverter;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.upload.listener.OnUploadItemListener;

/**
 * Binds one queued order record to an upload list row. The row at position 0 is the head of the
 * queue and shows as selected.
 */
public class ItemViewModel extends BaseObservable {

    /**
     * These are copied once from the record, so they keep their construction-time values even if
     * the record changes later.
     */
    public final int itemId;
    public final int state;
    public final String orderType;
    public final String matchedOrderNumber;

    private final Activity activity;
    private final OrderRecord record;
    private final OnUploadItemListener listener;
    private final int position;
    /**
     * Starts at 0 until setActionType is called.
     */
    private int actionType;

    public ItemViewModel(Activity activity, OrderRecord record, OnUploadItemListener listener, int position) {
        this.activity = activity;
        this.record = record;
        this.listener = listener;
        this.position = position;
        this.itemId = record.getOrderId();
        this.state = record.getPaymentStatus();
        this.orderType = record.getOrderType();
        this.matchedOrderNumber = record.getMatchedToOrderNumber();
    }

    public String getFullName() {
        return record.getFullName();
    }

    public String getCreatedDateTime() {
        // When the record has no last-updated value, the row gets null instead of a formatted
        // date.
        return record.getLastUpdated() != null ? DateConverter.format(record.getLastUpdated()) : null;
    }

    public String getCountryCode() {
        return record.getDistributorCountryCode();
    }

    public String getDistributorNumber() {
        return record.getDistributorNumber();
    }

    /**
     * Only the row built with position 0 reports itself as selected.
     */
    public boolean isSelected() {
        return position == 0;
    }

    public int getActionType() {
        return actionType;
    }

    /**
     * Property id 3 is the one the row binding watches for the action type.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
        notifyPropertyChanged(3);
    }

    /**
     * The listener receives this row's record as it was given to the constructor.
     */
    public void onItemClick(int itemId) {
        listener.onUploadItem(record);
    }
}
