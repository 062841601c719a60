/*
 * Data-binding observable that forwards each action method to the PreviewActions given at
 * construction, so a layout can bind confirm, retry and dismiss through one object.
 */
package com.selronix.docucite.preview.binding;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.preview.actions.PreviewActions;

public class PreviewActionsBinding extends BaseObservable {

    private PreviewActions actions;

    public PreviewActionsBinding(PreviewActions actions) {
        this.actions = actions;
    }

    public void confirmAction() {
        actions.confirm();
    }

    public void dismissAction() {
        actions.dismiss();
    }

    public void retryAction() {
        actions.retry();
    }
}
