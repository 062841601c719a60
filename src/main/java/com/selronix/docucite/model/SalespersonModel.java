/*
 * Holds one salesperson's code, name, email, home distributor and order approval value, all as
 * Strings filled by the constructor and replaceable by setters. It is Serializable, and its fields
 * are all Strings, so instances pass through Java serialization with no extra handling.
 */
package com.selronix.docucite.model;

import java.io.Serializable;

public class SalespersonModel implements Serializable {

    private String salespersonCode;
    private String name;
    private String email;
    private String homeDistributor;
    private String orderApproval;

    /**
     * Arguments map by position: sc to salespersonCode, n to name, e to email, hd to
     * homeDistributor, oa to orderApproval. All five are Strings, so swapping two still compiles.
     */
    public SalespersonModel(String sc, String n, String e, String hd, String oa){
        salespersonCode = sc;
        name = n;
        email = e;
        homeDistributor = hd;
        orderApproval = oa;
    }

    public String getEmail() {
        return email;
    }

    public String getHomeDistributor() {
        return homeDistributor;
    }

    public String getName() {
        return name;
    }

    public String getOrderApproval() {
        return orderApproval;
    }

    public String getSalespersonCode() {
        return salespersonCode;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public void setHomeDistributor(String homeDistributor) {
        this.homeDistributor = homeDistributor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderApproval(String orderApproval) {
        this.orderApproval = orderApproval;
    }

    public void setSalespersonCode(String salespersonCode) {
        this.salespersonCode = salespersonCode;
    }

}
