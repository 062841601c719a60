/*
 * Abstract binding base whose constructor takes two image views but hands only the component, root
 * and local field count to ViewDataBinding.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {
    protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ImageView imgOpp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
