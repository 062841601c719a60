/*
 * Holds one order record for matching and e-signature review as a flat, mutable bean: customer and
 * cosigner identity, address, contact, distributor and sales data, approval, payment and
 * e-signature status, plus lists of signatures, documents and witnesses. Every value is stored as
 * given, with no validation, parsing or derived state, and dates, counts, coordinates and several
 * yes/no flags are kept as strings. Most fields are public and also have accessors, so a value
 * written to a field is the one its accessor returns, except where an accessor reads a different
 * field or no getter exists. Instances start empty and are filled by setter calls or direct field
 * writes in any order.
 */
package com.selronix.docucite.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the three lists and their elements, so those
 * element types must be serializable for it to succeed.
 */
public class MatchToOrderModel implements Serializable {

    /**
     * Read by isApprovalRequired() and written by setApprovalRequired(); the field and the getter
     * share a name, which Java allows because fields and methods are looked up separately.
     */
    public boolean isApprovalRequired;
    public String approvalStatus;
    public boolean isAutoApproved;
    /**
     * Private, so only setPaymentPending() and isPaymentPending() reach it; like every boolean
     * here it starts false until set.
     */
    private boolean isPaymentPending;
    private boolean isPaymentEligible;
    /**
     * This and the other date and time fields are plain strings with no format check, so sorting
     * or comparing them as strings only gives time order if every writer uses the same sortable
     * format.
     */
    public String contentServerDateTime;
    /**
     * Kept as text and set on its own; nothing here keeps it equal to the size of the documents
     * list.
     */
    public String documentsCount;
    /**
     * No accessor touches this field, because isSelected() and setSelected() use the separate
     * selected field below, so the two flags can disagree and this one changes only through direct
     * field writes.
     */
    public boolean isSelected;
    /**
     * Backing field for isSelected() and setSelected().
     */
    public boolean selected;
    /**
     * The eSign status, mode, type and match fields use geteX and seteX accessors that keep the
     * lowercase e of the field name.
     */
    public String eSignStatus;
    public String eSignOrderMode;
    public String eSignOrderType;
    public String eSignMatchType;
    /**
     * Boolean flag read by iseSignatureOrder(), kept apart from the eSign string fields and not
     * derived from them.
     */
    public boolean eSignatureOrder;
    public String docuSignStatus;
    public String token;
    public String workflowLocation;
    public String lastModifiedDate;
    public String wpId;
    /**
     * Stored as a String, not a boolean, like isViewable and isMatchableOrder; their is-prefixed
     * getters return this text unchanged, and null means it was never set.
     */
    public String isDeleted;
    private String postalCode;
    public String dataCenter;
    public String client;
    public String isViewable;
    public String source;
    public String customerLanguage;
    public String distributorNumber;
    public String createdDateTime;
    /**
     * Read by isCosigner(); it is stored apart from the cosigner name, ID and phone fields and is
     * not derived from whether they are filled.
     */
    public boolean cosigner;
    private String whereToContact;
    public String salesCode;
    public String customerNumber;
    /**
     * Latitude and longitude are kept as strings, and no numeric range or format is enforced.
     */
    public String latitude;
    public String actionType;
    /**
     * Separate from customerDateOfBirth, with its own accessor pair, so setting one leaves the
     * other unchanged and a reader must know which one the writer filled.
     */
    public String customerDOB;
    private String paymentExpirationDateTime;
    /**
     * customerID, customerIDType and customerIDValue are three independent fields, and none is
     * filled from the others.
     */
    public String customerID;
    public String cosignerCellPhone;
    public String salesPersonName;
    private String distributorDelivery;
    /**
     * Has a setter but no getter, so reading it back requires this public field.
     */
    public String matchedToOrderNumber;
    public String distributorSalesCode;
    public String salesOrderNumber;
    public String customerIDType;
    public String apiOrderId;
    public String isMatchableOrder;
    private String cosignerAddressSame;
    private String includeEnglishForm;
    public String countryCode;
    public String firstName;
    public String middleName;
    /**
     * The cosigner ID, ID type and ID value are likewise independent of each other.
     */
    public String cosignerID;
    public String apiVersion;
    /**
     * Private like city, postal code and the phone fields, so those values are reached only
     * through their accessors.
     */
    private String address;
    public String longitude;
    public String maternalLastName;
    public String cosignerIDType;
    /**
     * Separate from cosignerDateOfBirth; the two are set and read independently, just like the
     * customer's pair.
     */
    public String cosignerDOB;
    private String city;
    public String state;
    public String colony;
    public String cosignerFirstName;
    public String paternalLastName;
    /**
     * The underscore in the name carries over into getApartment_No and setApartment_No.
     */
    private String apartment_No;
    public String cosignerDateOfBirth;
    public String workflowDateTime;
    public String cosignerFullName;
    public String countryName;
    public String creditAppNumber;
    private String cancelByDate;
    public String cosignerIDValue;
    public String deviceId;
    public String appVersion;
    private String homeOrCellPhone;
    private String workExtension;
    public boolean isSalesPersonOrder;
    public String fullName;
    /**
     * Left null until setOrderEsignatures() is called, and the getter hands back this same
     * reference, so callers must handle null, and edits to the returned list change the model.
     */
    private List<OrderEsignatureInfoModel> orderEsignatures = null;
    /**
     * Same null default and shared-reference behaviour as orderEsignatures.
     */
    private List<OrderEsignDocuments> documents = null;
    /**
     * Same null default and shared-reference behaviour as orderEsignatures.
     */
    private List<WitnessesEsignModel> witnesses = null;
    public String envelopeId;
    public String street;
    public String matchToEnvelopeId;
    public String customerIDValue;
    public String customerDateOfBirth;
    public String orderNumber;
    private String workPhone;
    public String distributorName;
    public String cosignerMaternalLastName;
    public String cosignerMiddleName;
    public String cosignerPaternalLastName;

    /**
     * Leaves every String and list null and every boolean false; no field has to be set before
     * use.
     */
    public MatchToOrderModel() {
    }


    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApartment_No() {
        return apartment_No;
    }

    public void setApartment_No(String apartment_No) {
        this.apartment_No = apartment_No;
    }

    public String getApiOrderId() {
        return apiOrderId;
    }

    public void setApiOrderId(String apiOrderId) {
        this.apiOrderId = apiOrderId;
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

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getCancelByDate() {
        return cancelByDate;
    }

    public void setCancelByDate(String cancelByDate) {
        this.cancelByDate = cancelByDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getContentServerDateTime() {
        return contentServerDateTime;
    }

    public void setContentServerDateTime(String contentServerDateTime) {
        this.contentServerDateTime = contentServerDateTime;
    }

    public String getCosignerAddressSame() {
        return cosignerAddressSame;
    }

    public void setCosignerAddressSame(String cosignerAddressSame) {
        this.cosignerAddressSame = cosignerAddressSame;
    }

    public String getCosignerCellPhone() {
        return cosignerCellPhone;
    }

    public void setCosignerCellPhone(String cosignerCellPhone) {
        this.cosignerCellPhone = cosignerCellPhone;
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

    public String getCosignerFirstName() {
        return cosignerFirstName;
    }

    public void setCosignerFirstName(String cosignerFirstName) {
        this.cosignerFirstName = cosignerFirstName;
    }

    public String getCosignerFullName() {
        return cosignerFullName;
    }

    public void setCosignerFullName(String cosignerFullName) {
        this.cosignerFullName = cosignerFullName;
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

    public String getCosignerMaternalLastName() {
        return cosignerMaternalLastName;
    }

    public void setCosignerMaternalLastName(String cosignerMaternalLastName) {
        this.cosignerMaternalLastName = cosignerMaternalLastName;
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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getCreditAppNumber() {
        return creditAppNumber;
    }

    public void setCreditAppNumber(String creditAppNumber) {
        this.creditAppNumber = creditAppNumber;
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

    public String getCustomerLanguage() {
        return customerLanguage;
    }

    public void setCustomerLanguage(String customerLanguage) {
        this.customerLanguage = customerLanguage;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getDataCenter() {
        return dataCenter;
    }

    public void setDataCenter(String dataCenter) {
        this.dataCenter = dataCenter;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDistributorDelivery() {
        return distributorDelivery;
    }

    public void setDistributorDelivery(String distributorDelivery) {
        this.distributorDelivery = distributorDelivery;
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

    public String getDocuSignStatus() {
        return docuSignStatus;
    }

    public void setDocuSignStatus(String docuSignStatus) {
        this.docuSignStatus = docuSignStatus;
    }

    /**
     * Returns the stored list itself, or null if it was never set; adding or removing through it
     * alters this model's documents.
     */
    public List<OrderEsignDocuments> getDocuments() {
        return documents;
    }

    public void setDocuments(List<OrderEsignDocuments> documents) {
        this.documents = documents;
    }

    /**
     * Returns the text as it was set; it is not recounted from getDocuments().
     */
    public String getDocumentsCount() {
        return documentsCount;
    }

    public void setDocumentsCount(String documentsCount) {
        this.documentsCount = documentsCount;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHomeOrCellPhone() {
        return homeOrCellPhone;
    }

    public void setHomeOrCellPhone(String homeOrCellPhone) {
        this.homeOrCellPhone = homeOrCellPhone;
    }

    public String getIncludeEnglishForm() {
        return includeEnglishForm;
    }

    public void setIncludeEnglishForm(String includeEnglishForm) {
        this.includeEnglishForm = includeEnglishForm;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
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

    public String getMatchToEnvelopeId() {
        return matchToEnvelopeId;
    }

    public void setMatchToEnvelopeId(String matchToEnvelopeId) {
        this.matchToEnvelopeId = matchToEnvelopeId;
    }

    /**
     * Writes the field that has no matching getter, so it can only be read back through the public
     * matchedToOrderNumber field.
     */
    public void setMatchedToOrderNumber(String matchedToOrderNumber) {
        this.matchedToOrderNumber = matchedToOrderNumber;
    }

    public String getMaternalLastName() {
        return maternalLastName;
    }

    public void setMaternalLastName(String maternalLastName) {
        this.maternalLastName = maternalLastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public List<OrderEsignatureInfoModel> getOrderEsignatures() {
        return orderEsignatures;
    }

    public void setOrderEsignatures(List<OrderEsignatureInfoModel> orderEsignatures) {
        this.orderEsignatures = orderEsignatures;
    }

    /**
     * Separate from salesOrderNumber, apiOrderId and matchedToOrderNumber; none of these is
     * derived from another.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPaternalLastName() {
        return paternalLastName;
    }

    public void setPaternalLastName(String paternalLastName) {
        this.paternalLastName = paternalLastName;
    }

    public String getPaymentExpirationDateTime() {
        return paymentExpirationDateTime;
    }

    public void setPaymentExpirationDateTime(String paymentExpirationDateTime) {
        this.paymentExpirationDateTime = paymentExpirationDateTime;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWhereToContact() {
        return whereToContact;
    }

    public void setWhereToContact(String whereToContact) {
        this.whereToContact = whereToContact;
    }

    /**
     * Returns the stored witness list reference, or null if it was never set, with no copy made.
     */
    public List<WitnessesEsignModel> getWitnesses() {
        return witnesses;
    }

    public void setWitnesses(List<WitnessesEsignModel> witnesses) {
        this.witnesses = witnesses;
    }

    public String getWorkExtension() {
        return workExtension;
    }

    public void setWorkExtension(String workExtension) {
        this.workExtension = workExtension;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getWorkflowDateTime() {
        return workflowDateTime;
    }

    public void setWorkflowDateTime(String workflowDateTime) {
        this.workflowDateTime = workflowDateTime;
    }

    public String getWorkflowLocation() {
        return workflowLocation;
    }

    public void setWorkflowLocation(String workflowLocation) {
        this.workflowLocation = workflowLocation;
    }

    public String getWpId() {
        return wpId;
    }

    public void setWpId(String wpId) {
        this.wpId = wpId;
    }

    /**
     * Accessor names keep the lowercase e after get and set, so they match the field name
     * eSignMatchType exactly.
     */
    public String geteSignMatchType() {
        return eSignMatchType;
    }

    public void seteSignMatchType(String eSignMatchType) {
        this.eSignMatchType = eSignMatchType;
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

    public String geteSignStatus() {
        return eSignStatus;
    }

    public void seteSignStatus(String eSignStatus) {
        this.eSignStatus = eSignStatus;
    }

    /**
     * Returns the String field of the same name, so it yields text or null rather than true or
     * false; JavaBeans introspection treats an is-prefix as a getter only for boolean properties,
     * so it won't pair this with setIsDeleted.
     */
    public String isDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String deleted) {
        isDeleted = deleted;
    }

    /**
     * Same String-returning pattern as isDeleted().
     */
    public String isMatchableOrder() {
        return isMatchableOrder;
    }

    public void setIsMatchableOrder(String matchableOrder) {
        isMatchableOrder = matchableOrder;
    }

    /**
     * Same String-returning pattern as isDeleted().
     */
    public String isViewable() {
        return isViewable;
    }

    public void setIsViewable(String viewable) {
        isViewable = viewable;
    }

    public boolean isApprovalRequired() {
        return isApprovalRequired;
    }

    /**
     * Names the property approvalRequired while writing the isApprovalRequired field; the other
     * boolean setters below follow the same pattern.
     */
    public void setApprovalRequired(boolean approvalRequired) {
        isApprovalRequired = approvalRequired;
    }

    public boolean isAutoApproved() {
        return isAutoApproved;
    }

    public void setAutoApproved(boolean autoApproved) {
        isAutoApproved = autoApproved;
    }

    public boolean isCosigner() {
        return cosigner;
    }

    public void setCosigner(boolean cosigner) {
        this.cosigner = cosigner;
    }

    /**
     * Reads a private field, so this pair is the only way to reach the payment-eligible flag.
     */
    public boolean isPaymentEligible() {
        return isPaymentEligible;
    }

    public void setPaymentEligible(boolean paymentEligible) {
        isPaymentEligible = paymentEligible;
    }

    public boolean isPaymentPending() {
        return isPaymentPending;
    }

    public void setPaymentPending(boolean paymentPending) {
        isPaymentPending = paymentPending;
    }

    public boolean isSalesPersonOrder() {
        return isSalesPersonOrder;
    }

    public void setSalesPersonOrder(boolean salesPersonOrder) {
        isSalesPersonOrder = salesPersonOrder;
    }

    /**
     * Reads eSignatureOrder; the lowercase e after the is prefix keeps the field name.
     */
    public boolean iseSignatureOrder() {
        return eSignatureOrder;
    }

    public void seteSignatureOrder(boolean eSignatureOrder) {
        this.eSignatureOrder = eSignatureOrder;
    }

    /**
     * Reads selected, not isSelected, so if the two hold different values this returns selected.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Writes only selected, and the isSelected field keeps its old value.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
