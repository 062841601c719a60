package com.selronix.docucite.upload.queue.screen.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.R;

/**
 * Holds the number of orders waiting in the upload queue for the queue screen's binding.
 */
public class UploadQueueCounter extends BaseObservable {

    private final Context context;
    private int count;

    public UploadQueueCounter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return count;
    }

    /**
     * Property id 4 is the one the queue binding watches for the count.
     */
    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(4);
    }

    public String getStatusText(int count) {
        return context.getResources().getString(R.string.upload_queue) + " (" + count + ")";
    }

    /**
     * The list is shown while the queue holds at least one order.
     */
    public boolean isVisible(int count) {
        return count > 0;
    }
}
