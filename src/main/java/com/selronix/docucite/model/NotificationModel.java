/*
 * Carries one notification as a serializable value object: a numeric id and flags, message and
 * note text, a date, the order and people it concerns, and tags for its source, action and note
 * type. Each accessor only reads or overwrites one private field; nothing is parsed, checked or
 * derived, so date and id strings come back exactly as set. A new instance has null strings, zero
 * ints and false for isLocal, and callers fill it one field at a time.
 */
package com.selronix.docucite.model;

import java.io.Serializable;

public class NotificationModel implements Serializable {

    private int notificationId;
    /**
     * isViewed and isUserMark are plain ints, not booleans; this class gives their values no
     * meaning, and an unset one reads as 0, which looks the same as an explicit 0.
     */
    private int isViewed;
    private int isUserMark;

    private String message;
    private String date;
    private String salesPersonName;
    private String customerName;
    private String orderId;
    private String orderNumber;
    private String notificationMsgActionType;
    private String notificationMsgNoteType;
    private String noteText;
    private String topNotificationTag;
    /**
     * notificationNoteId is a String while notificationId and topNotificationID are ints, so
     * comparing them needs an explicit conversion.
     */
    private String notificationNoteId;
    /**
     * isSalesPerson is held as a String, so getIsSalesPerson returns text, or null when unset,
     * rather than a boolean.
     */
    private String isSalesPerson;
    private String notificationMsgSource;
    private String saleCode;
    private   boolean isLocal;

    /**
     * This boolean uses a get prefix, so callers read it with getIsLocal; it is false until
     * setIsLocal(true) runs.
     */
    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getSaleCode() {
        return saleCode;
    }

    public void setSaleCode(String saleCode) {
        this.saleCode = saleCode;
    }

    public String getNotificationMsgSource() {
        return notificationMsgSource;
    }

    public void setNotificationMsgSource(String notificationMsgSource) {
        this.notificationMsgSource = notificationMsgSource;
    }

    public String getIsSalesPerson() {
        return isSalesPerson;
    }

    public void setIsSalesPerson(String isSalesPerson) {
        this.isSalesPerson = isSalesPerson;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public String getNotificationMsgActionType() {
        return notificationMsgActionType;
    }

    public void setNotificationMsgActionType(String notificationMsgActionType) {
        this.notificationMsgActionType = notificationMsgActionType;
    }

    public String getTopNotificationTag() {
        return topNotificationTag;
    }

    public void setTopNotificationTag(String topNotificationTag) {
        this.topNotificationTag = topNotificationTag;
    }

    public String getNotificationNoteId() {
        return notificationNoteId;
    }

    public void setNotificationNoteId(String notificationNoteId) {
        this.notificationNoteId = notificationNoteId;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getNotificationMsgNoteType() {
        return notificationMsgNoteType;
    }

    public void setNotificationMsgNoteType(String notificationMsgNoteType) {
        this.notificationMsgNoteType = notificationMsgNoteType;
    }

    /**
     * topNotificationID is declared among the methods; its position in the class has no effect in
     * Java, and it defaults to 0 until set.
     */
    private int topNotificationID;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getIsViewed() {
        return isViewed;
    }

    public int getIsUserMark() {
        return isUserMark;
    }

    public void setIsUserMark(int isUserMark) {
        this.isUserMark = isUserMark;
    }

    /**
     * This stores the given int unchanged; no range is enforced, so values other than 0 and 1 are
     * kept as they are.
     */
    public void setIsViewed(int isViewed) {
        this.isViewed = isViewed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getTopNotificationID() {
        return topNotificationID;
    }

    public void setTopNotificationID(int topNotificationID) {
        this.topNotificationID = topNotificationID;
    }

}
