/*
 * Holds one distributor record as a plain value. The constructor fills every field, and each
 * getter returns one field unchanged. There are no setters, so a record cannot change after it is
 * built. Being Serializable, a whole record can be passed between screens or written out as bytes.
 */
package com.selronix.docucite.database.room.entity;

import java.io.Serializable;

/**
 * One row of distributors1: a distributor the signed-in user may order for. dist_id is the
 * autoincrement key; 0 lets the database assign it.
 */
public class DistributorEntity implements Serializable {
    private int id;
    private int number;
    private String salesCode;
    private String distributorSalesCode;
    private String name;
    private String companyName;
    private String client;
    private String countryName;
    private String countryCode;
    /**
     * These four flags are held as int rather than boolean. Nothing here limits them to 0 or 1, so
     * callers decide how a nonzero value reads.
     */
    private int defaultDistributor;
    private int clientEnablePayments;
    private int clientEnableEsign;
    private String distributorEmail;
    private int isSelf;

    /**
     * Arguments are stored exactly as given, with no null or range checks. The two sales code
     * strings sit side by side with the same type, so passing them swapped compiles without
     * complaint.
     */
    public DistributorEntity(int id, int number, String salesCode, String distributorSalesCode, String name, String companyName, String client, String countryName, String countryCode, int defaultDistributor, int clientEnablePayments, int clientEnableEsign, String distributorEmail, int isSelf) {
        this.id = id;
        this.number = number;
        this.salesCode = salesCode;
        this.distributorSalesCode = distributorSalesCode;
        this.name = name;
        this.companyName = companyName;
        this.client = client;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.defaultDistributor = defaultDistributor;
        this.clientEnablePayments = clientEnablePayments;
        this.clientEnableEsign = clientEnableEsign;
        this.distributorEmail = distributorEmail;
        this.isSelf = isSelf;
    }

    public int getId() {
        return id;
    }

    /**
     * Three getters differ from their field names: this one returns number, getDistributorName
     * returns name, and getSelfDistributor returns isSelf.
     */
    public int getDistributorNumber() {
        return number;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getDistributorSalesCode() {
        return distributorSalesCode;
    }

    public String getDistributorName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getClient() {
        return client;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getDefaultDistributor() {
        return defaultDistributor;
    }

    public int getClientEnablePayments() {
        return clientEnablePayments;
    }

    public int getClientEnableEsign() {
        return clientEnableEsign;
    }

    public String getDistributorEmail() {
        return distributorEmail;
    }

    /**
     * Returns isSelf as an int. The class gives it no boolean meaning.
     */
    public int getSelfDistributor() {
        return isSelf;
    }
}
