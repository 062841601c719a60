package com.selronix.docucite.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.DocumentEntity;

import java.util.List;

/**
 * Data access for the orderdetails1 table: the pages of each order. Rows of one order come back
 * in the order they were stored, so lists read for the same order pair up by position.
 */
public interface OrderDetailsDao {

    long insert(DocumentEntity document);

    List<DocumentEntity> getDocumentsByOrderId(int orderId);

    /**
     * Observable form of getDocumentsByOrderId. It emits again after writes to orderdetails1.
     */
    LiveData<List<DocumentEntity>> getDocumentsLive(int orderId);

    /**
     * Observable count of all stored pages.
     */
    LiveData<Integer> getCount();

    /**
     * One-column cursor with the number of the order's pages that carry the undo flag
     * (order_details_undo, set while the upload queue asks whether to delete the order), which
     * keep the order from upload; the caller closes it.
     */
    Cursor countDocuments(int orderId);

    /**
     * The processed image paths of the order's pages.
     */
    List<String> getImagePaths(int orderId);

    /**
     * The page image paths kept in the thumbnail column, which hold the pages as shown and sent.
     */
    List<String> getDocumentPaths(int orderId);

    /**
     * One-column cursor with the capture mode of the pages stored under this file name; the caller
     * closes it.
     */
    Cursor getCaptureModeByFileName(String fileName);

    /**
     * Sets order_details_undo on every page of the order.
     */
    void updateUndoFlag(int orderId, int undo);

    void deleteByImagePath(String imagePath);

    void deleteDocumentsByOrderId(int orderId);
}
