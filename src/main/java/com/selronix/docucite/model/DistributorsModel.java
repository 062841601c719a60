/*
 * Mutable bean holding one distributor record as plain fields, read and written only through
 * matching getters and setters with no validation, conversion or derived values. It has only the
 * implicit no-argument constructor, so every String field starts as null and clientEnablePayments
 * starts at 0 until a setter runs.
 */
package com.selronix.docucite.model;

public class DistributorsModel {
    private String client;
    /**
     * The one numeric field; an unset record reads as 0 here, so a stored 0 cannot be told apart
     * from a value never assigned.
     */
    private int clientEnablePayments;
    private String companyName;
    private String countryCode;
    private String countryName;
    private String defaultDistributor;
    private String distributorSalesCode;
    private String name;
    private String number;
    /**
     * Kept as one raw string; nothing in this class splits or parses it.
     */
    private String optionsStr;
    private String salesCode;

    public String getClient() {
        return client;
    }

    public int getClientEnablePayments() {
        return clientEnablePayments;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDefaultDistributor() {
        return defaultDistributor;
    }

    public String getDistributorSalesCode() {
        return distributorSalesCode;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOptionsStr() {
        return optionsStr;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public void setClient(String client) {
        this.client = client;
    }

    /**
     * Stores the value as given with no range check, so any int, negative included, is accepted.
     */
    public void setClientEnablePayments(int clientEnablePayments) {
        this.clientEnablePayments = clientEnablePayments;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDefaultDistributor(String defaultDistributor) {
        this.defaultDistributor = defaultDistributor;
    }

    public void setDistributorSalesCode(String distributorSalesCode) {
        this.distributorSalesCode = distributorSalesCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOptionsStr(String optionsStr) {
        this.optionsStr = optionsStr;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }
}
