/*
 * Gson-annotated data holder for one document entry, exposing eight String fields through getters
 * and setters that only read or assign them. Each field carries @Expose, so all of them take part
 * when Gson is set to serialize only exposed fields.
 */
package com.selronix.docucite.model;

import com.google.gson.annotations.Expose;

public class Documents {
  @Expose
  private String apiOrderId;

  @Expose
  private String captureMode;

  @Expose
  private String documentId;

  @Expose
  private String documentName;

  /**
   * Read and written by getDocumentBytes and setDocumentBytes; no accessor carries this field's
   * own name.
   */
  @Expose
  private String documentThumbnailBytes;

  @Expose
  private String fileType;

  @Expose
  private String imageUrl;

  @Expose
  private String source;

  public String getApiOrderId(){
    return apiOrderId;
  }

  public String getCaptureMode(){
    return captureMode;
  }

  public String getDocumentBytes(){
    return documentThumbnailBytes;
  }

  public String getDocumentId(){
    return documentId;
  }

  public String getDocumentName(){
    return documentName;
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

  public void setApiOrderId(String apiOrderId){
    this.apiOrderId = apiOrderId;
  }

  public void setCaptureMode(String captureMode){
    this.captureMode = captureMode;
  }

  /**
   * Writes documentThumbnailBytes, the same field getDocumentBytes returns.
   */
  public void setDocumentBytes(String documentThumbnailBytes){
    this.documentThumbnailBytes = documentThumbnailBytes;
  }

  public void setDocumentId(String documentId){
    this.documentId = documentId;
  }

  public void setDocumentName(String documentName){
    this.documentName = documentName;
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
}
