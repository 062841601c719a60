/*
 * Holds the fields of one order as plain mutable properties with a getter and setter each, and has
 * no logic of its own. OrderItemViewModel copies these fields into its own properties in its
 * constructor. Later it parses documentName as a number when it builds the document count label.
 */
package com.selronix.docucite.order.model;

public class OrderModel2 {

    private String orderNumber;
    private String orderType;
    private String documentType;
    private String orderStatus;
    /**
     * Appended after the status and code when the English display name is built.
     */
    private String orderDetail;
    private String orderCode;
    private String ownerName;
    private String supplierName;
    private String orderTitle;
    private String orderSubject;
    /**
     * Joined after orderSubject with " - " to form the row subtitle; a null value appears there as
     * the text "null".
     */
    private String approvalReason;
    private String customerName;
    private String matchType;
    /**
     * Kept as a primitive, so it defaults to false and can never be null even though its accessors
     * use Boolean.
     */
    private boolean distributor;
    private String documentName;

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getApprovalReason() {
        return approvalReason;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    /**
     * Must hold decimal digits such as "3": buildDocumentLabel passes it to Integer.parseInt,
     * which throws NumberFormatException for null or any other text.
     */
    public String getDocumentName() {
        return documentName;
    }

    public Boolean getDistributor() {
        return distributor;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setApprovalReason(String approvalReason) {
        this.approvalReason = approvalReason;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    /**
     * Unboxing the argument into the primitive field throws NullPointerException if null is
     * passed.
     */
    public void setDistributor(Boolean distributor) {
        this.distributor = distributor;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
