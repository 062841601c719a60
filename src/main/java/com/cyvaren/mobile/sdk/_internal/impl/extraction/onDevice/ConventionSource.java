/*
 * Answers the fixed key under which the on-device extraction reports each ID field. Every getter
 * returns one constant string, with no state and no lookup, so a caller reads a field by the name
 * its getter returns.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IIdFieldNameConvention;

/**
 * The names that the on-device extraction gives the fields of an ID.
 */
public class ConventionSource implements IIdFieldNameConvention {
    /**
     * ID stays upper case in this key and in IDClass.
     */
    @Override public String getIdNumberFieldName() { return "IDNumber"; }
    @Override public String getFirstNameFieldName() { return "FirstName"; }
    @Override public String getLastNameFieldName() { return "LastName"; }
    @Override public String getGenderFieldName() { return "Gender"; }
    @Override public String getNationalityFieldName() { return "Nationality"; }
    @Override public String getNameSuffixFieldName() { return "NameSuffix"; }
    @Override public String getMiddleNameFieldName() { return "MiddleName"; }
    @Override public String getDateOfBirthFieldName() { return "DateOfBirth"; }
    /**
     * The key is IssueDate, not DateOfIssue as the getter reads; ExpirationDate below follows the
     * same pattern.
     */
    @Override public String getDateOfIssueFieldName() { return "IssueDate"; }
    @Override public String getDateOfExpirationFieldName() { return "ExpirationDate"; }
    @Override public String getAddress1FieldName() { return "Address1"; }
    @Override public String getAddress2FieldName() { return "Address2"; }
    @Override public String getAddress3FieldName() { return "Address3"; }
    @Override public String getAddress4FieldName() { return "Address4"; }
    @Override public String getAddress5FieldName() { return "Address5"; }
    @Override public String getAddress6FieldName() { return "Address6"; }
    @Override public String getCityFieldName() { return "City"; }
    @Override public String getCountryFieldName() { return "Country"; }
    @Override public String getStateFieldName() { return "State"; }
    @Override public String getZipFieldName() { return "Zip"; }
    /**
     * The face image is keyed Photo, and the signature image Signature.
     */
    @Override public String getFaceImageFieldName() { return "Photo"; }
    @Override public String getSignatureImageFieldName() { return "Signature"; }
    @Override public String getDocumentStateFieldName() { return "DocumentState"; }
    @Override public String getDocumentTypeFieldName() { return "DocumentType"; }
    /**
     * The longest key; it repeats its getter's words in full.
     */
    @Override public String getDocumentVerificationConfidenceFieldName() { return "DocumentVerificationConfidence"; }
    @Override public String getEyesFieldName() { return "Eyes"; }
    @Override public String getHeightFieldName() { return "Height"; }
    @Override public String getIdClassFieldName() { return "IDClass"; }
    @Override public String getWeightFieldName() { return "Weight"; }
    /**
     * CountryShort is a key separate from Country above.
     */
    @Override public String getCountryShortFieldName() { return "CountryShort"; }
    @Override public String getHairFieldName() { return "Hair"; }
    /**
     * Two keys carry an Is prefix: IsBarcodeRead here and IsOcrRead next.
     */
    @Override public String getIsBarcodeReadFieldName() { return "IsBarcodeRead"; }
    @Override public String getIsOcrReadFieldName() { return "IsOcrRead"; }
    /**
     * License is the last key; since each method overrides IIdFieldNameConvention, a new field
     * needs a getter there and its key here.
     */
    @Override public String getLicenseFieldName() { return "License"; }
}
