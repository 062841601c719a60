/*
 * Stores, reads, updates and deletes rows of neworder11 through Room's runtime, with one prepared
 * statement per operation. The constructor only defines SQL text; each statement compiles on first
 * use and is reused after that. Every write method acquires its statement, binds arguments by
 * position and passes it to execute, which wraps the update in a transaction and releases the
 * statement. The blocking reads use pooled RoomSQLiteQuery objects and the shared readOrders
 * mapper, which turns each cursor row back into an OrderRecord. getOrdersLive keeps its query
 * bound for the life of its LiveData and runs it again whenever Room's invalidation tracker
 * reports a write to neworder11.
 */
package com.selronix.docucite.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selronix.docucite.database.room.entity.DateConverter;
import com.selronix.docucite.database.room.entity.EsignatureJsonConverter;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.model.OrderEsignatureModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for neworder11. OrderRecord carries the table's 92 columns in the order of the CREATE
 * statement in SelroNixDataBase_Impl: the insert binds, the reads in readOrders and the record's
 * constructor all follow that order. The creation date goes through DateConverter and the
 * e-signature list through EsignatureJsonConverter.
 */
public final class OrderDao_Impl implements OrderDao {
    /**
     * Every statement and query of this DAO runs against this database. Its transactions frame
     * each write, and its invalidation tracker drives getOrdersLive. All writes here go through
     * it, so they all notify that tracker and any live list on neworder11 refreshes after each
     * one.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole OrderRecord in one INSERT of 92 placeholders, and insertOrder is its only
     * user. It binds through the bind override in the constructor. Adding a column therefore means
     * changing the column list, the placeholder count, bind and readOrders together, or the
     * positions drift apart.
     */
    private final EntityInsertionAdapter<OrderRecord> __insertionAdapterOfOrderRecord;

    /**
     * Each SharedSQLiteStatement below holds one fixed SQL string. It compiles that string on its
     * first acquire and hands the same compiled statement back while no other caller holds it.
     * This one backs updateOrderStatus, which writes order_process_payment_state and
     * order_firstname and leaves order_status alone.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateOrderStatus;

    /**
     * Backs updateSyncFlag, the only update here that writes order_status. getOrdersByStatus and
     * getOrdersLive filter on that column, so changing it between 0 and 1 moves an order from one
     * of those lists to the other.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncFlag;

    /**
     * Backs updateDocumentCount. The count is kept as text, which matches how readOrders reads
     * order_documentsCount with getString.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentCount;

    /**
     * Backs updateUploadStatus. It writes the same payment process column as the statement for
     * updateOrderStatus but has no first-name placeholder.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadStatus;

    /**
     * Backs updatePendingFlag. It changes only order_payment_pending; the API payment pending
     * column set at insert keeps its value.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePendingFlag;

    /**
     * Backs updateUndoFlag and, through it, updateStatus, so both methods share this one compiled
     * statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUndoFlag;

    /**
     * Backs updateDateTime. That method receives the creation date already as text, so
     * DateConverter.format, which insert and both updateOrder forms apply, is not involved here.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDateTime;

    /**
     * Has seventeen SET placeholders that bindOrderFields fills, followed by the order id as
     * placeholder 18 in the WHERE clause.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

    /**
     * Starts with the same 17 columns as the short update. Then come 40 e-signature text columns,
     * the JSON column for the signature list at 58 and the order id at 59.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateOrderWithEsign;

    /**
     * Removes one row by id. An id with no matching row leaves the table as it was and raises no
     * error.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOrderById;

    /**
     * Has no WHERE clause, so it removes every order in neworder11, drafts and queued orders
     * alike.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the adapter and the statement wrappers. No SQL is compiled or run here; each
     * wrapper compiles its query the first time a method acquires it.
     */
    public OrderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOrderRecord = new EntityInsertionAdapter<OrderRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets an order id of 0 take the next autoincrement id.
                return "INSERT OR ABORT INTO `neworder11` (`order_id`,`order_distributor_id`,`order_countrycode`,`order_firstname`,`order_middlename`,`order_maternalname`,`order_paternalname`,`order_lastname`,`order_createddate`,`order_status`,`order_type`,`order_countryname`,`order_distname`,`order_undo`,`order_resubmit_count`,`order_apiOrderId`,`order_salesCode`,`order_distributorNumber`,`order_client`,`order_orderNumber`,`order_customerNumber`,`order_fullName`,`order_workflowLocation`,`order_approvalStatus`,`order_isMatchableOrder`,`order_createdDateTime`,`order_dataCenter`,`order_wpId`,`order_distributorSalesCode`,`order_isDeleted`,`order_workflowDateTime`,`order_latitude`,`order_longitude`,`order_apiVersion`,`order_appVersion`,`order_deviceId`,`order_actionType`,`order_matchedToOrderNumber`,`order_isViewable`,`order_salesPersonName`,`order_lastModifiedDate`,`order_customerLanguage`,`order_documentsCount`,`order_payment_pending`,`order_api_payment_pending`,`order_payment_eligible`,`order_payment_expiration_datetime`,`order_process_payment_state`,`IsApprovalRequired`,`IsAutoApproved`,`order_eSign_Order`,`order_eSign_Salesperson1_Code`,`order_eSign_Salesperson1_Email`,`order_eSign_Order_Type`,`order_eSign_Order_Mode`,`order_envelopeId`,`order_eSign_distributorDelivery`,`order_eSign_prefered_lang`,`order_eSign_Email`,`order_eSign_include_english_form`,`order_esign_address`,`order_eSign_apartment_No`,`order_eSign_city`,`order_eSign_State`,`order_eSign_State_Abbreviation`,`order_eSign_postal_code`,`order_eSign_where_to_contact`,`order_eSign_home_or_cell_phone`,`order_eSign_work_phone`,`order_eSign_work_extension`,`order_eSign_Cosigner`,`order_eSign_CosignerFirstName`,`order_eSign_CosignerMiddleName`,`order_eSign_CosignerLastName`,`order_eSign_CosignerPaternalLastName`,`order_eSign_CosignerMaternalLastName`,`order_eSign_CosignerEmail`,`order_eSign_CosignerFullName`,`order_eSign_cosigner_address_same`,`order_eSign_cosigner_cell_phone`,`order_eSign_MatchType`,`order_matchToEnvelopeId`,`order_esign_colony`,`order_esign_streets`,`order_esign_witness_dropdownvalue`,`order_esign_witness_one_firstname`,`order_esign_witness_one_lastname`,`order_esign_witness_one_email`,`order_esign_witness_two_firstname`,`order_esign_witness_two_lastname`,`order_esign_witness_two_email`,`order_eSign_ESignatures`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one record by position, where position n is the n-th column of the INSERT
            // list. Values from primitive int getters are bound directly. Each String is checked
            // for null first because bindString rejects null, so a null field is stored as SQL
            // NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, OrderRecord value) {
                // The raw id is bound as is, and nullif in the SQL decides what is stored. With an
                // id of 0, nullif(0, 0) gives NULL and SQLite picks the key. With an id of 7, 7 is
                // stored, and if that id already exists, OR ABORT fails the insert.
                stmt.bindLong(1, value.getOrderId());
                stmt.bindLong(2, value.getDistributorId());
                // Text fields from here on follow one shape: a null value gives NULL in its
                // column, and any other value is stored unchanged, including an empty string.
                if (value.getDistributorCountryCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDistributorCountryCode());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFirstName());
                }
                if (value.getMiddleName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMiddleName());
                }
                if (value.getMaternalLastName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMaternalLastName());
                }
                if (value.getPaternalLastName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPaternalLastName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLastName());
                }
                // The record's getLastUpdated value fills order_createddate. readOrders parses
                // this same column back into the ninth constructor argument, and DateConverter
                // handles both directions.
                final String _tmpCreatedDate = DateConverter.format(value.getLastUpdated());
                if (_tmpCreatedDate == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmpCreatedDate);
                }
                // order_status is stored as given, so inserting a record with status 1 places it
                // straight into what getOrdersByStatus(1) returns, with no separate queue step.
                stmt.bindLong(10, value.getOrderStatus());
                if (value.getOrderType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOrderType());
                }
                if (value.getDistributorCountryName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDistributorCountryName());
                }
                if (value.getDistributorName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDistributorName());
                }
                // order_undo and the resubmit count come from primitive ints and are bound without
                // a null check; a record built with defaults stores 0 for both.
                stmt.bindLong(14, value.getUndo());
                stmt.bindLong(15, value.getResubmitCount());
                if (value.getApiOrderId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getApiOrderId());
                }
                if (value.getSalesCode() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSalesCode());
                }
                if (value.getDistributorNumber() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDistributorNumber());
                }
                if (value.getClientName() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getClientName());
                }
                if (value.getOrderNumber() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getOrderNumber());
                }
                if (value.getCustomerNumber() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCustomerNumber());
                }
                if (value.getFullName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getFullName());
                }
                if (value.getWorkflowLocation() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getWorkflowLocation());
                }
                if (value.getApprovalStatus() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getApprovalStatus());
                }
                // isMatchableOrder, isDeleted and isViewable are text columns. They are bound here
                // and read back in readOrders as strings, not as numbers.
                if (value.getIsMatchableOrder() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getIsMatchableOrder());
                }
                if (value.getCreatedDateTime() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getCreatedDateTime());
                }
                if (value.getDataCenter() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDataCenter());
                }
                if (value.getWpId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getWpId());
                }
                if (value.getDistributorSalesCode() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getDistributorSalesCode());
                }
                if (value.getIsDeleted() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getIsDeleted());
                }
                if (value.getWorkflowDateTime() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getWorkflowDateTime());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getLongitude());
                }
                if (value.getApiVersion() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getApiVersion());
                }
                if (value.getAppVersion() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getAppVersion());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getDeviceId());
                }
                if (value.getActionType() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getActionType());
                }
                if (value.getMatchedToOrderNumber() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getMatchedToOrderNumber());
                }
                if (value.getIsViewable() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getIsViewable());
                }
                if (value.getSalesPersonNameColumn() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getSalesPersonNameColumn());
                }
                if (value.getLastModifiedDate() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getLastModifiedDate());
                }
                if (value.getCustomerLanguage() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getCustomerLanguage());
                }
                if (value.getDocumentsCount() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getDocumentsCount());
                }
                // Positions 44 to 46 take the pending, API pending and payment eligible values,
                // all primitive ints. The expiration text sits at 47, and positions 48 to 50 again
                // take ints: the payment process state and the two approval values.
                stmt.bindLong(44, value.getPaymentPendingStatus());
                stmt.bindLong(45, value.getApiPaymentPending());
                stmt.bindLong(46, value.getEnablePayments());
                if (value.getPaymentExpirationDateTime() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getPaymentExpirationDateTime());
                }
                stmt.bindLong(48, value.getPaymentStatus());
                stmt.bindLong(49, value.getApprovalRequired());
                stmt.bindLong(50, value.getAutoApproved());
                if (value.getIsESignatureOrder() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getIsESignatureOrder());
                }
                if (value.getSalesPersonCode() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getSalesPersonCode());
                }
                if (value.getSalespersonEmail() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getSalespersonEmail());
                }
                if (value.getOrderESignOrderType() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getOrderESignOrderType());
                }
                if (value.getESignOrderMode() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, value.getESignOrderMode());
                }
                // order_envelopeId is written only by this insert. Neither updateOrder form names
                // it, so once inserted, it changes only through a new insert.
                if (value.getEnvelopeId() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, value.getEnvelopeId());
                }
                if (value.getESignDistributorDelivery() == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.getESignDistributorDelivery());
                }
                if (value.getCustomerPreferredLanguage() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, value.getCustomerPreferredLanguage());
                }
                if (value.getCustomerEmail() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getCustomerEmail());
                }
                if (value.getCustomerIncludeEnglishCopies() == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.getCustomerIncludeEnglishCopies());
                }
                if (value.getCustomerAddress() == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, value.getCustomerAddress());
                }
                if (value.getCustomerApartment() == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, value.getCustomerApartment());
                }
                if (value.getCustomerCity() == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, value.getCustomerCity());
                }
                if (value.getCustomerState() == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, value.getCustomerState());
                }
                if (value.getCustomerStateAbbreviation() == null) {
                    stmt.bindNull(65);
                } else {
                    stmt.bindString(65, value.getCustomerStateAbbreviation());
                }
                if (value.getCustomerPostalCode() == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindString(66, value.getCustomerPostalCode());
                }
                if (value.getCustomerWhereToContact() == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindString(67, value.getCustomerWhereToContact());
                }
                if (value.getCustomerHomeCellPhone() == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindString(68, value.getCustomerHomeCellPhone());
                }
                if (value.getCustomerWorkPhone() == null) {
                    stmt.bindNull(69);
                } else {
                    stmt.bindString(69, value.getCustomerWorkPhone());
                }
                if (value.getCustomerExtension() == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, value.getCustomerExtension());
                }
                if (value.getIsCosigner() == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, value.getIsCosigner());
                }
                if (value.getCosignerFirstName() == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindString(72, value.getCosignerFirstName());
                }
                if (value.getCosignerMiddleName() == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, value.getCosignerMiddleName());
                }
                if (value.getCosignerLastName() == null) {
                    stmt.bindNull(74);
                } else {
                    stmt.bindString(74, value.getCosignerLastName());
                }
                if (value.getCosignerPaternalLastName() == null) {
                    stmt.bindNull(75);
                } else {
                    stmt.bindString(75, value.getCosignerPaternalLastName());
                }
                if (value.getCosignerMaternalLastName() == null) {
                    stmt.bindNull(76);
                } else {
                    stmt.bindString(76, value.getCosignerMaternalLastName());
                }
                if (value.getCosignerEmail() == null) {
                    stmt.bindNull(77);
                } else {
                    stmt.bindString(77, value.getCosignerEmail());
                }
                if (value.getCosignerFullName() == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, value.getCosignerFullName());
                }
                // The INSERT lists order_eSign_cosigner_address_same before
                // order_eSign_cosigner_cell_phone, so the same-address value is bound at 79 and
                // the cell phone at 80. The long UPDATE names these two columns in the opposite
                // order, and its binding follows that order.
                if (value.getSameAddressAsCustomer() == null) {
                    stmt.bindNull(79);
                } else {
                    stmt.bindString(79, value.getSameAddressAsCustomer());
                }
                if (value.getCosignerCellPhone() == null) {
                    stmt.bindNull(80);
                } else {
                    stmt.bindString(80, value.getCosignerCellPhone());
                }
                if (value.getESignMatchType() == null) {
                    stmt.bindNull(81);
                } else {
                    stmt.bindString(81, value.getESignMatchType());
                }
                if (value.getMatchToEnvelopeId() == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, value.getMatchToEnvelopeId());
                }
                if (value.getCustomerColony() == null) {
                    stmt.bindNull(83);
                } else {
                    stmt.bindString(83, value.getCustomerColony());
                }
                if (value.getCustomerStreets() == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindString(84, value.getCustomerStreets());
                }
                if (value.getEsignWitnessValue() == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, value.getEsignWitnessValue());
                }
                if (value.getWitnessOneFirstName() == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindString(86, value.getWitnessOneFirstName());
                }
                if (value.getWitnessOneLastName() == null) {
                    stmt.bindNull(87);
                } else {
                    stmt.bindString(87, value.getWitnessOneLastName());
                }
                if (value.getWitnessOneEmail() == null) {
                    stmt.bindNull(88);
                } else {
                    stmt.bindString(88, value.getWitnessOneEmail());
                }
                if (value.getWitnessTwoFirstName() == null) {
                    stmt.bindNull(89);
                } else {
                    stmt.bindString(89, value.getWitnessTwoFirstName());
                }
                if (value.getWitnessTwoLastName() == null) {
                    stmt.bindNull(90);
                } else {
                    stmt.bindString(90, value.getWitnessTwoLastName());
                }
                if (value.getWitnessTwoEmail() == null) {
                    stmt.bindNull(91);
                } else {
                    stmt.bindString(91, value.getWitnessTwoEmail());
                }
                // The e-signature list is stored in one text column as JSON. The result of toJson,
                // not the list itself, decides here between NULL and text.
                final String _tmpESignatures = EsignatureJsonConverter.toJson(value.getOrderESignatures());
                if (_tmpESignatures == null) {
                    stmt.bindNull(92);
                } else {
                    stmt.bindString(92, _tmpESignatures);
                }
            }
        };
        this.__preparedStmtOfUpdateOrderStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the payment process state, 2 is the first name and 3 is the
                // order id.
                return "UPDATE neworder11 SET order_process_payment_state = ?, order_firstname = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateSyncFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has the same three-placeholder shape as the statement above, with order_status
                // in first place.
                return "UPDATE neworder11 SET order_status = ?, order_firstname = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateDocumentCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE neworder11 SET order_documentsCount = ?, order_firstname = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateUploadStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two placeholders: the state, then the order id.
                return "UPDATE neworder11 SET order_process_payment_state = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdatePendingFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE neworder11 SET order_payment_pending = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateUndoFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE neworder11 SET order_undo = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateDateTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Stores whatever text updateDateTime passes in, without going through
                // DateConverter.
                return "UPDATE neworder11 SET order_createddate = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // order_createddate here receives DateConverter.format of a Date, the same text
                // form that the insert writes.
                return "UPDATE neworder11 SET order_distributor_id = ?, order_distributorNumber = ?, order_distname = ?, order_countrycode = ?, order_countryname = ?, order_firstname = ?, order_middlename = ?, order_lastname = ?, order_maternalname = ?, order_paternalname = ?, order_fullName = ?, order_payment_eligible = ?, order_apiOrderId = ?, order_createddate = ?, order_client = ?, IsApprovalRequired = ?, IsAutoApproved = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateOrderWithEsign = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE neworder11 SET order_distributor_id = ?, order_distributorNumber = ?, order_distname = ?, order_countrycode = ?, order_countryname = ?, order_firstname = ?, order_middlename = ?, order_lastname = ?, order_maternalname = ?, order_paternalname = ?, order_fullName = ?, order_payment_eligible = ?, order_apiOrderId = ?, order_createddate = ?, order_client = ?, IsApprovalRequired = ?, IsAutoApproved = ?, order_eSign_Order = ?, order_eSign_Salesperson1_Code = ?, order_eSign_Salesperson1_Email = ?, order_eSign_Order_Type = ?, order_eSign_Order_Mode = ?, order_eSign_distributorDelivery = ?, order_eSign_prefered_lang = ?, order_eSign_Email = ?, order_eSign_include_english_form = ?, order_esign_address = ?, order_eSign_apartment_No = ?, order_eSign_city = ?, order_eSign_State = ?, order_eSign_State_Abbreviation = ?, order_eSign_postal_code = ?, order_eSign_where_to_contact = ?, order_eSign_home_or_cell_phone = ?, order_eSign_work_phone = ?, order_eSign_work_extension = ?, order_eSign_Cosigner = ?, order_eSign_CosignerFirstName = ?, order_eSign_CosignerMiddleName = ?, order_eSign_CosignerLastName = ?, order_eSign_CosignerPaternalLastName = ?, order_eSign_CosignerMaternalLastName = ?, order_eSign_CosignerEmail = ?, order_eSign_CosignerFullName = ?, order_eSign_cosigner_cell_phone = ?, order_eSign_cosigner_address_same = ?, order_eSign_MatchType = ?, order_matchToEnvelopeId = ?, order_esign_colony = ?, order_esign_streets = ?, order_esign_witness_dropdownvalue = ?, order_esign_witness_one_firstname = ?, order_esign_witness_one_lastname = ?, order_esign_witness_one_email = ?, order_esign_witness_two_firstname = ?, order_esign_witness_two_lastname = ?, order_esign_witness_two_email = ?, order_eSign_ESignatures = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfDeleteOrderById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM neworder11 WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM neworder11";
            }
        };
    }

    /**
     * The insert runs in its own transaction. setTransactionSuccessful is reached only if
     * insertAndReturnId returns, so a failed insert ends the transaction without committing, and
     * the exception reaches the caller. A duplicate order_id under OR ABORT is one such case.
     */
    @Override
    public long insertOrder(final OrderRecord order) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled INSERT, binds the record through bind, executes it
            // and releases the statement. It returns the row id that SQLite reports for the new
            // row.
            final long _result = __insertionAdapterOfOrderRecord.insertAndReturnId(order);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * A blocking read. A status that matches no row gives an empty list, never null, because
     * readOrders always returns the list it builds.
     */
    @Override
    public List<OrderRecord> getOrdersByStatus(final int status) {
        final String _sql = "SELECT * FROM neworder11 WHERE order_status = ?";
        // acquire takes a query object from Room's shared pool, sized for one argument. release in
        // the finally block returns it to the pool, so an exception from readOrders does not keep
        // it out of the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, status);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory first, and null means no
        // cancellation signal. The cursor is read directly and closed before the query object is
        // released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readOrders(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Nothing is read at call time. Once the LiveData is active, the callable runs on Room's query
     * executor, and it runs again whenever the invalidation tracker sees a write to neworder11. A
     * write through any method of this DAO therefore sends observers a fresh list.
     */
    @Override
    public LiveData<List<OrderRecord>> getOrdersLive(final int status) {
        final String _sql = "SELECT * FROM neworder11 WHERE order_status = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The status is bound once, here. Each LiveData keeps filtering on the status it was
        // created with, so watching a different status needs a new call.
        _statement.bindLong(1, status);
        // false means the callable does not run inside a transaction. neworder11 is the only table
        // it watches, so writes to any other table do not make it run again.
        return __db.getInvalidationTracker().createLiveData(new String[]{"neworder11"}, false, new Callable<List<OrderRecord>>() {
            @Override
            public List<OrderRecord> call() throws Exception {
                // Each run opens a new cursor over the same bound query object and closes it
                // before the list is handed to the LiveData.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readOrders(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The statement is shared by every re-run of call, so it is released only when the
            // callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Uses readOrders for a single-id lookup. An empty cursor gives null; otherwise the first
     * mapped row is returned.
     */
    @Override
    public OrderRecord getOrderById(final int orderId) {
        final String _sql = "SELECT * FROM neworder11 WHERE order_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<OrderRecord> _result = readOrders(_cursor);
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Delegates with no extra work, so it shares updateUndoFlag's statement, transaction and
     * release. Any change to updateUndoFlag's SQL or binding changes this method as well.
     */
    @Override
    public void updateStatus(final int orderId, final int status) {
        updateUndoFlag(orderId, status);
    }

    /**
     * The caller's first name is written together with the state, so passing null clears
     * order_firstname, because bindText binds NULL for it. An order id with no row updates nothing
     * and raises no error, since execute ignores the count of affected rows.
     */
    @Override
    public void updateOrderStatus(final int orderId, final int status, final String firstName) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, or a new one if another caller still
        // holds it. execute releases the statement, and it must, or every later acquire builds a
        // new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderStatus.acquire();
        _stmt.bindLong(1, status);
        bindText(_stmt, 2, firstName);
        // The order id is bound last because its placeholder is in the WHERE clause, after both
        // SET columns.
        _stmt.bindLong(3, orderId);
        execute(__preparedStmtOfUpdateOrderStatus, _stmt);
    }

    /**
     * Writing 1 here moves the order into what getOrdersByStatus(1) and any status-1 LiveData
     * return; writing 0 moves it back among the drafts. As in updateOrderStatus, a null first name
     * is stored as NULL.
     */
    @Override
    public void updateSyncFlag(final int orderId, final int status, final String firstName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncFlag.acquire();
        _stmt.bindLong(1, status);
        bindText(_stmt, 2, firstName);
        _stmt.bindLong(3, orderId);
        execute(__preparedStmtOfUpdateSyncFlag, _stmt);
    }

    /**
     * Stores the count text unchanged. A null count or a null first name is stored as NULL in its
     * column, not skipped.
     */
    @Override
    public void updateDocumentCount(final int orderId, final String documentCount, final String firstName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentCount.acquire();
        bindText(_stmt, 1, documentCount);
        bindText(_stmt, 2, firstName);
        _stmt.bindLong(3, orderId);
        execute(__preparedStmtOfUpdateDocumentCount, _stmt);
    }

    /**
     * Writes the same column as updateOrderStatus but leaves order_firstname untouched. Use it
     * when the stored name must keep its value.
     */
    @Override
    public void updateUploadStatus(final int orderId, final int state) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadStatus.acquire();
        _stmt.bindLong(1, state);
        _stmt.bindLong(2, orderId);
        execute(__preparedStmtOfUpdateUploadStatus, _stmt);
    }

    /**
     * Binds the int as given, with no range check, so any value the caller passes is stored.
     */
    @Override
    public void updatePendingFlag(final int orderId, final int paymentPending) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePendingFlag.acquire();
        _stmt.bindLong(1, paymentPending);
        _stmt.bindLong(2, orderId);
        execute(__preparedStmtOfUpdatePendingFlag, _stmt);
    }

    /**
     * Two placeholders: the flag first, then the order id. updateStatus reaches the database only
     * through this method.
     */
    @Override
    public void updateUndoFlag(final int orderId, final int undo) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUndoFlag.acquire();
        _stmt.bindLong(1, undo);
        _stmt.bindLong(2, orderId);
        execute(__preparedStmtOfUpdateUndoFlag, _stmt);
    }

    /**
     * The string is stored without parsing. Its text must match what DateConverter.parse reads
     * back in readOrders, or that read gets text in a form it does not expect.
     */
    @Override
    public void updateDateTime(final int orderId, final String dateTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDateTime.acquire();
        bindText(_stmt, 1, dateTime);
        _stmt.bindLong(2, orderId);
        execute(__preparedStmtOfUpdateDateTime, _stmt);
    }

    /**
     * Rewrites the 17 columns in one statement; the e-signature columns and the rest of the row
     * keep their values. A null String argument clears its column rather than leaving the old
     * value in place.
     */
    @Override
    public void updateOrder(final int orderId, final String distributorNumber, final String distributorName, final String countryCode, final String countryName, final String firstName, final String middleName, final String lastName, final String maternalName, final String paternalName, final String fullName, final int paymentEligible, final String apiOrderId, final Date createdDate, final String client, final int approvalRequired, final int autoApproved) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
        bindOrderFields(_stmt, distributorNumber, distributorName, countryCode, countryName, firstName, middleName, lastName, maternalName, paternalName, fullName, paymentEligible, apiOrderId, createdDate, client, approvalRequired, autoApproved);
        // Position 18 is the WHERE placeholder and comes right after the 17 that bindOrderFields
        // binds.
        _stmt.bindLong(18, orderId);
        execute(__preparedStmtOfUpdateOrder, _stmt);
    }

    /**
     * One UPDATE sets 58 columns, the last being the JSON signature list. Columns the statement
     * does not name keep their values, among them order_status, order_undo and order_envelopeId.
     */
    @Override
    public void updateOrder(final int orderId, final String distributorNumber, final String distributorName, final String countryCode, final String countryName, final String firstName, final String middleName, final String lastName, final String maternalName, final String paternalName, final String fullName, final int paymentEligible, final String apiOrderId, final Date createdDate, final String client, final int approvalRequired, final int autoApproved,
                            final String eSignOrder, final String salespersonCode, final String salespersonEmail, final String eSignOrderType, final String eSignOrderMode, final String distributorDelivery, final String preferredLanguage, final String customerEmail, final String includeEnglishForm,
                            final String address, final String apartmentNo, final String city, final String state, final String stateAbbreviation, final String postalCode, final String whereToContact, final String homeOrCellPhone, final String workPhone, final String workExtension,
                            final String cosigner, final String cosignerFirstName, final String cosignerMiddleName, final String cosignerLastName, final String cosignerPaternalLastName, final String cosignerMaternalLastName, final String cosignerEmail, final String cosignerFullName, final String cosignerCellPhone, final String cosignerAddressSame,
                            final String matchType, final String matchToEnvelopeId, final String colony, final String streets,
                            final String witnessDropdownValue, final String witnessOneFirstName, final String witnessOneLastName, final String witnessOneEmail, final String witnessTwoFirstName, final String witnessTwoLastName, final String witnessTwoEmail,
                            final ArrayList<OrderEsignatureModel> eSignatures) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderWithEsign.acquire();
        // Positions 1 to 17 are bound exactly as in the short form. This relies on both UPDATE
        // strings starting with the same 17 columns in the same order.
        bindOrderFields(_stmt, distributorNumber, distributorName, countryCode, countryName, firstName, middleName, lastName, maternalName, paternalName, fullName, paymentEligible, apiOrderId, createdDate, client, approvalRequired, autoApproved);
        // Positions 18 to 58 follow the e-signature columns of the UPDATE in the same order as the
        // parameters.
        final String[] _eSignFields = new String[]{eSignOrder, salespersonCode, salespersonEmail, eSignOrderType, eSignOrderMode, distributorDelivery, preferredLanguage, customerEmail, includeEnglishForm,
                address, apartmentNo, city, state, stateAbbreviation, postalCode, whereToContact, homeOrCellPhone, workPhone, workExtension,
                cosigner, cosignerFirstName, cosignerMiddleName, cosignerLastName, cosignerPaternalLastName, cosignerMaternalLastName, cosignerEmail, cosignerFullName, cosignerCellPhone, cosignerAddressSame,
                matchType, matchToEnvelopeId, colony, streets,
                witnessDropdownValue, witnessOneFirstName, witnessOneLastName, witnessOneEmail, witnessTwoFirstName, witnessTwoLastName, witnessTwoEmail};
        // The index starts at 18 and rises by one per field. The 40 strings take positions 18 to
        // 57, which leaves _argIndex at 58.
        int _argIndex = 18;
        for (String _field : _eSignFields) {
            // Each entry goes through bindText, so a null field stores NULL instead of failing in
            // bindString.
            bindText(_stmt, _argIndex++, _field);
        }
        // The JSON of the list is bound at 58, and the post-increment moves the index to 59.
        bindText(_stmt, _argIndex++, EsignatureJsonConverter.toJson(eSignatures));
        // 59 is the WHERE order_id placeholder, the last one in the SQL string.
        _stmt.bindLong(_argIndex, orderId);
        execute(__preparedStmtOfUpdateOrderWithEsign, _stmt);
    }

    /**
     * Removes the row through the same execute path as the updates. Only neworder11 is touched.
     */
    @Override
    public void deleteOrderById(final int orderId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderById.acquire();
        _stmt.bindLong(1, orderId);
        execute(__preparedStmtOfDeleteOrderById, _stmt);
    }

    /**
     * There is nothing to bind; the acquired statement goes straight to execute, which commits the
     * delete of every row in one transaction.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        execute(__preparedStmtOfDeleteAll, _stmt);
    }

    /**
     * Binds the 17 columns that both updateOrder forms set, at positions 1 to 17. The distributor
     * number goes into both distributor columns, as the order was created with.
     */
    private static void bindOrderFields(SupportSQLiteStatement _stmt, String distributorNumber, String distributorName, String countryCode, String countryName, String firstName, String middleName, String lastName, String maternalName, String paternalName, String fullName, int paymentEligible, String apiOrderId, Date createdDate, String client, int approvalRequired, int autoApproved) {
        bindText(_stmt, 1, distributorNumber);
        bindText(_stmt, 2, distributorNumber);
        bindText(_stmt, 3, distributorName);
        bindText(_stmt, 4, countryCode);
        bindText(_stmt, 5, countryName);
        bindText(_stmt, 6, firstName);
        bindText(_stmt, 7, middleName);
        bindText(_stmt, 8, lastName);
        bindText(_stmt, 9, maternalName);
        bindText(_stmt, 10, paternalName);
        bindText(_stmt, 11, fullName);
        // paymentEligible, approvalRequired and autoApproved are bound as longs. Every other value
        // goes through bindText, so a null String becomes NULL.
        _stmt.bindLong(12, paymentEligible);
        bindText(_stmt, 13, apiOrderId);
        // The text from DateConverter.format goes through bindText, so if format returns null,
        // order_createddate is set to NULL.
        bindText(_stmt, 14, DateConverter.format(createdDate));
        bindText(_stmt, 15, client);
        _stmt.bindLong(16, approvalRequired);
        _stmt.bindLong(17, autoApproved);
    }

    /**
     * Holds the null check that every String bind in this class needs, because the statement's
     * bindString does not accept null.
     */
    private static void bindText(SupportSQLiteStatement _stmt, int index, String value) {
        if (value == null) {
            _stmt.bindNull(index);
        } else {
            _stmt.bindString(index, value);
        }
    }

    /**
     * Runs one acquired shared statement in its own transaction and hands it back, also when the
     * statement throws.
     */
    private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
        // The transaction starts before the update so that the update and its commit form one
        // unit. endTransaction without setTransactionSuccessful rolls the update back.
        __db.beginTransaction();
        try {
            // The count of affected rows is discarded, so callers cannot tell whether the order id
            // matched a row.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release happens in the finally block after endTransaction, so the next caller
            // can reuse the compiled statement even after a failure. Without it, the shared
            // statement would stay marked as held, and each later acquire would compile a new one.
            shared.release(_stmt);
        }
    }

    /**
     * Maps every row of the cursor to an OrderRecord. Columns are looked up by name, so the SELECT
     * column order does not matter.
     */
    private static List<OrderRecord> readOrders(Cursor _cursor) {
        // Each index is looked up once, before the loop. getColumnIndexOrThrow throws if a column
        // is missing, so a query that leaves out any of these columns fails before a single row is
        // mapped.
        final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
        final int _cursorIndexOfDistributorId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_distributor_id");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_countrycode");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_firstname");
        final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_middlename");
        final int _cursorIndexOfMaternalName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_maternalname");
        final int _cursorIndexOfPaternalName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_paternalname");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lastname");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "order_createddate");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
        final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_countryname");
        final int _cursorIndexOfDistributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_distname");
        final int _cursorIndexOfUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_undo");
        final int _cursorIndexOfResubmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "order_resubmit_count");
        final int _cursorIndexOfApiOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_apiOrderId");
        final int _cursorIndexOfSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_salesCode");
        final int _cursorIndexOfDistributorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_distributorNumber");
        final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "order_client");
        final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_orderNumber");
        final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_customerNumber");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_fullName");
        final int _cursorIndexOfWorkflowLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "order_workflowLocation");
        final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_approvalStatus");
        final int _cursorIndexOfIsMatchableOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_isMatchableOrder");
        final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_createdDateTime");
        final int _cursorIndexOfDataCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "order_dataCenter");
        final int _cursorIndexOfWpId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_wpId");
        final int _cursorIndexOfDistributorSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_distributorSalesCode");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "order_isDeleted");
        final int _cursorIndexOfWorkflowDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_workflowDateTime");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "order_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "order_longitude");
        final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "order_apiVersion");
        final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "order_appVersion");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_deviceId");
        final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_actionType");
        final int _cursorIndexOfMatchedToOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_matchedToOrderNumber");
        final int _cursorIndexOfIsViewable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_isViewable");
        final int _cursorIndexOfSalesPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_salesPersonName");
        final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lastModifiedDate");
        final int _cursorIndexOfCustomerLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "order_customerLanguage");
        final int _cursorIndexOfDocumentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "order_documentsCount");
        final int _cursorIndexOfPaymentPending = CursorUtil.getColumnIndexOrThrow(_cursor, "order_payment_pending");
        final int _cursorIndexOfApiPaymentPending = CursorUtil.getColumnIndexOrThrow(_cursor, "order_api_payment_pending");
        final int _cursorIndexOfPaymentEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "order_payment_eligible");
        final int _cursorIndexOfPaymentExpirationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_payment_expiration_datetime");
        final int _cursorIndexOfProcessPaymentState = CursorUtil.getColumnIndexOrThrow(_cursor, "order_process_payment_state");
        final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "IsApprovalRequired");
        final int _cursorIndexOfIsAutoApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAutoApproved");
        final int _cursorIndexOfESignOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Order");
        final int _cursorIndexOfESignSalesperson1Code = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Salesperson1_Code");
        final int _cursorIndexOfESignSalesperson1Email = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Salesperson1_Email");
        final int _cursorIndexOfESignOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Order_Type");
        final int _cursorIndexOfESignOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Order_Mode");
        final int _cursorIndexOfEnvelopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_envelopeId");
        final int _cursorIndexOfESignDistributorDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_distributorDelivery");
        final int _cursorIndexOfESignPreferredLang = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_prefered_lang");
        final int _cursorIndexOfESignEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Email");
        final int _cursorIndexOfESignIncludeEnglishForm = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_include_english_form");
        final int _cursorIndexOfESignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_address");
        final int _cursorIndexOfESignApartmentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_apartment_No");
        final int _cursorIndexOfESignCity = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_city");
        final int _cursorIndexOfESignState = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_State");
        final int _cursorIndexOfESignStateAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_State_Abbreviation");
        final int _cursorIndexOfESignPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_postal_code");
        final int _cursorIndexOfESignWhereToContact = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_where_to_contact");
        final int _cursorIndexOfESignHomeOrCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_home_or_cell_phone");
        final int _cursorIndexOfESignWorkPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_work_phone");
        final int _cursorIndexOfESignWorkExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_work_extension");
        final int _cursorIndexOfESignCosigner = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Cosigner");
        final int _cursorIndexOfESignCosignerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerFirstName");
        final int _cursorIndexOfESignCosignerMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerMiddleName");
        final int _cursorIndexOfESignCosignerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerLastName");
        final int _cursorIndexOfESignCosignerPaternalLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerPaternalLastName");
        final int _cursorIndexOfESignCosignerMaternalLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerMaternalLastName");
        final int _cursorIndexOfESignCosignerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerEmail");
        final int _cursorIndexOfESignCosignerFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerFullName");
        final int _cursorIndexOfESignCosignerAddressSame = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_cosigner_address_same");
        final int _cursorIndexOfESignCosignerCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_cosigner_cell_phone");
        final int _cursorIndexOfESignMatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_MatchType");
        final int _cursorIndexOfMatchToEnvelopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_matchToEnvelopeId");
        final int _cursorIndexOfESignColony = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_colony");
        final int _cursorIndexOfESignStreets = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_streets");
        final int _cursorIndexOfESignWitnessDropdownValue = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_dropdownvalue");
        final int _cursorIndexOfESignWitnessOneFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_one_firstname");
        final int _cursorIndexOfESignWitnessOneLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_one_lastname");
        final int _cursorIndexOfESignWitnessOneEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_one_email");
        final int _cursorIndexOfESignWitnessTwoFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_two_firstname");
        final int _cursorIndexOfESignWitnessTwoLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_two_lastname");
        final int _cursorIndexOfESignWitnessTwoEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_two_email");
        final int _cursorIndexOfESignatures = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_ESignatures");
        // getCount sizes the list to the number of rows before any row is read.
        final List<OrderRecord> _result = new ArrayList<OrderRecord>(_cursor.getCount());
        // moveToNext starts from the position before the first row and visits each row once. An
        // empty cursor skips the loop and yields an empty list.
        while (_cursor.moveToNext()) {
            // getInt yields 0 for a NULL in a numeric column. For example, a row whose order_undo
            // is NULL maps to an undo value of 0, not to an error.
            final int _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            final int _tmpDistributorId = _cursor.getInt(_cursorIndexOfDistributorId);
            // getString returns null for NULL, so optional text columns reach the record as null.
            final String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            final String _tmpMaternalName = _cursor.getString(_cursorIndexOfMaternalName);
            final String _tmpPaternalName = _cursor.getString(_cursorIndexOfPaternalName);
            final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            // The text in order_createddate becomes a Date through DateConverter.parse, the
            // reverse of the format calls in bind and bindOrderFields.
            final Date _tmpCreatedDate = DateConverter.parse(_cursor.getString(_cursorIndexOfCreatedDate));
            final int _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            final String _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            final String _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            final String _tmpDistributorName = _cursor.getString(_cursorIndexOfDistributorName);
            final int _tmpUndo = _cursor.getInt(_cursorIndexOfUndo);
            final int _tmpResubmitCount = _cursor.getInt(_cursorIndexOfResubmitCount);
            final String _tmpApiOrderId = _cursor.getString(_cursorIndexOfApiOrderId);
            final String _tmpSalesCode = _cursor.getString(_cursorIndexOfSalesCode);
            final String _tmpDistributorNumber = _cursor.getString(_cursorIndexOfDistributorNumber);
            final String _tmpClient = _cursor.getString(_cursorIndexOfClient);
            final String _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
            final String _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final String _tmpWorkflowLocation = _cursor.getString(_cursorIndexOfWorkflowLocation);
            final String _tmpApprovalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
            final String _tmpIsMatchableOrder = _cursor.getString(_cursorIndexOfIsMatchableOrder);
            final String _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
            final String _tmpDataCenter = _cursor.getString(_cursorIndexOfDataCenter);
            final String _tmpWpId = _cursor.getString(_cursorIndexOfWpId);
            final String _tmpDistributorSalesCode = _cursor.getString(_cursorIndexOfDistributorSalesCode);
            final String _tmpIsDeleted = _cursor.getString(_cursorIndexOfIsDeleted);
            final String _tmpWorkflowDateTime = _cursor.getString(_cursorIndexOfWorkflowDateTime);
            final String _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpApiVersion = _cursor.getString(_cursorIndexOfApiVersion);
            final String _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            final String _tmpMatchedToOrderNumber = _cursor.getString(_cursorIndexOfMatchedToOrderNumber);
            final String _tmpIsViewable = _cursor.getString(_cursorIndexOfIsViewable);
            final String _tmpSalesPersonName = _cursor.getString(_cursorIndexOfSalesPersonName);
            final String _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
            final String _tmpCustomerLanguage = _cursor.getString(_cursorIndexOfCustomerLanguage);
            final String _tmpDocumentsCount = _cursor.getString(_cursorIndexOfDocumentsCount);
            // The pending, API pending and eligible values come back as ints, with NULL read as 0.
            // The expiration time next to them stays text.
            final int _tmpPaymentPending = _cursor.getInt(_cursorIndexOfPaymentPending);
            final int _tmpApiPaymentPending = _cursor.getInt(_cursorIndexOfApiPaymentPending);
            final int _tmpPaymentEligible = _cursor.getInt(_cursorIndexOfPaymentEligible);
            final String _tmpPaymentExpirationDateTime = _cursor.getString(_cursorIndexOfPaymentExpirationDateTime);
            final int _tmpProcessPaymentState = _cursor.getInt(_cursorIndexOfProcessPaymentState);
            final int _tmpIsApprovalRequired = _cursor.getInt(_cursorIndexOfIsApprovalRequired);
            final int _tmpIsAutoApproved = _cursor.getInt(_cursorIndexOfIsAutoApproved);
            final String _tmpESignOrder = _cursor.getString(_cursorIndexOfESignOrder);
            final String _tmpESignSalesperson1Code = _cursor.getString(_cursorIndexOfESignSalesperson1Code);
            final String _tmpESignSalesperson1Email = _cursor.getString(_cursorIndexOfESignSalesperson1Email);
            final String _tmpESignOrderType = _cursor.getString(_cursorIndexOfESignOrderType);
            final String _tmpESignOrderMode = _cursor.getString(_cursorIndexOfESignOrderMode);
            final String _tmpEnvelopeId = _cursor.getString(_cursorIndexOfEnvelopeId);
            final String _tmpESignDistributorDelivery = _cursor.getString(_cursorIndexOfESignDistributorDelivery);
            final String _tmpESignPreferredLang = _cursor.getString(_cursorIndexOfESignPreferredLang);
            final String _tmpESignEmail = _cursor.getString(_cursorIndexOfESignEmail);
            final String _tmpESignIncludeEnglishForm = _cursor.getString(_cursorIndexOfESignIncludeEnglishForm);
            final String _tmpESignAddress = _cursor.getString(_cursorIndexOfESignAddress);
            final String _tmpESignApartmentNo = _cursor.getString(_cursorIndexOfESignApartmentNo);
            final String _tmpESignCity = _cursor.getString(_cursorIndexOfESignCity);
            final String _tmpESignState = _cursor.getString(_cursorIndexOfESignState);
            final String _tmpESignStateAbbreviation = _cursor.getString(_cursorIndexOfESignStateAbbreviation);
            final String _tmpESignPostalCode = _cursor.getString(_cursorIndexOfESignPostalCode);
            final String _tmpESignWhereToContact = _cursor.getString(_cursorIndexOfESignWhereToContact);
            final String _tmpESignHomeOrCellPhone = _cursor.getString(_cursorIndexOfESignHomeOrCellPhone);
            final String _tmpESignWorkPhone = _cursor.getString(_cursorIndexOfESignWorkPhone);
            final String _tmpESignWorkExtension = _cursor.getString(_cursorIndexOfESignWorkExtension);
            final String _tmpESignCosigner = _cursor.getString(_cursorIndexOfESignCosigner);
            final String _tmpESignCosignerFirstName = _cursor.getString(_cursorIndexOfESignCosignerFirstName);
            final String _tmpESignCosignerMiddleName = _cursor.getString(_cursorIndexOfESignCosignerMiddleName);
            final String _tmpESignCosignerLastName = _cursor.getString(_cursorIndexOfESignCosignerLastName);
            final String _tmpESignCosignerPaternalLastName = _cursor.getString(_cursorIndexOfESignCosignerPaternalLastName);
            final String _tmpESignCosignerMaternalLastName = _cursor.getString(_cursorIndexOfESignCosignerMaternalLastName);
            final String _tmpESignCosignerEmail = _cursor.getString(_cursorIndexOfESignCosignerEmail);
            final String _tmpESignCosignerFullName = _cursor.getString(_cursorIndexOfESignCosignerFullName);
            // These are read in table order, same-address before cell phone, and passed to the
            // constructor in that same order.
            final String _tmpESignCosignerAddressSame = _cursor.getString(_cursorIndexOfESignCosignerAddressSame);
            final String _tmpESignCosignerCellPhone = _cursor.getString(_cursorIndexOfESignCosignerCellPhone);
            final String _tmpESignMatchType = _cursor.getString(_cursorIndexOfESignMatchType);
            final String _tmpMatchToEnvelopeId = _cursor.getString(_cursorIndexOfMatchToEnvelopeId);
            final String _tmpESignColony = _cursor.getString(_cursorIndexOfESignColony);
            final String _tmpESignStreets = _cursor.getString(_cursorIndexOfESignStreets);
            final String _tmpESignWitnessDropdownValue = _cursor.getString(_cursorIndexOfESignWitnessDropdownValue);
            final String _tmpESignWitnessOneFirstName = _cursor.getString(_cursorIndexOfESignWitnessOneFirstName);
            final String _tmpESignWitnessOneLastName = _cursor.getString(_cursorIndexOfESignWitnessOneLastName);
            final String _tmpESignWitnessOneEmail = _cursor.getString(_cursorIndexOfESignWitnessOneEmail);
            final String _tmpESignWitnessTwoFirstName = _cursor.getString(_cursorIndexOfESignWitnessTwoFirstName);
            final String _tmpESignWitnessTwoLastName = _cursor.getString(_cursorIndexOfESignWitnessTwoLastName);
            final String _tmpESignWitnessTwoEmail = _cursor.getString(_cursorIndexOfESignWitnessTwoEmail);
            // The JSON text goes back through EsignatureJsonConverter.fromJson, and the resulting
            // list is what the record carries.
            final ArrayList<OrderEsignatureModel> _tmpESignatures = EsignatureJsonConverter.fromJson(_cursor.getString(_cursorIndexOfESignatures));
            // The arguments are positional and almost all Strings, so swapping two neighbours
            // still compiles but stores values in the wrong fields. Each _tmp value must stay in
            // its column's slot.
            _result.add(new OrderRecord(_tmpOrderId, _tmpDistributorId, _tmpCountryCode, _tmpFirstName, _tmpMiddleName, _tmpMaternalName, _tmpPaternalName, _tmpLastName,
                    _tmpCreatedDate, _tmpOrderStatus, _tmpOrderType, _tmpCountryName, _tmpDistributorName, _tmpUndo, _tmpResubmitCount, _tmpApiOrderId,
                    _tmpSalesCode, _tmpDistributorNumber, _tmpClient, _tmpOrderNumber, _tmpCustomerNumber, _tmpFullName, _tmpWorkflowLocation, _tmpApprovalStatus,
                    _tmpIsMatchableOrder, _tmpCreatedDateTime, _tmpDataCenter, _tmpWpId, _tmpDistributorSalesCode, _tmpIsDeleted, _tmpWorkflowDateTime, _tmpLatitude,
                    _tmpLongitude, _tmpApiVersion, _tmpAppVersion, _tmpDeviceId, _tmpActionType, _tmpMatchedToOrderNumber, _tmpIsViewable, _tmpSalesPersonName,
                    _tmpLastModifiedDate, _tmpCustomerLanguage, _tmpDocumentsCount, _tmpPaymentPending, _tmpApiPaymentPending, _tmpPaymentEligible, _tmpPaymentExpirationDateTime, _tmpProcessPaymentState,
                    _tmpIsApprovalRequired, _tmpIsAutoApproved, _tmpESignOrder, _tmpESignSalesperson1Code, _tmpESignSalesperson1Email, _tmpESignOrderType, _tmpESignOrderMode, _tmpEnvelopeId,
                    _tmpESignDistributorDelivery, _tmpESignPreferredLang, _tmpESignEmail, _tmpESignIncludeEnglishForm, _tmpESignAddress, _tmpESignApartmentNo, _tmpESignCity, _tmpESignState,
                    _tmpESignStateAbbreviation, _tmpESignPostalCode, _tmpESignWhereToContact, _tmpESignHomeOrCellPhone, _tmpESignWorkPhone, _tmpESignWorkExtension, _tmpESignCosigner, _tmpESignCosignerFirstName,
                    _tmpESignCosignerMiddleName, _tmpESignCosignerLastName, _tmpESignCosignerPaternalLastName, _tmpESignCosignerMaternalLastName, _tmpESignCosignerEmail, _tmpESignCosignerFullName, _tmpESignCosignerAddressSame, _tmpESignCosignerCellPhone,
                    _tmpESignMatchType, _tmpMatchToEnvelopeId, _tmpESignColony, _tmpESignStreets, _tmpESignWitnessDropdownValue, _tmpESignWitnessOneFirstName, _tmpESignWitnessOneLastName, _tmpESignWitnessOneEmail,
                    _tmpESignWitnessTwoFirstName, _tmpESignWitnessTwoLastName, _tmpESignWitnessTwoEmail, _tmpESignatures));
        }
        // A new list is built on every call, so each caller gets its own list of new records.
        return _result;
    }
}
