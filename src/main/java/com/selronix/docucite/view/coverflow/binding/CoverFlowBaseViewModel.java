/*
 * Observable base for cover flow view models, adding nothing to BaseObservable.
 */
package com.selronix.docucite.view.coverflow.binding;

import androidx.databinding.BaseObservable;

/**
 * Base class view model
 */
public class CoverFlowBaseViewModel extends BaseObservable {
    public CoverFlowBaseViewModel() {
    }
}
