/*
 * A horizontal progress bar (0 to 100) at the bottom of the capture screen, shown while progress
 * is set and until it is hidden.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;

public class ViewPresenterImpl extends ProgressBar implements ViewPresenter {

    public ViewPresenterImpl(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        setVisibility(View.VISIBLE);
    }
}
