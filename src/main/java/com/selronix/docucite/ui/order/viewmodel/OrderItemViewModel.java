package com.selronix.docucite.ui.order.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.database.room.entity.SignerInfo;

/**
 * Exposes one signer row to data binding as a key, value and label; the context argument is not
 * kept.
 */
public class OrderItemViewModel extends BaseObservable {

    private SignerInfo order;

    public OrderItemViewModel(Context mAppContext, SignerInfo order) {
        this.order = order;
    }

    // Splits a "key=value" name; flag 1 returns the key, anything else the value
    private String splitValue(int flag, SignerInfo order) {

        String name = order.getName();
        if (name == null || name.equals("")) {
            return null;
        } else {
            // A name with no "=" yields one part and a null value; extra "=" signs are dropped
            // after the second part.
            String[] parts = name.split("=");
            String key = parts[0];
            String value = parts.length > 1 ? parts[1] : null;
            if (flag == 1) return key;
            else return value;
        }

    }

    /**
     * Returns null when the signer's name is null or empty.
     */
    public String getKey() {
        return splitValue(1,order);
    }

    /**
     * The label comes from the email, not from the split name.
     */
    public String getLabel() {
        return order.getEmail();
    }

    public String getValue() {
        return splitValue(2,order);
    }
}
