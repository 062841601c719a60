package com.selronix.docucite.inbox.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.database.room.entity.SignerInfo;

/**
 * Presents one inbox message on its detail page. The message's stored date has the form
 * "date=time"; the header key and value are its two parts.
 */
public class MessageItemViewModel extends BaseObservable {

    private final SignerInfo message;

    public MessageItemViewModel(Context context, SignerInfo message) {
        this.message = message;
    }

    /**
     * The order the message is about.
     */
    public String getHeader() {
        return message.getSignatureImage();
    }

    public String getHeaderKey() {
        return datePart(0);
    }

    public String getHeaderValue() {
        return datePart(1);
    }

    public String getContent() {
        return message.getEmail();
    }

    /**
     * The stored date and time, as one text.
     */
    public String getTimestamp() {
        String stamp = message.getName();
        return stamp == null ? null : stamp.replace('=', ' ');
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
