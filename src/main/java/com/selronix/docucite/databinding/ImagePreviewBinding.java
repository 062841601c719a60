/*
 * Abstract binding base that exposes one image view as a public field and keeps an ActionHandler
 * model in a protected field for the subclass's setModel to assign.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.ui.binding.ActionHandler;

public abstract class ImagePreviewBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected ActionHandler mModel;

    protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ImageView imgOpp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setModel( ActionHandler model);
}
