package com.selronix.docucite.ui.binding;

import com.selronix.docucite.action.callback.ActionCallback;

/**
 * Binds a click from a view to the presenter's onFinished callback.
 */
public class ActionHandler extends androidx.databinding.BaseObservable {

    /**
     * Action callback presenter.
     */
    private ActionCallback presenter;

    /**
     * Constructor to bind events or action to view.
     *
     * @param presenter action attached to view
     */

    public ActionHandler(ActionCallback presenter) {
        // The presenter is stored without a null check, so a null here only fails later, when
        // triggerAction runs.
        this.presenter = presenter;
    }

    /**
     * On click event that triggers the presenter's action.
     */
    public void triggerAction() {
        presenter.onFinished();
    }


}
