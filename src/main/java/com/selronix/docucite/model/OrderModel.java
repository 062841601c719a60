/*
 * Holds one order as a flat, changeable record of mostly String and int fields, plus an image byte
 * array and a list of signature models. Each field is read and written through a matching getter
 * and setter that store or return the value as it is, with no checks, conversion or copying. Four
 * fields are also public and can be written directly. No accessor reads any other field, so
 * setters can be called in any order and a partly filled instance is never rejected. toString
 * turns a subset of the fields into text, and nothing here synchronizes access, so callers must
 * coordinate any sharing between threads.
 */
package com.selronix.docucite.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Because the class implements Serializable and marks no field transient, default Java
 * serialization writes every field, including the image bytes and the signature list. No
 * constructor is declared, so the implicit no-arg constructor leaves every String and object field
 * null and every int field 0 until a setter runs.
 */
public class OrderModel implements Serializable {


    /**
     * The int fields start at 0, so a fresh instance reports 0 here, and a caller cannot tell that
     * apart from an order id that was explicitly set to 0.
     */
    private int orderid;
    /**
     * The field and both of its accessors share this spelling, getDitributorid and
     * setDitributorid, so any name-based mapping must use it exactly.
     */
    private int ditributorid;
    private String countrycode;
    private String firstName;
    private String middleName;
    /**
     * The name is stored as separate parts: maternalname, paternalLastName and lastName are
     * independent fields. The getter and setter for paternalLastName are named getPaternalname and
     * setPaternalname, so the accessor name differs from the field name.
     */
    private String maternalname;
    private String paternalLastName;
    private String lastName;
    /**
     * Dates and times here, and in createdDateTime, lastModifiedDate, workflowDateTime and
     * paymentExpirationDateTime, are kept as raw text. Nothing in this class parses, validates or
     * compares them, so each one holds whatever format its setter was given.
     */
    private String createdDate;
    private String status;
    private String type;
    private int documentid;
    /**
     * Both document paths are plain strings that are stored and returned unchanged. Nothing here
     * checks that they exist or points the thumbnail path at the processed one.
     */
    private String processeddocumentpath;
    private String thumbnaildocumentpath;
    private String captureMode;
    private String countryName;
    private String distName;
    /**
     * This undo counter and orderDetailsUndo are separate ints with their own accessors, so
     * setting one leaves the other unchanged.
     */
    private int undo;
    private String eSignMatchType;

    /**
     * setEncImage stores the caller's array reference and getEncImage returns that same reference.
     * The caller and the model therefore share one array, and a write to an element through either
     * one shows up in the other.
     */
    private byte[] encImage;
    private int resubmitCounter;
    /**
     * Two fields share one declaration, but each has its own getter and setter and they are
     * otherwise unrelated.
     */
    private String apiOrderId, salesCode;
    private String distributorNumber;
    private String client;
    private String orderNumber;
    private String customerNumber;
    /**
     * fullName is stored on its own and is not built from firstName, middleName or lastName, so
     * changing a name part leaves fullName as it was.
     */
    private String fullName;
    private String workflowLocation;
    private String approvalStatus;
    /**
     * This flag is held as a String rather than a boolean, so any text may be stored and callers
     * decide how to read it. isDeleted and isViewable work the same way.
     */
    private String isMatchableOrder;
    private String createdDateTime;
    private String dataCenter;
    private String wpId;
    private String distributorSalesCode;
    private String isDeleted;
    private String workflowDateTime;
    /**
     * Latitude and longitude are strings with no numeric parsing or range check, so a value
     * outside -90 to 90 or -180 to 180, or text that is not a number, is kept as given.
     */
    private String latitude;
    private String longitude;
    private String apiVersion;
    private String appVersion;
    private String deviceId;
    private String actionType;
    private String matchedToOrderNumber;
    private String matchToEnvelopeId;
    /**
     * The signature list is stored by reference and is null until setMyESignatures is called.
     * Serializing an instance whose list is not null requires every element to be serializable;
     * otherwise writeObject throws NotSerializableException.
     */
    private ArrayList<OrderEsignatureModel> myESignatures;
    private String isViewable;
    private String salesPersonName;
    private String lastModifiedDate;
    private String customerLanguage;
    /**
     * The document count is a String while the original height and width below are ints, so only
     * those two dimensions read as 0 when unset.
     */
    private String documentsCount;
    private int documentsOriginalHeight;
    private int documentsOriginalWidth;
    /**
     * These two fields start with a capital letter. Their setters assign them without this.
     * because the lowercase parameter isApprovalRequired is a different identifier in
     * case-sensitive Java and does not shadow the field.
     */
    private int IsApprovalRequired;
    private int IsAutoApproved;
    /**
     * colony and street are public, so code can assign them directly as well as through setColony
     * and setStreet. Both routes write the same field, and getColony and getStreet see either
     * change.
     */
    public String colony;
    public String street;
    /**
     * The contact and address fields that follow are only stored and returned. The postal code of
     * this group is declared at the end of the class, after toString.
     */
    private String order_eSign_where_to_contact;
    private String order_eSign_home_or_cell_phone;
    private String order_esign_address;
    private String order_eSign_city;
    private String order_eSign_apartment_No;
    private String order_eSign_work_phone;
    private String order_eSign_work_extension;

    /**
     * The cosigner's first, middle, paternal, maternal and full names are independent fields.
     * Setting the parts does not fill eSign_CosignerFullName, and setting it does not split it
     * into parts.
     */
    private String eSign_CosignerFirstName;
    private String eSign_CosignerLastName;

    private String eSign_CosignerEmail;

    private String eSign_CosignerFullName;
    private String eSign_CosignerMiddleName;

    private String eSign_CosignerPaternalLastName;
    private String eSign_CosignerMaternalLastName;

      /**
       * Like the other eSign fields, this String is copied in and out unchanged, and no method
       * here reads it to make a decision.
       */
      private String eSign_distributorDelivery;
    private String eSign_Order_Type;
    private String eSign_Order_Mode;
    private String eSign_Email;
    private String eSign_State;
    private String eSign_prefered_lang;
    private String eSign_Salesperson1_Code;
    private String eSign_include_english_form;
    private String eSign_cosigner;
    /**
     * envelopeId is public and can be written without setEnvelopeId. matchToEnvelopeId is a
     * separate field, and neither one updates the other.
     */
    public String envelopeId;
    private String order_eSign_cosigner_address_same;
    private String order_esign_witness_one_firstname;
    private String order_esign_witness_one_lastname;
    private String order_esign_witness_one_email;
    private String order_esign_witness_two_firstname;
    private String order_esign_witness_two_lastname;
    private String order_esign_witness_two_email;
    private String order_esign_witness_dropdownvalue;
    /**
     * cosignerCellPhone is public, so direct assignment and setCosignerCellPhone both land in the
     * same field.
     */
    public String cosignerCellPhone;
    private String paymentExpirationDateTime;
     private String eSign_Salesperson1_Email;
    private String eSign_State_Abbreviation;

    /**
     * The four payment flags are ints. Their getters at isAPIPaymentPending, isPaymentEligible and
     * isProcessPaymentState use an is-prefix but return int, so callers compare them as numbers.
     * isPaymentPending uses a get-prefixed getter instead.
     */
    private int isPaymentPending;
    private int isAPIPaymentPending;
    private int isPaymentEligible;
    private int isProcessPaymentState;
    /**
     * This is a separate counter from undo, and each has its own getter and setter.
     */
    private int orderDetailsUndo;

    public String getActionType() {
        return actionType;
    }

    public String getApiOrderId() {
        return apiOrderId;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getCaptureMode() {
        return captureMode;
    }

    public String getClient() {
        return client;
    }

    public String getColony() {
        return colony;
    }

    public String getCosignerCellPhone() {
        return cosignerCellPhone;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public String getCustomerLanguage() {
        return customerLanguage;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getDataCenter() {
        return dataCenter;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDistName() {
        return distName;
    }

    public String getDistributorNumber() {
        return distributorNumber;
    }

    public String getDistributorSalesCode() {
        return distributorSalesCode;
    }

    public int getDitributorid() {
        return ditributorid;
    }

    public int getDocumentid() {
        return documentid;
    }

    public String getDocumentsCount() {
        return documentsCount;
    }

    public int getDocumentsOriginalHeight() {
        return documentsOriginalHeight;
    }

    public int getDocumentsOriginalWidth() {
        return documentsOriginalWidth;
    }

    /**
     * Returns the stored array itself, or null if it was never set, so the caller holds the same
     * bytes the model holds.
     */
    public byte[] getEncImage() {
        return encImage;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    /**
     * Reads firstName. Because the accessor is spelled Firstname, bean-style property lookup sees
     * a property named firstname rather than firstName.
     */
    public String getFirstname() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getIsApprovalRequired() {
        return IsApprovalRequired;
    }

    public int getIsAutoApproved() {
        return IsAutoApproved;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getIsMatchableOrder() {
        return isMatchableOrder;
    }

    public int getIsPaymentPending() {
        return isPaymentPending;
    }

    public String getIsViewable() {
        return isViewable;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Reads lastName. The accessor's lowercase n, like getFirstname and getMiddlename, gives
     * bean-style lookup the property name lastname.
     */
    public String getLastname() {
        return lastName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMatchToEnvelopeId() {
        return matchToEnvelopeId;
    }

    public String getMatchedToOrderNumber() {
        return matchedToOrderNumber;
    }

    public String getMaternalname() {
        return maternalname;
    }

    public String getMiddlename() {
        return middleName;
    }

    /**
     * Returns the live list, or null. Adding to or removing from it changes the list this model
     * holds.
     */
    public ArrayList<OrderEsignatureModel> getMyESignatures() {
        return myESignatures;
    }

    public int getOrderDetailsUndo() {
        return orderDetailsUndo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrder_eSign_apartment_No() {
        return order_eSign_apartment_No;
    }

    public String getOrder_eSign_city() {
        return order_eSign_city;
    }

    public String getOrder_eSign_cosigner_address_same() {
        return order_eSign_cosigner_address_same;
    }

    public String getOrder_eSign_home_or_cell_phone() {
        return order_eSign_home_or_cell_phone;
    }

    /**
     * Reads order_eSign_postal_code, which is declared after toString. Java lets a method use a
     * field declared anywhere in its class.
     */
    public String getOrder_eSign_postal_code() {
        return order_eSign_postal_code;
    }

    public String getOrder_eSign_where_to_contact() {
        return order_eSign_where_to_contact;
    }

    public String getOrder_eSign_work_extension() {
        return order_eSign_work_extension;
    }

    public String getOrder_eSign_work_phone() {
        return order_eSign_work_phone;
    }

    public String getOrder_esign_address() {
        return order_esign_address;
    }

    public String getOrder_esign_witness_dropdownvalue() {
        return order_esign_witness_dropdownvalue;
    }

    public String getOrder_esign_witness_one_email() {
        return order_esign_witness_one_email;
    }

    public String getOrder_esign_witness_one_firstname() {
        return order_esign_witness_one_firstname;
    }

    public String getOrder_esign_witness_one_lastname() {
        return order_esign_witness_one_lastname;
    }

    public String getOrder_esign_witness_two_email() {
        return order_esign_witness_two_email;
    }

    public String getOrder_esign_witness_two_firstname() {
        return order_esign_witness_two_firstname;
    }

    public String getOrder_esign_witness_two_lastname() {
        return order_esign_witness_two_lastname;
    }

    public int getOrderid() {
        return orderid;
    }

    /**
     * Returns paternalLastName. The accessor drops "Last" from the name, but no separate
     * paternalname field exists.
     */
    public String getPaternalname() {
        return paternalLastName;
    }

    public String getPaymentExpirationDateTime() {
        return paymentExpirationDateTime;
    }

    public String getProcesseddocumentpath() {
        return processeddocumentpath;
    }

    public int getResubmitCounter() {
        return resubmitCounter;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public String getStatus() {
        return status;
    }

    public String getStreet() {
        return street;
    }

    public String getThumbnaildocumentpath() {
        return thumbnaildocumentpath;
    }

    public String getType() {
        return type;
    }

    public int getUndo() {
        return undo;
    }

    public String getWorkflowDateTime() {
        return workflowDateTime;
    }

    public String getWorkflowLocation() {
        return workflowLocation;
    }

    public String getWpId() {
        return wpId;
    }

    public String geteSignMatchType() {
        return eSignMatchType;
    }

    public String geteSign_CosignerEmail() {
        return eSign_CosignerEmail;
    }

    public String geteSign_CosignerFirstName() {
        return eSign_CosignerFirstName;
    }

    public String geteSign_CosignerFullName() {
        return eSign_CosignerFullName;
    }

    public String geteSign_CosignerLastName() {
        return eSign_CosignerLastName;
    }

    public String geteSign_CosignerMaternalLastName() {
        return eSign_CosignerMaternalLastName;
    }

    public String geteSign_CosignerMiddleName() {
        return eSign_CosignerMiddleName;
    }

    public String geteSign_CosignerPaternalLastName() {
        return eSign_CosignerPaternalLastName;
    }

    public String geteSign_Email() {
        return eSign_Email;
    }

    /**
     * Reads eSign_Order, a field declared after toString. It is a different field from
     * eSign_Order_Type and eSign_Order_Mode.
     */
    public String geteSign_Order() {
        return eSign_Order;
    }

    public String geteSign_Order_Mode() {
        return eSign_Order_Mode;
    }

    public String geteSign_Order_Type() {
        return eSign_Order_Type;
    }

    public String geteSign_Salesperson1_Code() {
        return eSign_Salesperson1_Code;
    }

    public String geteSign_Salesperson1_Email() {
        return eSign_Salesperson1_Email;
    }

    public String geteSign_State() {
        return eSign_State;
    }

    public String geteSign_State_Abbreviation() {
        return eSign_State_Abbreviation;
    }

    public String geteSign_cosigner() {
        return eSign_cosigner;
    }

    public String geteSign_distributorDelivery() {
        return eSign_distributorDelivery;
    }

    public String geteSign_include_english_form() {
        return eSign_include_english_form;
    }

    public String geteSign_prefered_lang() {
        return eSign_prefered_lang;
    }

    /**
     * The is-prefix here returns an int, not a boolean. An unset model returns 0.
     */
    public int isAPIPaymentPending() {
        return isAPIPaymentPending;
    }

    public int isPaymentEligible() {
        return isPaymentEligible;
    }

    public int isProcessPaymentState() {
        return isProcessPaymentState;
    }

    /**
     * The setter's name drops the is-prefix of its field and getter. It assigns without this.
     * because the parameter name differs from the field.
     */
    public void setAPIPaymentPending(int APIPaymentPending) {
        isAPIPaymentPending = APIPaymentPending;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setApiOrderId(String apiOrderId) {
        this.apiOrderId = apiOrderId;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCaptureMode(String captureMode) {
        this.captureMode = captureMode;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public void setCosignerCellPhone(String cosignerCellPhone) {
        this.cosignerCellPhone = cosignerCellPhone;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public void setCustomerLanguage(String customerLanguage) {
        this.customerLanguage = customerLanguage;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDataCenter(String dataCenter) {
        this.dataCenter = dataCenter;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setDistributorNumber(String distributorNumber) {
        this.distributorNumber = distributorNumber;
    }

    public void setDistributorSalesCode(String distributorSalesCode) {
        this.distributorSalesCode = distributorSalesCode;
    }

    public void setDitributorid(int ditributorid) {
        this.ditributorid = ditributorid;
    }

    public void setDocumentid(int documentid) {
        this.documentid = documentid;
    }

    public void setDocumentsCount(String documentsCount) {
        this.documentsCount = documentsCount;
    }

    public void setDocumentsOriginalHeight(int documentsOriginalHeight) {
        this.documentsOriginalHeight = documentsOriginalHeight;
    }

    public void setDocumentsOriginalWidth(int documentsOriginalWidth) {
        this.documentsOriginalWidth = documentsOriginalWidth;
    }

    /**
     * Stores the reference as given, without copying it. Passing null clears the image, and
     * toString then prints encImage=null.
     */
    public void setEncImage(byte[] encImage) {
        this.encImage = encImage;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    /**
     * Writes firstName. The parameter is lowercase firstname, so the name matches the accessor
     * spelling rather than the field's.
     */
    public void setFirstname(String firstname) {
        this.firstName = firstname;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Assigns the capitalized field IsApprovalRequired. Any int is accepted, including negative
     * values.
     */
    public void setIsApprovalRequired(int isApprovalRequired) {
        IsApprovalRequired = isApprovalRequired;
    }

    public void setIsAutoApproved(int isAutoApproved) {
        IsAutoApproved = isAutoApproved;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsMatchableOrder(String isMatchableOrder) {
        this.isMatchableOrder = isMatchableOrder;
    }

    public void setIsPaymentPending(int isPaymentPending) {
        this.isPaymentPending = isPaymentPending;
    }

    public void setIsViewable(String isViewable) {
        this.isViewable = isViewable;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLastname(String lastname) {
        this.lastName = lastname;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMatchToEnvelopeId(String matchToEnvelopeId) {
        this.matchToEnvelopeId = matchToEnvelopeId;
    }

    public void setMatchedToOrderNumber(String matchedToOrderNumber) {
        this.matchedToOrderNumber = matchedToOrderNumber;
    }

    public void setMaternalname(String maternalname) {
        this.maternalname = maternalname;
    }

    public void setMiddlename(String middlename) {
        this.middleName = middlename;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list are visible
     * through getMyESignatures.
     */
    public void setMyESignatures(ArrayList<OrderEsignatureModel> myESignatures) {
        this.myESignatures = myESignatures;
    }

    public void setOrderDetailsUndo(int orderDetailsUndo) {
        this.orderDetailsUndo = orderDetailsUndo;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrder_eSign_apartment_No(String order_eSign_apartment_No) {
        this.order_eSign_apartment_No = order_eSign_apartment_No;
    }

    public void setOrder_eSign_city(String order_eSign_city) {
        this.order_eSign_city = order_eSign_city;
    }

    public void setOrder_eSign_cosigner_address_same(String order_eSign_cosigner_address_same) {
        this.order_eSign_cosigner_address_same = order_eSign_cosigner_address_same;
    }

    public void setOrder_eSign_home_or_cell_phone(String order_eSign_home_or_cell_phone) {
        this.order_eSign_home_or_cell_phone = order_eSign_home_or_cell_phone;
    }

    /**
     * Writes the postal code field declared at the end of the class. No format or length check is
     * applied.
     */
    public void setOrder_eSign_postal_code(String order_eSign_postal_code) {
        this.order_eSign_postal_code = order_eSign_postal_code;
    }

    public void setOrder_eSign_where_to_contact(String order_eSign_where_to_contact) {
        this.order_eSign_where_to_contact = order_eSign_where_to_contact;
    }

    public void setOrder_eSign_work_extension(String order_eSign_work_extension) {
        this.order_eSign_work_extension = order_eSign_work_extension;
    }

    public void setOrder_eSign_work_phone(String order_eSign_work_phone) {
        this.order_eSign_work_phone = order_eSign_work_phone;
    }

    public void setOrder_esign_address(String order_esign_address) {
        this.order_esign_address = order_esign_address;
    }

    public void setOrder_esign_witness_dropdownvalue(String order_esign_witness_dropdownvalue) {
        this.order_esign_witness_dropdownvalue = order_esign_witness_dropdownvalue;
    }

    public void setOrder_esign_witness_one_email(String order_esign_witness_one_email) {
        this.order_esign_witness_one_email = order_esign_witness_one_email;
    }

    public void setOrder_esign_witness_one_firstname(String order_esign_witness_one_firstname) {
        this.order_esign_witness_one_firstname = order_esign_witness_one_firstname;
    }

    public void setOrder_esign_witness_one_lastname(String order_esign_witness_one_lastname) {
        this.order_esign_witness_one_lastname = order_esign_witness_one_lastname;
    }

    public void setOrder_esign_witness_two_email(String order_esign_witness_two_email) {
        this.order_esign_witness_two_email = order_esign_witness_two_email;
    }

    public void setOrder_esign_witness_two_firstname(String order_esign_witness_two_firstname) {
        this.order_esign_witness_two_firstname = order_esign_witness_two_firstname;
    }

    public void setOrder_esign_witness_two_lastname(String order_esign_witness_two_lastname) {
        this.order_esign_witness_two_lastname = order_esign_witness_two_lastname;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    /**
     * Writes paternalLastName. The parameter shares the field's name, so this. is needed to avoid
     * assigning the parameter to itself.
     */
    public void setPaternalname(String paternalLastName) {
        this.paternalLastName = paternalLastName;
    }

    /**
     * Assigns isPaymentEligible. The field name carries the is-prefix that this setter's name
     * leaves out.
     */
    public void setPaymentEligible(int paymentEligible) {
        isPaymentEligible = paymentEligible;
    }

    public void setPaymentExpirationDateTime(String paymentExpirationDateTime) {
        this.paymentExpirationDateTime = paymentExpirationDateTime;
    }

    /**
     * Assigns isProcessPaymentState through the same naming pattern as setPaymentEligible and
     * setAPIPaymentPending.
     */
    public void setProcessPaymentState(int processPaymentState) {
        isProcessPaymentState = processPaymentState;
    }

    public void setProcesseddocumentpath(String processeddocumentpath) {
        this.processeddocumentpath = processeddocumentpath;
    }

    public void setResubmitCounter(int resubmitCounter) {
        this.resubmitCounter = resubmitCounter;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setThumbnaildocumentpath(String thumbnaildocumentpath) {
        this.thumbnaildocumentpath = thumbnaildocumentpath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUndo(int undo) {
        this.undo = undo;
    }

    public void setWorkflowDateTime(String workflowDateTime) {
        this.workflowDateTime = workflowDateTime;
    }

    public void setWorkflowLocation(String workflowLocation) {
        this.workflowLocation = workflowLocation;
    }

    public void setWpId(String wpId) {
        this.wpId = wpId;
    }

    public void seteSignMatchType(String eSignMatchType) {
        this.eSignMatchType = eSignMatchType;
    }

    public void seteSign_CosignerEmail(String eSign_CosignerEmail) {
        this.eSign_CosignerEmail = eSign_CosignerEmail;
    }

    public void seteSign_CosignerFirstName(String eSign_CosignerFirstName) {
        this.eSign_CosignerFirstName = eSign_CosignerFirstName;
    }

    public void seteSign_CosignerFullName(String eSign_CosignerFullName) {
        this.eSign_CosignerFullName = eSign_CosignerFullName;
    }

    public void seteSign_CosignerLastName(String eSign_CosignerLastName) {
        this.eSign_CosignerLastName = eSign_CosignerLastName;
    }

    public void seteSign_CosignerMaternalLastName(String eSign_CosignerMaternalLastName) {
        this.eSign_CosignerMaternalLastName = eSign_CosignerMaternalLastName;
    }

    public void seteSign_CosignerMiddleName(String eSign_CosignerMiddleName) {
        this.eSign_CosignerMiddleName = eSign_CosignerMiddleName;
    }

    public void seteSign_CosignerPaternalLastName(String eSign_CosignerPaternalLastName) {
        this.eSign_CosignerPaternalLastName = eSign_CosignerPaternalLastName;
    }

    public void seteSign_Email(String eSign_Email) {
        this.eSign_Email = eSign_Email;
    }

    /**
     * Stores into eSign_Order, declared after toString, with the same plain assignment as the
     * other setters.
     */
    public void seteSign_Order(String eSign_Order) {
        this.eSign_Order = eSign_Order;
    }

    public void seteSign_Order_Mode(String eSign_Order_Mode) {
        this.eSign_Order_Mode = eSign_Order_Mode;
    }

    public void seteSign_Order_Type(String eSign_Order_Type) {
        this.eSign_Order_Type = eSign_Order_Type;
    }

    public void seteSign_Salesperson1_Code(String eSign_Salesperson1_Code) {
        this.eSign_Salesperson1_Code = eSign_Salesperson1_Code;
    }

    public void seteSign_Salesperson1_Email(String eSign_Salesperson1_Email) {
        this.eSign_Salesperson1_Email = eSign_Salesperson1_Email;
    }

    public void seteSign_State(String eSign_State) {
        this.eSign_State = eSign_State;
    }

    public void seteSign_State_Abbreviation(String eSign_State_Abbreviation) {
        this.eSign_State_Abbreviation = eSign_State_Abbreviation;
    }

    public void seteSign_cosigner(String eSign_cosigner) {
        this.eSign_cosigner = eSign_cosigner;
    }

    public void seteSign_distributorDelivery(String eSign_distributorDelivery) {
        this.eSign_distributorDelivery = eSign_distributorDelivery;
    }

    public void seteSign_include_english_form(String eSign_include_english_form) {
        this.eSign_include_english_form = eSign_include_english_form;
    }

    public void seteSign_prefered_lang(String eSign_prefered_lang) {
        this.eSign_prefered_lang = eSign_prefered_lang;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in declaration order. String fields are wrapped in
        // single quotes, so null prints as 'null', which looks the same as the text "null". Ints
        // print bare, and the image prints through Arrays.toString, so bytes {1, 2, 3} become [1,
        // 2, 3] and a null array becomes null. A fresh instance starts "OrderModel{orderid=0,
        // ditributorid=0, countrycode='null'". The eSign, cosigner, witness, contact, envelope,
        // colony, street, match-type and signature-list fields are not included, nor are
        // IsApprovalRequired and IsAutoApproved.
        return "OrderModel{" +
                "orderid=" + orderid +
                ", ditributorid=" + ditributorid +
                ", countrycode='" + countrycode + '\'' +
                ", firstName='" + firstName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", maternalname='" + maternalname + '\'' +
                ", paternalLastName='" + paternalLastName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", documentid=" + documentid +
                ", processeddocumentpath='" + processeddocumentpath + '\'' +
                ", thumbnaildocumentpath='" + thumbnaildocumentpath + '\'' +
                ", captureMode='" + captureMode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", distName='" + distName + '\'' +
                ", undo=" + undo +
                ", encImage=" + Arrays.toString(encImage) +
                ", resubmitCounter=" + resubmitCounter +
                ", apiOrderId='" + apiOrderId + '\'' +
                ", salesCode='" + salesCode + '\'' +
                ", distributorNumber='" + distributorNumber + '\'' +
                ", client='" + client + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                ", fullName='" + fullName + '\'' +
                ", workflowLocation='" + workflowLocation + '\'' +
                ", approvalStatus='" + approvalStatus + '\'' +
                ", isMatchableOrder='" + isMatchableOrder + '\'' +
                ", createdDateTime='" + createdDateTime + '\'' +
                ", dataCenter='" + dataCenter + '\'' +
                ", wpId='" + wpId + '\'' +
                ", distributorSalesCode='" + distributorSalesCode + '\'' +
                ", isDeleted='" + isDeleted + '\'' +
                ", workflowDateTime='" + workflowDateTime + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", actionType='" + actionType + '\'' +
                ", matchedToOrderNumber='" + matchedToOrderNumber + '\'' +
                ", isViewable='" + isViewable + '\'' +
                ", salesPersonName='" + salesPersonName + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", customerLanguage='" + customerLanguage + '\'' +
                ", documentsCount='" + documentsCount + '\'' +
                ", documentsOriginalHeight=" + documentsOriginalHeight +
                ", documentsOriginalWidth=" + documentsOriginalWidth +
                ", isPaymentPending=" + isPaymentPending +
                ", isAPIPaymentPending=" + isAPIPaymentPending +
                ", isPaymentEligible=" + isPaymentEligible +
                ", paymentExpirationDateTime='" + paymentExpirationDateTime + '\'' +
                ", isProcessPaymentState=" + isProcessPaymentState +
                ", orderDetailsUndo=" + orderDetailsUndo +
                '}';
    }

    /**
     * These two fields are declared after the methods that use them. Java resolves field names
     * across the whole class body, so their position has no effect on the getters or setters.
     */
    private String eSign_Order;
    private String order_eSign_postal_code;
}
