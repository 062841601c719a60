/*
 * Carries one document attached to an order, in private fields reached only through getter/setter
 * pairs. The pairs assign and return values unchanged, with no checks or conversions.
 * OrderEsignModel keeps a list of these, and this class references no other model type.
 */
package com.selronix.docucite.model;

public class OrderEsignDocuments {

    private String createdDateTime;
    /**
     * documentBytes and documentThumbnailBytes hold content as Strings rather than byte arrays.
     * The class neither encodes nor decodes them, so whoever fills and reads them must agree on
     * the text form.
     */
    private String documentBytes;
    private String source;
    private String captureMode;
    private String documentId;
    /**
     * apiOrderId is a primitive int that defaults to 0 when never set, so an unset id cannot be
     * told apart from a real id of 0. OrderEsignModel and OrderApprovalModel keep apiOrderId as a
     * String.
     */
    private int apiOrderId;
    private String documentName;
    private String documentThumbnailBytes;
    /**
     * fileType and documentType are separate free-text fields. Neither is inferred from
     * documentName or from the content.
     */
    private String fileType;
    private String documentType;

    /**
     * imageUrl and thumbnailImageUrl are stored apart from the byte fields. Setting a URL does not
     * fill or clear the bytes, and setting the bytes does not touch the URLs, so both kinds may be
     * present at once.
     */
    private String imageUrl;

    private String thumbnailImageUrl;

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getDocumentBytes() {
        return documentBytes;
    }

    public void setDocumentBytes(String documentBytes) {
        this.documentBytes = documentBytes;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(String captureMode) {
        this.captureMode = captureMode;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public int getApiOrderId() {
        return apiOrderId;
    }

    public void setApiOrderId(int apiOrderId) {
        this.apiOrderId = apiOrderId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentThumbnailBytes() {
        return documentThumbnailBytes;
    }

    public void setDocumentThumbnailBytes(String documentThumbnailBytes) {
        this.documentThumbnailBytes = documentThumbnailBytes;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }
}
