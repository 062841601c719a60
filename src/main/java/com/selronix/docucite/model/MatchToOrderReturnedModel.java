/*
 * Holds one order record as a flat, serializable set of strings, booleans and lists. It covers
 * customer and cosigner identity and address, salesperson and distributor, signing and approval
 * state, device and location, payment flags, and attached documents, signatures and witnesses. No
 * method validates, trims or derives anything: each getter returns one field's value and each
 * setter overwrites one field. Many fields are public, so code can read and write them directly
 * and skip the accessors, while the private ones can only be reached through them. A new instance
 * starts with every reference null and every boolean false, and callers fill in what they need.
 */
package com.selronix.docucite.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization writes every non-transient field, so the
 * list objects in documents, orderEsignatures and witnesses, and their elements, must be
 * serializable too or writeObject throws NotSerializableException.
 */
public class MatchToOrderReturnedModel implements Serializable {

    /**
     * These five identifiers are independent strings; none is derived from another, so a caller
     * that knows only orderNumber still sees null in salesOrderNumber or apiOrderId until each is
     * set on its own.
     */
    public String apiOrderId;
    public String salesOrderNumber;
    public String orderNumber;
    public String creditAppNumber;
    public String customerNumber;


    /**
     * customerDOB and customerDateOfBirth are two separate fields with separate accessors; writing
     * one leaves the other unchanged, so a reader must use whichever one the writer filled.
     */
    public String customerID;
    public String customerIDType;
    public String customerIDValue;
    public String customerDOB;
    public String customerDateOfBirth;
    public String fullName;
    public String firstName;
    public String middleName;
    public String paternalLastName;
    public String maternalLastName;
    /**
     * street, colony and state are public, while apartment_No, city, postalCode and country are
     * private and need their accessors; nothing assembles these parts into the address field.
     */
    public String street;
    private String apartment_No;

    /**
     * address holds whatever string setAddress received and is never rebuilt from street, city or
     * postalCode, so after setCity alone address still shows its old value.
     */
    private String address;
    private String customerEmail;

    public String colony;
    private String city;
    public String state;
    private String postalCode;
    private String country;

    /**
     * The cosigner block mirrors the customer one, including its own pair of separate
     * date-of-birth fields; nothing clears or checks these when the cosigner flag is false.
     */
    public String cosignerID;
    public String cosignerIDType;
    public String cosignerIDValue;
    public String cosignerDOB;
    public String cosignerDateOfBirth;
    public String cosignerFullName;
    public String cosignerFirstName;
    public String cosignerMiddleName;
    public String cosignerPaternalLastName;
    public String cosignerMaternalLastName;

    /**
     * cosigner starts false, and setting it does not fill, clear or validate any cosigner field.
     */
    public boolean cosigner;
    public String token;
    public String docuSignStatus;


    /**
     * salespersonEmail is private and has accessors, while salesCode beside it is public, so the
     * two are reached in different ways.
     */
    private String salespersonEmail;
    public String salesCode;

    private String distributorDelivery;
    private String distributorEmail;
    public String distributorName;
    public String distributorNumber;
    public String distributorSalesCode;
    public String salesPersonName;

    /**
     * documents stays null until setDocuments runs; documentsCount is a separate string that is
     * not recomputed from the list, so a three-element list and a count of "2" can exist together.
     */
    private List<Documents> documents;
    public String documentsCount;

    public String customerLanguage;

    /**
     * isApprovalRequired has no getter or setter, so it is read and written only through the
     * public field; approvalStatus is a separate string and is not tied to it.
     */
    public boolean isApprovalRequired;
    public String approvalStatus;
    public String wpId;

    /**
     * Phone and contact details are private and reached only through their accessors, while
     * cosignerCellPhone in the same group is public.
     */
    private String homeOrCellPhone;
    private String workPhone;
    public String cosignerCellPhone;
    private String whereToContact;
    private String workExtension;
    private String cosignerEmail;
    /**
     * This is a primitive boolean behind Boolean accessors: the getter autoboxes, and the setter
     * auto-unboxes, so setCosignerAddressSame(null) throws NullPointerException instead of storing
     * null.
     */
    private boolean cosignerAddressSame;
    public String envelopeId;
    public String eSignStatus;
    public String eSignOrderMode;
    public String eSignOrderType;
    public boolean eSignatureOrder;
    /**
     * isAutoApproved has no accessor and is reached only as a public field.
     */
    public boolean isAutoApproved;
    public String apiVersion;
    public String appVersion;
    public String client;
    public String contentServerDateTime;
    private String cancelByDate;
    public String createdDateTime;
    public String dataCenter;
    /**
     * eSignMatchType is private, unlike the other eSign fields, so code must use geteSignMatchType
     * and seteSignMatchType for it.
     */
    private String eSignMatchType;
    /**
     * isDeleted and isViewable are strings, not booleans; their is-prefixed getters return the
     * stored text as is, and null when unset.
     */
    public String isDeleted;
    public String isViewable;
    public String lastModifiedDate;
    /**
     * source has no accessor and is reached only as a public field.
     */
    public String source;
    public String workflowDateTime;
    public String latitude;
    public String longitude;
    public String workflowLocation;
    public String countryCode;

    /**
     * matchToEnvelopeId is private and separate from envelopeId; setting one does not change the
     * other.
     */
    private String matchToEnvelopeId;
    /**
     * isSelected and selected are two independent booleans; the isSelected() method returns
     * selected, so the isSelected field is read or written only directly.
     */
    public boolean isSelected;
    public boolean selected;
    public String deviceId;
    /**
     * isMatchableOrder is a string behind an is-prefixed getter, so callers get text, or null when
     * unset, rather than true or false.
     */
    public String isMatchableOrder;

    /**
     * isSalesPersonOrder has no accessor and is reached only as a public field.
     */
    public boolean isSalesPersonOrder;
    public String countryName;

    private boolean isPaymentEligible;
    /**
     * matchedToOrderNumber has a setter but no getter, so its value is read through the public
     * field.
     */
    public String matchedToOrderNumber;
    private boolean isPaymentPending;
    private String paymentExpirationDateTime;
    private String includeEnglishForm;



    /**
     * The explicit null here is the same as the default; both lists stay null until their setters
     * run, so a reader must check for null before iterating.
     */
    private List<OrderEsignatureInfoModel> orderEsignatures = null;
    private List<WitnessesEsignModel> witnesses = null;


    /**
     * The actionType field is declared below these accessors; Java lets methods use a field
     * declared anywhere in the class, so that order has no effect.
     */
    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String actionType;

    public String getApiOrderId() {
        return apiOrderId;
    }

    public void setApiOrderId(String apiOrderId) {
        this.apiOrderId = apiOrderId;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreditAppNumber() {
        return creditAppNumber;
    }

    public void setCreditAppNumber(String creditAppNumber) {
        this.creditAppNumber = creditAppNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerIDType() {
        return customerIDType;
    }

    public void setCustomerIDType(String customerIDType) {
        this.customerIDType = customerIDType;
    }

    public String getCustomerIDValue() {
        return customerIDValue;
    }

    public void setCustomerIDValue(String customerIDValue) {
        this.customerIDValue = customerIDValue;
    }

    public String getCustomerDOB() {
        return customerDOB;
    }

    public void setCustomerDOB(String customerDOB) {
        this.customerDOB = customerDOB;
    }

    public String getCustomerDateOfBirth() {
        return customerDateOfBirth;
    }

    public void setCustomerDateOfBirth(String customerDateOfBirth) {
        this.customerDateOfBirth = customerDateOfBirth;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getPaternalLastName() {
        return paternalLastName;
    }

    public void setPaternalLastName(String paternalLastName) {
        this.paternalLastName = paternalLastName;
    }

    public String getMaternalLastName() {
        return maternalLastName;
    }

    public void setMaternalLastName(String maternalLastName) {
        this.maternalLastName = maternalLastName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * The accessor names keep the field's underscore, so the property is reached as
     * getApartment_No and setApartment_No.
     */
    public String getApartment_No() {
        return apartment_No;
    }

    public void setApartment_No(String apartment_No) {
        this.apartment_No = apartment_No;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    /**
     * The fullAddress argument is stored unchanged as address; it is not split into street, city
     * or postalCode.
     */
    public void setAddress(String fullAddress) {
        this.address = fullAddress;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCosignerID() {
        return cosignerID;
    }

    public void setCosignerID(String cosignerID) {
        this.cosignerID = cosignerID;
    }

    public String getCosignerIDType() {
        return cosignerIDType;
    }

    public void setCosignerIDType(String cosignerIDType) {
        this.cosignerIDType = cosignerIDType;
    }

    public String getCosignerIDValue() {
        return cosignerIDValue;
    }

    public void setCosignerIDValue(String cosignerIDValue) {
        this.cosignerIDValue = cosignerIDValue;
    }


    public String getCosignerDOB() {
        return cosignerDOB;
    }

    public void setCosignerDOB(String cosignerDOB) {
        this.cosignerDOB = cosignerDOB;
    }

    public String getCosignerDateOfBirth() {
        return cosignerDateOfBirth;
    }

    public void setCosignerDateOfBirth(String cosignerDateOfBirth) {
        this.cosignerDateOfBirth = cosignerDateOfBirth;
    }


    public String getCosignerFullName() {
        return cosignerFullName;
    }

    public void setCosignerFullName(String cosignerFullName) {
        this.cosignerFullName = cosignerFullName;
    }

    public String getCosignerFirstName() {
        return cosignerFirstName;
    }

    public void setCosignerFirstName(String cosignerFirstName) {
        this.cosignerFirstName = cosignerFirstName;
    }

    public String getCosignerMiddleName() {
        return cosignerMiddleName;
    }

    public void setCosignerMiddleName(String cosignerMiddleName) {
        this.cosignerMiddleName = cosignerMiddleName;
    }


    public String getCosignerPaternalLastName() {
        return cosignerPaternalLastName;
    }

    public void setCosignerPaternalLastName(String cosignerPaternalLastName) {
        this.cosignerPaternalLastName = cosignerPaternalLastName;
    }

    public String getCosignerMaternalLastName() {
        return cosignerMaternalLastName;
    }

    public void setCosignerMaternalLastName(String cosignerMaternalLastName) {
        this.cosignerMaternalLastName = cosignerMaternalLastName;
    }

    public boolean isCosigner() {
        return cosigner;
    }

    public void setCosigner(boolean cosigner) {
        this.cosigner = cosigner;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDocuSignStatus() {
        return docuSignStatus;
    }

    public void setDocuSignStatus(String docuSignStatus) {
        this.docuSignStatus = docuSignStatus;
    }

    public String getSalespersonEmail() {
        return salespersonEmail;
    }

    public void setSalespersonEmail(String salespersonEmail) {
        this.salespersonEmail = salespersonEmail;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public String getDistributorDelivery() {
        return distributorDelivery;
    }

    public void setDistributorDelivery(String distributorDelivery) {
        this.distributorDelivery = distributorDelivery;
    }

    public String getDistributorEmail() {
        return distributorEmail;
    }

    public void setDistributorEmail(String distributorEmail) {
        this.distributorEmail = distributorEmail;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDistributorNumber() {
        return distributorNumber;
    }

    public void setDistributorNumber(String distributorNumber) {
        this.distributorNumber = distributorNumber;
    }

    public String getDistributorSalesCode() {
        return distributorSalesCode;
    }

    public void setDistributorSalesCode(String distributorSalesCode) {
        this.distributorSalesCode = distributorSalesCode;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public List<Documents> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Documents> documents) {
        this.documents = documents;
    }

    public String getDocumentsCount() {
        return documentsCount;
    }

    public void setDocumentsCount(String documentsCount) {
        this.documentsCount = documentsCount;
    }

    public String getCustomerLanguage() {
        return customerLanguage;
    }

    public void setCustomerLanguage(String customerLanguage) {
        this.customerLanguage = customerLanguage;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getWpId() {
        return wpId;
    }

    public void setWpId(String wpId) {
        this.wpId = wpId;
    }

    public String getHomeOrCellPhone() {
        return homeOrCellPhone;
    }

    public void setHomeOrCellPhone(String homeOrCellPhone) {
        this.homeOrCellPhone = homeOrCellPhone;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getCosignerCellPhone() {
        return cosignerCellPhone;
    }

    public void setCosignerCellPhone(String cosignerCellPhone) {
        this.cosignerCellPhone = cosignerCellPhone;
    }

    public String getWhereToContact() {
        return whereToContact;
    }

    public void setWhereToContact(String whereToContact) {
        this.whereToContact = whereToContact;
    }

    public String getWorkExtension() {
        return workExtension;
    }

    public void setWorkExtension(String workExtension) {
        this.workExtension = workExtension;
    }

    public String getCosignerEmail() {
        return cosignerEmail;
    }

    public void setCosignerEmail(String cosignerEmail) {
        this.cosignerEmail = cosignerEmail;
    }

    public Boolean getCosignerAddressSame() {
        return cosignerAddressSame;
    }

    /**
     * A null argument fails during auto-unboxing before the assignment runs, so the stored value
     * stays as it was and the exception propagates.
     */
    public void setCosignerAddressSame(Boolean cosignerAddressSame) {
        this.cosignerAddressSame = cosignerAddressSame;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    /**
     * The eSign accessors keep the field's lowercase e after get or set, so callers use
     * geteSignStatus, not getESignStatus.
     */
    public String geteSignStatus() {
        return eSignStatus;
    }

    public void seteSignStatus(String eSignStatus) {
        this.eSignStatus = eSignStatus;
    }

    public String geteSignOrderMode() {
        return eSignOrderMode;
    }

    public void seteSignOrderMode(String eSignOrderMode) {
        this.eSignOrderMode = eSignOrderMode;
    }

    public String geteSignOrderType() {
        return eSignOrderType;
    }

    public void seteSignOrderType(String eSignOrderType) {
        this.eSignOrderType = eSignOrderType;
    }

    /**
     * The getter for this boolean field uses the is prefix followed by the field's lowercase e.
     */
    public boolean iseSignatureOrder() {
        return eSignatureOrder;
    }

    public void seteSignatureOrder(boolean eSignatureOrder) {
        this.eSignatureOrder = eSignatureOrder;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getContentServerDateTime() {
        return contentServerDateTime;
    }

    public void setContentServerDateTime(String contentServerDateTime) {
        this.contentServerDateTime = contentServerDateTime;
    }

    public String getCancelByDate() {
        return cancelByDate;
    }

    public void setCancelByDate(String cancelByDate) {
        this.cancelByDate = cancelByDate;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }


    public String getDataCenter() {
        return dataCenter;
    }

    public void setDataCenter(String dataCenter) {
        this.dataCenter = dataCenter;
    }

    public String geteSignMatchType() {
        return eSignMatchType;
    }

    public void seteSignMatchType(String eSignMatchType) {
        this.eSignMatchType = eSignMatchType;
    }

    /**
     * Although named like a boolean test, this returns the stored String, which may be null.
     */
    public String isDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String isViewable() {
        return isViewable;
    }

    public void setIsViewable(String isViewable) {
        this.isViewable = isViewable;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }


    public String getWorkflowDateTime() {
        return workflowDateTime;
    }

    public void setWorkflowDateTime(String workflowDateTime) {
        this.workflowDateTime = workflowDateTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getWorkflowLocation() {
        return workflowLocation;
    }

    public void setWorkflowLocation(String workflowLocation) {
        this.workflowLocation = workflowLocation;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMatchToEnvelopeId() {
        return matchToEnvelopeId;
    }

    public void setMatchToEnvelopeId(String matchToEnvelopeId) {
        this.matchToEnvelopeId = matchToEnvelopeId;
    }

    /**
     * This returns the selected field; the public isSelected field is not read here, so setting
     * that field directly does not change this result.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * This returns the stored String, not a boolean, so a caller decides for itself how to read
     * its text.
     */
    public String isMatchableOrder() {
        return isMatchableOrder;
    }

    public void setIsMatchableOrder(String isMatchableOrder) {
        this.isMatchableOrder = isMatchableOrder;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public boolean isPaymentEligible() {
        return isPaymentEligible;
    }

    /**
     * The parameter name differs from the field, so the assignment works without this; a true here
     * does not change isPaymentPending.
     */
    public void setPaymentEligible(boolean paymentEligible) {
        isPaymentEligible = paymentEligible;
    }

    /**
     * There is no matching getter, so the value set here is read back through the public
     * matchedToOrderNumber field.
     */
    public void setMatchedToOrderNumber(String matchedToOrderNumber) {
        this.matchedToOrderNumber = matchedToOrderNumber;
    }

    public boolean isPaymentPending() {
        return isPaymentPending;
    }

    public void setPaymentPending(boolean paymentPending) {
        isPaymentPending = paymentPending;
    }

    public String getPaymentExpirationDateTime() {
        return paymentExpirationDateTime;
    }

    public void setPaymentExpirationDateTime(String paymentExpirationDateTime) {
        this.paymentExpirationDateTime = paymentExpirationDateTime;
    }

    public String getIncludeEnglishForm() {
        return includeEnglishForm;
    }

    public void setIncludeEnglishForm(String includeEnglishForm) {
        this.includeEnglishForm = includeEnglishForm;
    }

    /**
     * This no-argument constructor leaves every field at its default; nothing must be set first,
     * and the setters may be called in any subset and order.
     */
    public MatchToOrderReturnedModel() {
    }



    /**
     * This returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object's list, and it is null until setOrderEsignatures runs.
     */
    public List<OrderEsignatureInfoModel> getOrderEsignatures() {
        return orderEsignatures;
    }

    /**
     * This stores the caller's list reference, so later changes the caller makes to that list show
     * up here; passing null resets the field to null.
     */
    public void setOrderEsignatures(List<OrderEsignatureInfoModel> orderEsignatures) {
        this.orderEsignatures = orderEsignatures;
    }

    public List<WitnessesEsignModel> getWitnesses() {
        return witnesses;
    }

    /**
     * As with the other lists, this keeps the reference it is given, so the caller and this object
     * share one list.
     */
    public void setWitnesses(List<WitnessesEsignModel> witnesses) {
        this.witnesses = witnesses;
    }



}
