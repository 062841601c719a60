/*
 * Holds one order-approval record as plain data: fifteen String fields and two boolean flags, each
 * reachable both as a public field and through its getter/setter pair. The accessors only read or
 * assign, so a value written straight to a field is exactly what the matching getter returns, and
 * the reverse also holds. Java serialization can write instances because every field is a String
 * or a primitive boolean.
 */
package com.selronix.docucite.model;

import java.io.Serializable;

public class OrderApprovalModel implements Serializable {

    /**
     * Each String field starts as null until something sets it. Nothing here supplies a default or
     * rejects empty text, so readers must handle null.
     */
    public String status;

    public String fullName;

    public String client;

    public String returnNote;

    public String distributorSalesCode;

    public String orderApprovalId;

    public String source;

    /**
     * apiOrderId is a String here, while OrderEsignDocuments holds its apiOrderId as an int.
     * Moving the value between them needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on text like "A12".
     */
    public String apiOrderId;

    /**
     * createdDateTime and lastModifiedDate are raw text and no date is parsed here. Sorting them
     * as strings matches time order only if the stored format sorts that way.
     */
    public String createdDateTime;

    public String countryCode;

    public String distributorNumber;

    /**
     * eSignStatus is free text, independent of the eSignatureOrder flag. Setting one does not
     * change the other.
     */
    public String eSignStatus;

    public String envelopeId;

    /**
     * selected and eSignatureOrder are primitives, so an unset flag reads as false, never null. A
     * record built by a no-argument constructor starts unselected.
     */
    public boolean selected;

    public boolean eSignatureOrder;

    public String salesCode;

    public String lastModifiedDate;

    /**
     * Returns the same field that is exposed publicly as eSignatureOrder. Writing the field
     * directly bypasses this pair with the same effect.
     */
    public boolean iseSignatureOrder() {
        return eSignatureOrder;
    }

    public void seteSignatureOrder(boolean eSignatureOrder) {
        this.eSignatureOrder = eSignatureOrder;
    }

    public String geteSignStatus() {
        return eSignStatus;
    }

    public void seteSignStatus(String eSignStatus) {
        this.eSignStatus = eSignStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getReturnNote() {
        return returnNote;
    }

    public void setReturnNote(String returnNote) {
        this.returnNote = returnNote;
    }

    public String getDistributorSalesCode() {
        return distributorSalesCode;
    }

    public void setDistributorSalesCode(String distributorSalesCode) {
        this.distributorSalesCode = distributorSalesCode;
    }

    public String getOrderApprovalId() {
        return orderApprovalId;
    }

    public void setOrderApprovalId(String orderApprovalId) {
        this.orderApprovalId = orderApprovalId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getApiOrderId() {
        return apiOrderId;
    }

    public void setApiOrderId(String apiOrderId) {
        this.apiOrderId = apiOrderId;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDistributorNumber() {
        return distributorNumber;
    }

    public void setDistributorNumber(String distributorNumber) {
        this.distributorNumber = distributorNumber;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

}
