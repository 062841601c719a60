/*
 * Mutable holder of profile data, with one getter and one setter per field and no other logic.
 * Flags such as isActive, isDistributor, isjv, istd and paymentDisabled are stored as int rather
 * than boolean. Any integer is kept as given, and callers decide which values count as set. Until
 * a setter runs, int fields read 0 and String fields read null.
 */
package com.selronix.docucite.model;

public class ProfileModel {

    private String defaultLanguage;
    /**
     * A single String despite the list name; the class neither splits nor parses it.
     */
    private String distributorsList;
    private String emailAddress;

    private String givenName;
    /**
     * The getter returns the raw number, for example 1 or 0, and nothing limits it to those two
     * values.
     */
    private int isActive;
    private int isDistributor;

    private int isjv;
    private int istd;
    private String jvSponsor;
    /**
     * Expiry is held twice, as a date string and as a day count in passwordExpireDays; nothing
     * here links them, so setting one leaves the other unchanged.
     */
    private String passwordExpireDate;
    private int passwordExpireDays;
    private int paymentDisabled;
    private String productLine;
    /**
     * profileKey and profileValue are independent strings; the class does not pair, match or
     * validate them.
     */
    private String profileKey;
    private String profileValue;
    private String salesCode;


    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getDistributorsList() {
        return distributorsList;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getGivenName() {
        return givenName;
    }

    /**
     * Returns 0 when setIsActive was never called, because int fields start at zero.
     */
    public int getIsActive() {
        return isActive;
    }

    public int getIsDistributor() {
        return isDistributor;
    }

    public int getIsjv() {
        return isjv;
    }

    public int getIstd() {
        return istd;
    }

    public String getJvSponsor() {
        return jvSponsor;
    }

    public String getPasswordExpireDate() {
        return passwordExpireDate;
    }

    public int getPasswordExpireDays() {
        return passwordExpireDays;
    }

    /**
     * Same int convention as the other flags: no setter rejects values outside 0 and 1.
     */
    public int getPaymentDisabled() {
        return paymentDisabled;
    }

    public String getProductLine() {
        return productLine;
    }

    public String getProfileKey() {
        return profileKey;
    }

    public String getProfileValue() {
        return profileValue;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setDistributorsList(String distributorsList) {
        this.distributorsList = distributorsList;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsDistributor(int isDistributor) {
        this.isDistributor = isDistributor;
    }

    public void setIsjv(int isjv) {
        this.isjv = isjv;
    }

    public void setIstd(int istd) {
        this.istd = istd;
    }

    public void setJvSponsor(String jvSponsor) {
        this.jvSponsor = jvSponsor;
    }

    public void setPasswordExpireDate(String passwordExpireDate) {
        this.passwordExpireDate = passwordExpireDate;
    }

    public void setPasswordExpireDays(int passwordExpireDays) {
        this.passwordExpireDays = passwordExpireDays;
    }

    public void setPaymentDisabled(int paymentDisabled) {
        this.paymentDisabled = paymentDisabled;
    }

    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }

    public void setProfileKey(String profileKey) {
        this.profileKey = profileKey;
    }

    public void setProfileValue(String profileValue) {
        this.profileValue = profileValue;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }
}
