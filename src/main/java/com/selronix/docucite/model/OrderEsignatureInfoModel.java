package com.selronix.docucite.model;

/**
 * Plain data holder for one e-signature record as returned by the service; fields are filled by
 * name during deserialization, so renaming a field breaks the mapping.
 */
public class OrderEsignatureInfoModel {

    private int apiOrderId;
    private String createdDateTime;
    private String emailAddress;
    /**
     * Envelope identifier and the signed flag are kept as received; nothing here checks that a
     * signed envelope has a signed time.
     */
    private String envelopeId;
    /**
     * Defaults to false when the response omits it, which cannot be told apart from an explicit
     * false.
     */
    private boolean envelopeSigned;
    private String language;
    private String lastModifiedBy;
    private String lastModifiedDateTime;
    /**
     * An int field reads as zero when the response leaves it out, so zero cannot mark a real
     * record.
     */
    private int orderEsignatureId;
    private String role;
    /**
     * Held as a String here, while OrderEsignatureModel keeps routing order as an int, so
     * converting between the two needs a parse that can fail on non-numeric text.
     */
    private String routingOrder;
    /**
     * All timestamps stay as raw strings; no parsing or time-zone handling happens in this class,
     * so callers must parse them themselves.
     */
    private String sentDateTime;
    private String signedDateTime;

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
     * The emailAddress
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     *
     * @return
     * The envelopeId
     */
    public String getEnvelopeId() {
        return envelopeId;
    }


    /**
     * @return
     * The envelopeSigned
     */
    public boolean getEnvelopeSigned() {
        return envelopeSigned;
    }

    /**
     *
     * @return
     * The language
     */
    public String getLanguage() {
        return language;
    }


    /**
     *
     * @return
     * The lastModifiedBy
     */
    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    /**
     *
     * @return
     * The lastModifiedDateTime
     */
    public String getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    /**
     *
     * @return
     * The orderEsignatureId
     */
    public int getOrderEsignatureId() {
        return orderEsignatureId;
    }

    /**
     *
     * @return
     * The role
     */
    public String getRole() {
        return role;
    }

    /**
     *
     * @return
     * The routingOrder
     */
    public String getRoutingOrder() {
        return routingOrder;
    }

    /**
     *
     * @return
     * The sentDateTime
     */
    public String getSentDateTime() {
        return sentDateTime;
    }

    /**
     *
     * @return
     * The signedDateTime
     */
    public String getSignedDateTime() {
        return signedDateTime;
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
     * @param emailAddress
     * The emailAddress
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     *
     * @param envelopeId
     * The envelopeId
     */
    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }


    /**
     *
     * @param envelopeSigned
     * The envelopeSigned
     */
    public void setEnvelopeSigned(boolean envelopeSigned) {
        this.envelopeSigned = envelopeSigned;
    }

    /**
     *
     * @param language
     * The language
     */
    public void setLanguage(String language) {
        this.language = language;
    }


    /**
     *
     * @param lastModifiedBy
     * The lastModifiedBy
     */
    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     *
     * @param lastModifiedDateTime
     * The lastModifiedDateTime
     */
    public void setLastModifiedDateTime(String lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    /**
     *
     * @param orderEsignatureId
     * The orderEsignatureId
     */
    public void setOrderEsignatureId(int orderEsignatureId) {
        this.orderEsignatureId = orderEsignatureId;
    }

    /**
     *
     * @param role
     * The role
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     *
     * @param routingOrder
     * The routingOrder
     */
    public void setRoutingOrder(String routingOrder) {
        this.routingOrder = routingOrder;
    }

    /**
     *
     * @param sentDateTime
     * The sentDateTime
     */
    public void setSentDateTime(String sentDateTime) {
        this.sentDateTime = sentDateTime;
    }

    /**
     *
     * @param signedDateTime
     * The signedDateTime
     */
    public void setSignedDateTime(String signedDateTime) {
        this.signedDateTime = signedDateTime;
    }

}
