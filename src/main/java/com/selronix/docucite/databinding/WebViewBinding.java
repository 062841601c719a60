/*
 * Abstract binding base for a layout with an image view, a relative layout and a web view. The
 * image view is exposed as a public field, and an ActionHandler model is held in a protected field
 * for subclasses.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.ui.binding.ActionHandler;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected ActionHandler mModel;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , RelativeLayout label
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setModel( ActionHandler model);
}
