/*
 * Wraps an approval model for data binding, exposing its last-modified date and return note and
 * splitting comma-separated date-time text into a date part and an hour:minute part. The two parse
 * methods share the stored date part, so whichever ran last decides it, and each returns its
 * previous result when the input has no comma.
 */
package com.selronix.docucite.view.approval.detail;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.model.OrderApprovalModel;

/**
 * Item for Approval Detail (is a Model)
 */
public class OrderApprovalItem extends BaseObservable {

    private String datePart = null;


    private String timePart = null;


    private OrderApprovalModel model;



    public OrderApprovalItem(Context context, OrderApprovalModel model)
    {
        this.model=model;

    }


    public String getLastModifiedDate() {
        return this.model.lastModifiedDate;
    }

    public String getReturnNote() {
        return this.model.returnNote;
    }




    /**
     * Keeps the text before the first comma, e.g. "Jan 5,10:30" gives "Jan 5"; without a comma it
     * returns the earlier stored value, which is null until a parse has stored one. The input must
     * not be null.
     */
    public String parseDatePart(String date) {

        if(date.contains(",")){
            String[] parts = date.split(",");
             datePart = parts[0];

        }

        return datePart;

    }

    /**
     * Returns hour and minute from the text after the first comma, e.g. "Jan 5,10:30:00" gives
     * "10:30". This also overwrites the stored date part.
     */
    public String parseTimePart(String time) {

        if(time.contains(","))
        {
            String[] parts = time.split(",");
              datePart = parts[0];
              String timeText = parts[1];

            if (timeText.contains(":")){

                String splittime[] = timeText.split(":");

                String hour = splittime[0];
                String minutes = splittime[1];

                this.timePart = hour + ":" + minutes;

            }

        }

        return timePart;

    }


}
