/*
 * Plain holder for one payment history entry: a double amount plus six String fields, each with a
 * getter and setter that only read or assign it, with no formatting of the date, amount or status.
 */
package com.selronix.docucite.model;

public class HistoryPaymentModel {
    /**
     * Field names begin in upper case while setter parameters begin in lower case, which is why
     * the setters can assign without this.
     */
    private double Amount;
    private String CardNumberObfuscated;
    private String CardType;
    private String MobileOrderNo;
    private String PaymentAccountLast4;
    /**
     * Kept as a String; no parsing or date type is applied here.
     */
    private String PaymentDate;
    private String PaymentStatus;

    public double getAmount() {
        return Amount;
    }

    public String getCardNumberObfuscated() {
        return CardNumberObfuscated;
    }

    public String getCardType() {
        return CardType;
    }

    public String getMobileOrderNo() {
        return MobileOrderNo;
    }

    public String getPaymentAccountLast4() {
        return PaymentAccountLast4;
    }

    public String getPaymentDate() {
        return PaymentDate;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setCardNumberObfuscated(String cardNumberObfuscated) {
        CardNumberObfuscated = cardNumberObfuscated;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setMobileOrderNo(String mobileOrderNo) {
        MobileOrderNo = mobileOrderNo;
    }

    public void setPaymentAccountLast4(String paymentAccountLast4) {
        PaymentAccountLast4 = paymentAccountLast4;
    }

    public void setPaymentDate(String paymentDate) {
        PaymentDate = paymentDate;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }
}
