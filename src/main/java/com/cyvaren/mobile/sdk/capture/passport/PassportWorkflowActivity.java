/*
 * The passport workflow: the passport's picture (IMAGE_ID in the intent) is extracted by the
 * passport extract screen with the workflow's parameters, and that screen's result goes back to
 * the caller.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.capture.ExtractActivity;
import com.cyvaren.mobile.sdk.capture.parameter.IParameters;

public class PassportWorkflowActivity extends Activity {
    private static final int EXTRACT = 1;

    IParameters _parameters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Injector.getInjector(this).inject(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, PassportExtractActivity.class)
                    .putExtra(ExtractActivity.PARAMETERS, _parameters)
                    .putExtra(ExtractActivity.IMAGE_ID, getIntent().getStringExtra(ExtractActivity.IMAGE_ID)), EXTRACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
