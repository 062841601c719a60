package com.selronix.docucite.model;

/**
 * Witness record from the expanded witnesses; ints read as zero when a value is missing.
 */
public class WitnessesEsignModel {

    /**
     * Numeric order id, unlike the String apiOrderId in OrderReviewModel.
     */
    private int apiOrderId;
    private String createdDateTime;
    private String firstName;
    /**
     * fullName is stored apart from first and last name and is not derived from them.
     */
    private String fullName;
    private String lastModifiedDate;
    private String lastName;
    private int witnessId;
    /**
     * Stored alongside witnessId; nothing here checks that numbers are unique or sequential within
     * an order.
     */
    private int witnessNumber;

    /**
     *
     * @return
     * The apiOrderId
     */
    public int getApiOrderId() {
        return apiOrderId;
    }

    /**
     *
     * @return
     * The createdDateTime
     */
    public String getCreatedDateTime() {
        return createdDateTime;
    }

    /**
     *
     * @return
     * The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     *
     * @return
     * The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     *
     * @return
     * The lastModifiedDate
     */
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     *
     * @return
     * The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     *
     * @return
     * The witnessId
     */
    public int getWitnessId() {
        return witnessId;
    }

    /**
     *
     * @return
     * The witnessNumber
     */
    public int getWitnessNumber() {
        return witnessNumber;
    }

    /**
     *
     * @param apiOrderId
     * The apiOrderId
     */
    public void setApiOrderId(int apiOrderId) {
        this.apiOrderId = apiOrderId;
    }

    /**
     *
     * @param createdDateTime
     * The createdDateTime
     */
    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    /**
     *
     * @param firstName
     * The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     *
     * @param fullName
     * The fullName
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     *
     * @param lastModifiedDate
     * The lastModifiedDate
     */
    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     *
     * @param lastName
     * The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     *
     * @param witnessId
     * The witnessId
     */
    public void setWitnessId(int witnessId) {
        this.witnessId = witnessId;
    }

    /**
     *
     * @param witnessNumber
     * The witnessNumber
     */
    public void setWitnessNumber(int witnessNumber) {
        this.witnessNumber = witnessNumber;
    }

}
