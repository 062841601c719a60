/*
 * Gson data holder for one previewed document, carrying its identifiers, name, type, source,
 * capture mode, creation time, full and thumbnail bytes, image and thumbnail URLs, and the
 * @odata.context value of the JSON it is read from. Every field is a String with a plain getter
 * and setter; nothing here decodes the byte strings, parses the timestamp or checks the URLs.
 */
package com.selronix.docucite.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagePreviewModel {
  @SerializedName("@odata.context")
  private String dataContext;

  @Expose
  private String apiOrderId;

  @Expose
  private String captureMode;

  @Expose
  private String createdDateTime;

  /**
   * Holds the full bytes as a String, separate from documentThumbnailBytes below; the two are
   * independent and neither is derived from the other.
   */
  @Expose
  private String documentBytes;

  @Expose
  private String documentId;

  @Expose
  private String documentName;

  @Expose
  private String documentThumbnailBytes;

  @Expose
  private String fileType;

  @Expose
  private String imageUrl;

  @Expose
  private String source;

  @Expose
  private String thumbnailImageUrl;

  public String getApiOrderId(){
    return apiOrderId;
  }

  public String getCaptureMode(){
    return captureMode;
  }

  public String getCreatedDateTime(){
    return createdDateTime;
  }

  public String getDataContext(){
    return dataContext;
  }

  public String getDocumentBytes(){
    return documentBytes;
  }

  public String getDocumentId(){
    return documentId;
  }

  public String getDocumentName(){
    return documentName;
  }

  public String getDocumentThumbnailBytes(){
    return documentThumbnailBytes;
  }

  public String getFileType(){
    return fileType;
  }

  public String getImageUrl(){
    return imageUrl;
  }

  public String getSource(){
    return source;
  }

  public String getThumbnailImageUrl(){
    return thumbnailImageUrl;
  }

  public void setApiOrderId(String apiOrderId){
    this.apiOrderId = apiOrderId;
  }

  public void setCaptureMode(String captureMode){
    this.captureMode = captureMode;
  }

  public void setCreatedDateTime(String createdDateTime){
    this.createdDateTime = createdDateTime;
  }

  public void setDataContext(String dataContext){
    this.dataContext = dataContext;
  }

  public void setDocumentBytes(String documentBytes){
    this.documentBytes = documentBytes;
  }

  public void setDocumentId(String documentId){
    this.documentId = documentId;
  }

  public void setDocumentName(String documentName){
    this.documentName = documentName;
  }

  public void setDocumentThumbnailBytes(String documentThumbnailBytes){
    this.documentThumbnailBytes = documentThumbnailBytes;
  }

  public void setFileType(String fileType){
    this.fileType = fileType;
  }

  public void setImageUrl(String imageUrl){
    this.imageUrl = imageUrl;
  }

  public void setSource(String source){
    this.source = source;
  }

  public void setThumbnailImageUrl(String thumbnailImageUrl){
    this.thumbnailImageUrl = thumbnailImageUrl;
  }
}
