/*
 * Holds the signed-in user's profile as a value built in one constructor call. Most fields are
 * private and have one getter each. signatureDisabled and apiRoot are public, so any code can read
 * or reassign them after construction. apiRoot has no getter and can only be reached as a field.
 */
package com.selronix.docucite.database.room.entity;

import java.io.Serializable;

/**
 * One row of profile11: the signed-in user's profile. salesCode is the primary key.
 */
public class ProfileEntity implements Serializable {
    private String salesCode;
    private String givenName;
    private String productLine;
    private String emailAddress;
    private String defaultLanguage;
    /**
     * These role and status flags are ints, not booleans. The class puts no range on them.
     */
    private int isDistributor;
    private int isjv;
    private int istd;
    private int isActive;
    private String jvSponsor;
    /**
     * The distributor list arrives as one String. This class neither splits nor parses it.
     */
    private String distributorsList;
    /**
     * Password expiry is kept two ways: a day count here and a date string below. Each is set on
     * its own, and nothing keeps them consistent.
     */
    private int passwordexipredays;
    private String passwordexipredate;
    /**
     * profileKey and profileValue form a single key and value pair, not a map.
     */
    private String profileKey;
    private String profileValue;
    private int paymentDisabled;
    private int orderApproval;
    /**
     * Read directly by the DAO implementation, which stands in another package.
     */
    public int signatureDisabled;
    /**
     * This field is public and has no getter, so callers read or overwrite it directly. Unlike the
     * private fields, it can change after construction.
     */
    public String apiRoot;

    /**
     * The constructor takes nineteen parameters, and many adjacent ones share the int type.
     * Swapping two flag arguments compiles and silently stores the wrong flag.
     */
    public ProfileEntity(String salesCode, String givenName, String productLine, String emailAddress, String defaultLanguage, int isDistributor, int isjv, int istd, int isActive, String jvSponsor, String distributorsList, int passwordexipredays, String passwordexipredate, String profileKey, String profileValue, int paymentDisabled, int orderApproval, int signatureDisabled, String apiRoot) {
        this.salesCode = salesCode;
        this.givenName = givenName;
        this.productLine = productLine;
        this.emailAddress = emailAddress;
        this.defaultLanguage = defaultLanguage;
        this.isDistributor = isDistributor;
        this.isjv = isjv;
        this.istd = istd;
        this.isActive = isActive;
        this.jvSponsor = jvSponsor;
        this.distributorsList = distributorsList;
        this.passwordexipredays = passwordexipredays;
        this.passwordexipredate = passwordexipredate;
        this.profileKey = profileKey;
        this.profileValue = profileValue;
        this.paymentDisabled = paymentDisabled;
        this.orderApproval = orderApproval;
        this.signatureDisabled = signatureDisabled;
        this.apiRoot = apiRoot;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getProductLine() {
        return productLine;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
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

    public int getIsActive() {
        return isActive;
    }

    public String getJvSponsor() {
        return jvSponsor;
    }

    public String getDistributorsList() {
        return distributorsList;
    }

    public int getPasswordexipredays() {
        return passwordexipredays;
    }

    public String getPasswordexipredate() {
        return passwordexipredate;
    }

    public String getProfileKey() {
        return profileKey;
    }

    public String getProfileValue() {
        return profileValue;
    }

    public int getPaymentDisabled() {
        return paymentDisabled;
    }

    public int getOrderApproval() {
        return orderApproval;
    }

    /**
     * Returns the same public field that other code may also read or assign directly.
     */
    public int getSignatureDisabled() {
        return signatureDisabled;
    }
}
