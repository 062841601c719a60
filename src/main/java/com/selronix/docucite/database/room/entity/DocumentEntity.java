/*
 * Carries one page record of an order as a plain value. The constructor copies each argument into
 * a field, and each getter returns one field unchanged. There are no setters and no checks. The
 * getter names repeat the field names exactly, underscores and spelling included, so code that
 * reads these values must use those names as they stand.
 */
package com.selronix.docucite.database.room.entity;

import java.io.Serializable;

/**
 * One row of orderdetails1: a captured or downloaded page of an order. orderdetails_documentid
 * is the autoincrement key (0 lets the database assign it); orderdetails_orderid names the order
 * in neworder11.
 */
public class DocumentEntity implements Serializable {
    private int orderdetails_documentid;
    private int orderdetails_orderid;
    /**
     * The captured image size is stored as given. No unit, minimum or maximum is enforced here.
     */
    private int capture_image_height;
    private int capture_image_width;
    /**
     * The processed, thumbnail and short path strings are kept separately. Nothing in this class
     * ties one to another or checks that a file exists.
     */
    private String orderdetails_procssedpath;
    private String orderdetails_thumbnaildocpath;
    private String order_details_capturemode;
    /**
     * This is held as an int. The class stores it and gives it no meaning of its own.
     */
    private int order_details_undo;
    private String order_details_short_path;
    /**
     * This is a second document id stored apart from the row key. It is never compared with
     * orderdetails_documentid.
     */
    private int orderdetails_existing_documentId;

    /**
     * Height comes before width in the parameter list. Both are int, so swapping them compiles
     * silently and stores a transposed size.
     */
    public DocumentEntity(int orderdetails_documentid, int orderdetails_orderid, int capture_image_height, int capture_image_width, String orderdetails_procssedpath, String orderdetails_thumbnaildocpath, String order_details_capturemode, int order_details_undo, String order_details_short_path, int orderdetails_existing_documentId) {
        this.orderdetails_documentid = orderdetails_documentid;
        this.orderdetails_orderid = orderdetails_orderid;
        this.capture_image_height = capture_image_height;
        this.capture_image_width = capture_image_width;
        this.orderdetails_procssedpath = orderdetails_procssedpath;
        this.orderdetails_thumbnaildocpath = orderdetails_thumbnaildocpath;
        this.order_details_capturemode = order_details_capturemode;
        this.order_details_undo = order_details_undo;
        this.order_details_short_path = order_details_short_path;
        this.orderdetails_existing_documentId = orderdetails_existing_documentId;
    }

    public int getOrderdetails_documentid() {
        return orderdetails_documentid;
    }

    public int getOrderdetails_orderid() {
        return orderdetails_orderid;
    }

    public int getCapture_image_height() {
        return capture_image_height;
    }

    public int getCapture_image_width() {
        return capture_image_width;
    }

    public String getOrderdetails_procssedpath() {
        return orderdetails_procssedpath;
    }

    public String getOrderdetails_thumbnaildocpath() {
        return orderdetails_thumbnaildocpath;
    }

    public String getOrder_details_capturemode() {
        return order_details_capturemode;
    }

    public int getOrder_details_undo() {
        return order_details_undo;
    }

    public String getOrder_details_short_path() {
        return order_details_short_path;
    }

    public int getOrderdetails_existing_documentId() {
        return orderdetails_existing_documentId;
    }
}
