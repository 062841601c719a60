package com.selronix.docucite.database.room.dao;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.model.OrderEsignatureModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for the neworder11 table. order_status is 0 for a draft and 1 for an order queued
 * for upload. Every method runs on the calling thread, except getOrdersLive.
 */
public interface OrderDao {

    /**
     * Stores a new order; an order id of 0 lets the database assign the next id, which is
     * returned.
     */
    long insertOrder(OrderRecord order);

    List<OrderRecord> getOrdersByStatus(int status);

    /**
     * Observable form of getOrdersByStatus. It emits again after writes to neworder11.
     */
    LiveData<List<OrderRecord>> getOrdersLive(int status);

    /**
     * Null when no order has this id.
     */
    OrderRecord getOrderById(int orderId);

    /**
     * Sets the order's upload hold, order_undo, as updateUndoFlag does (the callers pair it with
     * OrderDetailsDao.updateUndoFlag): 1 holds the order back from upload, 0 lets the upload job
     * send it; order_status, draft or queued, stays. Order ids start at 1, so id 0 changes nothing.
     */
    void updateStatus(int orderId, int status);

    /**
     * Sets the payment process state and the first name.
     */
    void updateOrderStatus(int orderId, int status, String firstName);

    /**
     * Sets order_status (1 queues the order for upload) and the first name.
     */
    void updateSyncFlag(int orderId, int status, String firstName);

    void updateDocumentCount(int orderId, String documentCount, String firstName);

    /**
     * Sets the payment process state alone.
     */
    void updateUploadStatus(int orderId, int state);

    void updatePendingFlag(int orderId, int paymentPending);

    /**
     * Sets order_undo, the flag that marks an order whose upload is being handled.
     */
    void updateUndoFlag(int orderId, int undo);

    /**
     * Replaces the creation date text, in the DateConverter format "yyyy-MM-dd HH:mm:ss".
     */
    void updateDateTime(int orderId, String dateTime);

    /**
     * Rewrites the distributor, customer and payment fields of an order.
     */
    void updateOrder(int orderId, String distributorNumber, String distributorName, String countryCode, String countryName, String firstName, String middleName, String lastName, String maternalName, String paternalName, String fullName, int paymentEligible, String apiOrderId, Date createdDate, String client, int approvalRequired, int autoApproved);

    /**
     * The same fields as the short form, plus the e-signature fields of an order.
     */
    void updateOrder(int orderId, String distributorNumber, String distributorName, String countryCode, String countryName, String firstName, String middleName, String lastName, String maternalName, String paternalName, String fullName, int paymentEligible, String apiOrderId, Date createdDate, String client, int approvalRequired, int autoApproved,
                     String eSignOrder, String salespersonCode, String salespersonEmail, String eSignOrderType, String eSignOrderMode, String distributorDelivery, String preferredLanguage, String customerEmail, String includeEnglishForm,
                     String address, String apartmentNo, String city, String state, String stateAbbreviation, String postalCode, String whereToContact, String homeOrCellPhone, String workPhone, String workExtension,
                     String cosigner, String cosignerFirstName, String cosignerMiddleName, String cosignerLastName, String cosignerPaternalLastName, String cosignerMaternalLastName, String cosignerEmail, String cosignerFullName, String cosignerCellPhone, String cosignerAddressSame,
                     String matchType, String matchToEnvelopeId, String colony, String streets,
                     String witnessDropdownValue, String witnessOneFirstName, String witnessOneLastName, String witnessOneEmail, String witnessTwoFirstName, String witnessTwoLastName, String witnessTwoEmail,
                     ArrayList<OrderEsignatureModel> eSignatures);

    void deleteOrderById(int orderId);

    void deleteAll();
}
