/*
 * Carries an e-signature order as one flat bean. It holds order and API identifiers, customer and
 * cosigner personal and contact details, address parts, distributor and salesperson details,
 * workflow and payment flags, and three nested lists of OrderEsignatureInfoModel,
 * OrderEsignDocuments and WitnessesEsignModel entries. The fields are private and reached through
 * getter/setter pairs that only read or assign. No method validates input, derives one field from
 * another or keeps related fields in step. Setters may be called in any order: a getter returns
 * whatever was last assigned, and unset fields keep their Java defaults.
 */
package com.selronix.docucite.model;

import java.util.List;

/**
 * Unlike OrderApprovalModel, this class does not implement Serializable.
 */
public class OrderEsignModel {
    /**
     * orderNumber is a String while matchedToOrderNumber is an int. Comparing an order with the
     * one it is matched to needs a conversion, for example parsing "1042" before it equals 1042.
     */
    private String orderNumber;

    /**
     * cancelByDate is plain text, like createdDateTime, workflowDateTime,
     * paymentExpirationDateTime, contentServerDateTime and lastModifiedDate. No parsing or
     * time-zone handling happens anywhere in this class.
     */
    private String cancelByDate;

    private String source;

    private String distributorNumber;

    private String state;

    private String distributorEmail;

    private String customerEmail;

    private String token;

    private String distributorName;

    private String customerNumber;

    private String whereToContact;

    /**
     * eSignOrderMode, eSignOrderType, eSignMatchType and actionType are free text. No enum or
     * check limits what a caller may store, so a misspelt value is kept as given.
     */
    private String eSignOrderMode;

    /**
     * docuSignStatus and eSignStatus are separate fields. Setting one leaves the other unchanged,
     * so code that reads both must see that both are filled.
     */
    private String docuSignStatus;

    private String eSignStatus;

    /**
     * envelopeId and matchToEnvelopeId are independent. Nothing copies one into the other when an
     * order is matched.
     */
    private String envelopeId;

    private String distributorSalesCode;

    private String eSignOrderType;

    /**
     * includeEnglishForm and the other Boolean wrappers start as null, not false. These are
     * cosigner, isSalesPersonOrder, cosignerAddressSame, eSignatureOrder, isApprovalRequired,
     * isPaymentEligible, isPaymentPending and isAutoApproved. Unboxing an unset one in an if test
     * throws NullPointerException, while Boolean.TRUE.equals treats null as false.
     */
    private Boolean includeEnglishForm;

    private String eSignMatchType;

    private String actionType;

    private String salesPersonName;

    /**
     * The three lists start as null rather than empty, so looping over one before its setter runs
     * throws NullPointerException. Readers should treat null as no entries.
     */
    private List<OrderEsignatureInfoModel> orderEsignatures = null;
    private List<OrderEsignDocuments> documents = null;

    private List<WitnessesEsignModel> witnesses = null;

    private String cosignerPaternalLastName;

    private String city;

    private String cosignerEmail;

    private String matchToEnvelopeId;

    private String postalCode;

    /**
     * matchedToOrderNumber is a primitive int, so an order never matched reads as 0, the same as a
     * match to order 0.
     */
    private int matchedToOrderNumber;

    private String contentServerDateTime;

    private String country;

    private String salesCode;

    private String client;

    private String cosignerFirstName;

    private String approvalStatus;
    /**
     * cosignerFullName is not built from cosignerFirstName, cosignerMiddleName, cosignerLastName,
     * cosignerPaternalLastName or cosignerMaternalLastName. Each is stored separately and may
     * disagree with the others.
     */
    private String cosignerFullName;
    /**
     * customerID, customerIDType and customerIDValue are three independent fields. Setting the
     * type neither checks nor reformats the value.
     */
    private String customerID;
    private String colony;

    private String workExtension;

    private String workPhone;

    private Boolean cosigner;

    private String cosignerMiddleName;

    private String dataCenter;

    private String maternalLastName;

    private String cosignerCellPhone;

    private String deviceId;

    private String cosignerIDType;

    /**
     * isSalesPersonOrder is independent of salesPersonName and salespersonEmail. Filling those
     * does not set this flag.
     */
    private Boolean isSalesPersonOrder;
    private String cosignerLastName;

    private Boolean cosignerAddressSame;
    private String customerIDValue;
    private Boolean eSignatureOrder;

    /**
     * cosignerDOB and cosignerDateOfBirth are two separate fields, as are customerDOB and
     * customerDateOfBirth. Writing one leaves its partner as it was, so a reader must know which
     * one the producer filled.
     */
    private String cosignerDOB;

    /**
     * apartment_No, street, colony, city, state, postalCode, country and address are stored apart.
     * The class never assembles address from the parts or splits it into them.
     */
    private String apartment_No;

    private String workflowDateTime;
    /**
     * isViewable, isMatchableOrder and isDeleted are Strings rather than Booleans, so no
     * true/false form is enforced. Callers test them by comparing against whatever text the
     * producer writes.
     */
    private String isViewable;

    private String cosignerMaternalLastName;

    private String apiVersion;

    private String appVersion;
    /**
     * cosignerIDValue and cosignerID are different fields. Setting one does not fill the other.
     */
    private String cosignerIDValue;
    private String distributorDelivery;

    private String apiOrderId;

    private String customerIDType;

    private String firstName;

    private String paymentExpirationDateTime;

    private Boolean isApprovalRequired;

    private String workflowLocation;

    private String createdDateTime;

    private String street;

    private String customerDOB;

    private String customerLanguage;

    private String cosignerDateOfBirth;

    private Boolean isPaymentEligible;

    private Boolean isPaymentPending;

    private String paternalLastName;

    private String customerDateOfBirth;

    private String salesOrderNumber;

    private String creditAppNumber;

    private String address;

    private String isMatchableOrder;
    private String lastModifiedDate;

    /**
     * longitude and latitude are text. Numeric use needs parsing, for example with
     * Double.parseDouble, which throws NumberFormatException on malformed input such as "12,5".
     */
    private String longitude;

    private String isDeleted;

    private String latitude;

    /**
     * documentsCount is stored on its own and setDocuments does not update it. With a three-item
     * documents list it still reads 0 until setDocumentsCount(3) is called.
     */
    private int documentsCount;

    private Boolean isAutoApproved;

    /**
     * wpId is a primitive int, so it reads 0 when never set.
     */
    private int wpId;

    private String salespersonEmail;

    private String cosignerID;

    private String middleName;

    /**
     * fullName is not composed from firstName, middleName, paternalLastName and maternalLastName.
     * It holds only what setFullName stored.
     */
    private String fullName;

    private String homeOrCellPhone;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String geteSignMatchType() {
        return eSignMatchType;
    }

    public void seteSignMatchType(String eSignMatchType) {
        this.eSignMatchType = eSignMatchType;
    }

    public Boolean getIncludeEnglishForm() {
        return includeEnglishForm;
    }

    public void setIncludeEnglishForm(Boolean includeEnglishForm) {
        this.includeEnglishForm = includeEnglishForm;
    }

    public String getESignOrderType() {
        return eSignOrderType;
    }

    public void setESignOrderType(String eSignOrderType) {
        this.eSignOrderType = eSignOrderType;
    }

    public String getDistributorSalesCode() {
        return distributorSalesCode;
    }

    public void setDistributorSalesCode(String distributorSalesCode) {
        this.distributorSalesCode = distributorSalesCode;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public String getESignStatus() {
        return eSignStatus;
    }

    public void setESignStatus(String eSignStatus) {
        this.eSignStatus = eSignStatus;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public String getDocuSignStatus() {
        return docuSignStatus;
    }

    public void setDocuSignStatus(String docuSignStatus) {
        this.docuSignStatus = docuSignStatus;
    }

    /**
     * Returns the stored number, not documents.size(). For the real count of attached entries,
     * read getDocuments and guard against null.
     */
    public int getDocumentsCount() {
        return documentsCount;
    }

    public void setDocumentsCount(int documentsCount) {
        this.documentsCount = documentsCount;
    }

    public String getESignOrderMode() {
        return eSignOrderMode;
    }

    public void setESignOrderMode(String eSignOrderMode) {
        this.eSignOrderMode = eSignOrderMode;
    }

    /**
     * Returns the stored witnesses list itself, or null if none was set. Changes made through the
     * returned list change this model.
     */
    public List<WitnessesEsignModel> getWitnesses() {
        return witnesses;
    }

    public void setWitnesses(List<WitnessesEsignModel> witnesses) {
        this.witnesses = witnesses;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getWhereToContact() {
        return whereToContact;
    }

    public void setWhereToContact(String whereToContact) {
        this.whereToContact = whereToContact;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCustomerIDValue() {
        return customerIDValue;
    }

    public void setCustomerIDValue(String customerIDValue) {
        this.customerIDValue = customerIDValue;
    }

    public String getCustomerIDType() {
        return customerIDType;
    }

    public void setCustomerIDType(String customerIDType) {
        this.customerIDType = customerIDType;
    }

    public Boolean getIsSalesPersonOrder() {
        return isSalesPersonOrder;
    }

    public void setIsSalesPersonOrder(Boolean isSalesPersonOrder) {
        this.isSalesPersonOrder = isSalesPersonOrder;
    }

    public String getCancelByDate() {
        return cancelByDate;
    }

    public void setCancelByDate(String cancelByDate) {
        this.cancelByDate = cancelByDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDistributorNumber() {
        return distributorNumber;
    }

    public void setDistributorNumber(String distributorNumber) {
        this.distributorNumber = distributorNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistributorEmail() {
        return distributorEmail;
    }

    public void setDistributorEmail(String distributorEmail) {
        this.distributorEmail = distributorEmail;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored list instance, not a copy. Adding or removing entries through it changes
     * this model, and the result is null when no list was set.
     */
    public List<OrderEsignatureInfoModel> getOrderEsignatures() {
        return orderEsignatures;
    }

    public void setOrderEsignatures(List<OrderEsignatureInfoModel> orderEsignatures) {
        this.orderEsignatures = orderEsignatures;
    }

    public List<OrderEsignDocuments> getDocuments() {
        return documents;
    }

    /**
     * Keeps the caller's list reference and accepts null. Later changes the caller makes to that
     * list are visible through getDocuments.
     */
    public void setDocuments(List<OrderEsignDocuments> documents) {
        this.documents = documents;
    }

    public String getCosignerPaternalLastName() {
        return cosignerPaternalLastName;
    }

    public void setCosignerPaternalLastName(String cosignerPaternalLastName) {
        this.cosignerPaternalLastName = cosignerPaternalLastName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCosignerEmail() {
        return cosignerEmail;
    }

    public void setCosignerEmail(String cosignerEmail) {
        this.cosignerEmail = cosignerEmail;
    }

    public String getMatchToEnvelopeId() {
        return matchToEnvelopeId;
    }

    public void setMatchToEnvelopeId(String matchToEnvelopeId) {
        this.matchToEnvelopeId = matchToEnvelopeId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Reads 0 for an order whose match was never recorded.
     */
    public int getMatchedToOrderNumber() {
        return matchedToOrderNumber;
    }

    public void setMatchedToOrderNumber(int matchedToOrderNumber) {
        this.matchedToOrderNumber = matchedToOrderNumber;
    }

    public String getContentServerDateTime() {
        return contentServerDateTime;
    }

    public void setContentServerDateTime(String contentServerDateTime) {
        this.contentServerDateTime = contentServerDateTime;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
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

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getWorkExtension() {
        return workExtension;
    }

    public void setWorkExtension(String workExtension) {
        this.workExtension = workExtension;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    /**
     * May return null as well as true or false. Unboxing an unset value throws
     * NullPointerException.
     */
    public Boolean getCosigner() {
        return cosigner;
    }

    public void setCosigner(Boolean cosigner) {
        this.cosigner = cosigner;
    }

    public String getCosignerMiddleName() {
        return cosignerMiddleName;
    }

    public void setCosignerMiddleName(String cosignerMiddleName) {
        this.cosignerMiddleName = cosignerMiddleName;
    }

    public String getDataCenter() {
        return dataCenter;
    }

    public void setDataCenter(String dataCenter) {
        this.dataCenter = dataCenter;
    }

    public String getMaternalLastName() {
        return maternalLastName;
    }

    public void setMaternalLastName(String maternalLastName) {
        this.maternalLastName = maternalLastName;
    }

    public String getCosignerCellPhone() {
        return cosignerCellPhone;
    }

    public void setCosignerCellPhone(String cosignerCellPhone) {
        this.cosignerCellPhone = cosignerCellPhone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCosignerIDType() {
        return cosignerIDType;
    }

    public void setCosignerIDType(String cosignerIDType) {
        this.cosignerIDType = cosignerIDType;
    }

    public String getCosignerLastName() {
        return cosignerLastName;
    }

    public void setCosignerLastName(String cosignerLastName) {
        this.cosignerLastName = cosignerLastName;
    }

    public Boolean getCosignerAddressSame() {
        return cosignerAddressSame;
    }

    /**
     * Only records the flag. No address field is copied or cleared for the cosigner.
     */
    public void setCosignerAddressSame(Boolean cosignerAddressSame) {
        this.cosignerAddressSame = cosignerAddressSame;
    }

    public String getCosignerDOB() {
        return cosignerDOB;
    }

    public void setCosignerDOB(String cosignerDOB) {
        this.cosignerDOB = cosignerDOB;
    }

    public String getApartment_No() {
        return apartment_No;
    }

    public void setApartment_No(String apartment_No) {
        this.apartment_No = apartment_No;
    }

    public String getWorkflowDateTime() {
        return workflowDateTime;
    }

    public void setWorkflowDateTime(String workflowDateTime) {
        this.workflowDateTime = workflowDateTime;
    }

    public String getIsViewable() {
        return isViewable;
    }

    public void setIsViewable(String isViewable) {
        this.isViewable = isViewable;
    }

    public String getCosignerMaternalLastName() {
        return cosignerMaternalLastName;
    }

    public void setCosignerMaternalLastName(String cosignerMaternalLastName) {
        this.cosignerMaternalLastName = cosignerMaternalLastName;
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

    public String getCosignerIDValue() {
        return cosignerIDValue;
    }

    public void setCosignerIDValue(String cosignerIDValue) {
        this.cosignerIDValue = cosignerIDValue;
    }

    public String getDistributorDelivery() {
        return distributorDelivery;
    }

    public void setDistributorDelivery(String distributorDelivery) {
        this.distributorDelivery = distributorDelivery;
    }

    public String getApiOrderId() {
        return apiOrderId;
    }

    public void setApiOrderId(String apiOrderId) {
        this.apiOrderId = apiOrderId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPaymentExpirationDateTime() {
        return paymentExpirationDateTime;
    }

    public void setPaymentExpirationDateTime(String paymentExpirationDateTime) {
        this.paymentExpirationDateTime = paymentExpirationDateTime;
    }

    public Boolean getIsApprovalRequired() {
        return isApprovalRequired;
    }

    public void setIsApprovalRequired(Boolean isApprovalRequired) {
        this.isApprovalRequired = isApprovalRequired;
    }

    public String getWorkflowLocation() {
        return workflowLocation;
    }

    public void setWorkflowLocation(String workflowLocation) {
        this.workflowLocation = workflowLocation;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getCustomerDOB() {
        return customerDOB;
    }

    public void setCustomerDOB(String customerDOB) {
        this.customerDOB = customerDOB;
    }

    public String getCosignerDateOfBirth() {
        return cosignerDateOfBirth;
    }

    public void setCosignerDateOfBirth(String cosignerDateOfBirth) {
        this.cosignerDateOfBirth = cosignerDateOfBirth;
    }

    public Boolean getIsPaymentEligible() {
        return isPaymentEligible;
    }

    public void setIsPaymentEligible(Boolean isPaymentEligible) {
        this.isPaymentEligible = isPaymentEligible;
    }

    public String getCustomerLanguage() {
        return customerLanguage;
    }

    public void setCustomerLanguage(String customerLanguage) {
        this.customerLanguage = customerLanguage;
    }

    /**
     * Returns null when unset, so writing if (model.getIsPaymentPending()) throws
     * NullPointerException on an order where the flag was never set.
     */
    public Boolean getIsPaymentPending() {
        return isPaymentPending;
    }

    public void setIsPaymentPending(Boolean isPaymentPending) {
        this.isPaymentPending = isPaymentPending;
    }

    public String getPaternalLastName() {
        return paternalLastName;
    }

    public void setPaternalLastName(String paternalLastName) {
        this.paternalLastName = paternalLastName;
    }

    public String getCustomerDateOfBirth() {
        return customerDateOfBirth;
    }

    public void setCustomerDateOfBirth(String customerDateOfBirth) {
        this.customerDateOfBirth = customerDateOfBirth;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public String getCreditAppNumber() {
        return creditAppNumber;
    }

    public void setCreditAppNumber(String creditAppNumber) {
        this.creditAppNumber = creditAppNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns text, not a boolean. A value such as "false" is non-null and non-empty, so a null or
     * empty check alone would treat it as set.
     */
    public String getIsMatchableOrder() {
        return isMatchableOrder;
    }

    public void setIsMatchableOrder(String isMatchableOrder) {
        this.isMatchableOrder = isMatchableOrder;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public Boolean getIsAutoApproved() {
        return isAutoApproved;
    }

    public void setIsAutoApproved(Boolean isAutoApproved) {
        this.isAutoApproved = isAutoApproved;
    }

    public int getWpId() {
        return wpId;
    }

    public void setWpId(int wpId) {
        this.wpId = wpId;
    }

    public String getSalespersonEmail() {
        return salespersonEmail;
    }

    public void setSalespersonEmail(String salespersonEmail) {
        this.salespersonEmail = salespersonEmail;
    }

    public String getCosignerID() {
        return cosignerID;
    }

    public void setCosignerID(String cosignerID) {
        this.cosignerID = cosignerID;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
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

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    /**
     * Returns a Boolean that may be null, whereas OrderApprovalModel keeps eSignatureOrder as a
     * primitive boolean. Passing a null from here to that model's setter unboxes it and throws
     * NullPointerException.
     */
    public Boolean getESignatureOrder() {
        return eSignatureOrder;
    }

    public void setESignatureOrder(Boolean eSignatureOrder) {
        this.eSignatureOrder = eSignatureOrder;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /**
     * workPhone and workExtension are stored separately, and homeOrCellPhone is a third, unrelated
     * field. Nothing here joins or formats phone numbers.
     */
    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }
}
