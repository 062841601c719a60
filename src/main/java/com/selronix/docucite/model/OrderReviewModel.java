package com.selronix.docucite.model;

import java.util.List;

/**
 * Order returned by the review call; nearly every value is kept as a String exactly as received,
 * so flags, counts and coordinates must be parsed by the caller.
 */
public class OrderReviewModel {

    private String actionType;
    /**
     * Kept as a String here while the e-sign models hold apiOrderId as an int, so joining records
     * needs a conversion.
     */
    private String apiOrderId;
    private String apiVersion;
    private String appVersion;
    private String approvalStatus;
    private String client;
    private String createdDateTime;
    private String customerLanguage;
    private String customerNumber;
    private String dataCenter;
    private String deviceId;
    private String distributorNumber;
    private String distributorSalesCode;
    /**
     * Filled from the expanded documents; null when the expansion is missing from the response, so
     * check before iterating.
     */
    private List<Documents> documents;
    /**
     * Count arrives as text and is separate from documents, so it need not match the list size.
     */
    private String documentsCount;
    private String firstName;
    private String fullName;
    /**
     * These is-prefixed flags are Strings, not booleans; compare their text rather than assuming
     * true or false values.
     */
    private String isDeleted;
    private String isMatchableOrder;
    private String isViewable;
    private String lastModifiedDate;
    /**
     * Coordinates are text; parsing them to numbers can fail on empty or malformed input.
     */
    private String latitude;
    private String longitude;
    private String matchedToOrderNumber;
    /**
     * Surname is split into paternal and maternal parts alongside fullName; nothing here keeps
     * fullName consistent with them.
     */
    private String maternalLastName;
    private String middleName;
    /**
     * Notes are a plain array filled from the expanded notes; null when absent.
     */
    private String[] notes;
    private String orderNumber;
    private String paternalLastName;
    private String salesCode;
    private String salesPersonName;
    /**
     * Workflow time and place are stored unparsed.
     */
    private String workflowDateTime;
    private String workflowLocation;
    private String wpId;

    /**
     * @return The actionType
     */
    public String getActionType() {
        return actionType;
    }

    /**
     * @return The apiOrderId
     */
    public String getApiOrderId() {
        return apiOrderId;
    }

    /**
     * @return The apiVersion
     */
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * @return The appVersion
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * @return The approvalStatus
     */
    public String getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * @return The client
     */
    public String getClient() {
        return client;
    }

    /**
     * @return The createdDateTime
     */
    public String getCreatedDateTime() {
        return createdDateTime;
    }

    /**
     * @return The customerLanguage
     */
    public String getCustomerLanguage() {
        return customerLanguage;
    }

    /**
     * @return The customerNumber
     */
    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * @return The dataCenter
     */
    public String getDataCenter() {
        return dataCenter;
    }

    /**
     * @return The deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return The distributorNumber
     */
    public String getDistributorNumber() {
        return distributorNumber;
    }

    /**
     * @return The distributorSalesCode
     */
    public String getDistributorSalesCode() {
        return distributorSalesCode;
    }

    /**
     * @return The documents
     */
    public List<Documents> getDocuments() {
        // Returns the stored list itself; changes made through it affect this model.
        return documents;
    }

    /**
     * @return The documentsCount
     */
    public String getDocumentsCount() {
        return documentsCount;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * @return The isDeleted
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    /**
     * @return The isMatchableOrder
     */
    public String getIsMatchableOrder() {
        return isMatchableOrder;
    }

    /**
     * @return The isViewable
     */
    public String getIsViewable() {
        return isViewable;
    }

    /**
     * @return The lastModifiedDate
     */
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * @return The latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * @return The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * @return The matchedToOrderNumber
     */
    public String getMatchedToOrderNumber() {
        return matchedToOrderNumber;
    }

    /**
     * @return The maternalLastName
     */
    public String getMaternalLastName() {
        return maternalLastName;
    }

    /**
     * @return The middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * @return The notes
     */
    public String[] getNotes() {
        // Returns the stored array itself, so changes made by a caller show up in this model.
        return notes;
    }


    /**
     * @return The orderNumber
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * @return The paternalLastName
     */
    public String getPaternalLastName() {
        return paternalLastName;
    }

    /**
     * @return The salesCode
     */
    public String getSalesCode() {
        return salesCode;
    }

    /**
     * @return The salesPersonName
     */
    public String getSalesPersonName() {
        return salesPersonName;
    }

    /**
     * @return The workflowDateTime
     */
    public String getWorkflowDateTime() {
        return workflowDateTime;
    }

    /**
     * @return The workflowLocation
     */
    public String getWorkflowLocation() {
        return workflowLocation;
    }

    /**
     * @return The wpId
     */
    public String getWpId() {
        return wpId;
    }

    /**
     * @param actionType The actionType
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * @param apiOrderId The apiOrderId
     */
    public void setApiOrderId(String apiOrderId) {
        this.apiOrderId = apiOrderId;
    }

    /**
     * @param apiVersion The apiVersion
     */
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    /**
     * @param appVersion The appVersion
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * @param approvalStatus The approvalStatus
     */
    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /**
     * @param client The client
     */
    public void setClient(String client) {
        this.client = client;
    }

    /**
     * @param createdDateTime The createdDateTime
     */
    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    /**
     * @param customerLanguage The customerLanguage
     */
    public void setCustomerLanguage(String customerLanguage) {
        this.customerLanguage = customerLanguage;
    }

    /**
     * @param customerNumber The customerNumber
     */
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * @param dataCenter The dataCenter
     */
    public void setDataCenter(String dataCenter) {
        this.dataCenter = dataCenter;
    }

    /**
     * @param deviceId The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param distributorNumber The distributorNumber
     */
    public void setDistributorNumber(String distributorNumber) {
        this.distributorNumber = distributorNumber;
    }

    /**
     * @param distributorSalesCode The distributorSalesCode
     */
    public void setDistributorSalesCode(String distributorSalesCode) {
        this.distributorSalesCode = distributorSalesCode;
    }

    /**
     * @param documents The documents
     */
    public void setDocuments(List<Documents> documents) {
        this.documents = documents;
    }

    /**
     * @param documentsCount The documentsCount
     */
    public void setDocumentsCount(String documentsCount) {
        this.documentsCount = documentsCount;
    }

    /**
     * @param firstName The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @param fullName The fullName
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * @param isDeleted The isDeleted
     */
    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * @param isMatchableOrder The isMatchableOrder
     */
    public void setIsMatchableOrder(String isMatchableOrder) {
        this.isMatchableOrder = isMatchableOrder;
    }

    /**
     * @param isViewable The isViewable
     */
    public void setIsViewable(String isViewable) {
        this.isViewable = isViewable;
    }

    /**
     * @param lastModifiedDate The lastModifiedDate
     */
    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * @param latitude The latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude The longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * @param matchedToOrderNumber The matchedToOrderNumber
     */
    public void setMatchedToOrderNumber(String matchedToOrderNumber) {
        this.matchedToOrderNumber = matchedToOrderNumber;
    }

    /**
     * @param maternalLastName The maternalLastName
     */
    public void setMaternalLastName(String maternalLastName) {
        this.maternalLastName = maternalLastName;
    }

    /**
     * @param middleName The middleName
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * @param notes The notes
     */
    public void setNotes(String[] notes) {
        this.notes = notes;
    }

    /**
     * @param orderNumber The orderNumber
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * @param paternalLastName The paternalLastName
     */
    public void setPaternalLastName(String paternalLastName) {
        this.paternalLastName = paternalLastName;
    }

    /**
     * @param salesCode The salesCode
     */
    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    /**
     * @param salesPersonName The salesPersonName
     */
    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    /**
     * @param workflowDateTime The workflowDateTime
     */
    public void setWorkflowDateTime(String workflowDateTime) {
        this.workflowDateTime = workflowDateTime;
    }

    /**
     * @param workflowLocation The workflowLocation
     */
    public void setWorkflowLocation(String workflowLocation) {
        this.workflowLocation = workflowLocation;
    }

    /**
     * @param wpId The wpId
     */
    public void setWpId(String wpId) {
        this.wpId = wpId;
    }
}
