/*
 * Holds one signer's details: identity and contact text, a signature image, and int positions for
 * page, row, order and status. The constructor fills the fields its parameters name. Address,
 * department, code, customer name, seal and number stay null until their setters run. Getters
 * return fields as stored.
 */
package com.selronix.docucite.database.room.entity;

import java.io.Serializable;

public class SignerInfo implements Serializable {
    private int signId;
    private String signerEmail;
    private String signerName;
    private String signerAddress;
    private String signerDept;
    private String signerTitle;
    /**
     * Set only by setCustomerName; the constructor leaves it null.
     */
    private String signerKey;
    private String signDate;

    private String signerCode;
    /**
     * signStatus, signOrder, rowNumber and pageNumber are plain ints with no range check, so zero
     * or negative values are stored as given.
     */
    private int signStatus;
    private int signOrder;
    private int rowNumber;
    private int pageNumber;


    private String signerCompany;
    private String signerNote;

    private String signerPhone;
    private String signerFax;
    private String signerNumber;
    /**
     * signerSeal and signerNumber are not constructor parameters. They stay null until
     * setSignerSeal and setSignerNumber run.
     */
    private String signerSeal;
    private String signatureImage;

    /**
     * Arguments are positional and many share a type, so a swapped String or int argument compiles
     * silently. Match the order exactly: it is the column order of the notification table, which
     * the DAO binds and reads.
     */
    public SignerInfo(int signId, String signerEmail, String signerName, int signOrder, int signStatus, String signDate, int pageNumber, int rowNumber, String signatureImage, String signerTitle, String signerCompany, String signerPhone, String signerFax, String signerNote) {
        this.signId = signId;
        this.signerEmail = signerEmail;
        this.signerName = signerName;
        this.signDate = signDate;
        // The signOrder argument is stored in signStatus, which getSignOrder returns, so
        // getSignOrder gives back the value passed as signOrder. The signStatus argument is stored
        // in signOrder, which getSignOrderNumber reads.
        this.signStatus = signOrder;
        this.signOrder = signStatus;

        this.pageNumber = pageNumber;
        this.rowNumber = rowNumber;
        this.signerTitle = signerTitle;
        this.signatureImage = signatureImage;

        this.signerCompany = signerCompany;
        this.signerNote = signerNote;
        this.signerPhone = signerPhone;
        this.signerFax = signerFax;

    }

    /**
     * Overwrites the row set by the constructor, with no bounds check.
     */
    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSignerCompany(String signerCompany) {
        this.signerCompany = signerCompany;
    }

    public void setSignerSeal(String signerSeal) {
        this.signerSeal = signerSeal;
    }

    public void setSignerNumber(String signerNumber) {
        this.signerNumber = signerNumber;
    }

    public String getSignerDept() {
        return signerDept;
    }

    /**
     * Null until setSignerAddress runs.
     */
    public String getAddress() {
        return signerAddress;
    }

    public String getCode() {
        return signerCode;
    }

    public String getName() {
        return signerName;
    }

    public int getSignStatus() {
        return signId;
    }

    /**
     * Returns the note as passed to the constructor; no setter changes it later.
     */
    public String getNote() {
        return signerNote;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public int getSignOrder() {
        return signStatus;
    }

    public String getEmail() {
        return signerEmail;
    }

    public String getTitle() {
        return signerTitle;
    }

    public String getCompany() {
        return signerCompany;
    }

    public String getPhone() {
        return signerPhone;
    }

    public String getFax() {
        return signerFax;
    }

    public String getSeal() {
        return signerSeal;
    }

    /**
     * Returns the image text as stored; this class does not decode or check it.
     */
    public String getSignatureImage() {
        return signatureImage;
    }

    public String getSignerKey() {
        return signerKey;
    }

    public String getNumber() {
        return signerNumber;
    }

    public int getSignOrderNumber() {
        return signOrder;
    }

    /**
     * The date is kept as text, and no parsing or format check happens here.
     */
    public String getSignDate() {
        return signDate;
    }

    public void setSignerDept(String signerDept) {
        this.signerDept = signerDept;
    }

    /**
     * The customer's full name is kept in signerKey, the field that getSignerKey reads.
     */
    public void setCustomerName(String customerName) {
        this.signerKey = customerName;
    }

    public void setSignerAddress(String signerAddress) {
        this.signerAddress = signerAddress;
    }

    public void setSignerCode(String signerCode) {
        this.signerCode = signerCode;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setSignerEmail(String signerEmail) {
        this.signerEmail = signerEmail;
    }
}
