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
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OrderRecord> __insertionAdapterOfOrderRecord;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOrderStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncFlag;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentCount;

    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePendingFlag;

    private final SharedSQLiteStatement __preparedStmtOfUpdateUndoFlag;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDateTime;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOrderWithEsign;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOrderById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public OrderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOrderRecord = new EntityInsertionAdapter<OrderRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets an order id of 0 take the next autoincrement id.
                return "INSERT OR ABORT INTO `neworder11` (`order_id`,`order_distributor_id`,`order_countrycode`,`order_firstname`,`order_middlename`,`order_maternalname`,`order_paternalname`,`order_lastname`,`order_createddate`,`order_status`,`order_type`,`order_countryname`,`order_distname`,`order_undo`,`order_resubmit_count`,`order_apiOrderId`,`order_salesCode`,`order_distributorNumber`,`order_client`,`order_orderNumber`,`order_customerNumber`,`order_fullName`,`order_workflowLocation`,`order_approvalStatus`,`order_isMatchableOrder`,`order_createdDateTime`,`order_dataCenter`,`order_wpId`,`order_distributorSalesCode`,`order_isDeleted`,`order_workflowDateTime`,`order_latitude`,`order_longitude`,`order_apiVersion`,`order_appVersion`,`order_deviceId`,`order_actionType`,`order_matchedToOrderNumber`,`order_isViewable`,`order_salesPersonName`,`order_lastModifiedDate`,`order_customerLanguage`,`order_documentsCount`,`order_payment_pending`,`order_api_payment_pending`,`order_payment_eligible`,`order_payment_expiration_datetime`,`order_process_payment_state`,`IsApprovalRequired`,`IsAutoApproved`,`order_eSign_Order`,`order_eSign_Salesperson1_Code`,`order_eSign_Salesperson1_Email`,`order_eSign_Order_Type`,`order_eSign_Order_Mode`,`order_envelopeId`,`order_eSign_distributorDelivery`,`order_eSign_prefered_lang`,`order_eSign_Email`,`order_eSign_include_english_form`,`order_esign_address`,`order_eSign_apartment_No`,`order_eSign_city`,`order_eSign_State`,`order_eSign_State_Abbreviation`,`order_eSign_postal_code`,`order_eSign_where_to_contact`,`order_eSign_home_or_cell_phone`,`order_eSign_work_phone`,`order_eSign_work_extension`,`order_eSign_Cosigner`,`order_eSign_CosignerFirstName`,`order_eSign_CosignerMiddleName`,`order_eSign_CosignerLastName`,`order_eSign_CosignerPaternalLastName`,`order_eSign_CosignerMaternalLastName`,`order_eSign_CosignerEmail`,`order_eSign_CosignerFullName`,`order_eSign_cosigner_address_same`,`order_eSign_cosigner_cell_phone`,`order_eSign_MatchType`,`order_matchToEnvelopeId`,`order_esign_colony`,`order_esign_streets`,`order_esign_witness_dropdownvalue`,`order_esign_witness_one_firstname`,`order_esign_witness_one_lastname`,`order_esign_witness_one_email`,`order_esign_witness_two_firstname`,`order_esign_witness_two_lastname`,`order_esign_witness_two_email`,`order_eSign_ESignatures`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderRecord value) {
                stmt.bindLong(1, value.getValue1());
                stmt.bindLong(2, value.getValue2());
                if (value.getValue3() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValue3());
                }
                if (value.getValue4() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getValue4());
                }
                if (value.getValue5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getValue5());
                }
                if (value.getValue6() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getValue6());
                }
                if (value.getValue7() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getValue7());
                }
                if (value.getValue8() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getValue8());
                }
                final String _tmpCreatedDate = DateConverter.format(value.getValue9());
                if (_tmpCreatedDate == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmpCreatedDate);
                }
                stmt.bindLong(10, value.getValue10());
                if (value.getValue11() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getValue11());
                }
                if (value.getValue12() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getValue12());
                }
                if (value.getValue13() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getValue13());
                }
                stmt.bindLong(14, value.getValue14());
                stmt.bindLong(15, value.getValue15());
                if (value.getValue16() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getValue16());
                }
                if (value.getValue17() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getValue17());
                }
                if (value.getValue18() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getValue18());
                }
                if (value.getValue19() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getValue19());
                }
                if (value.getValue20() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getValue20());
                }
                if (value.getValue21() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getValue21());
                }
                if (value.getValue22() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getValue22());
                }
                if (value.getValue23() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getValue23());
                }
                if (value.getValue24() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getValue24());
                }
                if (value.getValue25() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getValue25());
                }
                if (value.getValue26() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getValue26());
                }
                if (value.getValue27() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getValue27());
                }
                if (value.getValue28() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getValue28());
                }
                if (value.getValue29() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getValue29());
                }
                if (value.getValue30() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getValue30());
                }
                if (value.getValue31() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getValue31());
                }
                if (value.getValue32() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getValue32());
                }
                if (value.getValue33() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getValue33());
                }
                if (value.getValue34() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getValue34());
                }
                if (value.getValue35() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getValue35());
                }
                if (value.getValue36() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getValue36());
                }
                if (value.getValue37() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getValue37());
                }
                if (value.getValue38() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getValue38());
                }
                if (value.getValue39() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getValue39());
                }
                if (value.getValue40() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getValue40());
                }
                if (value.getValue41() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getValue41());
                }
                if (value.getValue42() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getValue42());
                }
                if (value.getValue43() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getValue43());
                }
                stmt.bindLong(44, value.getValue44());
                stmt.bindLong(45, value.getValue45());
                stmt.bindLong(46, value.getValue46());
                if (value.getValue47() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getValue47());
                }
                stmt.bindLong(48, value.getValue48());
                stmt.bindLong(49, value.getValue49());
                stmt.bindLong(50, value.getValue50());
                if (value.getValue51() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getValue51());
                }
                if (value.getValue52() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getValue52());
                }
                if (value.getValue53() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getValue53());
                }
                if (value.getValue54() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getValue54());
                }
                if (value.getValue55() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, value.getValue55());
                }
                if (value.getValue56() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, value.getValue56());
                }
                if (value.getValue57() == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.getValue57());
                }
                if (value.getValue58() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, value.getValue58());
                }
                if (value.getValue59() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getValue59());
                }
                if (value.getValue60() == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.getValue60());
                }
                if (value.getValue61() == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, value.getValue61());
                }
                if (value.getValue62() == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, value.getValue62());
                }
                if (value.getValue63() == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, value.getValue63());
                }
                if (value.getValue64() == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, value.getValue64());
                }
                if (value.getValue65() == null) {
                    stmt.bindNull(65);
                } else {
                    stmt.bindString(65, value.getValue65());
                }
                if (value.getValue66() == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindString(66, value.getValue66());
                }
                if (value.getValue67() == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindString(67, value.getValue67());
                }
                if (value.getValue68() == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindString(68, value.getValue68());
                }
                if (value.getValue69() == null) {
                    stmt.bindNull(69);
                } else {
                    stmt.bindString(69, value.getValue69());
                }
                if (value.getValue70() == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, value.getValue70());
                }
                if (value.getValue71() == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, value.getValue71());
                }
                if (value.getValue72() == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindString(72, value.getValue72());
                }
                if (value.getValue73() == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, value.getValue73());
                }
                if (value.getValue74() == null) {
                    stmt.bindNull(74);
                } else {
                    stmt.bindString(74, value.getValue74());
                }
                if (value.getValue75() == null) {
                    stmt.bindNull(75);
                } else {
                    stmt.bindString(75, value.getValue75());
                }
                if (value.getValue76() == null) {
                    stmt.bindNull(76);
                } else {
                    stmt.bindString(76, value.getValue76());
                }
                if (value.getValue77() == null) {
                    stmt.bindNull(77);
                } else {
                    stmt.bindString(77, value.getValue77());
                }
                if (value.getValue78() == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, value.getValue78());
                }
                if (value.getValue79() == null) {
                    stmt.bindNull(79);
                } else {
                    stmt.bindString(79, value.getValue79());
                }
                if (value.getValue80() == null) {
                    stmt.bindNull(80);
                } else {
                    stmt.bindString(80, value.getValue80());
                }
                if (value.getValue81() == null) {
                    stmt.bindNull(81);
                } else {
                    stmt.bindString(81, value.getValue81());
                }
                if (value.getValue82() == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, value.getValue82());
                }
                if (value.getValue83() == null) {
                    stmt.bindNull(83);
                } else {
                    stmt.bindString(83, value.getValue83());
                }
                if (value.getValue84() == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindString(84, value.getValue84());
                }
                if (value.getValue85() == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, value.getValue85());
                }
                if (value.getValue86() == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindString(86, value.getValue86());
                }
                if (value.getValue87() == null) {
                    stmt.bindNull(87);
                } else {
                    stmt.bindString(87, value.getValue87());
                }
                if (value.getValue88() == null) {
                    stmt.bindNull(88);
                } else {
                    stmt.bindString(88, value.getValue88());
                }
                if (value.getValue89() == null) {
                    stmt.bindNull(89);
                } else {
                    stmt.bindString(89, value.getValue89());
                }
                if (value.getValue90() == null) {
                    stmt.bindNull(90);
                } else {
                    stmt.bindString(90, value.getValue90());
                }
                if (value.getValue91() == null) {
                    stmt.bindNull(91);
                } else {
                    stmt.bindString(91, value.getValue91());
                }
                final String _tmpESignatures = EsignatureJsonConverter.toJson(value.getValue92());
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
                return "UPDATE neworder11 SET order_process_payment_state = ?, order_firstname = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateSyncFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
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
                return "UPDATE neworder11 SET order_createddate = ? WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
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

    @Override
    public long insertOrder(final OrderRecord order) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfOrderRecord.insertAndReturnId(order);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<OrderRecord> getOrdersByStatus(final int status) {
        final String _sql = "SELECT * FROM neworder11 WHERE order_status = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, status);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readOrders(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<OrderRecord>> getOrdersLive(final int status) {
        final String _sql = "SELECT * FROM neworder11 WHERE order_status = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, status);
        return __db.getInvalidationTracker().createLiveData(new String[]{"neworder11"}, false, new Callable<List<OrderRecord>>() {
            @Override
            public List<OrderRecord> call() throws Exception {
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

    @Override
    public void updateStatus(final int orderId, final int status) {
        updateUndoFlag(orderId, status);
    }

    @Override
    public void updateOrderStatus(final int orderId, final int status, final String firstName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderStatus.acquire();
        _stmt.bindLong(1, status);
        bindText(_stmt, 2, firstName);
        _stmt.bindLong(3, orderId);
        execute(__preparedStmtOfUpdateOrderStatus, _stmt);
    }

    @Override
    public void updateSyncFlag(final int orderId, final int status, final String firstName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncFlag.acquire();
        _stmt.bindLong(1, status);
        bindText(_stmt, 2, firstName);
        _stmt.bindLong(3, orderId);
        execute(__preparedStmtOfUpdateSyncFlag, _stmt);
    }

    @Override
    public void updateDocumentCount(final int orderId, final String documentCount, final String firstName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentCount.acquire();
        bindText(_stmt, 1, documentCount);
        bindText(_stmt, 2, firstName);
        _stmt.bindLong(3, orderId);
        execute(__preparedStmtOfUpdateDocumentCount, _stmt);
    }

    @Override
    public void updateUploadStatus(final int orderId, final int state) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadStatus.acquire();
        _stmt.bindLong(1, state);
        _stmt.bindLong(2, orderId);
        execute(__preparedStmtOfUpdateUploadStatus, _stmt);
    }

    @Override
    public void updatePendingFlag(final int orderId, final int paymentPending) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePendingFlag.acquire();
        _stmt.bindLong(1, paymentPending);
        _stmt.bindLong(2, orderId);
        execute(__preparedStmtOfUpdatePendingFlag, _stmt);
    }

    @Override
    public void updateUndoFlag(final int orderId, final int undo) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUndoFlag.acquire();
        _stmt.bindLong(1, undo);
        _stmt.bindLong(2, orderId);
        execute(__preparedStmtOfUpdateUndoFlag, _stmt);
    }

    @Override
    public void updateDateTime(final int orderId, final String dateTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDateTime.acquire();
        bindText(_stmt, 1, dateTime);
        _stmt.bindLong(2, orderId);
        execute(__preparedStmtOfUpdateDateTime, _stmt);
    }

    @Override
    public void updateOrder(final int orderId, final String distributorNumber, final String distributorName, final String countryCode, final String countryName, final String firstName, final String middleName, final String lastName, final String maternalName, final String paternalName, final String fullName, final int paymentEligible, final String apiOrderId, final Date createdDate, final String client, final int approvalRequired, final int autoApproved) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
        bindOrderFields(_stmt, distributorNumber, distributorName, countryCode, countryName, firstName, middleName, lastName, maternalName, paternalName, fullName, paymentEligible, apiOrderId, createdDate, client, approvalRequired, autoApproved);
        _stmt.bindLong(18, orderId);
        execute(__preparedStmtOfUpdateOrder, _stmt);
    }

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
        bindOrderFields(_stmt, distributorNumber, distributorName, countryCode, countryName, firstName, middleName, lastName, maternalName, paternalName, fullName, paymentEligible, apiOrderId, createdDate, client, approvalRequired, autoApproved);
        // Positions 18 to 58 follow the e-signature columns of the UPDATE in the same order as the
        // parameters.
        final String[] _eSignFields = new String[]{eSignOrder, salespersonCode, salespersonEmail, eSignOrderType, eSignOrderMode, distributorDelivery, preferredLanguage, customerEmail, includeEnglishForm,
                address, apartmentNo, city, state, stateAbbreviation, postalCode, whereToContact, homeOrCellPhone, workPhone, workExtension,
                cosigner, cosignerFirstName, cosignerMiddleName, cosignerLastName, cosignerPaternalLastName, cosignerMaternalLastName, cosignerEmail, cosignerFullName, cosignerCellPhone, cosignerAddressSame,
                matchType, matchToEnvelopeId, colony, streets,
                witnessDropdownValue, witnessOneFirstName, witnessOneLastName, witnessOneEmail, witnessTwoFirstName, witnessTwoLastName, witnessTwoEmail};
        int _argIndex = 18;
        for (String _field : _eSignFields) {
            bindText(_stmt, _argIndex++, _field);
        }
        bindText(_stmt, _argIndex++, EsignatureJsonConverter.toJson(eSignatures));
        _stmt.bindLong(_argIndex, orderId);
        execute(__preparedStmtOfUpdateOrderWithEsign, _stmt);
    }

    @Override
    public void deleteOrderById(final int orderId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderById.acquire();
        _stmt.bindLong(1, orderId);
        execute(__preparedStmtOfDeleteOrderById, _stmt);
    }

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
        _stmt.bindLong(12, paymentEligible);
        bindText(_stmt, 13, apiOrderId);
        bindText(_stmt, 14, DateConverter.format(createdDate));
        bindText(_stmt, 15, client);
        _stmt.bindLong(16, approvalRequired);
        _stmt.bindLong(17, autoApproved);
    }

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
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            shared.release(_stmt);
        }
    }

    /**
     * Maps every row of the cursor to an OrderRecord. Columns are looked up by name, so the SELECT
     * column order does not matter.
     */
    private static List<OrderRecord> readOrders(Cursor _cursor) {
        final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
        final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_distributor_id");
        final int _cursorIndexOfValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_countrycode");
        final int _cursorIndexOfValue4 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_firstname");
        final int _cursorIndexOfValue5 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_middlename");
        final int _cursorIndexOfValue6 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_maternalname");
        final int _cursorIndexOfValue7 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_paternalname");
        final int _cursorIndexOfValue8 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lastname");
        final int _cursorIndexOfValue9 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_createddate");
        final int _cursorIndexOfValue10 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
        final int _cursorIndexOfValue11 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
        final int _cursorIndexOfValue12 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_countryname");
        final int _cursorIndexOfValue13 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_distname");
        final int _cursorIndexOfValue14 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_undo");
        final int _cursorIndexOfValue15 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_resubmit_count");
        final int _cursorIndexOfValue16 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_apiOrderId");
        final int _cursorIndexOfValue17 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_salesCode");
        final int _cursorIndexOfValue18 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_distributorNumber");
        final int _cursorIndexOfValue19 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_client");
        final int _cursorIndexOfValue20 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_orderNumber");
        final int _cursorIndexOfValue21 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_customerNumber");
        final int _cursorIndexOfValue22 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_fullName");
        final int _cursorIndexOfValue23 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_workflowLocation");
        final int _cursorIndexOfValue24 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_approvalStatus");
        final int _cursorIndexOfValue25 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_isMatchableOrder");
        final int _cursorIndexOfValue26 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_createdDateTime");
        final int _cursorIndexOfValue27 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_dataCenter");
        final int _cursorIndexOfValue28 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_wpId");
        final int _cursorIndexOfValue29 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_distributorSalesCode");
        final int _cursorIndexOfValue30 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_isDeleted");
        final int _cursorIndexOfValue31 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_workflowDateTime");
        final int _cursorIndexOfValue32 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_latitude");
        final int _cursorIndexOfValue33 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_longitude");
        final int _cursorIndexOfValue34 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_apiVersion");
        final int _cursorIndexOfValue35 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_appVersion");
        final int _cursorIndexOfValue36 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_deviceId");
        final int _cursorIndexOfValue37 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_actionType");
        final int _cursorIndexOfValue38 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_matchedToOrderNumber");
        final int _cursorIndexOfValue39 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_isViewable");
        final int _cursorIndexOfValue40 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_salesPersonName");
        final int _cursorIndexOfValue41 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lastModifiedDate");
        final int _cursorIndexOfValue42 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_customerLanguage");
        final int _cursorIndexOfValue43 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_documentsCount");
        final int _cursorIndexOfValue44 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_payment_pending");
        final int _cursorIndexOfValue45 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_api_payment_pending");
        final int _cursorIndexOfValue46 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_payment_eligible");
        final int _cursorIndexOfValue47 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_payment_expiration_datetime");
        final int _cursorIndexOfValue48 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_process_payment_state");
        final int _cursorIndexOfValue49 = CursorUtil.getColumnIndexOrThrow(_cursor, "IsApprovalRequired");
        final int _cursorIndexOfValue50 = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAutoApproved");
        final int _cursorIndexOfValue51 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Order");
        final int _cursorIndexOfValue52 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Salesperson1_Code");
        final int _cursorIndexOfValue53 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Salesperson1_Email");
        final int _cursorIndexOfValue54 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Order_Type");
        final int _cursorIndexOfValue55 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Order_Mode");
        final int _cursorIndexOfValue56 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_envelopeId");
        final int _cursorIndexOfValue57 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_distributorDelivery");
        final int _cursorIndexOfValue58 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_prefered_lang");
        final int _cursorIndexOfValue59 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Email");
        final int _cursorIndexOfValue60 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_include_english_form");
        final int _cursorIndexOfValue61 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_address");
        final int _cursorIndexOfValue62 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_apartment_No");
        final int _cursorIndexOfValue63 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_city");
        final int _cursorIndexOfValue64 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_State");
        final int _cursorIndexOfValue65 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_State_Abbreviation");
        final int _cursorIndexOfValue66 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_postal_code");
        final int _cursorIndexOfValue67 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_where_to_contact");
        final int _cursorIndexOfValue68 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_home_or_cell_phone");
        final int _cursorIndexOfValue69 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_work_phone");
        final int _cursorIndexOfValue70 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_work_extension");
        final int _cursorIndexOfValue71 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_Cosigner");
        final int _cursorIndexOfValue72 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerFirstName");
        final int _cursorIndexOfValue73 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerMiddleName");
        final int _cursorIndexOfValue74 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerLastName");
        final int _cursorIndexOfValue75 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerPaternalLastName");
        final int _cursorIndexOfValue76 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerMaternalLastName");
        final int _cursorIndexOfValue77 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerEmail");
        final int _cursorIndexOfValue78 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_CosignerFullName");
        final int _cursorIndexOfValue79 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_cosigner_address_same");
        final int _cursorIndexOfValue80 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_cosigner_cell_phone");
        final int _cursorIndexOfValue81 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_MatchType");
        final int _cursorIndexOfValue82 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_matchToEnvelopeId");
        final int _cursorIndexOfValue83 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_colony");
        final int _cursorIndexOfValue84 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_streets");
        final int _cursorIndexOfValue85 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_dropdownvalue");
        final int _cursorIndexOfValue86 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_one_firstname");
        final int _cursorIndexOfValue87 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_one_lastname");
        final int _cursorIndexOfValue88 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_one_email");
        final int _cursorIndexOfValue89 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_two_firstname");
        final int _cursorIndexOfValue90 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_two_lastname");
        final int _cursorIndexOfValue91 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_esign_witness_two_email");
        final int _cursorIndexOfValue92 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_eSign_ESignatures");
        final List<OrderRecord> _result = new ArrayList<OrderRecord>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final int _tmpValue1 = _cursor.getInt(_cursorIndexOfValue1);
            final int _tmpValue2 = _cursor.getInt(_cursorIndexOfValue2);
            final String _tmpValue3 = _cursor.getString(_cursorIndexOfValue3);
            final String _tmpValue4 = _cursor.getString(_cursorIndexOfValue4);
            final String _tmpValue5 = _cursor.getString(_cursorIndexOfValue5);
            final String _tmpValue6 = _cursor.getString(_cursorIndexOfValue6);
            final String _tmpValue7 = _cursor.getString(_cursorIndexOfValue7);
            final String _tmpValue8 = _cursor.getString(_cursorIndexOfValue8);
            final Date _tmpValue9 = DateConverter.parse(_cursor.getString(_cursorIndexOfValue9));
            final int _tmpValue10 = _cursor.getInt(_cursorIndexOfValue10);
            final String _tmpValue11 = _cursor.getString(_cursorIndexOfValue11);
            final String _tmpValue12 = _cursor.getString(_cursorIndexOfValue12);
            final String _tmpValue13 = _cursor.getString(_cursorIndexOfValue13);
            final int _tmpValue14 = _cursor.getInt(_cursorIndexOfValue14);
            final int _tmpValue15 = _cursor.getInt(_cursorIndexOfValue15);
            final String _tmpValue16 = _cursor.getString(_cursorIndexOfValue16);
            final String _tmpValue17 = _cursor.getString(_cursorIndexOfValue17);
            final String _tmpValue18 = _cursor.getString(_cursorIndexOfValue18);
            final String _tmpValue19 = _cursor.getString(_cursorIndexOfValue19);
            final String _tmpValue20 = _cursor.getString(_cursorIndexOfValue20);
            final String _tmpValue21 = _cursor.getString(_cursorIndexOfValue21);
            final String _tmpValue22 = _cursor.getString(_cursorIndexOfValue22);
            final String _tmpValue23 = _cursor.getString(_cursorIndexOfValue23);
            final String _tmpValue24 = _cursor.getString(_cursorIndexOfValue24);
            final String _tmpValue25 = _cursor.getString(_cursorIndexOfValue25);
            final String _tmpValue26 = _cursor.getString(_cursorIndexOfValue26);
            final String _tmpValue27 = _cursor.getString(_cursorIndexOfValue27);
            final String _tmpValue28 = _cursor.getString(_cursorIndexOfValue28);
            final String _tmpValue29 = _cursor.getString(_cursorIndexOfValue29);
            final String _tmpValue30 = _cursor.getString(_cursorIndexOfValue30);
            final String _tmpValue31 = _cursor.getString(_cursorIndexOfValue31);
            final String _tmpValue32 = _cursor.getString(_cursorIndexOfValue32);
            final String _tmpValue33 = _cursor.getString(_cursorIndexOfValue33);
            final String _tmpValue34 = _cursor.getString(_cursorIndexOfValue34);
            final String _tmpValue35 = _cursor.getString(_cursorIndexOfValue35);
            final String _tmpValue36 = _cursor.getString(_cursorIndexOfValue36);
            final String _tmpValue37 = _cursor.getString(_cursorIndexOfValue37);
            final String _tmpValue38 = _cursor.getString(_cursorIndexOfValue38);
            final String _tmpValue39 = _cursor.getString(_cursorIndexOfValue39);
            final String _tmpValue40 = _cursor.getString(_cursorIndexOfValue40);
            final String _tmpValue41 = _cursor.getString(_cursorIndexOfValue41);
            final String _tmpValue42 = _cursor.getString(_cursorIndexOfValue42);
            final String _tmpValue43 = _cursor.getString(_cursorIndexOfValue43);
            final int _tmpValue44 = _cursor.getInt(_cursorIndexOfValue44);
            final int _tmpValue45 = _cursor.getInt(_cursorIndexOfValue45);
            final int _tmpValue46 = _cursor.getInt(_cursorIndexOfValue46);
            final String _tmpValue47 = _cursor.getString(_cursorIndexOfValue47);
            final int _tmpValue48 = _cursor.getInt(_cursorIndexOfValue48);
            final int _tmpValue49 = _cursor.getInt(_cursorIndexOfValue49);
            final int _tmpValue50 = _cursor.getInt(_cursorIndexOfValue50);
            final String _tmpValue51 = _cursor.getString(_cursorIndexOfValue51);
            final String _tmpValue52 = _cursor.getString(_cursorIndexOfValue52);
            final String _tmpValue53 = _cursor.getString(_cursorIndexOfValue53);
            final String _tmpValue54 = _cursor.getString(_cursorIndexOfValue54);
            final String _tmpValue55 = _cursor.getString(_cursorIndexOfValue55);
            final String _tmpValue56 = _cursor.getString(_cursorIndexOfValue56);
            final String _tmpValue57 = _cursor.getString(_cursorIndexOfValue57);
            final String _tmpValue58 = _cursor.getString(_cursorIndexOfValue58);
            final String _tmpValue59 = _cursor.getString(_cursorIndexOfValue59);
            final String _tmpValue60 = _cursor.getString(_cursorIndexOfValue60);
            final String _tmpValue61 = _cursor.getString(_cursorIndexOfValue61);
            final String _tmpValue62 = _cursor.getString(_cursorIndexOfValue62);
            final String _tmpValue63 = _cursor.getString(_cursorIndexOfValue63);
            final String _tmpValue64 = _cursor.getString(_cursorIndexOfValue64);
            final String _tmpValue65 = _cursor.getString(_cursorIndexOfValue65);
            final String _tmpValue66 = _cursor.getString(_cursorIndexOfValue66);
            final String _tmpValue67 = _cursor.getString(_cursorIndexOfValue67);
            final String _tmpValue68 = _cursor.getString(_cursorIndexOfValue68);
            final String _tmpValue69 = _cursor.getString(_cursorIndexOfValue69);
            final String _tmpValue70 = _cursor.getString(_cursorIndexOfValue70);
            final String _tmpValue71 = _cursor.getString(_cursorIndexOfValue71);
            final String _tmpValue72 = _cursor.getString(_cursorIndexOfValue72);
            final String _tmpValue73 = _cursor.getString(_cursorIndexOfValue73);
            final String _tmpValue74 = _cursor.getString(_cursorIndexOfValue74);
            final String _tmpValue75 = _cursor.getString(_cursorIndexOfValue75);
            final String _tmpValue76 = _cursor.getString(_cursorIndexOfValue76);
            final String _tmpValue77 = _cursor.getString(_cursorIndexOfValue77);
            final String _tmpValue78 = _cursor.getString(_cursorIndexOfValue78);
            final String _tmpValue79 = _cursor.getString(_cursorIndexOfValue79);
            final String _tmpValue80 = _cursor.getString(_cursorIndexOfValue80);
            final String _tmpValue81 = _cursor.getString(_cursorIndexOfValue81);
            final String _tmpValue82 = _cursor.getString(_cursorIndexOfValue82);
            final String _tmpValue83 = _cursor.getString(_cursorIndexOfValue83);
            final String _tmpValue84 = _cursor.getString(_cursorIndexOfValue84);
            final String _tmpValue85 = _cursor.getString(_cursorIndexOfValue85);
            final String _tmpValue86 = _cursor.getString(_cursorIndexOfValue86);
            final String _tmpValue87 = _cursor.getString(_cursorIndexOfValue87);
            final String _tmpValue88 = _cursor.getString(_cursorIndexOfValue88);
            final String _tmpValue89 = _cursor.getString(_cursorIndexOfValue89);
            final String _tmpValue90 = _cursor.getString(_cursorIndexOfValue90);
            final String _tmpValue91 = _cursor.getString(_cursorIndexOfValue91);
            final ArrayList<OrderEsignatureModel> _tmpValue92 = EsignatureJsonConverter.fromJson(_cursor.getString(_cursorIndexOfValue92));
            _result.add(new OrderRecord(_tmpValue1, _tmpValue2, _tmpValue3, _tmpValue4, _tmpValue5, _tmpValue6, _tmpValue7, _tmpValue8,
                    _tmpValue9, _tmpValue10, _tmpValue11, _tmpValue12, _tmpValue13, _tmpValue14, _tmpValue15, _tmpValue16,
                    _tmpValue17, _tmpValue18, _tmpValue19, _tmpValue20, _tmpValue21, _tmpValue22, _tmpValue23, _tmpValue24,
                    _tmpValue25, _tmpValue26, _tmpValue27, _tmpValue28, _tmpValue29, _tmpValue30, _tmpValue31, _tmpValue32,
                    _tmpValue33, _tmpValue34, _tmpValue35, _tmpValue36, _tmpValue37, _tmpValue38, _tmpValue39, _tmpValue40,
                    _tmpValue41, _tmpValue42, _tmpValue43, _tmpValue44, _tmpValue45, _tmpValue46, _tmpValue47, _tmpValue48,
                    _tmpValue49, _tmpValue50, _tmpValue51, _tmpValue52, _tmpValue53, _tmpValue54, _tmpValue55, _tmpValue56,
                    _tmpValue57, _tmpValue58, _tmpValue59, _tmpValue60, _tmpValue61, _tmpValue62, _tmpValue63, _tmpValue64,
                    _tmpValue65, _tmpValue66, _tmpValue67, _tmpValue68, _tmpValue69, _tmpValue70, _tmpValue71, _tmpValue72,
                    _tmpValue73, _tmpValue74, _tmpValue75, _tmpValue76, _tmpValue77, _tmpValue78, _tmpValue79, _tmpValue80,
                    _tmpValue81, _tmpValue82, _tmpValue83, _tmpValue84, _tmpValue85, _tmpValue86, _tmpValue87, _tmpValue88,
                    _tmpValue89, _tmpValue90, _tmpValue91, _tmpValue92));
        }
        return _result;
    }
}
