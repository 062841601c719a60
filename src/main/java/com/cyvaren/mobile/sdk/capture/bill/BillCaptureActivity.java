/*
 * Bill-capture screen: its own fields are filled before the shared capture setup runs, then the
 * framing adapter gets this screen's detection settings and the controller starts with the
 * injected overlay view and adapter.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import android.os.Bundle;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.capture.CaptureActivity;
import com.cyvaren.mobile.sdk.framing.FramingAdapter;

public class BillCaptureActivity extends CaptureActivity {
    // Set by BillCaptureActivity_MembersInjector.
    IOverlayView frameView;

    FramingAdapter adapter;

    private final DocumentDetectionSettings documentDetectionSettings;

    {
        documentDetectionSettings = new DocumentDetectionSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first, so adapter and frameView are set before super.onCreate runs and
        // before the lines below read them.
        Injector.getInjector(this).inject(this);
        super.onCreate(savedInstanceState);
        adapter.setDocumentDetectionSettings(documentDetectionSettings);
        initController(frameView, adapter);
    }
}
