package com.selronix.docucite.view.approval.detail;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.model.OrderApprovalModel;

/**
 * Item for Approval Detail (is a Model)
 */
public class OrderApprovalItem extends BaseObservable {

    /**
     * Fields that keep the last parsed result. A call whose input has no comma returns the earlier
     * value, or null if nothing has been parsed yet.
     */
    private String firstValue = null;


    private String secondValue = null;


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
     * Returns the text before the first comma, e.g. "Jan 5, 10:30:00" gives "Jan 5". A null date
     * throws.
     */
    public String parseFirstValue(String date) {

        if(date.contains(",")){
            String[] parts = date.split(",");
             firstValue = parts[0];

        }

        return firstValue;

    }

    /**
     * Returns hour and minute from the text after the first comma, e.g. "Jan 5,10:30:00" gives
     * "10:30". This also overwrites the stored first value.
     */
    public String parseSecondValue(String time) {

        if(time.contains(","))
        {
            String[] parts = time.split(",");
              firstValue = parts[0];
              String secondValue = parts[1];

            if (secondValue.contains(":")){

                String splittime[] = secondValue.split(":");

                String hour = splittime[0];
                String minutes = splittime[1];

                this.secondValue = hour + ":" + minutes;

            }

        }

        return secondValue;

    }


}
