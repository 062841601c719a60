package com.selronix.docucite.database.room.entity;

import com.selronix.docucite.model.OrderEsignatureModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializable record of 92 positional values. Its meaning rests entirely on the order in which
 * callers pass constructor arguments.
 */
public class OrderRecord implements Serializable {

/**
 * The int fields are value1, 2, 10, 14, 15, 44, 45, 46, 48, 49 and 50. value9 is a Date and
 * value92 a list; all others are Strings.
 */
private int value1;
    private int value2;

    private String value3;
    private String value4;
    private String value5;
  private String value6;
   private String value7;
   private String value8;
   /**
    * The only Date field. If this class is stored by Room, DateConverter turns it into "yyyy-MM-dd
    * HH:mm:ss" text.
    */
   private java.util.Date  value9;
 private int value10;
  private String value11;
  private String value12;
   private String value13;
 private int value14;
   private int value15;
    private String value16;
  private  String value17;
  private String value18;
   private  String value19;

    private String value20;
  private  String value21;

  private  String value22;
 private String value23;
    private String value24;
 private  String value25;
  private String value26;

  private  String value27;

    private String value28;
   private  String value29;

   private  String value30;

    private String value31;
    private String value32;
  private String value33;
   private String value34;
  private  String value35;

   private  String value36;
    private  String value37;

    private String value38;
  private String value39;

   private  String value40;

    private String value41;
 private  String value42;
   private String value43;
 private int value44;
 private int value45;
    private int value46;
   private String value47;
    private int value48;
   private int value49;
    private int value50;
   private String value51;
 private  String value52;
  private  String value53;
  private  String value54;
  private  String value55;
 private String value56;
 private String value57;
   private String value58;
   private String value59;
  private  String value60;

    private String value61;
 private   String value62;
   private  String value63;

    private String value64;
    private String value65;
  private String value66;
  private  String value67;
   private  String value68;

   private  String value69;
    private  String value70;

    private String value71;
 private  String value72;
  private String value73;
   private String value74;
   private  String value75;

  private  String value76;
   private  String value77;
     private String value78;
    private String value79;
    private String value80;
       private String value81;
private String value82;
    private String value83;
   private String value84;
    private String value85;

  private   String value86;
  private String value87;

  private  String value88;
    private String value89;

    private String value90;
    private String value91;

    /**
     * Public and mutable, unlike the other fields. The list is kept by reference, so changes made
     * by the caller after construction show through.
     */
    public ArrayList<OrderEsignatureModel> value92; // esignature

    /**
     * Every field is assigned straight from its parameter of the same number, with no validation
     * or copying. Nulls are stored as given.
     */
    public OrderRecord( int value1,int value2,String value3,String value4, String value5,String value6,String value7,String value8,
                        Date value9,int value10,String value11,String value12, String value13,int value14,int value15,String value16
                       ,String value17, String value18,String value19, String value20,  String value21,String value22, String value23
                       ,String value24, String value25,String value26, String value27,String value28, String value29,String value30,
                         String value31, String value32,String value33, String value34, String value35,String value36,
                         String value37
                       ,String value38,  String value39,String value40,  String value41,String value42,  String value43,  int value44,
                         int value45,int value46,String value47,int value48, int value49,int value50,String value51,  String value52,
                        String value53,  String value54,  String value55,  String value56,
                         String value57
                       , String value58, String value59,String value60,  String value61,String value62,  String value63,  String value64,
                    String value65,  String value66,String value67,  String value68,String value69,  String value70,  String value71,
                   String value72,  String  value73,String  value74,  String  value75,String  value76,  String  value77,String  value78,
                   String  value79,String  value80,String  value81,String  value82,
                   String  value83
            ,String  value84, String value85,String  value86,  String  value87,String  value88,  String  value89,
                   String  value90, String  value91,ArrayList<OrderEsignatureModel> value92
    ) { this.value1=value1;
        this.value2=value2;
        this.value3=value3;
        this.value4=value4;
        this.value5=value5;
         this.value6=value6;
         this.value7=value7;
        this.value8=value8;
         this.value9=value9;
        this.value10=value10;
         this.value11=value11;
        this.value12=value12;
         this.value13=value13;
        this.value14=value14;
         this.value15=value15;
        this.value16=value16;
         this.value17=value17;
        this.value18=value18;
         this.value19=value19;
        this.value20=value20;
         this.value21=value21;
        this.value22=value22;
         this.value23=value23;
        this.value24=value24;
         this.value25=value25;
        this.value26=value26;
         this.value27=value27;
        this.value28=value28;
         this.value29=value29;
        this.value30=value30;
        this.value31=value31;
        this.value32=value32;
        this.value33=value33;
        this.value34=value34;
        this.value35=value35;
        this.value36=value36;
        this.value37=value37;
        this.value38=value38;
        this.value39=value39;
        this.value40=value40;
        this.value41=value41;
        this.value42=value42;
        this.value43=value43;
        this.value44=value44;
     this.value45=value45;
        this.value46=value46;
        this.value47=value47;
        this.value48=value48;
      this.value49=value49;
      this.value50=value50;
        this.value51=value51;
        this.value52=value52;
       this.value53=value53;
       this.value54=value54;
        this.value55=value55;
        this.value56=value56;

        this.value57=value57;
             this. value58=value58;
        this.value59=value59;
             this. value60=value60;
        this.value61=value61;
             this. value62=value62;
        this.value63=value63;
             this. value64=value64;
        this.value65=value65;
             this. value66=value66;
        this.value67=value67;
             this. value68=value68;
        this.value69=value69;
             this. value70=value70;
        this.value71=value71;
             this. value72=value72;
        this.value73=value73;
             this. value74=value74;
        this.value75=value75;
        this.value76=value76;
        this.value77=value77;
        this.value78=value78;
        this.value79=value79;
        this.value80=value80;
      this.value81=value81;
        this.value82=value82;
        this.value83=value83;
       this.value84=value84;
        this.value85=value85;
        this.value86=value86;

        this.value87=value87;
        this.value88=value88;
        this.value89=value89;
        this.value90=value90;
         this.value91=value91;
       // The list is not copied. This object and the caller share the same ArrayList instance.
       this. value92=value92;

   }

    /**
     * Getters are unordered, and not every field has one. Values without a getter can only be set
     * through the constructor.
     */
    public String getValue78() {
        return value78;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue74() {
        return value74;
    }

    public int getValue46() {
        return value46;
    }

    public String getValue76() {
        return value76;
    }
    public String getValue47() {
        return value47;
    }

    public String getValue73() {
        return value73;
    }
    public int getValue44() {
        return value44;
    }

    public String getValue75() {
        return value75;
    }

    public int getValue48() {
        return value48;
    }

    public String getValue59() {
        return value59;
    }

    public int getValue15() {
        return value15;
    }
    public String getValue81() {
        return value81;
    }

    public String getValue17() {
        return value17;
    }
    public String getValue51() {
        return value51;
    }

    public String getValue40() {
        return value40;
    }
    public String getValue55() {
        return value55;
    }

    public int getValue10() {
        return value10;
    }
    public String getValue54() {
        return value54;
    }

    public String getValue11() {
        return value11;
    }
    public String getValue52() {
        return value52;
    }

    public int getValue14() {
        return value14;
    }
    public String getValue53() {
        return value53;
    }

    public String getValue31() {
        return value31;
    }
    public String getValue64() {
        return value64;
    }

    public String getValue23() {
        return value23;
    }
    public String getValue65() {
        return value65;
    }

    public String getValue28() {
        return value28;
    }
    public String getValue62() {
        return value62;
    }

    public String getValue63() {
        return value63;
    }
    public String getValue79() {
        return value79;
    }

    public String getValue80() {
        return value80;
    }
    public String getValue57() {
        return value57;
    }

    public String getValue68() {
        return value68;
    }
    public String getValue60() {
        return value60;
    }

    public String getValue66() {
        return value66;
    }
    public String getValue58() {
        return value58;
    }

    public String getValue67() {
        return value67;
    }
    public String getValue70() {
        return value70;
    }

    public String getValue69() {
        return value69;
    }
    public int getValue49() {
        return value49;
    }
    public String getValue56() {
        return value56;
    }

    public int getValue50() {
        return value50;
    }
    public String getValue61() {
        return value61;
    }
    public ArrayList<OrderEsignatureModel> getValue92() {
        return value92;
    }

    public String getValue83() {
        return value83;
    }
    public String getValue37() {
        return value37;
    }

    public String getValue84() {
        return value84;
    }
    public String getValue16() {
        return value16;
    }

    public String getValue85() {
        return value85;
    }
    public String getValue34() {
        return value34;
    }

    public String getValue88() {
        return value88;
    }
    public int getValue45() {
        return value45;
    }

    public String getValue86() {
        return value86;
    }
    public String getValue35() {
        return value35;
    }

    public String getValue87() {
        return value87;
    }
    public String getValue24() {
        return value24;
    }

    public String getValue91() {
        return value91;
    }

    public String getValue19() {
        return value19;
    }
    public String getValue89() {
        return value89;
    }

    public String getValue3() {
        return value3;
    }
    public String getValue90() {
        return value90;
    }

    public String getValue12() {
        return value12;
    }
    public String getValue4() {
        return value4;
    }

    public String getValue26() {
        return value26;
    }
    public String getValue22() {
        return value22;
    }

    public java.util.Date getValue9() {
        return value9;
    }
    public int getValue1() {
        return value1;
    }

    public String getValue42() {
        return value42;
    }
    public String getValue30() {
        return value30;
    }

    public String getValue21() {
        return value21;
    }
    public String getValue25() {
        return value25;
    }

    public String getValue27() {
        return value27;
    }
    public String getValue39() {
        return value39;
    }

    public String getValue36() {
        return value36;
    }
    public String getValue41() {
        return value41;
    }

    public String getValue13() {
        return value13;
    }
    public String getValue8() {
        return value8;
    }

    public String getValue18() {
        return value18;
    }
    public String getValue32() {
        return value32;
    }

    public String getValue29() {
        return value29;
    }
    public String getValue33() {
        return value33;
    }

    public int getValue2() {
        return value2;
    }
    public String getValue43() {
        return value43;
    }

    public String getValue38() {
        return value38;
    }
    public String getValue71() {
        return value71;
    }

    public String getValue6() {
        return value6;
    }
    public String getValue77() {
        return value77;
    }

    public String getValue5() {
        return value5;
    }
    public String getValue20() {
        return value20;
    }

    public String getValue82() {
        return value82;
    }

    /**
     * Only value81, value51 and value82 can change after construction.
     */
    public void setValue81(String value81) {
        this.value81 = value81;
    }

    public void setValue51(String value51) {
        this.value51=value51;
    }

    public void setValue82(String value82) {
        this.value82 = value82;
    }
    public String getValue72() {
        return value72;
    }

    /**
     * Named accessors over the positional values, in the column order of neworder11. Each
     * returns the value of the same number, except getSalesPersonName.
     */
    public int getOrderId() {
        return value1;
    }

    public String getDistributorCountryCode() {
        return value3;
    }

    public String getFirstName() {
        return value4;
    }

    public String getMiddleName() {
        return value5;
    }

    public String getMaternalLastName() {
        return value6;
    }

    public String getPaternalLastName() {
        return value7;
    }

    public String getLastName() {
        return value8;
    }

    public java.util.Date getLastUpdated() {
        return value9;
    }

    public int getOrderStatus() {
        return value10;
    }

    public String getOrderType() {
        return value11;
    }

    public String getDistributorCountryName() {
        return value12;
    }

    public String getDistributorName() {
        return value13;
    }

    public int getUndo() {
        return value14;
    }

    public int getResubmitCount() {
        return value15;
    }

    public String getApiOrderId() {
        return value16;
    }

    public String getSalesCode() {
        return value17;
    }

    public String getDistributorNumber() {
        return value18;
    }

    public String getClientName() {
        return value19;
    }

    public String getOrderNumber() {
        return value20;
    }

    public String getFullName() {
        return value22;
    }

    public String getWpId() {
        return value28;
    }

    public String getDistributorSalesCode() {
        return value29;
    }

    public String getActionType() {
        return value37;
    }

    public String getMatchedToOrderNumber() {
        return value38;
    }

    /**
     * The order's salesperson, as every caller names it: an e-sign order's salesperson (value52,
     * the one chosen on its first step), else the order's sales code (value17). value40 is not
     * read: orders taken from the server hold the user's name there, new orders the distributor.
     */
    public String getSalesPersonName() {
        return value52 == null || value52.isEmpty() ? value17 : value52;
    }

    public int getPaymentPendingStatus() {
        return value44;
    }

    public int getEnablePayments() {
        return value46;
    }

    public int getPaymentStatus() {
        return value48;
    }

    public int getApprovalRequired() {
        return value49;
    }

    public int getAutoApproved() {
        return value50;
    }

    public String getIsESignatureOrder() {
        return value51;
    }

    public String getSalesPersonCode() {
        return value52;
    }

    public String getSalespersonEmail() {
        return value53;
    }

    public String getOrderESignOrderType() {
        return value54;
    }

    public String getESignOrderMode() {
        return value55;
    }

    public String getEnvelopeId() {
        return value56;
    }

    public String getESignDistributorDelivery() {
        return value57;
    }

    public String getCustomerPreferredLanguage() {
        return value58;
    }

    public String getCustomerEmail() {
        return value59;
    }

    public String getCustomerIncludeEnglishCopies() {
        return value60;
    }

    public String getCustomerAddress() {
        return value61;
    }

    public String getCustomerApartment() {
        return value62;
    }

    public String getCustomerCity() {
        return value63;
    }

    public String getCustomerState() {
        return value64;
    }

    public String getCustomerStateAbbreviation() {
        return value65;
    }

    public String getCustomerPostalCode() {
        return value66;
    }

    public String getCustomerWhereToContact() {
        return value67;
    }

    public String getCustomerHomeCellPhone() {
        return value68;
    }

    public String getCustomerWorkPhone() {
        return value69;
    }

    public String getCustomerExtension() {
        return value70;
    }

    public String getIsCosigner() {
        return value71;
    }

    public String getCosignerFirstName() {
        return value72;
    }

    public String getCosignerMiddleName() {
        return value73;
    }

    public String getCosignerLastName() {
        return value74;
    }

    public String getCosignerPaternalLastName() {
        return value75;
    }

    public String getCosignerMaternalLastName() {
        return value76;
    }

    public String getCosignerEmail() {
        return value77;
    }

    public String getCosignerFullName() {
        return value78;
    }

    public String getSameAddressAsCustomer() {
        return value79;
    }

    public String getCosignerCellPhone() {
        return value80;
    }

    public String getESignMatchType() {
        return value81;
    }

    public String getMatchToEnvelopeId() {
        return value82;
    }

    public String getCustomerColony() {
        return value83;
    }

    public String getCustomerStreets() {
        return value84;
    }

    public String getEsignWitnessValue() {
        return value85;
    }

    public String getWitnessOneFirstName() {
        return value86;
    }

    public String getWitnessOneLastName() {
        return value87;
    }

    public String getWitnessOneEmail() {
        return value88;
    }

    public String getWitnessTwoFirstName() {
        return value89;
    }

    public String getWitnessTwoLastName() {
        return value90;
    }

    public String getWitnessTwoEmail() {
        return value91;
    }

    public ArrayList<OrderEsignatureModel> getOrderESignatures() {
        return value92;
    }

    public void setIsESignatureOrder(String isESignatureOrder) {
        this.value51 = isESignatureOrder;
    }

    public void setMatchType(String matchType) {
        this.value81 = matchType;
    }

    public void setMatchToEnvelopeId(String matchToEnvelopeId) {
        this.value82 = matchToEnvelopeId;
    }
}
