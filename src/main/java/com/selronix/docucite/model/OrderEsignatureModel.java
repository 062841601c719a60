/*
 * Holds one signer entry: a routing order, role, email address and language, all set together by
 * the constructor and each replaceable through its setter. It is Serializable and its fields are
 * only Strings and an int, so instances pass through Java serialization with no extra handling.
 */
package com.selronix.docucite.model;

import java.io.Serializable;

public class OrderEsignatureModel implements Serializable {

    private int routingOrder;
    private String role;
    private String emailAddress;
    private String language;

    /**
     * Arguments map by position: ro to routingOrder, r to role, e to emailAddress, l to language.
     * Nothing is checked, so null strings are stored as given.
     */
    public OrderEsignatureModel(int ro, String r, String e, String l){
        routingOrder = ro;
        role = r;
        emailAddress = e;
        language = l;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getLanguage() {
        return language;
    }

    public String getRole() {
        return role;
    }

    public int getRoutingOrder() {
        return routingOrder;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoutingOrder(int routingOrder) {
        this.routingOrder = routingOrder;
    }
}
