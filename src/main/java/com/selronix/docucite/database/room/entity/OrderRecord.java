/*
 * Carries one order as plain values: customer, distributor, payment, workflow and device details,
 * plus the e-signature customer, cosigner and witness data and a list of OrderEsignatureModel. A
 * single constructor copies every argument into its field, and getters hand the values back
 * unchanged. getSalesPersonName is the only getter that derives its result, choosing between two
 * stored codes. The class is Serializable, so Java serialization of a record also writes its Date
 * and its list, and the list's elements must be serializable whenever it holds any.
 */
package com.selronix.docucite.database.room.entity;

import com.selronix.docucite.model.OrderEsignatureModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializable record of one neworder11 row: 92 fields, each named after its column without the
 * order_ prefix. The constructor takes them by position in the table's column order, so callers
 * must still pass its arguments in that order.
 */
public class OrderRecord implements Serializable {

/**
 * The int fields are orderId, distributorId, orderStatus, undo, resubmitCount, paymentPending,
 * apiPaymentPending, paymentEligible, processPaymentState, isApprovalRequired and isAutoApproved.
 * createdDate is a Date and eSignatures a list; all others are Strings.
 */
private int orderId;
    /**
     * Read back through getDistributorId. No check here ties it to distributorNumber or
     * distributorSalesCode.
     */
    private int distributorId;

    /**
     * Read through getDistributorCountryCode, while countryName is read through
     * getDistributorCountryName. The two are stored independently and never checked against each
     * other.
     */
    private String countryCode;
    private String firstName;
    private String middleName;
  /**
   * maternalName and paternalName are read through getMaternalLastName and getPaternalLastName.
   * lastName is a third, separate value, and fullName is stored as passed rather than built from
   * these parts.
   */
  private String maternalName;
   private String paternalName;
   private String lastName;
   /**
    * This is the only Date field. Its twin createdDateTime below is plain text, and nothing here
    * keeps the two in step.
    */
   private java.util.Date  createdDate;
 /**
  * Status code held as a raw int. The class defines no allowed values and makes no range check.
  */
 private int orderStatus;
  private String orderType;
  private String countryName;
   private String distributorName;
 /**
  * undo and resubmitCount are plain ints with no bounds, so a negative or very large count is
  * stored as given.
  */
 private int undo;
   private int resubmitCount;
    /**
     * apiOrderId and orderNumber are separate strings, and neither is derived from orderId.
     */
    private String apiOrderId;
  /**
   * Used as the fallback in getSalesPersonName when eSignSalesperson1Code is null or empty.
   */
  private  String salesCode;
  private String distributorNumber;
   private  String client;

    private String orderNumber;
  private  String customerNumber;

  private  String fullName;
 private String workflowLocation;
    private String approvalStatus;
 /**
  * isMatchableOrder, isDeleted and isViewable are text flags, not booleans. Callers must compare
  * the text, and no set of values is enforced here.
  */
 private  String isMatchableOrder;
  /**
   * Text date-time with no parsing or format check in this class, unlike the Date held in
   * createdDate.
   */
  private String createdDateTime;

  private  String dataCenter;

    private String wpId;
   private  String distributorSalesCode;

   private  String isDeleted;

    private String workflowDateTime;
    /**
     * latitude and longitude are kept as text. Nothing here parses them or checks their ranges, so
     * an empty or malformed value passes through.
     */
    private String latitude;
  private String longitude;
   /**
    * apiVersion, appVersion and deviceId are stored text with no format rule applied here.
    */
   private String apiVersion;
  private  String appVersion;

   private  String deviceId;
    private  String actionType;

    private String matchedToOrderNumber;
  private String isViewable;

   private  String salesPersonName;

    /**
     * lastModifiedDate is text, not a Date, so ordering records by it depends on the string's
     * format.
     */
    private String lastModifiedDate;
 private  String customerLanguage;
   /**
    * A count held as a String. Convert it before doing arithmetic, and be ready for null or
    * non-numeric text.
    */
   private String documentsCount;
 /**
  * The payment and approval values from here to isAutoApproved are ints with no enforced range, so
  * a flag may hold any int, not only 0 or 1.
  */
 private int paymentPending;
 private int apiPaymentPending;
    private int paymentEligible;
   /**
    * The expiration is kept as text rather than a Date, and no expiry is computed or compared in
    * this class.
    */
   private String paymentExpirationDateTime;
    private int processPaymentState;
   private int isApprovalRequired;
    private int isAutoApproved;
   /**
    * Text marker read through getIsESignatureOrder and replaced through setIsESignatureOrder. The
    * class gives it no boolean form.
    */
   private String eSignOrder;
 /**
  * Takes precedence over salesCode in getSalesPersonName whenever it is non-null and non-empty.
  * getSalesPersonCode returns it raw.
  */
 private  String eSignSalesperson1Code;
  private  String eSignSalesperson1Email;
  private  String eSignOrderType;
  private  String eSignOrderMode;
 /**
  * envelopeId and matchToEnvelopeId are separate values. Only matchToEnvelopeId can be replaced
  * later, through setMatchToEnvelopeId.
  */
 private String envelopeId;
 private String eSignDistributorDelivery;
   private String eSignPreferredLang;
   /**
    * eSignEmail is the customer email read by getCustomerEmail. eSignSalesperson1Email belongs to
    * the salesperson, and the two are independent.
    */
   private String eSignEmail;
  private  String eSignIncludeEnglishForm;

    private String eSignAddress;
 private   String eSignApartmentNo;
   private  String eSignCity;

    private String eSignState;
    private String eSignStateAbbreviation;
  private String eSignPostalCode;
  private  String eSignWhereToContact;
   private  String eSignHomeOrCellPhone;

   private  String eSignWorkPhone;
    private  String eSignWorkExtension;

    /**
     * Text marker read through getIsCosigner. The cosigner fields below are stored regardless of
     * its value, and nothing here clears them.
     */
    private String eSignCosigner;
 private  String eSignCosignerFirstName;
  private String eSignCosignerMiddleName;
   private String eSignCosignerLastName;
   private  String eSignCosignerPaternalLastName;

  private  String eSignCosignerMaternalLastName;
   private  String eSignCosignerEmail;
     /**
      * Stored as passed, not built from the cosigner name parts.
      */
     private String eSignCosignerFullName;
    /**
     * Read through getSameAddressAsCustomer. The class does not copy the customer address into any
     * cosigner field when this is set.
     */
    private String eSignCosignerAddressSame;
    private String eSignCosignerCellPhone;
       /**
        * Can be replaced later through setMatchType and is read through getESignMatchType.
        */
       private String eSignMatchType;
private String matchToEnvelopeId;
    private String eSignColony;
   private String eSignStreets;
    /**
     * Read through getEsignWitnessValue. The witness name and email fields are stored whatever
     * value it holds.
     */
    private String eSignWitnessDropdownValue;

  private   String eSignWitnessOneFirstName;
  private String eSignWitnessOneLastName;

  private  String eSignWitnessOneEmail;
    private String eSignWitnessTwoFirstName;

    private String eSignWitnessTwoLastName;
    private String eSignWitnessTwoEmail;

    /**
     * Public, so code outside the class can replace or change the list without a setter. The
     * constructor and getOrderESignatures share the same reference.
     */
    public ArrayList<OrderEsignatureModel> eSignatures; // esignature

    /**
     * Every field is assigned straight from its parameter of the same name, with no validation
     * or copying. Nulls are stored as given.
     */
    public OrderRecord( int orderId,int distributorId,String countryCode,String firstName, String middleName,String maternalName,String paternalName,String lastName,
                        Date createdDate,int orderStatus,String orderType,String countryName, String distributorName,int undo,int resubmitCount,String apiOrderId
                       ,String salesCode, String distributorNumber,String client, String orderNumber,  String customerNumber,String fullName, String workflowLocation
                       ,String approvalStatus, String isMatchableOrder,String createdDateTime, String dataCenter,String wpId, String distributorSalesCode,String isDeleted,
                         String workflowDateTime, String latitude,String longitude, String apiVersion, String appVersion,String deviceId,
                         String actionType
                       ,String matchedToOrderNumber,  String isViewable,String salesPersonName,  String lastModifiedDate,String customerLanguage,  String documentsCount,  int paymentPending,
                         int apiPaymentPending,int paymentEligible,String paymentExpirationDateTime,int processPaymentState, int isApprovalRequired,int isAutoApproved,String eSignOrder,  String eSignSalesperson1Code,
                        String eSignSalesperson1Email,  String eSignOrderType,  String eSignOrderMode,  String envelopeId,
                         String eSignDistributorDelivery
                       , String eSignPreferredLang, String eSignEmail,String eSignIncludeEnglishForm,  String eSignAddress,String eSignApartmentNo,  String eSignCity,  String eSignState,
                    String eSignStateAbbreviation,  String eSignPostalCode,String eSignWhereToContact,  String eSignHomeOrCellPhone,String eSignWorkPhone,  String eSignWorkExtension,  String eSignCosigner,
                   String eSignCosignerFirstName,  String  eSignCosignerMiddleName,String  eSignCosignerLastName,  String  eSignCosignerPaternalLastName,String  eSignCosignerMaternalLastName,  String  eSignCosignerEmail,String  eSignCosignerFullName,
                   String  eSignCosignerAddressSame,String  eSignCosignerCellPhone,String  eSignMatchType,String  matchToEnvelopeId,
                   String  eSignColony
            ,String  eSignStreets, String eSignWitnessDropdownValue,String  eSignWitnessOneFirstName,  String  eSignWitnessOneLastName,String  eSignWitnessOneEmail,  String  eSignWitnessTwoFirstName,
                   String  eSignWitnessTwoLastName, String  eSignWitnessTwoEmail,ArrayList<OrderEsignatureModel> eSignatures
    ) { this.orderId=orderId;
        // Adjacent int parameters, such as orderId and distributorId or undo and resubmitCount,
        // can be swapped at a call site without a compile error. Only the parameter order links an
        // argument to its field.
        this.distributorId=distributorId;
        this.countryCode=countryCode;
        this.firstName=firstName;
        this.middleName=middleName;
         this.maternalName=maternalName;
         this.paternalName=paternalName;
        this.lastName=lastName;
         // java.util.Date is mutable and is not copied here, so a caller that later changes its
         // Date object also changes what getLastUpdated returns.
         this.createdDate=createdDate;
        this.orderStatus=orderStatus;
         this.orderType=orderType;
        this.countryName=countryName;
         this.distributorName=distributorName;
        this.undo=undo;
         this.resubmitCount=resubmitCount;
        this.apiOrderId=apiOrderId;
         this.salesCode=salesCode;
        this.distributorNumber=distributorNumber;
         this.client=client;
        this.orderNumber=orderNumber;
         this.customerNumber=customerNumber;
        this.fullName=fullName;
         this.workflowLocation=workflowLocation;
        this.approvalStatus=approvalStatus;
         this.isMatchableOrder=isMatchableOrder;
        this.createdDateTime=createdDateTime;
         this.dataCenter=dataCenter;
        this.wpId=wpId;
         this.distributorSalesCode=distributorSalesCode;
        this.isDeleted=isDeleted;
        this.workflowDateTime=workflowDateTime;
        this.latitude=latitude;
        this.longitude=longitude;
        this.apiVersion=apiVersion;
        this.appVersion=appVersion;
        this.deviceId=deviceId;
        this.actionType=actionType;
        this.matchedToOrderNumber=matchedToOrderNumber;
        this.isViewable=isViewable;
        this.salesPersonName=salesPersonName;
        this.lastModifiedDate=lastModifiedDate;
        this.customerLanguage=customerLanguage;
        this.documentsCount=documentsCount;
        // The ints from paymentPending to isAutoApproved are stored raw. A caller that passes 2
        // where a flag is expected gets 2 back from the getter.
        this.paymentPending=paymentPending;
     this.apiPaymentPending=apiPaymentPending;
        this.paymentEligible=paymentEligible;
        this.paymentExpirationDateTime=paymentExpirationDateTime;
        this.processPaymentState=processPaymentState;
      this.isApprovalRequired=isApprovalRequired;
      this.isAutoApproved=isAutoApproved;
        this.eSignOrder=eSignOrder;
        this.eSignSalesperson1Code=eSignSalesperson1Code;
       this.eSignSalesperson1Email=eSignSalesperson1Email;
       this.eSignOrderType=eSignOrderType;
        this.eSignOrderMode=eSignOrderMode;
        this.envelopeId=envelopeId;

        this.eSignDistributorDelivery=eSignDistributorDelivery;
             this. eSignPreferredLang=eSignPreferredLang;
        this.eSignEmail=eSignEmail;
             this. eSignIncludeEnglishForm=eSignIncludeEnglishForm;
        this.eSignAddress=eSignAddress;
             this. eSignApartmentNo=eSignApartmentNo;
        this.eSignCity=eSignCity;
             this. eSignState=eSignState;
        this.eSignStateAbbreviation=eSignStateAbbreviation;
             this. eSignPostalCode=eSignPostalCode;
        this.eSignWhereToContact=eSignWhereToContact;
             this. eSignHomeOrCellPhone=eSignHomeOrCellPhone;
        this.eSignWorkPhone=eSignWorkPhone;
             this. eSignWorkExtension=eSignWorkExtension;
        this.eSignCosigner=eSignCosigner;
             this. eSignCosignerFirstName=eSignCosignerFirstName;
        this.eSignCosignerMiddleName=eSignCosignerMiddleName;
             this. eSignCosignerLastName=eSignCosignerLastName;
        this.eSignCosignerPaternalLastName=eSignCosignerPaternalLastName;
        this.eSignCosignerMaternalLastName=eSignCosignerMaternalLastName;
        this.eSignCosignerEmail=eSignCosignerEmail;
        this.eSignCosignerFullName=eSignCosignerFullName;
        this.eSignCosignerAddressSame=eSignCosignerAddressSame;
        this.eSignCosignerCellPhone=eSignCosignerCellPhone;
      this.eSignMatchType=eSignMatchType;
        this.matchToEnvelopeId=matchToEnvelopeId;
        this.eSignColony=eSignColony;
       this.eSignStreets=eSignStreets;
        this.eSignWitnessDropdownValue=eSignWitnessDropdownValue;
        this.eSignWitnessOneFirstName=eSignWitnessOneFirstName;

        this.eSignWitnessOneLastName=eSignWitnessOneLastName;
        this.eSignWitnessOneEmail=eSignWitnessOneEmail;
        this.eSignWitnessTwoFirstName=eSignWitnessTwoFirstName;
        this.eSignWitnessTwoLastName=eSignWitnessTwoLastName;
         this.eSignWitnessTwoEmail=eSignWitnessTwoEmail;
       // Stored by reference, and null if the caller passes null. In that case getOrderESignatures
       // returns null, not an empty list.
       this. eSignatures=eSignatures;

   }

    /**
     * Getters, in no particular order, for the fields that have no named accessor below.
     * getSalesPersonNameColumn returns the order_salesPersonName column as stored, unlike
     * getSalesPersonName.
     */
    public String getPaymentExpirationDateTime() {
        // Returns the expiration as stored text. No comparison against the current time happens
        // here.
        return paymentExpirationDateTime;
    }

    public String getSalesPersonNameColumn() {
        return salesPersonName;
    }
    public String getWorkflowDateTime() {
        return workflowDateTime;
    }
    public String getWorkflowLocation() {
        return workflowLocation;
    }
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Raw int, distinct from the paymentPending value read by getPaymentPendingStatus.
     */
    public int getApiPaymentPending() {
        return apiPaymentPending;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * Text timestamp, independent of the Date returned by getLastUpdated.
     */
    public String getCreatedDateTime() {
        return createdDateTime;
    }
    public String getCustomerLanguage() {
        return customerLanguage;
    }
    public String getIsDeleted() {
        return isDeleted;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }
    public String getIsMatchableOrder() {
        return isMatchableOrder;
    }

    public String getDataCenter() {
        return dataCenter;
    }
    public String getIsViewable() {
        return isViewable;
    }

    public String getDeviceId() {
        return deviceId;
    }
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Latitude as stored text. It may be null or empty, since the constructor stores whatever it
     * is given.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getDistributorId() {
        return distributorId;
    }
    public String getDocumentsCount() {
        return documentsCount;
    }

    /**
     * Named accessors, in the column order of neworder11. Each returns one field as stored, except
     * getSalesPersonName. Several are named apart from their field (getLastUpdated returns
     * createdDate, getPaymentStatus processPaymentState, the customer, cosigner and witness
     * accessors the eSign fields); each body names the field it returns.
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * Returns countryCode. It pairs by name with getDistributorCountryName, but neither value is
     * checked against the distributor fields.
     */
    public String getDistributorCountryCode() {
        return countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMaternalLastName() {
        return maternalName;
    }

    public String getPaternalLastName() {
        return paternalName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the mutable Date itself, so changing the returned object changes this record.
     */
    public java.util.Date getLastUpdated() {
        return createdDate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getDistributorCountryName() {
        return countryName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public int getUndo() {
        return undo;
    }

    public int getResubmitCount() {
        return resubmitCount;
    }

    public String getApiOrderId() {
        return apiOrderId;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getDistributorNumber() {
        return distributorNumber;
    }

    public String getClientName() {
        return client;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Returns the full name as passed, so it may differ from the parts returned by getFirstName
     * and getLastName.
     */
    public String getFullName() {
        return fullName;
    }

    public String getWpId() {
        return wpId;
    }

    public String getDistributorSalesCode() {
        return distributorSalesCode;
    }

    public String getActionType() {
        return actionType;
    }

    public String getMatchedToOrderNumber() {
        return matchedToOrderNumber;
    }

    /**
     * The order's salesperson, as every caller names it: an e-sign order's salesperson
     * (eSignSalesperson1Code, the one chosen on its first step), else the order's sales code
     * (salesCode). The salesPersonName field is not read: orders taken from the server hold the
     * user's name there, new orders the distributor.
     */
    public String getSalesPersonName() {
        // Examples: an eSignSalesperson1Code of "E7" gives "E7"; "" or null with a salesCode of
        // "S12" gives "S12"; both null gives null. A code made only of spaces is not empty to
        // isEmpty, so it is returned.
        return eSignSalesperson1Code == null || eSignSalesperson1Code.isEmpty() ? salesCode : eSignSalesperson1Code;
    }

    public int getPaymentPendingStatus() {
        return paymentPending;
    }

    public int getEnablePayments() {
        return paymentEligible;
    }

    /**
     * Returns processPaymentState, not paymentPending. The two can disagree, since nothing here
     * relates them.
     */
    public int getPaymentStatus() {
        return processPaymentState;
    }

    public int getApprovalRequired() {
        return isApprovalRequired;
    }

    public int getAutoApproved() {
        return isAutoApproved;
    }

    /**
     * Reflects the latest setIsESignatureOrder call, or the constructor's value if there has been
     * none.
     */
    public String getIsESignatureOrder() {
        return eSignOrder;
    }

    /**
     * Returns the raw eSignSalesperson1Code, which may be null or empty. Use getSalesPersonName
     * for the value with the salesCode fallback.
     */
    public String getSalesPersonCode() {
        return eSignSalesperson1Code;
    }

    public String getSalespersonEmail() {
        return eSignSalesperson1Email;
    }

    public String getOrderESignOrderType() {
        return eSignOrderType;
    }

    public String getESignOrderMode() {
        return eSignOrderMode;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public String getESignDistributorDelivery() {
        return eSignDistributorDelivery;
    }

    public String getCustomerPreferredLanguage() {
        return eSignPreferredLang;
    }

    public String getCustomerEmail() {
        return eSignEmail;
    }

    public String getCustomerIncludeEnglishCopies() {
        return eSignIncludeEnglishForm;
    }

    public String getCustomerAddress() {
        return eSignAddress;
    }

    public String getCustomerApartment() {
        return eSignApartmentNo;
    }

    public String getCustomerCity() {
        return eSignCity;
    }

    public String getCustomerState() {
        return eSignState;
    }

    public String getCustomerStateAbbreviation() {
        return eSignStateAbbreviation;
    }

    public String getCustomerPostalCode() {
        return eSignPostalCode;
    }

    public String getCustomerWhereToContact() {
        return eSignWhereToContact;
    }

    public String getCustomerHomeCellPhone() {
        return eSignHomeOrCellPhone;
    }

    public String getCustomerWorkPhone() {
        return eSignWorkPhone;
    }

    public String getCustomerExtension() {
        return eSignWorkExtension;
    }

    public String getIsCosigner() {
        return eSignCosigner;
    }

    public String getCosignerFirstName() {
        return eSignCosignerFirstName;
    }

    public String getCosignerMiddleName() {
        return eSignCosignerMiddleName;
    }

    public String getCosignerLastName() {
        return eSignCosignerLastName;
    }

    public String getCosignerPaternalLastName() {
        return eSignCosignerPaternalLastName;
    }

    public String getCosignerMaternalLastName() {
        return eSignCosignerMaternalLastName;
    }

    public String getCosignerEmail() {
        return eSignCosignerEmail;
    }

    public String getCosignerFullName() {
        return eSignCosignerFullName;
    }

    public String getSameAddressAsCustomer() {
        return eSignCosignerAddressSame;
    }

    public String getCosignerCellPhone() {
        return eSignCosignerCellPhone;
    }

    /**
     * Reflects the latest setMatchType call, or the constructor's value if there has been none.
     */
    public String getESignMatchType() {
        return eSignMatchType;
    }

    /**
     * Reflects the latest setMatchToEnvelopeId call, or the constructor's value if there has been
     * none.
     */
    public String getMatchToEnvelopeId() {
        return matchToEnvelopeId;
    }

    public String getCustomerColony() {
        return eSignColony;
    }

    public String getCustomerStreets() {
        return eSignStreets;
    }

    public String getEsignWitnessValue() {
        return eSignWitnessDropdownValue;
    }

    public String getWitnessOneFirstName() {
        return eSignWitnessOneFirstName;
    }

    public String getWitnessOneLastName() {
        return eSignWitnessOneLastName;
    }

    public String getWitnessOneEmail() {
        return eSignWitnessOneEmail;
    }

    public String getWitnessTwoFirstName() {
        return eSignWitnessTwoFirstName;
    }

    public String getWitnessTwoLastName() {
        return eSignWitnessTwoLastName;
    }

    public String getWitnessTwoEmail() {
        return eSignWitnessTwoEmail;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this record's
     * eSignatures.
     */
    public ArrayList<OrderEsignatureModel> getOrderESignatures() {
        return eSignatures;
    }

    /**
     * Besides the public eSignatures, only eSignOrder, eSignMatchType and matchToEnvelopeId can
     * change after construction.
     */
    public void setIsESignatureOrder(String isESignatureOrder) {
        // Overwrites eSignOrder with no check of the new value; null or any text is accepted.
        this.eSignOrder = isESignatureOrder;
    }

    /**
     * Writes eSignMatchType, which getESignMatchType reads back. The method names differ but the
     * field is the same.
     */
    public void setMatchType(String matchType) {
        this.eSignMatchType = matchType;
    }

    /**
     * Replaces only matchToEnvelopeId; envelopeId keeps its constructed value.
     */
    public void setMatchToEnvelopeId(String matchToEnvelopeId) {
        this.matchToEnvelopeId = matchToEnvelopeId;
    }
}
