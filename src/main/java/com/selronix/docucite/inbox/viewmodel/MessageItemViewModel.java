package com.selronix.docucite.inbox.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.database.room.entity.SignerInfo;

/**
 * Presents one inbox message on its detail page. The page shows the message's text in whichever
 * of its parts the message kind uses (plain message, order details, status); a message about an
 * order also shows the customer and order number that the order's note brings. The message's
 * stored date has the form "date=time"; the header key and value are its two parts.
 */
public class MessageItemViewModel extends BaseObservable {

    private final SignerInfo message;

    public MessageItemViewModel(Context context, SignerInfo message) {
        this.message = message;
    }

    /**
     * The customer of the order the message is about, once the order's note is loaded.
     */
    public String getHeader() {
        return message.getSignerKey();
    }

    public String getHeaderKey() {
        return datePart(0);
    }

    public String getHeaderValue() {
        return datePart(1);
    }

    /**
     * The number of the order the message is about, once the order's note is loaded.
     */
    public String getContent() {
        return message.getSeal();
    }

    /**
     * The message's text; the page binds it in each of its parts.
     */
    public String getTimestamp() {
        return message.getEmail();
    }

    private String datePart(int index) {
        String stamp = message.getName();
        if (stamp == null || stamp.isEmpty()) {
            return null;
        }
        String[] parts = stamp.split("=", 2);
        return index < parts.length ? parts[index] : null;
    }
}
