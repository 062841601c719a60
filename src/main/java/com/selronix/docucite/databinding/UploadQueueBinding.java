/*
 * Abstract binding base for an upload queue layout. It keeps a middle layout, a count label, a
 * list view and a status label as public fields, holds an UploadQueueCounter in a protected field,
 * and leaves setModel to subclasses.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.upload.queue.screen.viewmodel.UploadQueueCounter;

public abstract class UploadQueueBinding extends ViewDataBinding {
    public final LinearLayout middleLayout;
    public final TextView countText;
    public final ListView queueList;
    public final TextView statusText;

    protected UploadQueueCounter mModel;

    /**
     * Views are assigned by parameter position, so callers must pass them in this sequence.
     */
    protected UploadQueueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout middleLayout
        , TextView countText
        , ListView queueList
        , TextView statusText
        , RelativeLayout uploadQueueMiddleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.middleLayout = middleLayout;
        this.countText = countText;
        this.queueList = queueList;
        this.statusText = statusText;
    }

    public abstract void setModel( UploadQueueCounter model);
}
